/*
 * Replaces each ServerName value with a placeholder. A local-host address becomes the host-name
 * variable, plus an input reference for its port. Any other value is stored as an appliance user
 * property named after the enclosing VirtualHost and is referenced through "${prop-...}".
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.processor;

import oracle.as.assemblybuilder.introspector.plugin.ohscommon.Constants;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.ApplianceContextImpl;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.ConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.ConfigElementFactory;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.HostPort;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.exception.OHSIntrospectorException;

public class ServerNameProcessor
  implements DirectiveProcessor
{
  private static final String DIRECTIVE_SERVER_NAME = "ServerName";
  private ConfigElementFactory factory;
  
  public ServerNameProcessor(ConfigElementFactory factory)
  {
    this.factory = factory;
  }
  
  public ConfigElement processConfigElement(ApplianceContextImpl context, ConfigElement configElement)
    throws OHSIntrospectorException
  {
    ConfigElement retVal = configElement;
    if ((Constants.ConfigType.DIRECTIVE.equals(configElement.getConfigType())) && (DIRECTIVE_SERVER_NAME.equalsIgnoreCase(configElement.getName()))) {
      retVal = processServerNameDirective(context, configElement);
    }
    return retVal;
  }
  
  public String getDirectiveName()
  {
    return DIRECTIVE_SERVER_NAME;
  }
  
  private ConfigElement processServerNameDirective(ApplianceContextImpl context, ConfigElement configElement)
    throws OHSIntrospectorException
  {
    ConfigElement retVal = null;
    HostPort directiveHostPort = HostPort.createHostPort(configElement.getValue());
    String newHostPortValue = null;
    // For a local-host address with port 80, the value becomes "${host-name}:${input-<name>}",
    // where the name is what the context maps port 80 to. Without a port it is just
    // "${host-name}".
    if (HostPort.isLocalHostsAddress(directiveHostPort.getAddress()))
    {
      newHostPortValue = "${host-name}";
      if (directiveHostPort.getPort() != null)
      {
        String listenName = context.getInputPortMapping(directiveHostPort.getPort());
        newHostPortValue = newHostPortValue + ":${input-" + listenName + "}";
      }
      retVal = this.factory.createDirectiveConfigElement(DIRECTIVE_SERVER_NAME, newHostPortValue, configElement.getParent());
    }
    else
    {
      // Non-local names keep the original text as a user property, so in <VirtualHost *:443> the
      // property is "ServerName_asterisk_443". ServerName directives in the same VirtualHost share
      // one property name, as do all those outside any VirtualHost.
      String propName = "ServerName_";
      propName = propName + getContextValue(configElement);
      newHostPortValue = "${prop-" + propName + "}";
      retVal = this.factory.createDirectiveConfigElement(DIRECTIVE_SERVER_NAME, newHostPortValue, configElement.getParent());
      
      context.getOhsAppliance().setUserProperty(propName, false, configElement.getValue());
    }
    return retVal;
  }
  
  private String getContextValue(ConfigElement configElement)
  {
    String retVal = null;
    ConfigElement parent = configElement.getParent();
    // Uses the parent's value when the parent is a VirtualHost directive, compared
    // case-sensitively here; any other parent gives "root". A parent is required.
    if ((parent.getConfigType().equals(Constants.ConfigType.DIRECTIVE)) && (parent.getName().equals(Constants.DIRECTIVE_VIRTUAL_HOST))) {
      retVal = parent.getValue();
    } else {
      retVal = "root";
    }
    return makeValuePropertySafe(retVal);
  }
  
  /**
   * "[::1]:80" becomes "__1_80". The brackets are removed, and ".", "/", ":" and each run of
   * whitespace become "_", so "*:80 *:81" gives "asterisk_80_asterisk_81".
   */
  private String makeValuePropertySafe(String value)
  {
    // Trimming first keeps leading or trailing spaces from turning into underscores, and "*" is
    // replaced before the other characters.
    String retVal = value.trim();
    retVal = retVal.replaceAll("\\*", "asterisk");
    retVal = retVal.replaceAll("\\[", "");
    retVal = retVal.replaceAll("\\]", "");
    retVal = retVal.replaceAll("\\.", "_");
    retVal = retVal.replaceAll("\\/", "_");
    retVal = retVal.replaceAll(":", "_");
    retVal = retVal.replaceAll("\\s+", "_");
    return retVal;
  }
}
