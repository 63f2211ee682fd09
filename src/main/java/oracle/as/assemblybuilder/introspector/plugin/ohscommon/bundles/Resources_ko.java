/*
 * Supplies the Korean text for the OHS plugin's message codes as a java.util.ListResourceBundle.
 * The public constants are the keys, code strings from OHS-4701 to OHS-4854, and the contents
 * table maps each of them to one message. ListResourceBundle reads that table through getContents
 * and answers getString by key. ResourceBundle.getBundle selects this class for a locale with the
 * language ko, such as Locale.KOREA after any ko_KR class.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.bundles;

import java.util.ListResourceBundle;

/**
 * The _ko suffix ties this class to the Korean locale during getBundle's search. The other locale
 * classes in this package declare the same constant names with the same values.
 */
public class Resources_ko extends ListResourceBundle {
    /**
     * The key value is what gets looked up, not the field name. If this code changed here but not
     * in the sibling bundles, lookups with the new code would miss this table and fall back to the
     * parent bundle.
     */
    public static final String FAILED_OHS_INTROSPECTION = "OHS-4701";
    public static final String HTTPD_CONFIG_WRITE_FAILED = "OHS-4702";
    public static final String HTTPD_CONFIG_ERROR_PARSING = "OHS-4705";
    public static final String HTTPD_CONFIG_DIRECTIVE_PROCESSOR_ERROR = "OHS-4706";
    public static final String FAILED_SAVING_CONFIGURATION = "OHS-4709";
    public static final String FAILED_CHANGING_OWNERSHIP_HTTPD_CONFIGURATION = "OHS-4710";
    public static final String FAILED_CONFIGURE_OHS_FOR_PRIVILEGED_PORT = "OHS-4711";
    public static final String INVALID_REFERENCE_SYSTEM_CONFIG = "OHS-4712";
    public static final String UNRESOLVED_LISTEN_ADDRESS = "OHS-4713";
    public static final String OHS_PROGRESS_START = "OHS-4714";
    public static final String OHS_CONFIG_PROCESSOR = "OHS-4715";
    public static final String OHS_PROGRESS_COMPLETE = "OHS-4716";
    public static final String REHYDRATE_PROPERTIES_ERROR_SAVING = "OHS-4717";
    public static final String HTTPD_PARSED = "OHS-4801";
    public static final String HTTPD_TRANSFORMED = "OHS-4802";
    public static final String HTTPD_PROCESSED = "OHS-4803";
    public static final String HTTPD_WRITTEN = "OHS-4804";
    /**
     * The codes are not contiguous: they jump from 4717 to 4801 and from 4804 to 4851, so no code
     * can be derived from a neighbour by arithmetic.
     */
    public static final String REHYDRATE_PROPERTIES_ERROR_READING = "OHS-4851";
    public static final String FAILED_OHS_START = "OHS-4852";
    public static final String FAILED_START_NM = "OHS-4853";
    public static final String FAILED_OHS_STOP = "OHS-4854";

