/*
 * Stand-in for the assembly-builder host's appliance output: a service the appliance calls.
 */
package oracle.as.assemblybuilder.introspector.metadata.appliance;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.as.assemblybuilder.introspector.metadata.TypedValue;

public class ApplianceOutput {

    private final String name;
    private final Appliance parent;
    private String protocol;
    private String description;
    private boolean singleton;
    private final Map<String, TypedValue> systemProperties = new LinkedHashMap<String, TypedValue>();
    private final Map<String, TypedValue> userProperties = new LinkedHashMap<String, TypedValue>();

    ApplianceOutput(String name, Appliance parent) {
        this.name = name;
        this.parent = parent;
    }

    public String getName() {
        return name;
    }

    public Appliance getParent() {
        return parent;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSingletonFlag(boolean singleton) {
        this.singleton = singleton;
    }

    /**
     * The flag marks a secret value, which this stand-in keeps like any other.
     */
    public void setSystemProperty(String name, boolean secret, String value) {
        systemProperties.put(name, new TypedValue(value));
    }

    public Map<String, TypedValue> getSystemProperties() {
        return systemProperties;
    }

    public Map<String, TypedValue> getUserProperties() {
        return userProperties;
    }
}
