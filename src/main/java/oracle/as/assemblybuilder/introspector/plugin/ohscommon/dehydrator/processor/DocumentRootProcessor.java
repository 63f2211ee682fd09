/*
 * Adds the directory named by each DocumentRoot directive to the appliance's package definition as
 * a system file-set named "document-root-N". The value is unquoted, and any path containing the
 * literal "${ORACLE_INSTANCE}" is skipped. No other placeholder is expanded and no duplicate or
 * location check is made, so each accepted directive gets a definition under a new name. The
 * element is always returned unchanged.
 */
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
 * The {@linkplain DocumentRootProcessor} class is used to process DocumentRoot directives in configFiles. Add the path in DocumentRoot directive to
 * packageDefinition
 */
public class DocumentRootProcessor implements DirectiveProcessor {

    private static final Logger logger = LoggerFactory.getLogger();

    private static final String DIRECTIVE_DOCUMENT_ROOT = "DocumentRoot";
    private static final String ORACLE_INSTANCE_PARAM = "${ORACLE_INSTANCE}";
    /**
     * Static, so numbering is shared by all instances and never resets while the class is loaded.
     * For example, the first two accepted directives give "document-root-1" and "document-root-2".
     */
    private static final AtomicInteger sequenceNumber = new AtomicInteger(1); 
 
    /**
     * @see oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.processor.DirectiveProcessor#processConfigElement(ApplianceContextImpl,
     *      ConfigElement)
     */
    @Override
    public ConfigElement processConfigElement(ApplianceContextImpl context, ConfigElement configElement) throws OHSIntrospectorException {
        ConfigElement retVal = configElement;
        Appliance ohsAppliance = context.getOhsAppliance();
        // getName() is compared ignoring case, so "documentroot" also matches.
        if (Constants.ConfigType.DIRECTIVE.equals(configElement.getConfigType()) && configElement.getName().equalsIgnoreCase(DIRECTIVE_DOCUMENT_ROOT)) {
            logger.log(Level.FINER, "processing DocumentRoot directive - {0}", new Object[] { configElement });
            // Example: "\"/u01/htdocs\"" becomes "/u01/htdocs".
            String documentRootPath = stripQuotesIfNeeded(configElement.getValue());
            if (!documentRootPath.contains(ORACLE_INSTANCE_PARAM)) {
                String definitionName = "document-root" + "-" + sequenceNumber.getAndIncrement();
                logger.log(Level.FINER, "putting file-set definition - {0} , {1}", new Object[] { definitionName, documentRootPath });            
                PackageDefinitionBuilder pdBuilder = ohsAppliance.getPackageDefinitionBuilder();
                // Same load, add, build and store cycle as in AliasMatchProcessor, but the entry
                // goes in as a system definition rather than a user one.
                pdBuilder.initialize(ohsAppliance.getPackageDefinition());
                pdBuilder.setSystemDefinition(definitionName, documentRootPath, null);
                ohsAppliance.setPackageDefinition(pdBuilder.build());

            }
        }
        return retVal;
    }

    /**
     * @see oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.processor.DirectiveProcessor#getDirectiveName()
     */
    @Override
    public String getDirectiveName() {
        return DIRECTIVE_DOCUMENT_ROOT;
    }

    /**
     * Removes at most one leading and one trailing double quote, each checked on its own.
     */
    private String stripQuotesIfNeeded(String value) {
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
