/*
 * Rewrites a Proxy block so that its backend members are generated from an appliance output rather
 * than listed literally. The first BalancerMember becomes a template inside a loop over
 * "output-route-to", with its host replaced by "$member". The rebuilt Proxy keeps the other
 * directive children, followed by that loop. Each rewrite also creates the "route-to" output,
 * carrying the template's protocol.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.processor;

import java.util.ArrayList;

import oracle.as.assemblybuilder.introspector.metadata.appliance.Appliance;
import oracle.as.assemblybuilder.introspector.metadata.appliance.ApplianceOutput;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.Constants;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.ApplianceContextImpl;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.ConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.ConfigElementFactory;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.exception.OHSIntrospectorException;

public class ProxyProcessor
  implements DirectiveProcessor
{
  private static final String DIRECTIVE_PROXY = "Proxy";
  /**
   * Indexes into the array returned by parseBalancerMember. Index 1 holds the host, which the
   * template drops.
   */
  private static final int IDX_PROTOCOL = 0;
  private static final int IDX_PORT = 2;
  private static final int IDX_REST = 3;
  private ConfigElementFactory factory;
  
  public ProxyProcessor(ConfigElementFactory factory)
  {
    this.factory = factory;
  }
  
  public ConfigElement processConfigElement(ApplianceContextImpl context, ConfigElement configElement)
    throws OHSIntrospectorException
  {
    ConfigElement retVal = configElement;
    // Only directive-type children are considered. The first BalancerMember is saved as the
    // template, later ones are discarded, and every other directive is kept in order.
    ConfigElement savedBalancerMember = null;
    ArrayList<ConfigElement> children = new ArrayList<>();
    if ((Constants.ConfigType.DIRECTIVE.equals(configElement.getConfigType())) && (DIRECTIVE_PROXY.equalsIgnoreCase(configElement.getName())))
    {
      Appliance ohsAppliance = context.getOhsAppliance();
      if (configElement.getChildren() != null) {
        for (ConfigElement child : configElement.getChildren()) {
          if (Constants.ConfigType.DIRECTIVE.equals(child.getConfigType())) {
            if (!child.getName().equals("BalancerMember"))
            {
              children.add(child);
            }
            else if (savedBalancerMember == null)
            {
              savedBalancerMember = child;
            }
          }
        }
      }
      // A block without a BalancerMember has no member to loop over, so it stays as it is.
      if (savedBalancerMember == null)
      {
        return retVal;
      }
      ArrayList<ConfigElement> loopChildren = new ArrayList<>();
      
      // The loop is created before its BalancerMember because that member needs the loop as its
      // parent. The member is then added to the same list object the loop was given.
      ConfigElement loop = this.factory.createLoopConfigElement("member", "output-route-to", configElement, loopChildren);
      
      String[] parsedBalancerMember = parseBalancerMember(savedBalancerMember.getValue());
      loopChildren.add(this.factory.createDirectiveConfigElement("BalancerMember", parsedBalancerMember[IDX_PROTOCOL] + "://$member" + parsedBalancerMember[IDX_PORT] + parsedBalancerMember[IDX_REST], loop));
      
      children.add(loop);
      // The replacement Proxy reuses the original name, value and parent, and the loop comes after
      // the kept children.
      retVal = this.factory.createDirectiveConfigElement(configElement.getName(), configElement.getValue(), configElement.getParent(), children);
      ApplianceOutput output = ohsAppliance.createOutput("route-to");
      output.setProtocol(parsedBalancerMember[IDX_PROTOCOL]);
      output.setSingletonFlag(false);
      output.setDescription("");
    }
    return retVal;
  }
  
  public String getDirectiveName()
  {
    return DIRECTIVE_PROXY;
  }
  
  /**
   * Splits at the first space into address and remainder, and the remainder keeps its leading
   * space. It then splits at "://" for the protocol, defaulting to http, and at the first ":" for
   * the port, which keeps its colon. With no colon the port is empty.
   */
  private String[] parseBalancerMember(String balancerMemberValue)
  {
    String protocolHostPort = null;
    String protocol = null;
    String hostName = null;
    String port = null;
    String rest = null;
    
    int idx = balancerMemberValue.indexOf(' ');
    if (idx < 0)
    {
      protocolHostPort = balancerMemberValue;
      rest = "";
    }
    else
    {
      protocolHostPort = balancerMemberValue.substring(0, idx);
      rest = balancerMemberValue.substring(idx);
    }
    idx = protocolHostPort.indexOf("://");
    if (idx < 0)
    {
      protocol = "http";
      hostName = protocolHostPort;
    }
    else
    {
      protocol = protocolHostPort.substring(0, idx);
      hostName = protocolHostPort.substring(idx + "://".length());
    }
    idx = hostName.indexOf(":");
    if (idx < 0)
    {
      port = "";
    }
    else
    {
      port = hostName.substring(idx);
      hostName = hostName.substring(0, idx);
    }
    return new String[] { protocol, hostName, port, rest };
  }
}
