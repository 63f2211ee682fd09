/*
 * Rewrites comment elements that contain '#'. Each Velocity directive keyword gets a leading
 * backslash, and each "#*" becomes "# *". The result goes into a new comment element with the same
 * parent, which is returned in place of the original. Comments without '#' and all non-comment
 * elements are returned as given.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.processor;

import oracle.as.assemblybuilder.external.common.log.Level;
import oracle.as.assemblybuilder.external.common.log.Logger;
import oracle.as.assemblybuilder.external.common.log.LoggerFactory;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.Constants;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.ApplianceContextImpl;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.ConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.ConfigElementFactory;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.exception.OHSIntrospectorException;

/**
 * The {@linkplain CommentProcessor} class is used to escape Velocity directives and multi-line comment markers found in
 * comments of configFiles, replacing such comments with new comment elements.
 */
public class CommentProcessor implements DirectiveProcessor {
    
    private static final Logger logger = LoggerFactory.getLogger();
    private static final String VELOCITY_DIRECTIVE_REGEX = "#if|#set|#end|#foreach|#parse|#include|#else|#macro|#tablerows|#callme"; 
    private static final String DIRECTIVE_COMMENT = "Comment";
    private static final String VELOCITY_MULTI_LINE_COMMENT = "#\\*";
    /**
     * Set by the constructor and used only to build replacement comments.
     */
    private ConfigElementFactory factory = null;

    
    public CommentProcessor(ConfigElementFactory configElementFactory) {
        factory = configElementFactory;
    }

    /**
     * @see oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.processor.DirectiveProcessor#processConfigElement(ApplianceContextImpl,
     *      ConfigElement)
     */
    @Override
    public ConfigElement processConfigElement(ApplianceContextImpl context, ConfigElement configElement) throws OHSIntrospectorException {
        ConfigElement retVal = configElement;
        // Selection is by config type, not by the name getDirectiveName returns.
        if (Constants.ConfigType.COMMENT.equals(configElement.getConfigType())) {
            logger.log(Level.FINER, "processing comment - {0}", new Object[] { configElement });
            String value = configElement.getValue();
            if(value.contains("#")) {
                String newValue = processValue(value);
                retVal = factory.createCommentConfigElement(newValue, configElement.getParent());
                logger.log(Level.FINER, "replacing comment with new value - {0}", new Object[] { retVal });
            
            }
        }
        return retVal;
    }

    /**
     * @see oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.processor.DirectiveProcessor#getDirectiveName()
     */
    @Override
    public String getDirectiveName() {
        return DIRECTIVE_COMMENT;
    }
    
    private String processValue(String value) {
        String retVal = value;
        // "\\\\$0" puts one literal backslash before the whole match. The alternation has no word
        // boundary, so prefixes match too: "#endif" becomes "\#endif" and "#ifdef" becomes
        // "\#ifdef".
        retVal = retVal.replaceAll(VELOCITY_DIRECTIVE_REGEX, "\\\\$0");
        // Runs after the keyword escaping, and "#*" matches none of the keywords; example: "#*
        // old" becomes "# * old".
        retVal = retVal.replaceAll(VELOCITY_MULTI_LINE_COMMENT, "# *");
        return retVal;
    }

}
