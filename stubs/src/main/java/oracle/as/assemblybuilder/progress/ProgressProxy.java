/*
 * Stand-in for the assembly-builder host's progress proxy: reports a step by its bundle key.
 */
package oracle.as.assemblybuilder.progress;

public class ProgressProxy {

    private final ProgressManager manager;

    ProgressProxy(ProgressManager manager) {
        this.manager = manager;
    }

    public void onProgress(String key) {
        manager.report(key);
    }
}
