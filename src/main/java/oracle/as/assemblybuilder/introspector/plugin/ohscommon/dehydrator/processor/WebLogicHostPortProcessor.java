/*
 * Rewrites WebLogicHost and WebLogicPort directives into template references to one single-valued
 * output shared by the pair. For either directive, the values of the host and port siblings under
 * the same parent are joined into "host:port". The context turns that string into an output id,
 * and the output is created on the appliance and its parent if it does not exist yet. The first
 * Host/Port directive in a parent also triggers a check that the two directives sit next to each
 * other. The returned directive then reads the host or the port from the output's first entry.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.processor;

import java.util.List;

import oracle.as.assemblybuilder.introspector.metadata.appliance.Appliance;
import oracle.as.assemblybuilder.introspector.metadata.appliance.ApplianceOutput;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.Constants;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.bundles.Resources;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.ApplianceContextImpl;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.ConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.ConfigElementFactory;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.exception.OHSIntrospectorException;

/**
 * Processor for handling pair of directive WebLogicHost and WebLogicPort. 
 */
public class WebLogicHostPortProcessor implements DirectiveProcessor {
    
    private ConfigElementFactory factory;
    
    public WebLogicHostPortProcessor(ConfigElementFactory factory) {
        this.factory = factory;
    }
 
    @Override
    public ConfigElement processConfigElement(ApplianceContextImpl context, ConfigElement configElement) throws OHSIntrospectorException {
        ConfigElement retVal=configElement;
        if (Constants.ConfigType.DIRECTIVE.equals(configElement.getConfigType())&&
                (DIRECTIVE_WEBLOGIC_HOST.equalsIgnoreCase(configElement.getName())||DIRECTIVE_WEBLOGIC_PORT.equalsIgnoreCase(configElement.getName()))){
            Appliance ohsAppliance = context.getOhsAppliance();
            if ( configElement.getParent() == null ) {
                // This is an unchecked exception, unlike the OHSIntrospectorException raised when
                // validation fails.
                throw new IllegalArgumentException("config element must have a parent");
            }
            // directives Host and Port must follow each other
            // Consider out top level construct, be it VirtualHost or something else, the first WebLogicHost directive wins
            if(isFirst(retVal.getParent().getChildren(),retVal)){      
                validateHostAndPortConfiguration(configElement.getParent());
            }
            
            // Both directives of a pair build the same string. Example: WebLogicHost app1 and
            // WebLogicPort 7001 give "app1:7001", so both resolve to the same output name.
            String hostPortValue = getHostPortValue(configElement.getParent());   
            int outputId = context.getWlsOutputId(hostPortValue);
            String outputName = MatchExpressionProcessor.OUTPUT_NAME_PREFIX+outputId;
            ApplianceOutput output = ohsAppliance.getOutputs().get(outputName);
            // The first directive of the pair creates the output, and the second finds it already
            // present and reuses it.
            if (output == null){
                // create WebLogic Host/Port output with type of singleton
                output = ohsAppliance.createOutput(outputName);
                output.setProtocol("http");
                String assyOutputName = ohsAppliance.getName()+"."+outputName;
                // The parent receives the output under "<applianceName>.<outputName>".
                ohsAppliance.getParent().createOutput(assyOutputName, output);
                // Singleton, unlike the list-valued output created for WebLogicCluster.
                output.setSingletonFlag(true);
                output.setDescription(MatchExpressionProcessor.buildDescription( configElement ));
                // The original "host:port" text is kept on the output as a system property.
                output.setSystemProperty(MatchExpressionProcessor.SYSPROP_ORIGINAL_VALUE, false,hostPortValue);
            }
             
            if (configElement.getName().equalsIgnoreCase(DIRECTIVE_WEBLOGIC_HOST)) {
                // Example: the host line becomes WebLogicHost ${output-<name>.get(0).getHost()},
                // which reads the host of the output's first entry.
                retVal=factory.createDirectiveConfigElement(configElement.getName(), "${output-"+outputName+".get(0).getHost()}", configElement.getParent());
            } else {
                retVal=factory.createDirectiveConfigElement(configElement.getName(), "${output-"+outputName+".get(0).getPort()}", configElement.getParent());
            }
        }
        return retVal;
    }

    @Override
    public String getDirectiveName() {
        return DIRECTIVE_WEBLOGIC_HOST_WEBLOGIC_PORT;
    }

    //////////////////// End of public methods ////////////////////////
    
