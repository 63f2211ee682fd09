package oracle.as.assemblybuilder.introspector.plugin.wls.ohscam;

import java.util.Collections;
import java.util.List;

import oracle.as.assemblybuilder.external.common.log.Logger;
import oracle.as.assemblybuilder.external.common.log.LoggerFactory;
import oracle.as.assemblybuilder.introspector.job.JobParameter;
import oracle.as.assemblybuilder.introspector.job.JobParameterBuilder;
import oracle.as.assemblybuilder.introspector.plugin.dehydrate.Dehydrator;
import oracle.as.assemblybuilder.introspector.plugin.ext.IntrospectorPluginExtension;
import oracle.as.assemblybuilder.introspector.plugin.rehydrate.Rehydrator;

/**
 * OHS Introspector plugin entry point
 */
public class Introspector implements IntrospectorPluginExtension {

    /**
     * Same string that DehydratorImpl sets as the OHS appliance type.
     */
    public static final String EXTENSION_NAME = "OHS-CAM";
    public static final String EXTENSION_LONG_NAME = "Oracle HTTP Server";
    /**
     * DehydratorImpl matches WLS appliance types against this value ignoring case. Changing it
     * changes which connections are created.
     */
    public static final String PARENT_PLUGIN_NAME = "WLS12";

    private static final Logger logger = LoggerFactory.getLogger();
    private volatile boolean initialized = false;

    private JobParameterBuilder jobParameterBuilder;

    /**
     * Name of plugin. Must be unique.
     */
    @Override
    public String getName() {
        return EXTENSION_NAME;
    }

    /**
     * Plugin long name, suitable for display as the plugin title.
     */
    @Override
    public String getLongName() {
        return EXTENSION_LONG_NAME;
    }

    /**
     * Name of the parent plugin.
     */
    @Override
    public String getParentName() {
        return PARENT_PLUGIN_NAME;
    }

    /**
     * Flag indicating whether or not this plugin is an alias. That is, if this is actually a one-off extension of another
     * plugin.  If this is the case, the plugin containing the "getParentPluginName" could be considered a multi-plugin that
     * services multiple plugin names (including this one).
     */
    @Override
    public boolean isAlias() {
        return false;
    }

    /**
     * Returns job parameter descriptors. The job parameters are used to collect the data required from
     * user to perform the introspection job.
     */
    @Override
    public List<JobParameter> getJobParameters() {
        // None of its own. The dehydrator still reads "domainRoot" from the job parameter map it
        // is given.
        return Collections.<JobParameter>emptyList();
    }

    /**
     * Returns the name of the parent plugin.
     */
    public String getParentPluginName() {
        return PARENT_PLUGIN_NAME;
    }


    /**
     * Called when the plugin should initialize.
     *
     * @param jobParameterBuilder  the JobParameterBuilder.
     *
     * @throws IllegalArgumentException if jobParameterBuilder is null
     */
    @Override
    public void initialize(JobParameterBuilder jobParameterBuilder)
    {
        if (jobParameterBuilder == null)
        {
            throw new IllegalArgumentException("jobParameterBuilder can not be null");            
        }
        this.initialized = true;
        this.jobParameterBuilder = jobParameterBuilder;
    }

    /**
     * Creates a Dehydrator that could be used to perform the introspector task
     *
     * @return the Dehydrator instance
     */
    @Override
    public Dehydrator createDehydrator() {
        // A new instance per call. The caller must invoke initialize(ProgressManagerFactory) on it
        // before dehydrate.
        return new DehydratorImpl();
    }

    /**
     * Creates a Rehydrator that could be used to perform the rehydration task
     *
     * @return the Rehydrator instance
     */
    @Override
    public Rehydrator createRehydrator() {
        return new RehydratorImpl();
    }


    /**
     * A human readable description of the introspection plugin
     *
     * @return plugin description
     */
    @Override
    public String getDescription() {
        return "WLS Plug-in extension for OHS";
    }
}
