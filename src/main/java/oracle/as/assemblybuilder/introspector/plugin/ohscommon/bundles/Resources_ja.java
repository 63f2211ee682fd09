/*
 * Supplies the Japanese text for the OHS plugin's message codes through
 * java.util.ListResourceBundle. Each public constant is a lookup key, a code string such as
 * "OHS-4701", and the contents table pairs every one of those keys with its message. getContents
 * hands that table to ListResourceBundle, which indexes it by key when a message is first looked
 * up. ResourceBundle.getBundle picks this class for a locale whose language is ja; Locale.JAPAN,
 * for instance, first tries a ja_JP class and then this one.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.bundles;

import java.util.ListResourceBundle;

/**
 * ResourceBundle finds this class by its package, its base name and the _ja suffix, so renaming
 * the class or moving its package stops locale lookups from reaching it.
 */
public class Resources_ja extends ListResourceBundle {
    /**
     * Lookup compares key strings with equals, so this code must match the key used in the other
     * locale classes. A key that is missing from this table is looked up in the parent bundle
     * instead.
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
    /**
     * In contents, the row for this key comes after the 48xx rows rather than before them. Row
     * order has no effect, because lookup goes by key and not by position.
     */
    public static final String REHYDRATE_PROPERTIES_ERROR_SAVING = "OHS-4717";
    public static final String HTTPD_PARSED = "OHS-4801";
    public static final String HTTPD_TRANSFORMED = "OHS-4802";
    public static final String HTTPD_PROCESSED = "OHS-4803";
    public static final String HTTPD_WRITTEN = "OHS-4804";
    public static final String REHYDRATE_PROPERTIES_ERROR_READING = "OHS-4851";
    public static final String FAILED_OHS_START = "OHS-4852";
    public static final String FAILED_START_NM = "OHS-4853";
    public static final String FAILED_OHS_STOP = "OHS-4854";

