/*
 * Stand-in for the assembly-builder host's progress manager factory.
 */
package oracle.as.assemblybuilder.progress;

public class ProgressManagerFactory {

    public ProgressManager createManager(ProgressListener listener) {
        return new ProgressManager(null, listener);
    }
}
