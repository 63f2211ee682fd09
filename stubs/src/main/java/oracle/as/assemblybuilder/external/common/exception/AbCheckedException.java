/*
 * Stand-in for the assembly-builder host's checked exception. Its message is a key of the bundle
 * that getResourceBundle gives; getMessage returns that key's text in the default locale, or the key
 * itself when the bundle lacks it. Only a text given arguments goes through MessageFormat, which fills
 * them in and reads '' as one apostrophe; a text without arguments is the message as it stands.
 */
package oracle.as.assemblybuilder.external.common.exception;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class AbCheckedException extends Exception {

    private static final long serialVersionUID = 1L;

    private Object[] args;
    private OracleDiagnostic diagnostic;

    public AbCheckedException() {
    }

    public AbCheckedException(String key) {
        super(key);
    }

    public AbCheckedException(String key, Throwable cause) {
        super(key, cause);
    }

    /**
     * The two diagnostic texts are left null by the plug-in.
     */
    public AbCheckedException(String key, Object[] args, String cause, String action, Throwable throwable) {
        super(key, throwable);
        this.args = args;
    }

    public void setDiagnostic(OracleDiagnostic diagnostic) {
        this.diagnostic = diagnostic;
    }

    /**
     * Subclasses give the bundle their keys belong to.
     */
    public ResourceBundle getResourceBundle() {
        return null;
    }

    @Override
    public String getMessage() {
        String key = super.getMessage();
        ResourceBundle bundle = getResourceBundle();
        if (key == null || bundle == null || !bundle.containsKey(key)) {
            return key;
        }
        if (args == null || args.length == 0) {
            return bundle.getString(key);
        }
        return MessageFormat.format(bundle.getString(key), args);
    }
}
