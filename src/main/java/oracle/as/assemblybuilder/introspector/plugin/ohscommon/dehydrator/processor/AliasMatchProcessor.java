/*
 * Registers the directory named by an AliasMatch target as an extra user file-set in the
 * appliance's package definition. processConfigElement selects AliasMatch directives by name,
 * ignoring case. parseAliasMatch splits the regex from the target, and getPathFromValue cuts the
 * target at its "$1". replaceCommonParameters expands ${PRODUCT_HOME}, and pathOutsideRootDir
 * keeps only paths outside both the domain root and the Oracle home. A path whose canonical form
 * equals an existing user definition's root is not added again, and the element itself is always
 * returned unchanged.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.processor;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;

import oracle.as.assemblybuilder.external.common.log.Level;
import oracle.as.assemblybuilder.external.common.log.Logger;
import oracle.as.assemblybuilder.external.common.log.LoggerFactory;
import oracle.as.assemblybuilder.introspector.metadata.appliance.Appliance;
import oracle.as.assemblybuilder.introspector.metadata.packages.FileSet;
import oracle.as.assemblybuilder.introspector.metadata.packages.PackageDefinitionBuilder;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.Constants;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.ApplianceContextImpl;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.ConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.exception.OHSIntrospectorException;

/**
 * The {@linkplain AliasMatchProcessor} class is used to process AliasMatch directives in configFiles. Add the path in AliasMatch directive to
 * packageDefinition
 */
public class AliasMatchProcessor implements DirectiveProcessor {

    private static final Logger logger = LoggerFactory.getLogger();

    private static final String DIRECTIVE_ALIAS_MATCH = "AliasMatch";
    /**
     * Static, so numbering is shared by all instances; the number is taken before the duplicate
     * check, so skipped duplicates leave gaps in the names.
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
        if (Constants.ConfigType.DIRECTIVE.equals(configElement.getConfigType()) && DIRECTIVE_ALIAS_MATCH.equalsIgnoreCase(configElement.getName())) {
            logger.log(Level.FINER, "processing AliasMatch directive - {0}", new Object[] { configElement });
            AliasMatchValue aliasMatchValue = parseAliasMatch(configElement.getValue());
            // Example: value "^/icons/(.*) \"/u01/icons/$1\"" gives target "/u01/icons/$1" and
            // path "/u01/icons/". A value with no space gives a null target, and nothing is added.
            String path = getPathFromValue(aliasMatchValue.value);
            if (path != null) {
                path = replaceCommonParameters(path, context);
                String oracleHome = context.getOracleHome();
                // Only a path under neither root is captured; a path that fails to canonicalise
                // counts as outside.
                if(pathOutsideRootDir(path, context.getDomainRoot()) && pathOutsideRootDir(path, oracleHome)) {
                    String definitionName = "alias-match" + "-" + sequenceNumber.getAndIncrement();
                    logger.log(Level.FINER, "adding file-set definition - {0} , {1}", new Object[] { definitionName, path });            
                    PackageDefinitionBuilder pdBuilder = ohsAppliance.getPackageDefinitionBuilder();
                    // The builder is loaded from the appliance's current definition before the
                    // lookup, and its built result replaces that definition only when a new entry
                    // is added.
                    pdBuilder.initialize(ohsAppliance.getPackageDefinition());
                    Map<String, FileSet> userDefinitionMap = pdBuilder.getUserDefinitions();
                    Boolean fileSetAlreadyCaptured = false;
                    try { 
                        for (Map.Entry<String, FileSet> entry: userDefinitionMap.entrySet()) {
                            // Canonical forms make spellings such as "/u01/icons/" and
                            // "/u01/icons" compare equal.
                            if (new File(entry.getValue().getRoot()).getCanonicalPath().compareTo(new File(path).getCanonicalPath()) == 0) {
                                fileSetAlreadyCaptured = true;
                                break;
                            }
                        }
                        if (! fileSetAlreadyCaptured) {
                            pdBuilder.setUserDefinition(definitionName, path, null);
                            ohsAppliance.setPackageDefinition(pdBuilder.build());
                        }
                    } catch (IOException ioe) {
                        // An IOException from canonicalising any root or the path ends the scan,
                        // adds nothing for this directive, and is only logged at FINER.
                        logger.log(Level.FINER, "Error in processing path {0} of AliasMatch Directive ", new Object[]{path, ioe});                        
                    }
                }
            }
        }
        return retVal;
    }

    /**
     * @see oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.processor.DirectiveProcessor#getDirectiveName()
     */
    @Override
    public String getDirectiveName() {
        return DIRECTIVE_ALIAS_MATCH;
    }

    /**
     * Splits at the first space only, so a tab separator is not recognised; the rest is trimmed
     * and unquoted.
     */
    private static AliasMatchValue parseAliasMatch(String rawValue) {
        String regex = null;
        String value = null;
        int idx = rawValue.indexOf(' ');
        if(idx < 0){
            regex = rawValue;
            value = null;
        } else {
            regex = rawValue.substring(0,idx);
            value = rawValue.substring(idx).trim();
            value = stripQuotesIfNeeded(value);
        }
        return new AliasMatchValue(regex, value);
    }
    
    private static class AliasMatchValue {
        private String regex;
        private String value;
        private AliasMatchValue(String regex, String value){
            this.regex = regex;
            this.value = value;
        }
    }

    /**
     * Removes at most one leading and one trailing double quote, each checked on its own.
     */
    private static String stripQuotesIfNeeded(String value){
        String retVal = value;
        if(retVal.startsWith("\"")) {
            retVal = retVal.substring(1);
        } 
        if(retVal.endsWith("\"")){            
            retVal = retVal.substring(0,retVal.length()-1);
        }
        return retVal;
    }

    /**
     * Truncates at the first "$1": "/u01/$1/x" gives "/u01/". When "$1" sits at index 0, the idx >
     * 0 test fails and the value is kept whole; "$2" and later references are not cut.
     */
    private static String getPathFromValue(String aliasMatchValue) {
        if (aliasMatchValue == null) {
            return null;
        }
        String retVal = aliasMatchValue;
        int idx = aliasMatchValue.indexOf("$1");
        if (idx > 0) {
            retVal = aliasMatchValue.substring(0, idx);
        }
        return retVal;
    }

    /**
     * Only ${PRODUCT_HOME} is replaced, with the OHS home; quoteReplacement stops a "$" or "\" in
     * that home from being read as a group reference. Other ${...} tokens stay as written.
     */
    private static String replaceCommonParameters(String path, ApplianceContextImpl context) {
        String retVal = path;
        if (retVal.contains("${")) {
            retVal = retVal.replaceAll("\\$\\{PRODUCT_HOME}", Matcher.quoteReplacement(context.getOHSHome()));
        }
        return retVal;
    }

    /**
     * Returns false only when the canonical path starts with the canonical root.
     */
    private static boolean pathOutsideRootDir(String path, String rootDir) {
        boolean retVal = true; 
        try {
            // Compared name by name, so a sibling such as "/u01/domain2" is not inside "/u01/domain".
            if (new File(path).getCanonicalFile().toPath().startsWith(new File(rootDir).getCanonicalFile().toPath())) {
                retVal = false;
            }
        } catch (IOException ioe) {
            logger.log(Level.FINER, "Error in processing path {0} of AliasMatch Directive ", new Object[]{path, ioe});
        }
        return retVal;
    }
}
