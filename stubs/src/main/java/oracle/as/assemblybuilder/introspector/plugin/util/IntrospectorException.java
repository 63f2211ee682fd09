/*
 * Stand-in for the assembly-builder host's checked introspector exception.
 */
package oracle.as.assemblybuilder.introspector.plugin.util;

public class IntrospectorException extends Exception {

    private static final long serialVersionUID = 1L;

    public IntrospectorException(String message) {
        super(message);
    }

    public IntrospectorException(String message, Throwable cause) {
        super(message, cause);
    }
}
