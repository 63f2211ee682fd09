/*
 * Stand-in for the assembly-builder host's plug-in extension type, which the host looks up by name.
 */
package oracle.as.assemblybuilder.introspector.plugin.ext;

import java.util.List;

import oracle.as.assemblybuilder.introspector.job.JobParameter;
import oracle.as.assemblybuilder.introspector.job.JobParameterBuilder;
import oracle.as.assemblybuilder.introspector.plugin.dehydrate.Dehydrator;
import oracle.as.assemblybuilder.introspector.plugin.rehydrate.Rehydrator;

public interface IntrospectorPluginExtension {

    public String getName();

    public String getLongName();

    public String getParentName();

    public boolean isAlias();

    public List<JobParameter> getJobParameters();

    public void initialize(JobParameterBuilder jobParameterBuilder);

    public Dehydrator createDehydrator();

    public Rehydrator createRehydrator();

    public String getDescription();
}
