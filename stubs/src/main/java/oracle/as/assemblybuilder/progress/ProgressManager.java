/*
 * Stand-in for the assembly-builder host's progress manager: a tree of managers, each with the
 * bundles registered on it. A reported key is shown with its text from the first bundle in the
 * tree that has it, or as the key itself.
 */
package oracle.as.assemblybuilder.progress;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

public class ProgressManager {

    private final ProgressManager parent;
    private final ProgressListener listener;
    private final List<ResourceBundle> bundles = new ArrayList<ResourceBundle>();
    private final List<ProgressManager> children = new ArrayList<ProgressManager>();

    ProgressManager(ProgressManager parent, ProgressListener listener) {
        this.parent = parent;
        this.listener = listener;
    }

    public void registerBundle(ProgressResourceBundle bundle) {
        bundles.add(bundle);
    }

    public ProgressManager createChildManager(String name) {
        ProgressManager child = new ProgressManager(this, listener);
        children.add(child);
        return child;
    }

    public ProgressProxy generateProxy() {
        return new ProgressProxy(this);
    }

    void report(String key) {
        ProgressManager root = this;
        while (root.parent != null) {
            root = root.parent;
        }
        String text = root.find(key);
        if (listener != null) {
            listener.onProgress(text == null ? key : text);
        }
    }

    private String find(String key) {
        for (ResourceBundle bundle : bundles) {
            if (bundle.containsKey(key)) {
                return bundle.getString(key);
            }
        }
        for (ProgressManager child : children) {
            String text = child.find(key);
            if (text != null) {
                return text;
            }
        }
        return null;
    }
}
