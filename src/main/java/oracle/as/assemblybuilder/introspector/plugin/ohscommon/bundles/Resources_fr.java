/*
 * French message table for the OHS plugin, selected by ResourceBundle.getBundle for French locales
 * through the _fr suffix, with any missing key falling back to the English base Resources. Key
 * constants copy those of Resources and must match exactly, since rows are found by key string.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.bundles;

import java.util.ListResourceBundle;

public class Resources_fr extends ListResourceBundle
{
    /**
     * Same key strings as Resources; changing one side alone breaks the link to this translation.
     */
    public static final String FAILED_OHS_INTROSPECTION = "OHS-4701";
    public static final String HTTPD_CONFIG_WRITE_FAILED = "OHS-4702";
    public static final String HTTPD_CONFIG_ERROR_PARSING = "OHS-4705";
    /**
     * With the argument Listen the message ends in "Directive Listen"; {0} follows the noun in
     * French.
     */
    public static final String HTTPD_CONFIG_DIRECTIVE_PROCESSOR_ERROR = "OHS-4706";
    public static final String FAILED_SAVING_CONFIGURATION = "OHS-4709";
    public static final String FAILED_CHANGING_OWNERSHIP_HTTPD_CONFIGURATION = "OHS-4710";
    public static final String FAILED_CONFIGURE_OHS_FOR_PRIVILEGED_PORT = "OHS-4711";
    public static final String INVALID_REFERENCE_SYSTEM_CONFIG = "OHS-4712";
    /**
     * L''adresse uses a doubled apostrophe, MessageFormat's escape for a literal one, so it prints
     * as L'adresse while {0} is still replaced.
     */
    public static final String UNRESOLVED_LISTEN_ADDRESS = "OHS-4713";
    /**
     * Progress text for DehydrateProgressBundle under a French locale, like the next two keys.
     */
    public static final String OHS_PROGRESS_START = "OHS-4714";
    public static final String OHS_CONFIG_PROCESSOR = "OHS-4715";
    public static final String OHS_PROGRESS_COMPLETE = "OHS-4716";
    public static final String REHYDRATE_PROPERTIES_ERROR_SAVING = "OHS-4717";
    /**
     * Progress text for HttpdProgressBundle under a French locale, like the next three keys.
     */
    public static final String HTTPD_PARSED = "OHS-4801";
    public static final String HTTPD_TRANSFORMED = "OHS-4802";
    public static final String HTTPD_PROCESSED = "OHS-4803";
    public static final String HTTPD_WRITTEN = "OHS-4804";
    public static final String REHYDRATE_PROPERTIES_ERROR_READING = "OHS-4851";
    /**
     * Formatted with ohs1, its doubled apostrophe yields: Echec du démarrage de l'instance OHS -
     * "ohs1".
     */
    public static final String FAILED_OHS_START = "OHS-4852";
    public static final String FAILED_START_NM = "OHS-4853";
    /**
     * Same doubling as FAILED_OHS_START, here for both apostrophes.
     */
    public static final String FAILED_OHS_STOP = "OHS-4854";

    /**
     * Key then message rows mirroring Resources; rows with {0} that contain an apostrophe double
     * it.
     */
    private static final Object[][] contents = {

        {
            FAILED_OHS_INTROSPECTION, "Echec de l'introspection d'OHS."
        },
        {
            HTTPD_CONFIG_WRITE_FAILED, "Echec de l'enregistrement du fichier de configuration HTTPD en tant que ressource de contenu."
        },

        {
            HTTPD_CONFIG_ERROR_PARSING, "Echec de l'analyse du fichier de configuration HTTPD."
        },
        {
            HTTPD_CONFIG_DIRECTIVE_PROCESSOR_ERROR, "Impossible de traiter la directive de configuration OHS - \"Directive {0}\""
        },
        {
            FAILED_SAVING_CONFIGURATION, "Echec de l'enregistrement des fichiers de configuration OHS."
        },
        {
            FAILED_CHANGING_OWNERSHIP_HTTPD_CONFIGURATION, "Echec de la modification de la propriété du fichier de configuration \"{0}\""
        },
        {
            FAILED_CONFIGURE_OHS_FOR_PRIVILEGED_PORT, "Echec de la configuration de l'instance OHS à exécuter sur un port privilégié"
        },

        {
            INVALID_REFERENCE_SYSTEM_CONFIG, "Configuration non valide. WebLogicHost et WebLogicPort doivent être adjacents."
        },
        {
            UNRESOLVED_LISTEN_ADDRESS, "L''adresse de la directive Listen ne peut pas être résolue : \"{0}\" "
        },

        // Dehydration progress messages
        {OHS_PROGRESS_START, "Démarrage de la déshydratation OHS."},
        {OHS_CONFIG_PROCESSOR, "Traitement de HTTPD terminé."},
        {OHS_PROGRESS_COMPLETE, "Déshydratation OHS terminée."},

        // HTTPD processing progress messages
        {HTTPD_PARSED, "Configuration HTTPD OHS analysée."},
        {HTTPD_TRANSFORMED, "Configuration HTTPD OHS transformée."},
        {HTTPD_PROCESSED, "Configuration HTTPD OHS traitée."},
        {HTTPD_WRITTEN, "Configuration HTTPD OHS écrite."},
        
        {REHYDRATE_PROPERTIES_ERROR_SAVING, "Echec de la création de la ressource de contenu 'rehdyrate.properties'"},         
        
        {REHYDRATE_PROPERTIES_ERROR_READING, "Echec de la lecture de la ressource de contenu 'rehdyrate.properties'"},
        {FAILED_OHS_START, "Echec du démarrage de l''instance OHS - \"{0}\""},
        {FAILED_START_NM, "Echec du démarrage du gestionnaire de noeud."},
        {FAILED_OHS_STOP, "Echec de l''arrêt de l''instance OHS - \"{0}\""},

    };
    
    /**
     * Returns the shared static array on every call.
     */
    @Override
    protected Object[][] getContents()
    {
        return contents;
    }

}
