package oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.processor;

import java.util.concurrent.atomic.AtomicInteger;

import oracle.as.assemblybuilder.external.common.log.Level;
import oracle.as.assemblybuilder.external.common.log.Logger;
import oracle.as.assemblybuilder.external.common.log.LoggerFactory;
import oracle.as.assemblybuilder.introspector.metadata.appliance.Appliance;
import oracle.as.assemblybuilder.introspector.metadata.packages.PackageDefinitionBuilder;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.Constants;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.ApplianceContextImpl;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.ConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.exception.OHSIntrospectorException;

/**
 * Processor for the Directive "SSLWallet" Notes: 
 * 1. The path in SSLWallet could be relative, absolute, or with parameter "${ORACLE_INSTANCE}". 
 * 2. A system file set definition is added for the path unless it uses "${ORACLE_INSTANCE}".
 */

public class SslWalletProcessor implements DirectiveProcessor {

    private static final Logger logger = LoggerFactory.getLogger();

    private static final String DIRECTIVE_SSL_WALLET = "SSLWallet";
    private static final String ORACLE_INSTANCE_PARAM = "${ORACLE_INSTANCE}";
    /**
     * A separate counter from ServerRootProcessor. It is static, so names run "ssl-wallet-1",
     * "ssl-wallet-2" across all instances in the JVM.
     */
    private static final AtomicInteger sequenceNumber = new AtomicInteger(1);

    @Override
    public ConfigElement processConfigElement(ApplianceContextImpl context, ConfigElement configElement) throws OHSIntrospectorException {
        ConfigElement retVal = configElement;
        if (Constants.ConfigType.DIRECTIVE.equals(configElement.getConfigType()) 
            && DIRECTIVE_SSL_WALLET.equalsIgnoreCase(configElement.getName())) {
            Appliance ohsAppliance = context.getOhsAppliance();
            // Elements other than an SSLWallet directive pass through untouched. The name match
            // ignores case.
            retVal = processSslWalletDirective(configElement, ohsAppliance);
        }
        return retVal;
    }

    @Override
    public String getDirectiveName() {
        return DIRECTIVE_SSL_WALLET;
    }

    private ConfigElement processSslWalletDirective(ConfigElement configElement, Appliance appliance) {
        ConfigElement retVal = configElement;
        String path = stripQuotesIfNeeded(configElement.getValue());
        // Don't add the file(s) required for the SSL wallet if the path takes advantage of the ORACLE_INSTANCE parameter
        if (!path.contains(ORACLE_INSTANCE_PARAM)) { 
            // A number is drawn only when a definition is actually added, so ORACLE_INSTANCE paths
            // leave no gap in the sequence.
            String definitionName = "ssl-wallet-" + sequenceNumber.getAndIncrement();
            logger.log(Level.FINER, "putting system file set definition - name: {0} , root path: {1}", new Object[]{definitionName, path});

            PackageDefinitionBuilder pdBuilder = appliance.getPackageDefinitionBuilder();
            // Seed from the current definition before adding, then write the built result back, so
            // definitions registered by other directives are kept in it.
            pdBuilder.initialize(appliance.getPackageDefinition());
            pdBuilder.setSystemDefinition(definitionName, path, null);
            appliance.setPackageDefinition(pdBuilder.build());
        }
        // Always the original element: the SSLWallet line itself is not rewritten.
        return retVal;
    }

    /**
     * Strip off double qoute of the given string. 
     * EX: Input of  "/tmp/ssl"  will get back /tmp/ssl
     * @param value
     * @return
     */
    private String stripQuotesIfNeeded(String value) {
        String retVal = value;
        // Unbalanced quotes are also stripped: "\"/tmp/ssl" gives /tmp/ssl, and a lone "\"" gives
        // the empty string. A null value throws NullPointerException.
        if (retVal.startsWith("\"")) {
            retVal = retVal.substring(1);
        }
        if (retVal.endsWith("\"")) {
            retVal = retVal.substring(0, retVal.length() - 1);
        }
        return retVal;
    }
    
}
