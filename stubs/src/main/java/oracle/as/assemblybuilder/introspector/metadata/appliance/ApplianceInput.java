/*
 * Stand-in for the assembly-builder host's appliance input: a port the appliance listens on.
 */
package oracle.as.assemblybuilder.introspector.metadata.appliance;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.as.assemblybuilder.introspector.metadata.TypedValue;

public class ApplianceInput {

    private final String name;
    private final Appliance parent;
    private int port;
    private int originalPort;
    private String description;
    private Interface boundInterface;
    private final List<String> protocols = new ArrayList<String>();
    private final Map<String, TypedValue> systemProperties = new LinkedHashMap<String, TypedValue>();
    private final Map<String, TypedValue> userProperties = new LinkedHashMap<String, TypedValue>();

    ApplianceInput(String name, Appliance parent) {
        this.name = name;
        this.parent = parent;
    }

    public String getName() {
        return name;
    }

    public Appliance getParent() {
        return parent;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setOriginalPort(int originalPort) {
        this.originalPort = originalPort;
    }

    public void addProtocol(String protocol) {
        protocols.add(protocol);
    }

    public List<String> getProtocols() {
        return protocols;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Interface getInterface() {
        return boundInterface;
    }

    public void setInterface(Interface boundInterface) {
        this.boundInterface = boundInterface;
    }

    public Map<String, TypedValue> getSystemProperties() {
        return systemProperties;
    }

    public Map<String, TypedValue> getUserProperties() {
        return userProperties;
    }
}
