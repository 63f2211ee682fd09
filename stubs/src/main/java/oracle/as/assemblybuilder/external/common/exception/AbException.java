/*
 * Stand-in for the assembly-builder host's unchecked exception.
 */
package oracle.as.assemblybuilder.external.common.exception;

public class AbException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public AbException(String message) {
        super(message);
    }

    public AbException(String message, Throwable cause) {
        super(message, cause);
    }
}
