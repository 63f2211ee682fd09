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
  private static final int IDX_VALUE = 1;
  private static final int IDX_NAME = 0;
  private static final String PARAMETER_SEPARATOR = "|";
  static final String OUTPUT_NAME_PREFIX = "wls-";
  static final String SYSPROP_ORIGINAL_VALUE = "original-value";
  private static final Logger logger = LoggerFactory.getLogger();
  private ConfigElementFactory factory;
  
  public MatchExpressionProcessor(ConfigElementFactory factory)
  {
    this.factory = factory;
  }
  
  public ConfigElement processConfigElement(ApplianceContextImpl context, ConfigElement configElement)
    throws OHSIntrospectorException
  {
    ConfigElement retVal = configElement;
    if ((Constants.ConfigType.DIRECTIVE.equals(configElement.getConfigType())) && ("MatchExpression".equalsIgnoreCase(configElement.getName())))
    {
      MatchExpressionValue parsedMatchExpression = parseMatchExpression(configElement.getValue());
      // WebLogicHost is checked first, so an expression that has both WebLogicHost and
      // WebLogicCluster is treated as a single server. An expression with neither is returned
      // unchanged.
      if (hasParameter(parsedMatchExpression.parameters, "WebLogicHost")) {
        retVal = processSingleServer(context, configElement, parsedMatchExpression);
      } else if (hasParameter(parsedMatchExpression.parameters, "WebLogicCluster")) {
        retVal = processCluster(context, configElement, parsedMatchExpression);
      }
    }
    return retVal;
  }
  
  public String getDirectiveName()
  {
    return "MatchExpression";
  }
  
  private ConfigElement processSingleServer(ApplianceContextImpl context, ConfigElement configElement, MatchExpressionValue matchExpression)
  {
    StringBuilder directiveValue = new StringBuilder();
    String hostPortValue = getSingleServerHostPortValue(matchExpression.parameters);
    // The context maps the host:port text to an output id. Expressions naming the same server
    // share one "wls-N" output, which only the first of them creates.
    int outputId = context.getWlsOutputId(hostPortValue);
    
    String outputName = "wls-" + outputId;
    Appliance appliance = context.getOhsAppliance();
    directiveValue.append(matchExpression.expression);
    directiveValue.append(" ");
    
    ApplianceOutput output = (ApplianceOutput)appliance.getOutputs().get(outputName);
    if (output == null)
    {
      output = appliance.createOutput(outputName);
      output.setProtocol("http");
      output.setDescription(buildDescription(configElement));
      output.setSingletonFlag(true);
      output.setSystemProperty("original-value", false, hostPortValue);
    }
    boolean firstParam = true;
    // Parameter order is kept. The host and port values become placeholders that resolve from the
    // shared output. All other parameters are copied verbatim.
    for (String[] nameValuePair : matchExpression.parameters)
    {
      if (!firstParam) {
        directiveValue.append("|");
      }
      if ("WebLogicHost".equals(nameValuePair[0]))
      {
        directiveValue.append("WebLogicHost").append("=${output-" + outputName + ".get(0).getHost()}");
      }
      else if ("WebLogicPort".equals(nameValuePair[0]))
      {
        directiveValue.append("WebLogicPort").append("=${output-" + outputName + ".get(0).getPort()}");
      }
      else
      {
        directiveValue.append(nameValuePair[0]);
        directiveValue.append("=");
        directiveValue.append(nameValuePair[1]);
      }
      firstParam = false;
    }
    return this.factory.createDirectiveConfigElement("MatchExpression", directiveValue.toString(), configElement.getParent());
  }
  
  /**
   * Gives "h1:7001". If the host or the port is missing, that side is empty, as in ":7001". If a
   * name repeats, the last occurrence wins.
   */
  private String getSingleServerHostPortValue(List<String[]> parameters)
  {
    String host = "";
    String port = "";
    for (String[] parameter : parameters)
    {
      if (parameter[0].equals("WebLogicHost"))
      {
        host = parameter[1];
      }
      else if (parameter[0].equals("WebLogicPort"))
      {
        port = parameter[1];
      }
    }
    return host + ":" + port;
  }
  
  private ConfigElement processCluster(ApplianceContextImpl context, ConfigElement configElement, MatchExpressionValue matchExpression)
  {
    StringBuilder line = new StringBuilder();
    String hostPortValue = getClusterHostPortValue(matchExpression.parameters);
    
    int outputId = context.getWlsOutputId(hostPortValue);
    
    String outputName = "wls-" + outputId;
    Appliance appliance = context.getOhsAppliance();
    
    ApplianceOutput output = (ApplianceOutput)appliance.getOutputs().get(outputName);
    if (output == null)
    {
      output = appliance.createOutput(outputName);
      output.setProtocol("http");
      output.setSingletonFlag(false);
      output.setDescription(buildDescription(configElement));
      output.setSystemProperty("original-value", false, hostPortValue);
    }
    line.append("MatchExpression");
    line.append(" ");
    line.append(matchExpression.expression);
    line.append(" ");
    
    boolean firstParam = true;
    for (String[] nameValuePair : matchExpression.parameters)
    {
      if (!firstParam) {
        line.append("|");
      }
      if ("WebLogicCluster".equals(nameValuePair[0])) {
        line.append("WebLogicCluster").append("=${clusterText}");
      } else {
        line.append(nameValuePair[0]).append("=").append(nameValuePair[1]);
      }
      firstParam = false;
    }
    // Emits one line in which clusterText loops over the values of the output, joined by ",".
    return this.factory.createLineLoopConfigElement(line.toString(), "clusterText", "output-" + outputName, ",", configElement.getParent());
  }
  
  /**
   * Returns the raw cluster list. If the name repeats, the last occurrence wins. If it is absent,
   * the result is "".
   */
  private String getClusterHostPortValue(List<String[]> parameters)
  {
    String hostPortValue = "";
    for (String[] parameter : parameters) {
      if (parameter[0].equals("WebLogicCluster")) {
        hostPortValue = parameter[1];
      }
    }
    return hostPortValue;
  }
  
  /**
   * Splits at the first space. The part before it is the expression. The rest is a "|"-separated
   * list of name=value pairs. For example, "*.jsp WebLogicHost=h1|WebLogicPort=7001" gives the
   * expression "*.jsp" and the pairs [WebLogicHost,h1] and [WebLogicPort,7001]. Parameter order is
   * kept. With no space, the parameter list is empty.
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
      // Empty segments, from a leading "|" or from "||", are skipped. A segment with no "=", or
      // with "=" as its first character, is logged and dropped.
      while ((idx = rest.indexOf("|")) >= 0) {
        if (idx == 0)
        {
          rest = trimParamOffValue(rest, idx);
        }
        else
        {
          String nameValuePair = rest.substring(0, idx);
          rest = trimParamOffValue(rest, idx);
          
          idx = nameValuePair.indexOf("=");
          if (idx > 0)
          {
            String name = nameValuePair.substring(0, idx);
            // Only the first "=" splits the pair, so "a=b=c" gives the value "b=c", and "a=" gives
            // the value "".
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
      // This is the text after the last "|", or the whole parameter text if there is none. A
      // trailing "|" leaves "" here, which gets logged as invalid.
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
    MatchExpressionValue value = new MatchExpressionValue(expression, parameters);
    return value;
  }
  
  /**
   * Returns the text after idx, or "" when idx is the last character. For example, ("a=", 1) gives
   * "".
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
  
  private boolean hasParameter(List<String[]> params, String name)
  {
    for (String[] param : params) {
      if (param[0].equals(name)) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Builds a label such as "sn=host1, loc=/app, me=*.jsp". Match expressions are pushed first,
   * then enclosing directives from innermost to outermost. Popping therefore lists the outermost
   * scope first, and the match expressions last, in reverse order.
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
    while (parent != null)
    {
      if (Constants.ConfigType.DIRECTIVE.equals(parent.getConfigType())) {
        if ("Location".equalsIgnoreCase(parent.getName()))
        {
          context.push(parent);
        }
        else if ("VirtualHost".equalsIgnoreCase(parent.getName()))
        {
          // An enclosing VirtualHost is described by its ServerName child when it has one.
          // Otherwise the VirtualHost value is used.
          ConfigElement serverName = getChildDirective(parent, "ServerName");
          if (serverName != null) {
            context.push(serverName);
          } else {
            context.push(parent);
          }
        }
      }
      // The walk stops at the enclosing file element, so scopes from any including file are left
      // out.
      if (Constants.ConfigType.FILE.equals(parent.getConfigType())) {
        parent = null;
      } else {
        parent = parent.getParent();
      }
    }
    if (!context.isEmpty()) {
      for (;;)
      {
        if (context.isEmpty()) {
          break;
        }
        ConfigElement contextConfigElement = (ConfigElement)context.pop();
        if (contextConfigElement.getConfigType().equals(Constants.ConfigType.DIRECTIVE))
        {
          if ("VirtualHost".equalsIgnoreCase(contextConfigElement.getName()))
          {
            sb.append("vh=");
            sb.append(contextConfigElement.getValue());
          }
          else if ("ServerName".equalsIgnoreCase(contextConfigElement.getName()))
          {
            sb.append("sn=");
            sb.append(contextConfigElement.getValue());
          }
          else if ("Location".equalsIgnoreCase(contextConfigElement.getName()))
          {
            sb.append("loc=");
            sb.append(contextConfigElement.getValue());
          }
          else if ("MatchExpression".equalsIgnoreCase(contextConfigElement.getName()))
          {
            MatchExpressionValue matchExpression = parseMatchExpression(contextConfigElement.getValue());
            
            sb.append("me=");
            sb.append(matchExpression.expression);
          }
        }
        // The separator goes only between entries, never after the last one.
        if (!context.isEmpty()) {
          sb.append(", ");
        }
      }
    }
    return sb.toString();
  }
  
  /**
   * If the element is itself a MatchExpression, the result holds only that element. Otherwise the
   * result is the MatchExpression siblings found in its parent scope. If that parent is a
   * Location, the scope moves up one more level. A non-directive element, or one with no parent,
   * yields an empty list.
   */
  private static Collection<ConfigElement> findMatchExpressions(ConfigElement configElement)
  {
    Collection<ConfigElement> matchExpressions = new ArrayList<>();
    if (Constants.ConfigType.DIRECTIVE.equals(configElement.getConfigType())) {
      if ("MatchExpression".equalsIgnoreCase(configElement.getName()))
      {
        matchExpressions.add(configElement);
      }
      else
      {
        ConfigElement searchScope = configElement.getParent();
        if (searchScope != null)
        {
          if ((Constants.ConfigType.DIRECTIVE.equals(searchScope.getConfigType())) && ("Location".equalsIgnoreCase(searchScope.getName()))) {
            searchScope = searchScope.getParent();
          }
          for (ConfigElement child : searchScope.getChildren()) {
            if ((Constants.ConfigType.DIRECTIVE.equals(child.getConfigType())) && ("MatchExpression".equalsIgnoreCase(child.getName()))) {
              matchExpressions.add(child);
            }
          }
        }
      }
    }
    return matchExpressions;
  }
  
  /**
   * Returns the first child directive whose name matches, ignoring case. Returns null if there is
   * none.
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