    /**
     * Each row is a {key, value} pair. ListResourceBundle expects a String key and a non-null
     * value, and throws NullPointerException while building its lookup if either is null. The rows
     * for 4706, 4710, 4713, 4852 and 4854 contain a {0} slot, which getString returns unfilled.
     * The slot is replaced only when the text is passed through MessageFormat or a similar
     * formatter with one argument.
     */
    private static final Object[][] contents =
        { { FAILED_OHS_INTROSPECTION, "OHS\u306e\u30a4\u30f3\u30c8\u30ed\u30b9\u30da\u30af\u30b7\u30e7\u30f3\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002" }, // 4701 text
          { HTTPD_CONFIG_WRITE_FAILED, "\u30b3\u30f3\u30c6\u30f3\u30c4\u30fb\u30ea\u30bd\u30fc\u30b9\u3068\u3057\u3066\u306eHTTPD\u69cb\u6210\u30d5\u30a1\u30a4\u30eb\u306e\u4fdd\u5b58\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002" }, // 4702 text
          { HTTPD_CONFIG_ERROR_PARSING, "HTTPD\u69cb\u6210\u30d5\u30a1\u30a4\u30eb\u306e\u89e3\u6790\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002" }, // 4705 text
          { HTTPD_CONFIG_DIRECTIVE_PROCESSOR_ERROR, "OHS\u69cb\u6210\u30c7\u30a3\u30ec\u30af\u30c6\u30a3\u30d6\u306e\u51e6\u7406\u306b\u5931\u6557\u3057\u307e\u3057\u305f - \"{0}\u30c7\u30a3\u30ec\u30af\u30c6\u30a3\u30d6\"" }, // 4706 text
          { FAILED_SAVING_CONFIGURATION, "OHS\u69cb\u6210\u30d5\u30a1\u30a4\u30eb\u306e\u4fdd\u5b58\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002" }, // 4709 text
          { FAILED_CHANGING_OWNERSHIP_HTTPD_CONFIGURATION, "\u69cb\u6210\u30d5\u30a1\u30a4\u30eb\"{0}\"\u306e\u6240\u6709\u6a29\u306e\u5909\u66f4\u306b\u5931\u6557\u3057\u307e\u3057\u305f" }, // 4710 text
          { FAILED_CONFIGURE_OHS_FOR_PRIVILEGED_PORT, "OHS\u30a4\u30f3\u30b9\u30bf\u30f3\u30b9\u3092\u7279\u6a29\u30dd\u30fc\u30c8\u3067\u5b9f\u884c\u3059\u308b\u305f\u3081\u306e\u69cb\u6210\u306b\u5931\u6557\u3057\u307e\u3057\u305f" }, // 4711 text
          { INVALID_REFERENCE_SYSTEM_CONFIG, "\u7121\u52b9\u306a\u69cb\u6210\u3067\u3059\u3002WebLogicHost\u3068WebLogicPort\u304c\u76f8\u4e92\u306b\u96a3\u63a5\u3057\u3066\u3044\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002" }, // 4712 text
          { UNRESOLVED_LISTEN_ADDRESS, "Listen\u30c7\u30a3\u30ec\u30af\u30c6\u30a3\u30d6\u306b\u89e3\u6c7a\u4e0d\u53ef\u80fd\u306a\u30a2\u30c9\u30ec\u30b9\u304c\u3042\u308a\u307e\u3059: \"{0}\" " }, // 4713 text
          { OHS_PROGRESS_START, "OHS\u30c7\u30cf\u30a4\u30c9\u30ec\u30fc\u30b7\u30e7\u30f3\u3092\u958b\u59cb\u3057\u3066\u3044\u307e\u3059\u3002" }, // 4714 text
          { OHS_CONFIG_PROCESSOR, "HTTPD\u306e\u51e6\u7406\u304c\u5b8c\u4e86\u3057\u307e\u3057\u305f\u3002" }, // 4715 text
          { OHS_PROGRESS_COMPLETE, "OHS\u30c7\u30cf\u30a4\u30c9\u30ec\u30fc\u30b7\u30e7\u30f3\u304c\u5b8c\u4e86\u3057\u307e\u3057\u305f\u3002" }, // 4716 text
          { HTTPD_PARSED, "OHS HTTPD\u69cb\u6210\u3092\u89e3\u6790\u3057\u307e\u3057\u305f\u3002" }, // 4801 text
          { HTTPD_TRANSFORMED, "OHS HTTPD\u69cb\u6210\u3092\u5909\u63db\u3057\u307e\u3057\u305f\u3002" }, // 4802 text
          { HTTPD_PROCESSED, "OHS HTTPD\u69cb\u6210\u3092\u51e6\u7406\u3057\u307e\u3057\u305f\u3002" }, // 4803 text
          { HTTPD_WRITTEN, "OHS HTTPD\u69cb\u6210\u3092\u66f8\u304d\u8fbc\u307f\u307e\u3057\u305f\u3002" }, // 4804 text
          { REHYDRATE_PROPERTIES_ERROR_SAVING, "\u30b3\u30f3\u30c6\u30f3\u30c4\u30fb\u30ea\u30bd\u30fc\u30b9'rehdyrate.properties'\u306e\u4f5c\u6210\u306b\u5931\u6557\u3057\u307e\u3057\u305f" },
          { REHYDRATE_PROPERTIES_ERROR_READING, "\u30b3\u30f3\u30c6\u30f3\u30c4\u30fb\u30ea\u30bd\u30fc\u30b9'rehdyrate.properties'\u306e\u8aad\u53d6\u308a\u306b\u5931\u6557\u3057\u307e\u3057\u305f" },
          { FAILED_OHS_START, "OHS\u30a4\u30f3\u30b9\u30bf\u30f3\u30b9\u306e\u8d77\u52d5\u306b\u5931\u6557\u3057\u307e\u3057\u305f - \"{0}\"" },
          { FAILED_START_NM, "\u30ce\u30fc\u30c9\u30fb\u30de\u30cd\u30fc\u30b8\u30e3\u306e\u8d77\u52d5\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002" },
          { FAILED_OHS_STOP, "OHS\u30a4\u30f3\u30b9\u30bf\u30f3\u30b9\u306e\u505c\u6b62\u306b\u5931\u6557\u3057\u307e\u3057\u305f - \"{0}\"" } };
    
        /**
         * ListResourceBundle calls this to build its key lookup; application code reads messages
         * through getString or getObject instead.
         */
        @Override
        protected Object[][] getContents() {
            // Returns the shared static array itself, not a copy. Nothing in this class writes to
            // the array after it is initialized.
            return contents;
        }
}
