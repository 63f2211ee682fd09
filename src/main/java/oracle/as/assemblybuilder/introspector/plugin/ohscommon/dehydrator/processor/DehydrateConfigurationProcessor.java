/*
 * Declares a configuration-processing step: a setup call taking a ProgressManager, a progress key,
 * and a process call over an ApplianceContextImpl with a ProgressProxy and Properties that can
 * fail with OHSIntrospectorException.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.processor;

import java.util.Properties;

import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.ApplianceContextImpl;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.exception.OHSIntrospectorException;
import oracle.as.assemblybuilder.progress.ProgressManager;
import oracle.as.assemblybuilder.progress.ProgressProxy;

public interface DehydrateConfigurationProcessor {

    void initialize(ProgressManager progressManager);
    
    String getProgressKey();

    void process(ApplianceContextImpl applianceContextImpl, ProgressProxy progressProxy, Properties properties)  throws OHSIntrospectorException;
}
