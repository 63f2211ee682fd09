/*
 * Stand-in for the assembly-builder host's progress bundle: a list bundle built from the texts of
 * the given keys in another bundle.
 */
package oracle.as.assemblybuilder.progress;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public abstract class ProgressResourceBundle extends ListResourceBundle {

    protected static Object[][] buildContent(ResourceBundle bundle, String[] keys) {
        Object[][] content = new Object[keys.length][];
        for (int i = 0; i < keys.length; i++) {
            content[i] = new Object[] { keys[i], bundle.getString(keys[i]) };
        }
        return content;
    }
}
