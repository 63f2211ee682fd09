/*
 * Rewrites User and Group directives so that their values become the template placeholders
 * ${user-id} and ${group-id}. Each rewrite also records a user property on the appliance marking
 * that the directive was present. Other elements, and non-directive elements with these names, are
 * returned untouched. The replacement element is built by the factory given at construction and
 * keeps the original name and parent.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.processor;

import oracle.as.assemblybuilder.introspector.metadata.appliance.Appliance;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.Constants;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.ApplianceContextImpl;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.ConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.ConfigElementFactory;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.exception.OHSIntrospectorException;

/**
 * Handled User & Group directive by referencing a template variable
 * and marking the presence of the directive with a user property on the appliance.
 */
public class UserGroupProcessor implements DirectiveProcessor {

    private static final String DIRECTIVE_USER = "User";
    private static final String DIRECTIVE_GROUP = "Group";
    
    // velocity replacement variables used to replace directive values
    public static final String VELOCITY_PROP_USER_ID = "user-id";
    /**
     * The placeholder is written as "${" + name + "}", so renaming these constants changes the
     * variable the template expects.
     */
    public static final String VELOCITY_PROP_GROUP_ID = "group-id";
    
    private ConfigElementFactory factory;

    public UserGroupProcessor(ConfigElementFactory factory) {
        this.factory = factory;
    }

    @Override
    public ConfigElement processConfigElement(ApplianceContextImpl context, ConfigElement configElement) throws OHSIntrospectorException {
        ConfigElement retVal=configElement;
        // The names below are compared case-insensitively, and the original spelling of the name
        // is kept in the replacement.
        if (Constants.ConfigType.DIRECTIVE.equals(configElement.getConfigType())){
            if (DIRECTIVE_USER.equalsIgnoreCase(configElement.getName())){
                Appliance ohsAppliance = context.getOhsAppliance();
                // Example: "User daemon" becomes "User ${user-id}"; the original value is
                // discarded here, not stored on the appliance.
                retVal=factory.createDirectiveConfigElement(configElement.getName(), "${" + VELOCITY_PROP_USER_ID + "}", configElement.getParent());
                addUserScript(ohsAppliance);
            } else if (DIRECTIVE_GROUP.equalsIgnoreCase(configElement.getName())) {
                Appliance ohsAppliance = context.getOhsAppliance();
                retVal=factory.createDirectiveConfigElement(configElement.getName(), "${" + VELOCITY_PROP_GROUP_ID + "}", configElement.getParent());
                addGroupScript(ohsAppliance);
            }
        }
        return retVal;
    }
    
    @Override
    public String getDirectiveName() {
        // One combined name is reported, although the processor handles two directives.
        return "UserGroup";
    }

    private void addUserScript(Appliance appliance)
    {
        // Repeated User directives set the same property name again, so the property marks
        // presence only, not a count.
        appliance.setUserProperty("userDirective", false, "user_directive_present");
    }

    private void addGroupScript(Appliance appliance)
    {
        appliance.setUserProperty("groupDirective", false, "group_directive_present");
    }



}
