/*
 * English base message table for the OHS plugin, pairing string keys with message text. Locale
 * variants such as Resources_de carry the same keys, and ResourceBundle falls back to this class
 * for any key a variant lacks. The keys are public constants so callers and ProgressResources name
 * them without repeating the literals.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.bundles;

import java.util.ListResourceBundle;

public class Resources extends ListResourceBundle
{
    /**
     * Each key value must be the first element of a pair in contents; a key with no pair makes
     * getString throw MissingResourceException.
     */
    public static final String FAILED_OHS_INTROSPECTION                     = "OHS-4701";
    public static final String HTTPD_CONFIG_WRITE_FAILED                    = "OHS-4702";
    public static final String HTTPD_CONFIG_ERROR_PARSING                   = "OHS-4705";
    /**
     * Its message has one {0} placeholder; formatted with the argument Listen it reads: Failed to
     * process OHS configuration directive - "Listen Directive".
     */
    public static final String HTTPD_CONFIG_DIRECTIVE_PROCESSOR_ERROR       = "OHS-4706";
    public static final String FAILED_SAVING_CONFIGURATION                  = "OHS-4709";
    public static final String FAILED_CHANGING_OWNERSHIP_HTTPD_CONFIGURATION = "OHS-4710";
    public static final String FAILED_CONFIGURE_OHS_FOR_PRIVILEGED_PORT     = "OHS-4711";
    /**
     * Its text names the WebLogicHost and WebLogicPort directives listed in Constants.
     */
    public static final String INVALID_REFERENCE_SYSTEM_CONFIG              = "OHS-4712";
    public static final String UNRESOLVED_LISTEN_ADDRESS                     = "OHS-4713";
    /**
     * This key and the next two form DehydrateProgressBundle, in this order.
     */
    public static final String OHS_PROGRESS_START                           = "OHS-4714";
    public static final String OHS_CONFIG_PROCESSOR                      	= "OHS-4715";
    public static final String OHS_PROGRESS_COMPLETE                        = "OHS-4716";
    public static final String REHYDRATE_PROPERTIES_ERROR_SAVING            = "OHS-4717";
    /**
     * This key and the next three form HttpdProgressBundle, in this order.
     */
    public static final String HTTPD_PARSED                                 = "OHS-4801";
    public static final String HTTPD_TRANSFORMED                            = "OHS-4802";
    public static final String HTTPD_PROCESSED                              = "OHS-4803";
    public static final String HTTPD_WRITTEN                                = "OHS-4804";
    /**
     * Key strings need not be contiguous; lookup matches the exact string, so gaps in the
     * numbering do not affect it.
     */
    public static final String REHYDRATE_PROPERTIES_ERROR_READING           = "OHS-4851";
    public static final String FAILED_OHS_START                             = "OHS-4852";
    public static final String FAILED_START_NM                              = "OHS-4853";
    public static final String FAILED_OHS_STOP                              = "OHS-4854";

    /**
     * Two-element rows of key then message; ListResourceBundle turns them into a lookup by key, so
     * row order does not matter.
     */
    private static final Object[][] contents = {

        {
            FAILED_OHS_INTROSPECTION, "Failed to introspect OHS."
        },
        {
            HTTPD_CONFIG_WRITE_FAILED, "Failed to save HTTPD configuration file as a content resource."
        },

        {
            HTTPD_CONFIG_ERROR_PARSING, "Failed to parse HTTPD configuration file."
        },
        {
            HTTPD_CONFIG_DIRECTIVE_PROCESSOR_ERROR, "Failed to process OHS configuration directive - \"{0} Directive\""
        },
        {
            FAILED_SAVING_CONFIGURATION, "Failed to save OHS configuration file(s)."
        },
        {
            FAILED_CHANGING_OWNERSHIP_HTTPD_CONFIGURATION, "Failed to change the ownership of configuration file  \"{0}\""
        },
        {
            FAILED_CONFIGURE_OHS_FOR_PRIVILEGED_PORT, "Failed to configure OHS instance to run on a privileged port"
        },

        {
            INVALID_REFERENCE_SYSTEM_CONFIG, "Invalid configuration. WebLogicHost and WebLogicPort must be adjacent to each other."
        },
        
        {
            UNRESOLVED_LISTEN_ADDRESS, "Listen directive has unresovable address: \"{0}\" "
        },

        // Dehydration progress messages
        {OHS_PROGRESS_START, "OHS dehydration starting."},
        {OHS_CONFIG_PROCESSOR, "HTTPD processing completed."},
        {OHS_PROGRESS_COMPLETE, "OHS dehydration completed."},

        // HTTPD processing progress messages
        {HTTPD_PARSED, "OHS HTTPD Configuration parsed."},
        {HTTPD_TRANSFORMED, "OHS HTTPD configuration transformed."},
        {HTTPD_PROCESSED, "OHS HTTPD configuration processed."},
        {HTTPD_WRITTEN, "OHS HTTPD configuration written."},
        {REHYDRATE_PROPERTIES_ERROR_SAVING, "Failed to create the content resource 'rehdyrate.properties'"},

        {REHYDRATE_PROPERTIES_ERROR_READING, "Failed to read the content resource 'rehdyrate.properties'"},
        {FAILED_OHS_START, "Failed to start OHS Instance - \"{0}\""},
        {FAILED_START_NM, "Failed to start Node Manager."},
        {FAILED_OHS_STOP, "Failed to stop OHS Instance - \"{0}\""},
     };

    /**
     * Hands out the shared static array itself rather than a copy, so callers must not modify it.
     */
    @Override
    protected Object[][] getContents()
    {
        return contents;
    }

}
