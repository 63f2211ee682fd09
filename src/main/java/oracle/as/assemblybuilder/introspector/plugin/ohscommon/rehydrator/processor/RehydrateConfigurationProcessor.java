/*
 * Contract for one rehydration step. Callers call initialize with the progress manager first, then
 * process with the context, a progress proxy, the rehydration properties and the appliance;
 * failures arrive as OHSIntrospectorException.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.rehydrator.processor;

import java.util.Properties;

import oracle.as.assemblybuilder.introspector.metadata.appliance.Appliance;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.exception.OHSIntrospectorException;
import oracle.as.assemblybuilder.introspector.plugin.rehydrate.RehydrateContext;
import oracle.as.assemblybuilder.progress.ProgressManager;
import oracle.as.assemblybuilder.progress.ProgressProxy;

public interface RehydrateConfigurationProcessor
{
    /**
     * HttpdRehydrateProcessor and PrivilegedPortRehydrateProcessor only set a flag here and refuse
     * process until it has run.
     */
    public void initialize(ProgressManager progressManager);

    public void process(RehydrateContext context, ProgressProxy progressProxy, Properties rehydrationProperties, Appliance appliance)
        throws OHSIntrospectorException;
}
