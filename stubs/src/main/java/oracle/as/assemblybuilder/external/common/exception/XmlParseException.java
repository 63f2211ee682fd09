/*
 * Stand-in for the assembly-builder host's unchecked XML exception.
 */
package oracle.as.assemblybuilder.external.common.exception;

public class XmlParseException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public XmlParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