    /**
     * There is exactly one row for each key constant above: 21 constants and 21 rows. A constant
     * without a row would be found only if the parent bundle had it; otherwise getString throws
     * MissingResourceException.
     */
    private static final Object[][] contents =
        { { FAILED_OHS_INTROSPECTION, "OHS \uac80\uc0ac\ub97c \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4." }, // 4701 text
          { HTTPD_CONFIG_WRITE_FAILED, "HTTPD \uad6c\uc131 \ud30c\uc77c\uc744 \ucf58\ud150\uce20 \ub9ac\uc18c\uc2a4\ub85c \uc800\uc7a5\ud558\ub294 \ub370 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4." }, // 4702 text
          { HTTPD_CONFIG_ERROR_PARSING, "HTTPD \uad6c\uc131 \ud30c\uc77c \uad6c\ubb38 \ubd84\uc11d\uc744 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4." }, // 4705 text
          { HTTPD_CONFIG_DIRECTIVE_PROCESSOR_ERROR, "OHS \uad6c\uc131 \uc9c0\uc2dc\uc5b4 - \"{0} \uc9c0\uc2dc\uc5b4\" \ucc98\ub9ac\ub97c \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4." }, // 4706 text
          { FAILED_SAVING_CONFIGURATION, "OHS \uad6c\uc131 \ud30c\uc77c \uc800\uc7a5\uc744 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4." }, // 4709 text
          { FAILED_CHANGING_OWNERSHIP_HTTPD_CONFIGURATION, "\uad6c\uc131 \ud30c\uc77c \"{0}\"\uc758 \uc18c\uc720\uad8c \ubcc0\uacbd\uc744 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4." }, // 4710 text
          { FAILED_CONFIGURE_OHS_FOR_PRIVILEGED_PORT, "OHS \uc778\uc2a4\ud134\uc2a4\uac00 \uad8c\ud55c\uc774 \ubd80\uc5ec\ub41c \ud3ec\ud2b8\uc5d0\uc11c \uc2e4\ud589\ub418\ub3c4\ub85d \uad6c\uc131\ud558\ub294 \ub370 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4." }, // 4711 text
          { INVALID_REFERENCE_SYSTEM_CONFIG, "\ubd80\uc801\ud569\ud55c \uad6c\uc131\uc785\ub2c8\ub2e4. WebLogicHost \ubc0f WebLogicPort\ub294 \uc11c\ub85c \uc778\uc811\ud574 \uc788\uc5b4\uc57c \ud569\ub2c8\ub2e4." }, // 4712 text
          { UNRESOLVED_LISTEN_ADDRESS, "\uc218\uc2e0 \uc9c0\uc2dc\uc5b4\uc5d0 \ubd84\uc11d\ud560 \uc218 \uc5c6\ub294 \uc8fc\uc18c\uac00 \uc788\uc2b5\ub2c8\ub2e4. \"{0}\" " }, // 4713 text
          { OHS_PROGRESS_START, "OHS \ub514\ud558\uc774\ub4dc\ub808\uc774\uc158\uc744 \uc2dc\uc791\ud558\ub294 \uc911\uc785\ub2c8\ub2e4." }, // 4714 text
          { OHS_CONFIG_PROCESSOR, "HTTPD \ucc98\ub9ac\uac00 \uc644\ub8cc\ub418\uc5c8\uc2b5\ub2c8\ub2e4." }, // 4715 text
          { OHS_PROGRESS_COMPLETE, "OHS \ub514\ud558\uc774\ub4dc\ub808\uc774\uc158\uc774 \uc644\ub8cc\ub418\uc5c8\uc2b5\ub2c8\ub2e4." }, // 4716 text
          { HTTPD_PARSED, "OHS HTTPD \uad6c\uc131\uc758 \uad6c\ubb38\uc774 \ubd84\uc11d\ub418\uc5c8\uc2b5\ub2c8\ub2e4." }, // 4801 text
          { HTTPD_TRANSFORMED, "OHS HTTPD \uad6c\uc131\uc774 \ubcc0\ud658\ub418\uc5c8\uc2b5\ub2c8\ub2e4." }, // 4802 text
          { HTTPD_PROCESSED, "OHS HTTPD \uad6c\uc131\uc774 \ucc98\ub9ac\ub418\uc5c8\uc2b5\ub2c8\ub2e4." }, // 4803 text
          { HTTPD_WRITTEN, "OHS HTTPD \uad6c\uc131\uc774 \uae30\ub85d\ub418\uc5c8\uc2b5\ub2c8\ub2e4." }, // 4804 text
          { REHYDRATE_PROPERTIES_ERROR_SAVING, "\ucf58\ud150\uce20 \ub9ac\uc18c\uc2a4 'rehdyrate.properties' \uc0dd\uc131\uc744 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4." },
          { REHYDRATE_PROPERTIES_ERROR_READING, "\ucf58\ud150\uce20 \ub9ac\uc18c\uc2a4 'rehdyrate.properties' \uc77d\uae30\ub97c \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4." },
          { FAILED_OHS_START, "OHS \uc778\uc2a4\ud134\uc2a4 - \"{0}\"\uc758 \uc2dc\uc791\uc744 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4." },
          { FAILED_START_NM, "\ub178\ub4dc \uad00\ub9ac\uc790 \uc2dc\uc791\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4." },
          { FAILED_OHS_STOP, "OHS \uc778\uc2a4\ud134\uc2a4 - \"{0}\"\uc758 \uc815\uc9c0\ub97c \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4." } };
    
        /**
         * ListResourceBundle requires this override and uses its result as the source of all key
         * lookups for this locale.
         */
        @Override
        protected Object[][] getContents() {
            // The static array is returned directly, so every caller shares one instance.
            return contents;
        }
}
