/*
 * Supplies the Brazilian Portuguese text for the OHS plugin's message codes as a
 * java.util.ListResourceBundle. The constants are the keys, and contents pairs each key with its
 * message; getContents returns that table for ListResourceBundle to index by key.
 * ResourceBundle.getBundle reaches this class only for the locale pt_BR. A locale with language pt
 * and no country searches for a pt class and the base bundle instead.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.bundles;

import java.util.ListResourceBundle;

/**
 * The class name must end in _pt_BR, matching both the language and the country, for getBundle to
 * choose it.
 */
public class Resources_pt_BR extends ListResourceBundle {
    /**
     * The same key strings are declared in each locale class, so a code must stay identical in all
     * of them for lookups to agree.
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
    public static final String REHYDRATE_PROPERTIES_ERROR_READING = "OHS-4851";
    public static final String FAILED_OHS_START = "OHS-4852";
    public static final String FAILED_START_NM = "OHS-4853";
    public static final String FAILED_OHS_STOP = "OHS-4854";

    /**
     * Each row is {key, value}, and the value must not be null. For the 4706 row, formatting the
     * text with MessageFormat and the argument Listen yields "Falha ao processar a diretiva de
     * configuração do OHS - \"Diretiva Listen\"".
     */
    private static final Object[][] contents =
        { { FAILED_OHS_INTROSPECTION, "Falha ao fazer uma introspec\u00E7\u00E3o do OHS." },
          { HTTPD_CONFIG_WRITE_FAILED, "Falha ao salvar o arquivo de configura\u00E7\u00E3o do HTTPD como um recurso de conte\u00FAdo." },
          { HTTPD_CONFIG_ERROR_PARSING, "Falha ao fazer o parse do arquivo de configura\u00E7\u00E3o do HTTPD." },
          { HTTPD_CONFIG_DIRECTIVE_PROCESSOR_ERROR, "Falha ao processar a diretiva de configura\u00E7\u00E3o do OHS - \"Diretiva {0}\"" },
          { FAILED_SAVING_CONFIGURATION, "Falha ao salvar o(s) arquivo(s) de configura\u00E7\u00E3o do OHS." },
          { FAILED_CHANGING_OWNERSHIP_HTTPD_CONFIGURATION, "Falha ao alterar a propriedade do arquivo de configura\u00E7\u00E3o  \"{0}\"" },
          { FAILED_CONFIGURE_OHS_FOR_PRIVILEGED_PORT, "Falha ao configurar a inst\u00E2ncia do OHS para executar em um porta privilegiada" },
          { INVALID_REFERENCE_SYSTEM_CONFIG, "Configura\u00E7\u00E3o inv\u00E1lida. WebLogicHost e WebLogicPort devem estar adjacentes entre si." },
          { UNRESOLVED_LISTEN_ADDRESS, "A diretiva de listening tem um endere\u00E7o que n\u00E3o pode ser resolvido: \"{0}\" " },
          { OHS_PROGRESS_START, "Iniciando desidrata\u00E7\u00E3o de OHS." },
          { OHS_CONFIG_PROCESSOR, "Processamento de HTTPD conclu\u00EDdo." },
          { OHS_PROGRESS_COMPLETE, "Desidrata\u00E7\u00E3o de OHS conclu\u00EDda." },                
          { HTTPD_PARSED, "Configura\u00E7\u00E3o de HTTPD de OHS submetida a parse." },
          { HTTPD_TRANSFORMED, "Configura\u00E7\u00E3o de HTTPD de OHS transformada." },
          { HTTPD_PROCESSED, "Configura\u00E7\u00E3o de HTTPD de OHS processada." },
          { HTTPD_WRITTEN, "Configura\u00E7\u00E3o de HTTPD de OHS gravada." },
          { REHYDRATE_PROPERTIES_ERROR_SAVING, "Falha ao criar o recurso de conte\u00FAdo 'rehdyrate.properties'" },
          { REHYDRATE_PROPERTIES_ERROR_READING, "Falha ao ler o recurso de conte\u00FAdo 'rehdyrate.properties'" },
          { FAILED_OHS_START, "Falha ao iniciar a inst\u00E2ncia do OHS \"{0}\"" },
          { FAILED_START_NM, "Falha ao iniciar o Gerenciador de N\u00F3s." },                
          { FAILED_OHS_STOP, "Falha ao interromper a inst\u00E2ncia do OHS \"{0}\"" } };
    
        /**
         * ListResourceBundle calls this to build the key-to-message lookup that getString reads.
         */
        @Override
        protected Object[][] getContents() {
            // Returns the one static table, shared by every lookup.
            return contents;
        }
}
