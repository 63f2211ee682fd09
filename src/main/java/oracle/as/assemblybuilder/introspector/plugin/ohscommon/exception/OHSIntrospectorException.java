/*
 * Checked exception for the OHS introspector plugin. It carries either a message with optional
 * format arguments and a cause, or a diagnostic set by its nested Builder. Both routes resolve
 * text against the plugin's Resources bundle, which getResourceBundle and the builder get from the
 * same static lookup.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.exception;

import java.util.ResourceBundle;

import oracle.as.assemblybuilder.external.common.exception.AbCheckedException;
import oracle.as.assemblybuilder.external.common.exception.AbstractDiagnosticBuilder;
import oracle.as.assemblybuilder.external.common.exception.OracleDiagnostic;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.bundles.Resources;

public class OHSIntrospectorException extends AbCheckedException
{
    private static final long serialVersionUID = 7949399264537770304L;

    /**
     * Only the Builder calls this, and it then sets a diagnostic in place of a message.
     */
    private OHSIntrospectorException()
    {
    }

    public OHSIntrospectorException(String message)
    {
        super(message);
    }

    public OHSIntrospectorException(String message,
                                    Throwable cause)
    {
        super(message, cause);
    }

    /**
     * A call whose only extra argument is a Throwable binds to the message-and-cause constructor,
     * because Java prefers the non-varargs match.
     */
    public OHSIntrospectorException(String message,
                                    Object... args)
    {
        super(message, args, null, null, null);
    }

    public OHSIntrospectorException(String message,
                                    Throwable cause,
                                    Object... args)
    {
        super(message, args, null, null, cause);
    }

    public ResourceBundle getResourceBundle()
    {
        return internalGetResourceBundle();
    }


    /**
     * Static so newBuilder can load the bundle before any exception instance exists.
     */
    private static ResourceBundle internalGetResourceBundle()
    {
        return ResourceBundle.getBundle(Resources.class.getName());
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("OHSIntrospectorException[");
        // With no cause given, the output reads OHSIntrospectorException[message=..., cause=null].
        sb.append("message=").append(super.getMessage()).append(", ");
        sb.append("cause=").append(super.getCause());
        sb.append("]");
        return sb.toString();
    }

    public static class Builder extends AbstractDiagnosticBuilder<OHSIntrospectorException>
    {

        @Override
        protected OHSIntrospectorException build(OracleDiagnostic base)
        {
            OHSIntrospectorException e = new OHSIntrospectorException();
            e.setDiagnostic(base);

            return e;
        }

        public static Builder newBuilder()
        {
            Builder b = new OHSIntrospectorException.Builder();
            b.setResourceBundle(internalGetResourceBundle());
            return b;
        }
    }

}