    /**
     * Perform valid check on position of WebLogicHost and WebLogicPort
     * This assume that the incoming parent is not null
     * 
     * @param parent
     * @throws OHSIntrospectorException
     */
    private void validateHostAndPortConfiguration (ConfigElement parent) throws OHSIntrospectorException {
        // they must follow each other in order
        // Only one instance must be used per parent, however, we are not concerned
        // with multiple parents, because the first parent will dominate the output id
        // i.e. this method must be called once per parent
        boolean start = false;
        // Children before the first Host/Port directive are skipped. Once one is seen, the very
        // next child must also be a Host/Port directive or the check fails. A Host/Port directive
        // that is the last child ends the loop without an error.
        if (parent !=null && parent.getChildren() != null) {
            for ( ConfigElement child : parent.getChildren()) {
                if ( start ) {
                    if (child.getConfigType().equals(Constants.ConfigType.DIRECTIVE) &&
                        (child.getName().equalsIgnoreCase(DIRECTIVE_WEBLOGIC_HOST)
                            ||child.getName().equalsIgnoreCase(DIRECTIVE_WEBLOGIC_PORT))){
                        // at this point Host or Port is occuring again - this is good as we need one of each
                        if (child.getConfigType().equals(Constants.ConfigType.DIRECTIVE) &&
                                (child.getName().equalsIgnoreCase(DIRECTIVE_WEBLOGIC_HOST)
                                    ||child.getName().equalsIgnoreCase(DIRECTIVE_WEBLOGIC_PORT))){
                            return;            
                        }
                    } else {
                        // Any other element right after the first Host/Port directive fails here,
                        // including non-directive children.
                        throw new OHSIntrospectorException(Resources.INVALID_REFERENCE_SYSTEM_CONFIG);
                    }
                } else {
                    if (child.getConfigType().equals(Constants.ConfigType.DIRECTIVE) &&
                            (child.getName().equalsIgnoreCase(DIRECTIVE_WEBLOGIC_HOST)
                                ||child.getName().equalsIgnoreCase(DIRECTIVE_WEBLOGIC_PORT)))start=true;
                    
                }
            }
        }
    }
    
    /**
     * Get the host and port value of WebLogicHost and WebLogicPort
     * 
     * @param parent
     * @return
     */
    private String getHostPortValue(ConfigElement parent) {
        // A name that appears more than once takes the value of its last occurrence. A missing
        // directive contributes an empty string, so a lone WebLogicHost app1 yields "app1:".
        ConfigElement hostConfigElement=null;
        ConfigElement portConfigElement=null;
        String host="" , port="";
        if (parent !=null && parent.getChildren() != null) {
            for ( ConfigElement child : parent.getChildren()) {
                if (child.getConfigType().equals(Constants.ConfigType.DIRECTIVE)) {
                    if (child.getName().equalsIgnoreCase(DIRECTIVE_WEBLOGIC_HOST)) {
                        hostConfigElement = child;
                    } else if (child.getName().equalsIgnoreCase(DIRECTIVE_WEBLOGIC_PORT)) {
                        portConfigElement = child;
                    }
                }
            }
        }
        if (hostConfigElement!=null) {
            host=hostConfigElement.getValue();
        }
        if (portConfigElement!=null) {
            port=portConfigElement.getValue();
        }
        return host+":"+port;
    }

    /**
     * Walks the siblings in order. It returns true if self is reached before any Host/Port
     * directive, and false if another one comes first or self is absent. The names here are
     * compared case-sensitively.
     */
    private boolean isFirst(List<ConfigElement> siblings, ConfigElement self) {
        boolean retVal = false;
        if (siblings!=null) {
            for ( ConfigElement sibling : siblings){
                if (sibling.equals(self)) {
                    retVal=true;
                    break;
                } else if(sibling.getConfigType().equals(Constants.ConfigType.DIRECTIVE) &&
                        (sibling.getName().equals(DIRECTIVE_WEBLOGIC_HOST) ||
                                sibling.getName().equals(DIRECTIVE_WEBLOGIC_PORT))) {
                    retVal=false;
                    break;
                }
            }
        }
        return retVal;
    }
    
    private static final String DIRECTIVE_WEBLOGIC_HOST = "WebLogicHost";
    private static final String DIRECTIVE_WEBLOGIC_PORT = "WebLogicPort";
    /**
     * The combined name is reported for a processor that handles two directives.
     */
    private static final String DIRECTIVE_WEBLOGIC_HOST_WEBLOGIC_PORT = "WebLogicHostWebLogicPort";

}
