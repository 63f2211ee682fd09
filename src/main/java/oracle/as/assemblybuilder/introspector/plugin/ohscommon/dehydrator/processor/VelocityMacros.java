package oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.processor;

import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.ConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.ConfigElementFactory;

/**
 * Utility methods for creating verbatim velocity macros as config elements.
 *
 */
public class VelocityMacros
{
    /*
     * The macro expects a string and will determine if the string contains a port by searching for
     * a ":" and then return the previous portion of the string as the host.
     */
    
    // if the output contains a port then take the first part as the host
    static final String MACRO_GET_OUTPUT_HOST =
      "#macro (getOutputHost $output)\r\n" +
      "#set ( $idx = $output.lastIndexOf(\":\") )\r\n" +
      "#if ($idx >= 0)\r\n" +
      "#set ( $var = $output.substring(0, $idx) )\r\n" +
      "$var\r\n" +
      "#end\r\n" +
      "#end\r\n";
    
    // if the output contains a port then take second part of the output as the port
    static final String MACRO_GET_OUTPUT_PORT =
      "#macro (getOutputPort $output)\r\n" +
      "#set ( $idx = $output.lastIndexOf(\":\") )\r\n" +
      "#if ($idx >= 0)\r\n" +
      "#set ( $idx = $idx + 1 )\r\n" +
      "#set ( $var=$output.substring($idx) )\r\n" +
      "$var\r\n" +
      "#end\r\n" +
      "#end\r\n";
    
    /**
     * Wraps getOutputHost verbatim. It splits on the last ":", so "app1:7001" yields app1 and
     * "a:b:7001" yields a:b. A value with no ":" prints nothing.
     */
    public static final ConfigElement getOutputHostMacro(ConfigElementFactory factory, ConfigElement parent)
    {
        return factory.createVerbatimConfigElement(MACRO_GET_OUTPUT_HOST, parent);
    }
    
    /**
     * Wraps getOutputPort verbatim: "app1:7001" yields 7001, a trailing ":" yields an empty
     * string, and no ":" prints nothing.
     */
    public static final ConfigElement getOutputPortMacro(ConfigElementFactory factory, ConfigElement parent)
    {
        return factory.createVerbatimConfigElement(MACRO_GET_OUTPUT_PORT, parent);
    }
    
    
}
