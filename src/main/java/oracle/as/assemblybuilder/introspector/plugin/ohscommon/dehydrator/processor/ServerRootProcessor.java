/*
 * Registers a ServerRoot directive's path as a system definition in the appliance's package
 * definition. The directive name is matched case-insensitively, and double quotes around the value
 * are stripped. Paths that contain ${ORACLE_INSTANCE} are skipped. The element is always returned
 * unchanged, so the configuration text itself is not rewritten. Definition names come from one
 * counter shared by every instance.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.processor;

import java.util.concurrent.atomic.AtomicInteger;

import oracle.as.assemblybuilder.introspector.metadata.appliance.Appliance;
import oracle.as.assemblybuilder.introspector.metadata.packages.PackageDefinitionBuilder;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.Constants;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.ApplianceContextImpl;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.ConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.exception.OHSIntrospectorException;

/**
 * Processor for the Directive "ServerRoot". Introspector just detects it and registers the
 * server root path as a system file definition, unless the path uses "${ORACLE_INSTANCE}".
 */
public class ServerRootProcessor implements DirectiveProcessor {

    private static final String DIRECTIVE_SERVER_ROOT = "ServerRoot";
    private static final String ORACLE_INSTANCE_PARAM = "${ORACLE_INSTANCE}";
    /**
     * Static, so all instances draw from it. It starts at 1, so the first definition is
     * "server-root-1", then "server-root-2", and so on. getAndIncrement gives concurrent callers
     * distinct numbers.
     */
    private static final AtomicInteger sequenceNumber = new AtomicInteger(1);

    /**
     * @see oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.processor.DirectiveProcessor#processConfigElement(oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.ApplianceContextImpl,
     *      oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.ConfigElement)
     */
    public ConfigElement processConfigElement(ApplianceContextImpl context,
            ConfigElement configElement) throws OHSIntrospectorException {
        ConfigElement retVal = configElement;
        // Only directive-type elements qualify, and the name comparison ignores case, so
        // "serverroot" also matches.
        if (Constants.ConfigType.DIRECTIVE.equals(configElement.getConfigType())
                && DIRECTIVE_SERVER_ROOT.equalsIgnoreCase(configElement.getName())) {
            Appliance ohsAppliance = context.getOhsAppliance();
            // The value must be non-null, since stripQuotesIfNeeded calls startsWith on it
            // directly.
            String serverRootPath = stripQuotesIfNeeded(configElement.getValue());
            if (!serverRootPath.contains(ORACLE_INSTANCE_PARAM)) {
                // The counter advances only for registered paths, so skipped ${ORACLE_INSTANCE}
                // paths leave no gaps in the numbering.
                String definitionName = "server-root-" + sequenceNumber.getAndIncrement();
                PackageDefinitionBuilder pdBuilder = ohsAppliance.getPackageDefinitionBuilder();
                // Seeding the builder with the current definition keeps definitions added by
                // earlier directives. Storing the built result back is what makes the addition
                // visible.
                pdBuilder.initialize(ohsAppliance.getPackageDefinition());
                pdBuilder.setSystemDefinition(definitionName, serverRootPath, null);
                ohsAppliance.setPackageDefinition(pdBuilder.build());
            }
        }
        return retVal;
    }

    /**
     * @see oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.processor.DirectiveProcessor#getDirectiveName()
     */
    public String getDirectiveName() {
        return DIRECTIVE_SERVER_ROOT;
    }

    /**
     * Strip off double qoute
     *
     * @param value
     * @return
     */
    private String stripQuotesIfNeeded(String value) {
        // Each end is checked on its own. "\"/u01/ohs\"" becomes "/u01/ohs", "/u01/ohs\"" becomes
        // "/u01/ohs", and a lone "\"" becomes an empty string.
        String retVal = value;
        if (retVal.startsWith("\"")) {
            retVal = retVal.substring(1);
        }
        if (retVal.endsWith("\"")) {
            retVal = retVal.substring(0, retVal.length() - 1);
        }
        return retVal;
    }

}
