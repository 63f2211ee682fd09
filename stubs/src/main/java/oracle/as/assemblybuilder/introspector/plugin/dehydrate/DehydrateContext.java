/*
 * Stand-in for the assembly-builder host's dehydrate context: the job's parameters, the assembly
 * being built and the listener shown the progress.
 */
package oracle.as.assemblybuilder.introspector.plugin.dehydrate;

import java.util.Map;

import oracle.as.assemblybuilder.introspector.job.JobParameter;
import oracle.as.assemblybuilder.introspector.metadata.assembly.Assembly;
import oracle.as.assemblybuilder.progress.ProgressListener;

public class DehydrateContext {

    private final Map<String, JobParameter> jobParameters;
    private final ProgressListener progressListener;
    private Assembly rootAssembly;

    public DehydrateContext(Map<String, JobParameter> jobParameters, ProgressListener progressListener) {
        this.jobParameters = jobParameters;
        this.progressListener = progressListener;
    }

    public Map<String, JobParameter> getJobParameterMap() {
        return jobParameters;
    }

    public synchronized Assembly getOrCreateRootAssembly() {
        if (rootAssembly == null) {
            rootAssembly = new Assembly();
        }
        return rootAssembly;
    }

    public ProgressListener getProgressListener() {
        return progressListener;
    }
}
