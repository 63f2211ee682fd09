package oracle.as.assemblybuilder.introspector.plugin.ohscommon.bundles;

import java.util.ListResourceBundle;

/**
 * Resources_zh_TW
 *
 * Traditional chinese resource bundle.
 **/

public class Resources_zh_TW
  extends ListResourceBundle {

  /**
   * Introspection encounters error while trying to get the OHS configuration for
   * the component.
   */
  public static final String FAILED_OHS_INTROSPECTION = "OHS-4701";

  /**
   * Errors writing httpd config to resource
   */
  public static final String HTTPD_CONFIG_WRITE_FAILED = "OHS-4702";

  /**
  * Encountered an error parsing OHS config instruction.
  */
  public static final String HTTPD_CONFIG_ERROR_PARSING = "OHS-4705";

  /**
  * Encountered an generic error processing config instruction.
  * Parameter 0: String - directive name
  */
  public static final String HTTPD_CONFIG_DIRECTIVE_PROCESSOR_ERROR = "OHS-4706";
  
  /**
  * Error reported to the user while saving the OHS configuration file.
  */
  public static final String FAILED_SAVING_CONFIGURATION = "OHS-4709";

  /**
  * Error reported to the user while setting ownership on the
  * HTTPD configuration.
  * Parameter 0: String - File path
  */
  public static final String FAILED_CHANGING_OWNERSHIP_HTTPD_CONFIGURATION = "OHS-4710";  

  /**
  * Error reported to the user while configuring the OHS
  * process for listening on a privileged port.
  */
  public static final String FAILED_CONFIGURE_OHS_FOR_PRIVILEGED_PORT = "OHS-4711";

  /**
  * Error reported to the user if WebLogicHost and
  * WebLogicPort do not match up in the configuration.
  */
  public static final String INVALID_REFERENCE_SYSTEM_CONFIG = "OHS-4712";
  
  /**
  * Parameter 0: String - listen instruction address.
  * Warning reported to the user if a listen address could not be resolved.
  */
  public static final String UNRESOLVED_LISTEN_ADDRESS = "OHS-4713";
       
  /**
  * Progress reported to the user when OHS dehydration starts.
  */
  public static final String OHS_PROGRESS_START = "OHS-4714";    
  
  /**
  * Progress reported to the user when HTTPD processing has completed.
  */
  public static final String OHS_CONFIG_PROCESSOR = "OHS-4715";    
  
  /**
  * Progress reported to the user when OHS dehydration completes.
  */
  public static final String OHS_PROGRESS_COMPLETE = "OHS-4716";              

  /**
  * Error reported to the user if rehydration properties cannot
  * be created.
  */
  public static final String REHYDRATE_PROPERTIES_ERROR_SAVING = "OHS-4717";              
  
  /**
  * Event log reported to the user if the HTTPD configuration was successfully
  * parsed.
  */
  public static final String HTTPD_PARSED = "OHS-4801";              

  /**
  * Event log reported to the user if the HTTPD configuration was successfully
  * transformed.
  */
  public static final String HTTPD_TRANSFORMED = "OHS-4802";                

  /**
  * Event log reported to the user if the HTTPD configuration was successfully
  * processed.
  */
  public static final String HTTPD_PROCESSED = "OHS-4803";                  

  /**
  * Event log reported to the user if the HTTPD configuration was successfully
  * written out.
  */
  public static final String HTTPD_WRITTEN = "OHS-4804";                
  
  /**
  * Error thrown if there's an error reading the rehydrate properties resource
  */
  public static final String REHYDRATE_PROPERTIES_ERROR_READING = "OHS-4851";                    
  
  /**
   * Error thrown if the OHS instance can't be started
   */
  public static final String FAILED_OHS_START = "OHS-4852";
  
  /**
   * Error thrown if Node Manager can't be started
   */
  public static final String FAILED_START_NM = "OHS-4853";
  
  /**
   * Error thrown if the OHS instance can't be stopped
   */
  public static final String FAILED_OHS_STOP = "OHS-4854";   

  private static final Object[][] contents = {
    {FAILED_OHS_INTROSPECTION,                              "\u7121\u6cd5\u81ea\u6211\u6aa2\u67e5 OHS."},
    {HTTPD_CONFIG_WRITE_FAILED,                             "\u7121\u6cd5\u5c07 HTTPD \u7d44\u614b\u6a94\u5132\u5b58\u6210\u5167\u5bb9\u8cc7\u6e90."},
    {HTTPD_CONFIG_ERROR_PARSING,                            "\u7121\u6cd5\u5256\u6790 HTTPD \u7d44\u614b\u6a94."},
    {HTTPD_CONFIG_DIRECTIVE_PROCESSOR_ERROR,                "\u7121\u6cd5\u8655\u7406 OHS \u7d44\u614b\u6307\u4ee4 - \"{0} \u6307\u4ee4\""},
    {FAILED_SAVING_CONFIGURATION,                           "\u7121\u6cd5\u5132\u5b58 OHS \u7d44\u614b\u6a94."},
    {FAILED_CHANGING_OWNERSHIP_HTTPD_CONFIGURATION,         "\u7121\u6cd5\u8b8a\u66f4\u7d44\u614b\u6a94 \"{0}\" \u7684\u64c1\u6709\u6b0a"},
    {FAILED_CONFIGURE_OHS_FOR_PRIVILEGED_PORT,              "\u7121\u6cd5\u8a2d\u5b9a\u8b93 OHS \u57f7\u884c\u8655\u7406\u5728\u7279\u5225\u9023\u63a5\u57e0\u4e0a\u57f7\u884c"},
    {INVALID_REFERENCE_SYSTEM_CONFIG,                       "\u7121\u6548\u7684\u7d44\u614b. WebLogicHost \u548c WebLogicPort \u5fc5\u9808\u5f7c\u6b64\u76f8\u9130."},
    {UNRESOLVED_LISTEN_ADDRESS,                             "\u76e3\u807d\u6307\u4ee4\u542b\u6709\u7121\u6cd5\u89e3\u6670\u7684\u4f4d\u5740: \"{0}\" "},
    {OHS_PROGRESS_START,                                    "\u958b\u59cb OHS \u53bb\u9664."},
    {OHS_CONFIG_PROCESSOR,                                  "\u5df2\u5b8c\u6210 HTTPD \u8655\u7406."},
    {OHS_PROGRESS_COMPLETE,                                 "\u5df2\u5b8c\u6210 OHS \u53bb\u9664."},
    {HTTPD_PARSED,                                          "\u5df2\u5256\u6790 OHS HTTPD \u7d44\u614b."},
    {HTTPD_TRANSFORMED,                                     "\u5df2\u8f49\u63db OHS HTTPD \u7d44\u614b."},
    {HTTPD_PROCESSED,                                       "\u5df2\u8655\u7406 OHS HTTPD \u7d44\u614b."},
    {HTTPD_WRITTEN,                                         "\u5df2\u5beb\u5165 OHS HTTPD \u7d44\u614b."},
    {REHYDRATE_PROPERTIES_ERROR_SAVING,                     "\u7121\u6cd5\u5efa\u7acb\u5167\u5bb9\u8cc7\u6e90 'rehdyrate.properties'"},  
    {REHYDRATE_PROPERTIES_ERROR_READING,                    "\u7121\u6cd5\u8b80\u53d6\u5167\u5bb9\u8cc7\u6e90 'rehdyrate.properties'"},  
    {FAILED_OHS_START,                                      "\u7121\u6cd5\u555f\u52d5 OHS \u57f7\u884c\u8655\u7406 - \"{0}\""},    
    {FAILED_START_NM,                                       "\u7121\u6cd5\u555f\u52d5\u7bc0\u9ede\u7ba1\u7406\u7a0b\u5f0f."},    
    {FAILED_OHS_STOP,                                       "\u7121\u6cd5\u505c\u6b62 OHS \u57f7\u884c\u8655\u7406 - \"{0}\""}    
  };

  /**
   * The rows are copied into ListResourceBundle's own lookup map on first use, and every later
   * lookup is answered from that map.
   */
  @Override
  protected Object[][] getContents() {
    // The static array is handed out directly rather than copied, so any change a caller makes to
    // it is seen by every instance of this bundle.
    return contents;
  }
}
