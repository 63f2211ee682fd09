/*
 * Stand-in for the assembly-builder host's progress listener: is shown the text of each step.
 */
package oracle.as.assemblybuilder.progress;

public interface ProgressListener {

    public void onProgress(String message);
}
