/*
 * Spanish message table for the OHS plugin, selected by ResourceBundle.getBundle for Spanish
 * locales via the _es suffix. The keys duplicate those in Resources and must match them character
 * for character; a key with no row here falls back to the English base bundle.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.bundles;

import java.util.ListResourceBundle;

public class Resources_es extends ListResourceBundle
{
    /**
     * Lookup matches the key string, so OHS-4701 here and in Resources must stay identical for
     * this translation to be used.
     */
    public static final String FAILED_OHS_INTROSPECTION = "OHS-4701";
    public static final String HTTPD_CONFIG_WRITE_FAILED = "OHS-4702";
    public static final String HTTPD_CONFIG_ERROR_PARSING = "OHS-4705";
    /**
     * The placeholder follows the word Directiva, so the argument Listen yields "Directiva Listen"
     * at the end of the message.
     */
    public static final String HTTPD_CONFIG_DIRECTIVE_PROCESSOR_ERROR = "OHS-4706";
    public static final String FAILED_SAVING_CONFIGURATION = "OHS-4709";
    /**
     * {0} is replaced by the quoted argument; placeholder position in a translation is free
     * because filling is by index.
     */
    public static final String FAILED_CHANGING_OWNERSHIP_HTTPD_CONFIGURATION = "OHS-4710";
    public static final String FAILED_CONFIGURE_OHS_FOR_PRIVILEGED_PORT = "OHS-4711";
    public static final String INVALID_REFERENCE_SYSTEM_CONFIG = "OHS-4712";
    /**
     * Its text keeps a single {0}, the address that could not be resolved.
     */
    public static final String UNRESOLVED_LISTEN_ADDRESS = "OHS-4713";
    /**
     * Progress text shown through DehydrateProgressBundle when the locale is Spanish, like the
     * next two keys.
     */
    public static final String OHS_PROGRESS_START = "OHS-4714";
    public static final String OHS_CONFIG_PROCESSOR = "OHS-4715";
    public static final String OHS_PROGRESS_COMPLETE = "OHS-4716";
    public static final String REHYDRATE_PROPERTIES_ERROR_SAVING = "OHS-4717";
    /**
     * First of the texts behind the four HttpdProgressBundle keys.
     */
    public static final String HTTPD_PARSED = "OHS-4801";
    public static final String HTTPD_TRANSFORMED = "OHS-4802";
    public static final String HTTPD_PROCESSED = "OHS-4803";
    public static final String HTTPD_WRITTEN = "OHS-4804";
    /**
     * Lies outside the 4701-4717 block yet belongs to the same table; order and numbering have no
     * effect on lookup.
     */
    public static final String REHYDRATE_PROPERTIES_ERROR_READING = "OHS-4851";
    public static final String FAILED_OHS_START = "OHS-4852";
    public static final String FAILED_START_NM = "OHS-4853";
    public static final String FAILED_OHS_STOP = "OHS-4854";

    /**
     * Key and translated message rows matching Resources; the last row has no trailing comma,
     * which Java accepts either way.
     */
    private static final Object[][] contents = {

        {
            FAILED_OHS_INTROSPECTION, "Fallo al realizar la introspección de OHS."
        },
        {
           HTTPD_CONFIG_WRITE_FAILED, "Fallo al guardar el archivo de configuración HTTPD como recurso de contenido."
        },

        {
            HTTPD_CONFIG_ERROR_PARSING, "Fallo al analizar el archivo de configuración HTTPD."
        },
        {
            HTTPD_CONFIG_DIRECTIVE_PROCESSOR_ERROR, "Fallo al procesar la directiva de configuración de OHS - \"Directiva {0}\""
        },
        {
            FAILED_SAVING_CONFIGURATION, "Fallo al guardar los archivos de configuración de OHS."
        },
        {
            FAILED_CHANGING_OWNERSHIP_HTTPD_CONFIGURATION, "Fallo al cambiar la propiedad del archivo de configuración \"{0}\""
        },
        {
            FAILED_CONFIGURE_OHS_FOR_PRIVILEGED_PORT, "Fallo al configurar la instancia de OHS para su ejecución en un puerto con privilegios"
        },

        {
            INVALID_REFERENCE_SYSTEM_CONFIG, "Configuración no válida. WebLogicHost y WebLogicPort deben ser adyacentes entre sí."
        },
	    {
            UNRESOLVED_LISTEN_ADDRESS, "La dirección de la directiva de recepción no se puede resolver: \"{0}\" "
        },

        // Dehydration progress messages
        {OHS_PROGRESS_START, "Deshidratación de OHS iniciándose."},
        {OHS_CONFIG_PROCESSOR, "Procesamiento de HTTPD terminado."},
        {OHS_PROGRESS_COMPLETE, "Deshidratación de OHS terminada."},

        // HTTPD processing progress messages
        {HTTPD_PARSED, "Configuración de HTTPD de OHS analizada."},
        {HTTPD_TRANSFORMED, "Configuración de HTTPD de OHS transformada."},
        {HTTPD_PROCESSED, "Configuración de HTTPD de OHS procesada."},
        {HTTPD_WRITTEN, "Configuración de HTTPD de OHS escrita."},

        {REHYDRATE_PROPERTIES_ERROR_SAVING, "Fallo al crear el recurso de contenido 'rehdyrate.properties'"},
        
        {REHYDRATE_PROPERTIES_ERROR_READING, "Fallo al leer el recurso de contenido 'rehdyrate.properties'"},
        {FAILED_OHS_START, "Fallo al iniciar la instancia de OHS - \"{0}\""},
        {FAILED_START_NM, "Fallo al iniciar el gestor de nodos."},
        {FAILED_OHS_STOP, "Fallo al parar la instancia de OHS - \"{0}\""}
        
    };
    
    /**
     * Returns the static array directly on each call; the bundle's lookup map is built from it.
     */
    @Override
    protected Object[][] getContents()
    {
        return contents;
    }

}
