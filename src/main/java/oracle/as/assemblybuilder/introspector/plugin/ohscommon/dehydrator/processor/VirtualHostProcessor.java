package oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.processor;

import java.util.List;
import java.util.Map;

import oracle.as.assemblybuilder.introspector.metadata.appliance.Appliance;
import oracle.as.assemblybuilder.introspector.metadata.appliance.ApplianceInput;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.Constants;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.ApplianceContextImpl;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.ConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.ConfigElementFactory;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.HostPort;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.exception.OHSIntrospectorException;

/**
 * Processor for VirtualHost directive.
 * 1. Change directive value part to a parameter value string in velocity template. 
 */
public class VirtualHostProcessor implements DirectiveProcessor {

    /**
     * Matched case-sensitively in processConfigElement, so "virtualhost" passes through unchanged.
     */
    private static final String DIRECTIVE_VIRTUAL_HOST = "VirtualHost";
    private static final String DIRECTIVE_SSL_ENGINE = "SSLEngine";
    private static final String DIRECTIVE_IF_MODULE = "IfModule";
    
    private ConfigElementFactory factory;
    
    public VirtualHostProcessor(ConfigElementFactory factory) {
        this.factory = factory;
    }
 
    @Override
    public ConfigElement processConfigElement(ApplianceContextImpl context, ConfigElement configElement) throws OHSIntrospectorException {
        ConfigElement retVal=configElement;
        if (Constants.ConfigType.DIRECTIVE.equals(configElement.getConfigType())&&DIRECTIVE_VIRTUAL_HOST.equals(configElement.getName())){
            retVal=processVirtualHostDirective(context,configElement);
        }
        return retVal;
    }

    @Override
    public String getDirectiveName() {
        return DIRECTIVE_VIRTUAL_HOST;
    }
    
    /**
     * Process VirtualHost directive. 
     * 1. Parse the value part after VirtualHost. Separate IP/Host and port information. 
     *    Multiple virtual host could exist in the same declaration. Each IP/Host and port 
     *    pair is represented by a HostPort object. Construct a string of
     *    parameter tokens which is used as the value of this directive. 
     * 2. Parse SSLEngine directive, if it is on, it means HTTPS is enabled. Convert related 
     *    input from HTTP to HTTPS.   
     * @param context
     * @param configElement
     * @return
     * @throws OHSIntrospectorException
     */
    private ConfigElement processVirtualHostDirective(ApplianceContextImpl context , ConfigElement configElement) throws OHSIntrospectorException {
        ConfigElement retVal = configElement;
        boolean didReplacement = false;

        // Parse each HostPort pairs. Replace the port
        // value with a variable to reference a parameter variable.
        boolean isSslEnabled = isSslEnabled(configElement);
        // One HostPort per address in the value, so "*:80 *:443" gives two entries.
        List<HostPort> hostPortList = HostPort.createHostPortList(configElement.getValue());
        StringBuilder sb = new StringBuilder();
        for(HostPort hostPort : hostPortList) {
            // When SSL is on for the block, every port in the declaration is given https.
            if (isSslEnabled && hostPort.getPort()!=null) {
                convertInputToHttps(context,hostPort.getPort());
            }
            // Entries with no port add nothing to the new value. Placeholders are separated by a
            // space, as the addresses were.
            if (hostPort.getPort()!=null){       
                if (didReplacement) {
                    sb.append(" ");
                }
                didReplacement = true;
                sb.append("${input-");
                String propertyName = context.getInputPortMapping(hostPort.getPort());
                sb.append(propertyName);
                sb.append("}");
            }
        }
        // With no port anywhere the original element is returned as is, so host-only values
        // survive.
        if (didReplacement){
            // Children are passed along so nested directives, such as SSLEngine inside the block,
            // stay under the rewritten element.
            retVal=factory.createDirectiveConfigElement(configElement.getName(), sb.toString(), configElement.getParent(), configElement.getChildren());
        }
        return retVal;
    }
 
    /**
     * Convert the corresponding input of given port from HTTP to HTTPS.
     * 1. Check if the input already exist for the given port number. 
     * 2. If the input already exist, add HTTPS to its protocols if missing.
     * 3. If the input does not exist, add an input for the given port of HTTPS type.
     * @param context
     * @param port
     */
    private void convertInputToHttps(ApplianceContextImpl context, Integer port) {
        ApplianceInput foundInput=null;
        Appliance ohsAppliance = context.getOhsAppliance();
        Map<String,ApplianceInput> inputs = ohsAppliance.getInputs();
        // The first input with a matching port wins. If several share a port, the map's iteration
        // order decides which one.
        for(ApplianceInput input : inputs.values()){
            if (input.getPort()==port.intValue()){
                // Found corresponding input for the given port.
                foundInput=input;
                break;
            }
        }
        if (foundInput == null) {
            // Did not find corresponding input. 
            // Add an input of https type for the given port.   
            String listenName = context.getInputPortMapping(port);
            ApplianceInput input = ohsAppliance.createInput(listenName);
            input.setPort(port);
            input.setOriginalPort(port);          
            input.addProtocol("https");
            input.setDescription("Listening port");
        } else {
            // Found corresponding input for the given port.
            // Add https to its protocols if it is not there yet.
            if (!foundInput.getProtocols().contains("https")) {
                foundInput.addProtocol("https");
            }
        }
    }

    /**
     * Searches direct children and IfModule blocks at any depth; other nested containers are not
     * searched. Only the exact value "on" counts, so "On" is read as off.
     */
    private boolean isSslEnabled(ConfigElement configElement) {
        List<ConfigElement> configElements = configElement.getChildren();
        for (ConfigElement childCE : configElements) {
            if (Constants.ConfigType.DIRECTIVE.equals(childCE.getConfigType())) {
                if (DIRECTIVE_SSL_ENGINE.equals(childCE.getName())) {
                    if ("on".equals(childCE.getValue())){
                        return true;
                    }                
                } else if (DIRECTIVE_IF_MODULE.equals(childCE.getName())) {
                    if (isSslEnabled(childCE)){
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
