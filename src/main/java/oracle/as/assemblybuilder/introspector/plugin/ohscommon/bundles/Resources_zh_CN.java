package oracle.as.assemblybuilder.introspector.plugin.ohscommon.bundles;

import java.util.ListResourceBundle;

/**
 * Resources_zh_CN
 *
 * Simplified chinese resource bundle.
 **/

public class Resources_zh_CN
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
    {FAILED_OHS_INTROSPECTION,                              "\u65e0\u6cd5\u5bf9 OHS \u8fdb\u884c\u81ea\u6d4b\u3002"},
    {HTTPD_CONFIG_WRITE_FAILED,                             "\u65e0\u6cd5\u5c06 HTTPD \u914d\u7f6e\u6587\u4ef6\u4fdd\u5b58\u4e3a\u5185\u5bb9\u8d44\u6e90\u3002"},
    {HTTPD_CONFIG_ERROR_PARSING,                            "\u65e0\u6cd5\u5bf9 HTTPD \u914d\u7f6e\u6587\u4ef6\u8fdb\u884c\u8bed\u6cd5\u5206\u6790\u3002"},
    {HTTPD_CONFIG_DIRECTIVE_PROCESSOR_ERROR,                "\u65e0\u6cd5\u5904\u7406 OHS \u914d\u7f6e\u6307\u4ee4 - \"{0}\u6307\u4ee4\""},
    {FAILED_SAVING_CONFIGURATION,                           "\u65e0\u6cd5\u4fdd\u5b58 OHS \u914d\u7f6e\u6587\u4ef6\u3002"},
    {FAILED_CHANGING_OWNERSHIP_HTTPD_CONFIGURATION,         "\u65e0\u6cd5\u66f4\u6539\u914d\u7f6e\u6587\u4ef6 \"{0}\" \u7684\u6240\u6709\u6743"},
    {FAILED_CONFIGURE_OHS_FOR_PRIVILEGED_PORT,              "\u65e0\u6cd5\u914d\u7f6e OHS \u5b9e\u4f8b\u4ee5\u5728\u6388\u6743\u7aef\u53e3\u4e0a\u8fd0\u884c"},
    {INVALID_REFERENCE_SYSTEM_CONFIG,                       "\u914d\u7f6e\u65e0\u6548\u3002WebLogicHost \u548c WebLogicPort \u5f7c\u6b64\u5e94\u8be5\u662f\u76f8\u90bb\u7684\u3002"},
    {UNRESOLVED_LISTEN_ADDRESS,                             "\u76d1\u542c\u6307\u4ee4\u5177\u6709\u65e0\u6cd5\u89e3\u6790\u7684\u5730\u5740: \"{0}\" "},
    {OHS_PROGRESS_START,                                    "OHS \u8131\u6c34\u5f00\u59cb\u3002"},
    {OHS_CONFIG_PROCESSOR,                                  "HTTPD \u5904\u7406\u5df2\u5b8c\u6210\u3002"},
    {OHS_PROGRESS_COMPLETE,                                 "OHS \u8131\u6c34\u5b8c\u6210\u3002"},
    {HTTPD_PARSED,                                          "OHS HTTPD \u914d\u7f6e\u5df2\u8fdb\u884c\u8bed\u6cd5\u5206\u6790\u3002"},
    {HTTPD_TRANSFORMED,                                     "OHS HTTPD \u914d\u7f6e\u5df2\u8f6c\u6362\u3002"},
    {HTTPD_PROCESSED,                                       "OHS HTTPD \u914d\u7f6e\u5df2\u5904\u7406\u3002"},
    {HTTPD_WRITTEN,                                         "OHS HTTPD \u914d\u7f6e\u5df2\u5199\u5165\u3002"},
    {REHYDRATE_PROPERTIES_ERROR_SAVING,                     "\u65e0\u6cd5\u521b\u5efa\u5185\u5bb9\u8d44\u6e90 'rehdyrate.properties'"},  
    {REHYDRATE_PROPERTIES_ERROR_READING,                    "\u65e0\u6cd5\u8bfb\u53d6\u5185\u5bb9\u8d44\u6e90 'rehdyrate.properties'"},  
    {FAILED_OHS_START,                                      "\u65e0\u6cd5\u542f\u52a8 OHS \u5b9e\u4f8b - \"{0}\""},    
    {FAILED_START_NM,                                       "\u65e0\u6cd5\u542f\u52a8\u8282\u70b9\u7ba1\u7406\u5668\u3002"},    
    {FAILED_OHS_STOP,                                       "\u65e0\u6cd5\u505c\u6b62 OHS \u5b9e\u4f8b - \"{0}\""}    
  };

  /**
   * ListResourceBundle reads these rows when it first builds its lookup map and serves later
   * lookups from that map, so the order of rows does not matter.
   */
  @Override
  protected Object[][] getContents() {
    // Returns the shared static array itself, not a copy, so a caller that changes it changes the
    // table for every instance of this bundle.
    return contents;
  }
}
