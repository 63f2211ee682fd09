/*
 * Italian message table for the OHS plugin, chosen by ResourceBundle.getBundle for Italian locales
 * through the _it suffix; keys absent here resolve from the English base Resources. The key
 * constants repeat those in Resources and must keep identical strings, because each row is found
 * by key.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.bundles;

import java.util.ListResourceBundle;

public class Resources_it extends ListResourceBundle
{
    /**
     * Must equal the Resources key OHS-4701 exactly for this Italian text to be found.
     */
    public static final String FAILED_OHS_INTROSPECTION = "OHS-4701";
    public static final String HTTPD_CONFIG_WRITE_FAILED = "OHS-4702";
    public static final String HTTPD_CONFIG_ERROR_PARSING = "OHS-4705";
    /**
     * {0} follows Direttiva, so the argument Listen gives "Direttiva Listen" at the end.
     */
    public static final String HTTPD_CONFIG_DIRECTIVE_PROCESSOR_ERROR = "OHS-4706";
    public static final String FAILED_SAVING_CONFIGURATION = "OHS-4709";
    /**
     * Placeholders fill by index, so {0} may sit mid-sentence as it does in this translation.
     */
    public static final String FAILED_CHANGING_OWNERSHIP_HTTPD_CONFIGURATION = "OHS-4710";
    public static final String FAILED_CONFIGURE_OHS_FOR_PRIVILEGED_PORT = "OHS-4711";
    public static final String INVALID_REFERENCE_SYSTEM_CONFIG = "OHS-4712";
    /**
     * The translation keeps one {0} for the unresolvable address.
     */
    public static final String UNRESOLVED_LISTEN_ADDRESS = "OHS-4713";
    /**
     * Text served by DehydrateProgressBundle under an Italian locale, like the next two keys.
     */
    public static final String OHS_PROGRESS_START = "OHS-4714";
    public static final String OHS_CONFIG_PROCESSOR = "OHS-4715";
    public static final String OHS_PROGRESS_COMPLETE = "OHS-4716";
    public static final String REHYDRATE_PROPERTIES_ERROR_SAVING = "OHS-4717";
    /**
     * Text served by HttpdProgressBundle under an Italian locale, like the next three keys.
     */
    public static final String HTTPD_PARSED = "OHS-4801";
    public static final String HTTPD_TRANSFORMED = "OHS-4802";
    public static final String HTTPD_PROCESSED = "OHS-4803";
    public static final String HTTPD_WRITTEN = "OHS-4804";
    public static final String REHYDRATE_PROPERTIES_ERROR_READING = "OHS-4851";
    /**
     * dell''istanza doubles the apostrophe, MessageFormat's escape for a literal one; formatted
     * with ohs1 the text reads Avvio dell'istanza OHS non riuscito - "ohs1".
     */
    public static final String FAILED_OHS_START = "OHS-4852";
    public static final String FAILED_START_NM = "OHS-4853";
    /**
     * Uses the same doubled apostrophe as FAILED_OHS_START.
     */
    public static final String FAILED_OHS_STOP = "OHS-4854";

    /**
     * Rows of key then Italian message, mirroring Resources; a row dropped here is served in
     * English by the base bundle.
     */
    private static final Object[][] contents = {

        {
            FAILED_OHS_INTROSPECTION, "Introspezione di OHS non riuscita."
        },
        {
            HTTPD_CONFIG_WRITE_FAILED, "Salvataggio del file di configurazione HTTPD come risorsa contenuto non riuscito."
        },

        {
            HTTPD_CONFIG_ERROR_PARSING, "Analisi del file di configurazione HTTPD non riuscita."
        },
        {
            HTTPD_CONFIG_DIRECTIVE_PROCESSOR_ERROR, "Elaborazione della direttiva di configurazione OHS non riuscita - \"Direttiva {0}\""
        },
        {
            FAILED_SAVING_CONFIGURATION, "Salvataggio di uno o più file di configurazione OHS non riuscita."
        },
        {
            FAILED_CHANGING_OWNERSHIP_HTTPD_CONFIGURATION, "Modifica della proprietà del file di configurazione \"{0}\" non riuscita"
        },
        {
            FAILED_CONFIGURE_OHS_FOR_PRIVILEGED_PORT, "Configurazione dell'istanza OHS per l'esecuzione su una porta con privilegi non riuscita"
        },

        {
            INVALID_REFERENCE_SYSTEM_CONFIG, "Configurazione non valida. WebLogicHost e WebLogicPort devono essere adiacenti."
        },
        {
            UNRESOLVED_LISTEN_ADDRESS, "La direttiva di ascolto contiene un indirizzo irrisolvibile: \"{0}\" "
        },

        // Dehydration progress messages
        {OHS_PROGRESS_START, "Avvio della disidratazione OHS."},
        {OHS_CONFIG_PROCESSOR, "Elaborazione HTTPD completata."},
        {OHS_PROGRESS_COMPLETE, "Disidratazione OHS completata."},

        // HTTPD processing progress messages
        {HTTPD_PARSED, "Configurazione HTTPD OHS analizzata."},
        {HTTPD_TRANSFORMED, "Configurazione HTTPD OHS trasformata."},
        {HTTPD_PROCESSED, "Configurazione HTTPD OHS elaborata."},
        {HTTPD_WRITTEN, "Configurazione HTTPD OHS scritta."},

        {REHYDRATE_PROPERTIES_ERROR_SAVING, "Creazione della risorsa contenuto 'rehdyrate.properties' non riuscita"},        
        
        {REHYDRATE_PROPERTIES_ERROR_READING, "Lettura della risorsa contenuto 'rehdyrate.properties' non riuscita"},        
        {FAILED_OHS_START, "Avvio dell''istanza OHS non riuscito - \"{0}\""},
        {FAILED_START_NM, "Avvio di Node Manager non riuscito."},
        {FAILED_OHS_STOP, "Arresto dell''istanza OHS non riuscito - \"{0}\""},
    };
    
    /**
     * Returns the same static array each time it is called.
     */
    @Override
    protected Object[][] getContents()
    {
        return contents;
    }
}
