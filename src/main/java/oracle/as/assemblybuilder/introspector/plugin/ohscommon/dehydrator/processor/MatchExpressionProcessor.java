/*
 * Rewrites MatchExpression directives that route to one backend host or to a cluster so that their
 * backend addresses become placeholders tied to an appliance output. processConfigElement parses
 * the directive value into an expression and an ordered list of name/value parameters. It takes
 * the single-server path when a host parameter is present and the cluster path otherwise. Both
 * paths ask the context for an output id keyed by the original address text, create the "wls-"
 * output on first use, and rebuild the directive with those parameter values swapped for
 * references to that output. buildDescription labels each new output with its enclosing virtual
 * host, server name, location and match expressions.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.processor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Stack;

import oracle.as.assemblybuilder.external.common.log.Level;
import oracle.as.assemblybuilder.external.common.log.Logger;
import oracle.as.assemblybuilder.external.common.log.LoggerFactory;
import oracle.as.assemblybuilder.introspector.metadata.appliance.Appliance;
import oracle.as.assemblybuilder.introspector.metadata.appliance.ApplianceOutput;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.Constants;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.ApplianceContextImpl;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.ConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.ConfigElementFactory;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.exception.OHSIntrospectorException;

public class MatchExpressionProcessor
  implements DirectiveProcessor
{
  /**
   * Positions of the name and the value inside each two-element pair that parseMatchExpression
   * stores.
   */
  private static final int IDX_VALUE = 1;
  private static final int IDX_NAME = 0;
  private static final String PARAMETER_SEPARATOR = "|";
  /**
   * Joined with the context's output id to name the output, so id 3 gives "wls-3", which the
   * placeholders refer to as "output-wls-3".
   */
  static final String OUTPUT_NAME_PREFIX = "wls-";
  /**
   * System property key under which a newly created output keeps the host:port text or the cluster
   * list it replaces.
   */
  static final String SYSPROP_ORIGINAL_VALUE = "original-value";
  private static final Logger logger = LoggerFactory.getLogger();
  /**
   * Builds the replacement elements returned from both rewrite paths.
   */
  private ConfigElementFactory factory;
  
  public MatchExpressionProcessor(ConfigElementFactory factory)
  {
    this.factory = factory;
  }
  
  public ConfigElement processConfigElement(ApplianceContextImpl context, ConfigElement configElement)
    throws OHSIntrospectorException
  {
    ConfigElement retVal = configElement;
    // Only a DIRECTIVE whose name matches case-insensitively is rewritten. Anything else, and a
    // match expression with neither a host nor a cluster parameter, is returned unchanged.
    if ((Constants.ConfigType.DIRECTIVE.equals(configElement.getConfigType())) && (Constants.DIRECTIVE_MATCH_EXPRESSION.equalsIgnoreCase(configElement.getName())))
    {
      MatchExpressionValue parsedMatchExpression = parseMatchExpression(configElement.getValue());
      // The host check comes first, so a directive carrying both a host and a cluster parameter
      // takes the single-server path.
      if (hasParameter(parsedMatchExpression.parameters, Constants.DIRECTIVE_WEB_LOGIC_HOST)) {
        retVal = processSingleServer(context, configElement, parsedMatchExpression);
      } else if (hasParameter(parsedMatchExpression.parameters, Constants.DIRECTIVE_WEB_LOGIC_CLUSTER)) {
        retVal = processCluster(context, configElement, parsedMatchExpression);
      }
    }
    return retVal;
  }
  
  public String getDirectiveName()
  {
    return Constants.DIRECTIVE_MATCH_EXPRESSION;
  }
  
  /**
   * Builds the new value as the expression, one space, then the parameters in their original order
   * joined by "|". The host and port values are replaced by element-0 lookups on the output. For
   * example, expression "/app" with host h1, port 7001 and Debug=ON, given id 2, keeps Debug=ON
   * verbatim and points host and port at "${output-wls-2.get(0)...}".
   */
  private ConfigElement processSingleServer(ApplianceContextImpl context, ConfigElement configElement, MatchExpressionValue matchExpression)
  {
    StringBuilder directiveValue = new StringBuilder();
    String hostPortValue = getSingleServerHostPortValue(matchExpression.parameters);
    // The id comes from the context for this host:port key, and the output name is derived from
    // it.
    int outputId = context.getWlsOutputId(hostPortValue);
    
    String outputName = OUTPUT_NAME_PREFIX + outputId;
    Appliance appliance = context.getOhsAppliance();
    directiveValue.append(matchExpression.expression);
    directiveValue.append(" ");
    
    // An output that already exists under this name is reused as is. Only the first directive to
    // reach it sets its protocol, singleton flag, description and original value.
    ApplianceOutput output = appliance.getOutputs().get(outputName);
    if (output == null)
    {
      output = appliance.createOutput(outputName);
      output.setProtocol("http");
      output.setDescription(buildDescription(configElement));
      output.setSingletonFlag(true);
      output.setSystemProperty(SYSPROP_ORIGINAL_VALUE, false, hostPortValue);
    }
    boolean firstParam = true;
    for (String[] nameValuePair : matchExpression.parameters)
    {
      if (!firstParam) {
        directiveValue.append(PARAMETER_SEPARATOR);
      }
      if (Constants.DIRECTIVE_WEB_LOGIC_HOST.equals(nameValuePair[IDX_NAME]))
      {
        directiveValue.append(Constants.DIRECTIVE_WEB_LOGIC_HOST).append("=${output-" + outputName + ".get(0).getHost()}");
      }
      else if (Constants.DIRECTIVE_WEB_LOGIC_PORT.equals(nameValuePair[IDX_NAME]))
      {
        directiveValue.append(Constants.DIRECTIVE_WEB_LOGIC_PORT).append("=${output-" + outputName + ".get(0).getPort()}");
      }
      else
      {
        directiveValue.append(nameValuePair[IDX_NAME]);
        directiveValue.append("=");
        directiveValue.append(nameValuePair[IDX_VALUE]);
      }
      firstParam = false;
    }
    // Only the value is built here. The factory gets the directive name separately, along with the
    // original element's parent.
    return this.factory.createDirectiveConfigElement(Constants.DIRECTIVE_MATCH_EXPRESSION, directiveValue.toString(), configElement.getParent());
  }
  
  /**
   * Builds the key from the host and port parameter values. A missing one stays empty, so host h1
   * alone yields "h1:", and a repeated name keeps its last value.
   */
  private String getSingleServerHostPortValue(List<String[]> parameters)
  {
    String host = "";
    String port = "";
    for (String[] parameter : parameters)
    {
      if (parameter[IDX_NAME].equals(Constants.DIRECTIVE_WEB_LOGIC_HOST))
      {
        host = parameter[IDX_VALUE];
      }
      else if (parameter[IDX_NAME].equals(Constants.DIRECTIVE_WEB_LOGIC_PORT))
      {
        port = parameter[IDX_VALUE];
      }
    }
    return host + ":" + port;
  }
  
  /**
   * Follows the same flow as processSingleServer but for a cluster list: the output is not a
   * singleton, and the result is a line-loop element rather than a directive. The whole line,
   * directive name included, is a template in which the cluster value becomes "${clusterText}".
   * That is the same name handed to the factory as the loop variable, together with the output
   * reference "output-wls-N" and "," as the separator.
   */
  private ConfigElement processCluster(ApplianceContextImpl context, ConfigElement configElement, MatchExpressionValue matchExpression)
  {
    StringBuilder line = new StringBuilder();
    String hostPortValue = getClusterHostPortValue(matchExpression.parameters);
    
    int outputId = context.getWlsOutputId(hostPortValue);
    
    String outputName = OUTPUT_NAME_PREFIX + outputId;
    Appliance appliance = context.getOhsAppliance();
    
    ApplianceOutput output = appliance.getOutputs().get(outputName);
    if (output == null)
    {
      output = appliance.createOutput(outputName);
      output.setProtocol("http");
      output.setSingletonFlag(false);
      output.setDescription(buildDescription(configElement));
      output.setSystemProperty(SYSPROP_ORIGINAL_VALUE, false, hostPortValue);
    }
    line.append(Constants.DIRECTIVE_MATCH_EXPRESSION);
    line.append(" ");
    line.append(matchExpression.expression);
    line.append(" ");
    
    boolean firstParam = true;
    for (String[] nameValuePair : matchExpression.parameters)
    {
      if (!firstParam) {
        line.append(PARAMETER_SEPARATOR);
      }
      if (Constants.DIRECTIVE_WEB_LOGIC_CLUSTER.equals(nameValuePair[IDX_NAME])) {
        line.append(Constants.DIRECTIVE_WEB_LOGIC_CLUSTER).append("=${clusterText}");
      } else {
        line.append(nameValuePair[IDX_NAME]).append("=").append(nameValuePair[IDX_VALUE]);
      }
      firstParam = false;
    }
    return this.factory.createLineLoopConfigElement(line.toString(), "clusterText", "output-" + outputName, ",", configElement.getParent());
  }
  
  /**
   * Returns the raw cluster parameter value, for example "h1:7001,h2:7001", as the output key. It
   * is empty when the parameter is absent and holds the last occurrence when it is repeated.
   */
  private String getClusterHostPortValue(List<String[]> parameters)
  {
    String hostPortValue = "";
    for (String[] parameter : parameters) {
      if (parameter[IDX_NAME].equals(Constants.DIRECTIVE_WEB_LOGIC_CLUSTER)) {
        hostPortValue = parameter[IDX_VALUE];
      }
    }
    return hostPortValue;
  }
  
  /**
   * Splits at the first space: the text before it is the expression, and the trimmed remainder is
   * a "|"-separated list of name=value pairs. With no space there are no parameters. Tracing "/app
   * A=1||B=2|": pair "A=1" is taken, the empty slot between the two separators is skipped, and
   * "B=2" is taken. The empty text after the trailing separator is then logged as an invalid pair,
   * leaving [A=1, B=2].
   */
  private static MatchExpressionValue parseMatchExpression(String matchExpressionValue)
  {
    String expression = null;
    List<String[]> parameters = new ArrayList<>();
    
    String rest = null;
    int idx = matchExpressionValue.indexOf(' ');
    if (idx < 0)
    {
      expression = matchExpressionValue;
      rest = null;
    }
    else
    {
      expression = matchExpressionValue.substring(0, idx);
      rest = matchExpressionValue.substring(idx);
      rest = rest.trim();
    }
    if (rest != null)
    {
      while ((idx = rest.indexOf(PARAMETER_SEPARATOR)) >= 0) {
        // A separator at the front marks an empty slot, so it is only stepped over.
        if (idx == 0)
        {
          rest = trimParamOffValue(rest, idx);
        }
        else
        {
          String nameValuePair = rest.substring(0, idx);
          rest = trimParamOffValue(rest, idx);
          
          // The pair splits at its first "=", so a value may itself contain "=". A pair with no
          // name or no "=" is logged and dropped. Names and values are not trimmed.
          idx = nameValuePair.indexOf("=");
          if (idx > 0)
          {
            String name = nameValuePair.substring(0, idx);
            String value = trimParamOffValue(nameValuePair, idx);
            String[] param = { name, value };
            parameters.add(param);
          }
          else
          {
            logger.log(Level.WARNING, "Invalid name/value pair - " + nameValuePair);
          }
        }
      }
      // Whatever follows the last separator is the final pair and goes through the same check.
      String nameValuePair = rest;
      rest = null;
      idx = nameValuePair.indexOf("=");
      if (idx > 0)
      {
        String name = nameValuePair.substring(0, idx);
        String value = trimParamOffValue(nameValuePair, idx);
        String[] param = { name, value };
        parameters.add(param);
      }
      else
      {
        logger.log(Level.WARNING, "Invalid name/value pair - " + nameValuePair);
      }
    }
    return new MatchExpressionValue(expression, parameters);
  }
  
  /**
   * Returns the text after position idx, or an empty string when idx is the last character, so
   * callers never index past the end.
   */
  private static String trimParamOffValue(String rest, int idx)
  {
    if (rest.length() > idx + 1) {
      rest = rest.substring(idx + 1);
    } else {
      rest = "";
    }
    return rest;
  }
  
  /**
   * Parsed form of a MatchExpression value: the leading expression and its parameters in source
   * order, each stored as a {name, value} array.
   */
  private static class MatchExpressionValue
  {
    private String expression;
    private List<String[]> parameters;
    
    private MatchExpressionValue(String expression, List<String[]> parameters)
    {
      this.expression = expression;
      this.parameters = parameters;
    }
  }
  
  /**
   * Compares parameter names exactly and case-sensitively, unlike the case-insensitive directive
   * name checks.
   */
  private boolean hasParameter(List<String[]> params, String name)
  {
    for (String[] param : params) {
      if (param[IDX_NAME].equals(name)) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Collects context elements on a stack, innermost first, then pops them so that the outermost
   * prints first, joined by ", ". Take a match expression "/app ..." inside Location /shop inside
   * a VirtualHost that has ServerName host1. The pushes are me, loc, sn, and the result is
   * "sn=host1, loc=/shop, me=/app". When several match expressions are found for one element, they
   * print in reverse child order.
   */
  static String buildDescription(ConfigElement configElement)
  {
    StringBuilder sb = new StringBuilder();
    
    Stack<ConfigElement> context = new Stack<>();
    
    Collection<ConfigElement> matchExpressions = findMatchExpressions(configElement);
    for (ConfigElement matchExpression : matchExpressions) {
      context.push(matchExpression);
    }
    ConfigElement parent = configElement.getParent();
    // Walks up the parents, pushing each Location. For a VirtualHost it pushes its ServerName
    // child when there is one, or else the VirtualHost itself. Other parents add nothing.
    while (parent != null)
    {
      if (Constants.ConfigType.DIRECTIVE.equals(parent.getConfigType())) {
        if (Constants.DIRECTIVE_LOCATION.equalsIgnoreCase(parent.getName()))
        {
          context.push(parent);
        }
        else if (Constants.DIRECTIVE_VIRTUAL_HOST.equalsIgnoreCase(parent.getName()))
        {
          ConfigElement serverName = getChildDirective(parent, Constants.DIRECTIVE_SERVER_NAME);
          if (serverName != null) {
            context.push(serverName);
          } else {
            context.push(parent);
          }
        }
      }
      // The walk ends after reaching an element of FILE type, so directives outside the current
      // file never enter the description.
      if (Constants.ConfigType.FILE.equals(parent.getConfigType())) {
        parent = null;
      } else {
        parent = parent.getParent();
      }
    }
    while (!context.isEmpty())
    {
      ConfigElement contextConfigElement = context.pop();
      if (contextConfigElement.getConfigType().equals(Constants.ConfigType.DIRECTIVE))
      {
        if (Constants.DIRECTIVE_VIRTUAL_HOST.equalsIgnoreCase(contextConfigElement.getName()))
        {
          sb.append("vh=");
          sb.append(contextConfigElement.getValue());
        }
        else if (Constants.DIRECTIVE_SERVER_NAME.equalsIgnoreCase(contextConfigElement.getName()))
        {
          sb.append("sn=");
          sb.append(contextConfigElement.getValue());
        }
        else if (Constants.DIRECTIVE_LOCATION.equalsIgnoreCase(contextConfigElement.getName()))
        {
          sb.append("loc=");
          sb.append(contextConfigElement.getValue());
        }
        else if (Constants.DIRECTIVE_MATCH_EXPRESSION.equalsIgnoreCase(contextConfigElement.getName()))
        {
          // Only the expression part of a match expression is shown, not its parameters.
          MatchExpressionValue matchExpression = parseMatchExpression(contextConfigElement.getValue());
          
          sb.append("me=");
          sb.append(matchExpression.expression);
        }
      }
      if (!context.isEmpty()) {
        sb.append(", ");
      }
    }
    return sb.toString();
  }
  
  /**
   * A MatchExpression directive yields just itself. Any other directive yields the MatchExpression
   * directives among its siblings, or among its parent's siblings when the parent is a Location. A
   * non-directive, or an element without a parent, yields an empty list.
   */
  private static Collection<ConfigElement> findMatchExpressions(ConfigElement configElement)
  {
    Collection<ConfigElement> matchExpressions = new ArrayList<>();
    if (Constants.ConfigType.DIRECTIVE.equals(configElement.getConfigType())) {
      if (Constants.DIRECTIVE_MATCH_EXPRESSION.equalsIgnoreCase(configElement.getName()))
      {
        matchExpressions.add(configElement);
      }
      else
      {
        ConfigElement searchScope = configElement.getParent();
        if (searchScope != null)
        {
          if ((Constants.ConfigType.DIRECTIVE.equals(searchScope.getConfigType())) && (Constants.DIRECTIVE_LOCATION.equalsIgnoreCase(searchScope.getName()))) {
            searchScope = searchScope.getParent();
          }
          for (ConfigElement child : searchScope.getChildren()) {
            if ((Constants.ConfigType.DIRECTIVE.equals(child.getConfigType())) && (Constants.DIRECTIVE_MATCH_EXPRESSION.equalsIgnoreCase(child.getName()))) {
              matchExpressions.add(child);
            }
          }
        }
      }
    }
    return matchExpressions;
  }
  
  /**
   * Returns the first direct child directive whose name matches case-insensitively. Returns null
   * when the parent or its child list is null, or when nothing matches.
   */
  private static ConfigElement getChildDirective(ConfigElement parent, String directiveName)
  {
    ConfigElement retVal = null;
    if ((parent != null) && (parent.getChildren() != null))
    {
      for (ConfigElement child : parent.getChildren()) {
        if ((Constants.ConfigType.DIRECTIVE.equals(child.getConfigType())) && (directiveName.equalsIgnoreCase(child.getName())))
        {
          retVal = child;
          break;
        }
      }
    }
    return retVal;
  }
}
