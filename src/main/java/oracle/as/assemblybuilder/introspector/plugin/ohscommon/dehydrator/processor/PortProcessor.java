/*
 * Turns each Port directive into a placeholder backed by a new appliance input that records the
 * numeric port and a protocol. Every Port directive creates a fresh input named from a counter.
 * The directive keeps its name, but its value becomes "${input-port-N}".
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.processor;

import java.util.concurrent.atomic.AtomicInteger;

import oracle.as.assemblybuilder.introspector.metadata.appliance.Appliance;
import oracle.as.assemblybuilder.introspector.metadata.appliance.ApplianceInput;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.Constants;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.ApplianceContextImpl;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.ConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.ConfigElementFactory;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.FileConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.exception.OHSIntrospectorException;

public class PortProcessor
  implements DirectiveProcessor
{
  private static final String DIRECTIVE_PORT = "Port";
  /**
   * Static, so the counter is shared by every PortProcessor in the JVM and never reset. Names run
   * port-1, port-2 and so on without repeating across instances.
   */
  private static final AtomicInteger sequenceNumber = new AtomicInteger(1);
  private ConfigElementFactory factory;
  
  public PortProcessor(ConfigElementFactory factory)
  {
    this.factory = factory;
  }
  
  public ConfigElement processConfigElement(ApplianceContextImpl context, ConfigElement configElement)
    throws OHSIntrospectorException
  {
    ConfigElement retVal = configElement;
    if ((Constants.ConfigType.DIRECTIVE.equals(configElement.getConfigType())) && (DIRECTIVE_PORT.equalsIgnoreCase(configElement.getName())))
    {
      Appliance ohsAppliance = context.getOhsAppliance();
      
      int port = 0;
      try
      {
        // A value that is not a plain integer, such as "80 extra", is recorded as port 0 instead
        // of failing.
        port = Integer.parseInt(configElement.getValue());
      }
      catch (NumberFormatException nfe)
      {
        port = 0;
      }
      ConfigElement parent = configElement.getParent();
      
      String portName = "port-" + sequenceNumber.getAndIncrement();
      ApplianceInput input = ohsAppliance.createInput(portName);
      input.setPort(port);
      input.setOriginalPort(port);
      input.setDescription("");
      // https is chosen only when the directive sits directly in a file element that itself has a
      // parent and whose name contains lowercase "ssl". A top-level file or any other parent gives
      // http.
      if (((parent instanceof FileConfigElement)) && (parent.getParent() != null))
      {
        if (parent.getName().contains("ssl")) {
          input.addProtocol("https");
        } else {
          input.addProtocol("http");
        }
      }
      else {
        input.addProtocol("http");
      }
      retVal = this.factory.createDirectiveConfigElement(configElement.getName(), "${input-" + portName + "}", parent);
    }
    return retVal;
  }
  
  public String getDirectiveName()
  {
    return DIRECTIVE_PORT;
  }
}
