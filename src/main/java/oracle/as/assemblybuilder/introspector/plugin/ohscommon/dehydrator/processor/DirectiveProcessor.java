/*
 * Contract for the config-element processors here: each takes an element with its
 * ApplianceContextImpl, returns the given element or a replacement, and reports a directive name.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.processor;

import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.ApplianceContextImpl;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.ConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.exception.OHSIntrospectorException;

public interface DirectiveProcessor {

    public ConfigElement processConfigElement(ApplianceContextImpl context, ConfigElement configElement) throws OHSIntrospectorException;
    
    public String getDirectiveName();
}
