package oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.processor;

import oracle.as.assemblybuilder.introspector.metadata.appliance.Appliance;
import oracle.as.assemblybuilder.introspector.metadata.appliance.ApplianceOutput;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.Constants;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.ApplianceContextImpl;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.ConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.ConfigElementFactory;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.exception.OHSIntrospectorException;

/**
 * Rewrites each WebLogicCluster directive into a line loop over a list output. One output is
 * created per distinct cluster value.
 */
public class WebLogicClusterProcessor implements DirectiveProcessor {

    private ConfigElementFactory factory;
    
    public WebLogicClusterProcessor(ConfigElementFactory factory) {
        this.factory = factory;
    }
    
    @Override
    public ConfigElement processConfigElement(ApplianceContextImpl context, ConfigElement configElement) throws OHSIntrospectorException {
        ConfigElement retVal=configElement;
        if (Constants.ConfigType.DIRECTIVE.equals(configElement.getConfigType())&&DIRECTIVE_WEBLOGIC_CLUSTER.equalsIgnoreCase(configElement.getName())){
            Appliance ohsAppliance = context.getOhsAppliance();
            StringBuilder line = new StringBuilder();
            // Construct a template line.
            // The first field is the directive name, the second is the list of host port pairs.
            int outputId = context.getWlsOutputId(configElement.getValue());
            String outputName = MatchExpressionProcessor.OUTPUT_NAME_PREFIX+outputId;
            line.append(configElement.getName()).append(" ${clusterText}");
            // The second parameter clusterText is a list of parameters that represent the list of host port
            String template = line.toString();
            // Emits "WebLogicCluster ${clusterText}", with clusterText looped over the items of
            // "output-wls-<id>" and joined by ",". The directive name keeps its original spelling.
            retVal=factory.createLineLoopConfigElement(template, "clusterText", "output-"+outputName, ",", configElement.getParent());
            // Each WebLogicCluster directive will be processed individually.
            // Each processor can only see one directive at a time. we need to use the directive value
            // to get the unique string and create a unique output name.
            // Check if similar output exist for this WebLogicCluster.
            ApplianceOutput output = ohsAppliance.getOutputs().get(outputName);
            // Only the first directive with a given value creates and registers the output. Later
            // ones reuse it, so its description comes from that first directive.
            if ( output == null ) {
                // create WebLogic Cluster output with type of list
                output = ohsAppliance.createOutput(outputName);
                output.setProtocol("http");
                String assyOutputName = ohsAppliance.getName()+"."+outputName;
                // Also registered on the parent under "<appliance name>.wls-<id>".
                ohsAppliance.getParent().createOutput(assyOutputName, output);
                // A list output, unlike the singleton used for WebLogicHost and WebLogicPort.
                output.setSingletonFlag(false);
                output.setDescription(MatchExpressionProcessor.buildDescription( configElement ));
                output.setSystemProperty(MatchExpressionProcessor.SYSPROP_ORIGINAL_VALUE, false, configElement.getValue());
            }
        }
        return retVal;
    }

    @Override
    public String getDirectiveName() {
        return DIRECTIVE_WEBLOGIC_CLUSTER;
    }

    /////////////////////////
    // Constants 

    private static final String DIRECTIVE_WEBLOGIC_CLUSTER = "WebLogicCluster";

    
}
