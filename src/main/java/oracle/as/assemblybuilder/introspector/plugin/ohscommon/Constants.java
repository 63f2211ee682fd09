/*
 * Shared constants for OHS configuration handling: where OHS component configuration sits,
 * directive names for the parsers, and the kinds a configuration entry is classified as.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon;

public class Constants
{
    /**
     * Begins and ends with a slash, so a base path and a file name join around it without extra
     * separators.
     */
    public static final String OHS_CONFIG_PATH = "/config/fmwconfig/components/OHS/";

    // parsers
    public static final String DIRECTIVE_MATCH_EXPRESSION = "MatchExpression";
    public static final String DIRECTIVE_VIRTUAL_HOST = "VirtualHost";
    public static final String DIRECTIVE_SERVER_NAME = "ServerName";
    public static final String DIRECTIVE_LOCATION = "Location";
    public static final String DIRECTIVE_WEB_LOGIC_CLUSTER = "WebLogicCluster";
    public static final String DIRECTIVE_WEB_LOGIC_HOST = "WebLogicHost";
    public static final String DIRECTIVE_WEB_LOGIC_PORT = "WebLogicPort";
    public static final String DIRECTIVE_WEBGATE_INSTALL = "WebgateInstalldir";
    
    public enum ConfigType {
        COMMENT,
        DIRECTIVE,
        INCLUDE,
        MULTIINCLUDE,
        CONTAINER,
        FILE,
        OTHER
    }
}
