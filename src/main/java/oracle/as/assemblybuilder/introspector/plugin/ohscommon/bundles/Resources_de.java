/*
 * German message table for the OHS plugin, picked by ResourceBundle.getBundle for German locales
 * through the _de suffix on the Resources base name. Its key constants repeat those of Resources
 * because lookup is by exact string; a key spelled differently here would miss and the English
 * base text would be used instead.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.bundles;

import java.util.ListResourceBundle;

public class Resources_de extends ListResourceBundle
{
    /**
     * Each constant must equal its counterpart in Resources, for example OHS-4701 on both sides,
     * or the German text is never found.
     */
    public static final String FAILED_OHS_INTROSPECTION = "OHS-4701";
    public static final String HTTPD_CONFIG_WRITE_FAILED = "OHS-4702";
    public static final String HTTPD_CONFIG_ERROR_PARSING = "OHS-4705";
    /**
     * German word order puts {0} before -Anweisung; with the argument Listen the message ends in
     * "Listen-Anweisung".
     */
    public static final String HTTPD_CONFIG_DIRECTIVE_PROCESSOR_ERROR = "OHS-4706";
    public static final String FAILED_SAVING_CONFIGURATION = "OHS-4709";
    /**
     * Here {0} sits in the middle of the sentence; placeholders are filled by index, so their
     * position can differ from the English text.
     */
    public static final String FAILED_CHANGING_OWNERSHIP_HTTPD_CONFIGURATION = "OHS-4710";
    public static final String FAILED_CONFIGURE_OHS_FOR_PRIVILEGED_PORT = "OHS-4711";
    public static final String INVALID_REFERENCE_SYSTEM_CONFIG = "OHS-4712";
    /**
     * The translated Listen message keeps one {0} for the unresolved address.
     */
    public static final String UNRESOLVED_LISTEN_ADDRESS = "OHS-4713";
    /**
     * One of the three progress keys used by DehydrateProgressBundle; a German locale gives their
     * texts here.
     */
    public static final String OHS_PROGRESS_START = "OHS-4714";
    public static final String OHS_CONFIG_PROCESSOR = "OHS-4715";
    public static final String OHS_PROGRESS_COMPLETE = "OHS-4716";
    public static final String REHYDRATE_PROPERTIES_ERROR_SAVING = "OHS-4717";
    /**
     * One of the four HTTPD progress keys used by HttpdProgressBundle.
     */
    public static final String HTTPD_PARSED = "OHS-4801";
    public static final String HTTPD_TRANSFORMED = "OHS-4802";
    public static final String HTTPD_PROCESSED = "OHS-4803";
    public static final String HTTPD_WRITTEN = "OHS-4804";
    public static final String REHYDRATE_PROPERTIES_ERROR_READING = "OHS-4851";
    public static final String FAILED_OHS_START = "OHS-4852";
    public static final String FAILED_START_NM = "OHS-4853";
    public static final String FAILED_OHS_STOP = "OHS-4854";

    /**
     * Rows of key then translated message, mirroring the rows in Resources; texts with {0} must
     * keep that placeholder so formatted arguments still appear.
     */
    private static final Object[][] contents = {

        {
            FAILED_OHS_INTROSPECTION, "OHS konnte nicht introspektiert werden."
        },
        {
            HTTPD_CONFIG_WRITE_FAILED, "HTTPD-Konfigurationsdatei konnte nicht als Inhaltsressource gespeichert werden."
        },

        {
            HTTPD_CONFIG_ERROR_PARSING, "HTTPD-Konfigurationsdatei konnte nicht geparst werden."
        },
        {
            HTTPD_CONFIG_DIRECTIVE_PROCESSOR_ERROR, "OHS-Konfigurationsanweisung konnte nicht verarbeitet werden - \"{0}-Anweisung\""
        },
        {
            FAILED_SAVING_CONFIGURATION, "OHS-Konfigurationsdateien konnten nicht gespeichert werden."
        },
        {
            FAILED_CHANGING_OWNERSHIP_HTTPD_CONFIGURATION, "Eigentümerschaft der Konfigurationsdatei \"{0}\" konnte nicht geändert werden"
        },
        {
            FAILED_CONFIGURE_OHS_FOR_PRIVILEGED_PORT, "OHS-Instanz konnte nicht zur Ausführung an einem privilegierten Port konfiguriert werden"
        },

        {
            INVALID_REFERENCE_SYSTEM_CONFIG, "Ungültige Konfiguration. WebLogicHost und WebLogicPort müssen aneinander angrenzen."
        },
        
        {
            UNRESOLVED_LISTEN_ADDRESS, "Listening-Anweisung hat eine nicht auflösbare Adresse: \"{0}\" "
        },

        // Dehydration progress messages
        {OHS_PROGRESS_START, "OHS-Dehydrierung wird gestartet."},
        {OHS_CONFIG_PROCESSOR, "HTTPD-Verarbeitung abgeschlossen."},
        {OHS_PROGRESS_COMPLETE, "OHS-Dehydrierung abgeschlossen"},

        // HTTPD processing progress messages
        {HTTPD_PARSED, "OHS HTTPD-Konfiguration geparst."},
        {HTTPD_TRANSFORMED, "OHS HTTPD-Konfiguration transformiert."},
        {HTTPD_PROCESSED, "OHS HTTPD-Konfiguration verarbeitet."},
        {HTTPD_WRITTEN, "OHS HTTPD-Konfiguration geschrieben."},
        
        {REHYDRATE_PROPERTIES_ERROR_SAVING, "Inhaltsressource 'rehdyrate.properties' konnte nicht erstellt werden"},

        {REHYDRATE_PROPERTIES_ERROR_READING, "Inhaltsressource 'rehdyrate.properties' konnte nicht gelesen werden"},
        {FAILED_OHS_START, "OHS-Instanz konnte nicht gestartet werden - \"{0}\""},
        {FAILED_START_NM, "Node Manager konnte nicht gestartet werden."},
        {FAILED_OHS_STOP, "OHS-Instanz konnte nicht gestoppt werden - \"{0}\""},
     };

    /**
     * Returns the same static array on every call; ListResourceBundle builds its key lookup from
     * it.
     */
    @Override
    protected Object[][] getContents()
    {
        return contents;
    }

}
