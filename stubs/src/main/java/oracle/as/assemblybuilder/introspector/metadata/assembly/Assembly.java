/*
 * Stand-in for the assembly-builder host's assembly: its appliances, outputs, connections and
 * properties kept in maps.
 */
package oracle.as.assemblybuilder.introspector.metadata.assembly;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.as.assemblybuilder.introspector.metadata.TypedValue;
import oracle.as.assemblybuilder.introspector.metadata.appliance.Appliance;
import oracle.as.assemblybuilder.introspector.metadata.appliance.ApplianceInput;
import oracle.as.assemblybuilder.introspector.metadata.appliance.ApplianceOutput;
import oracle.as.assemblybuilder.introspector.metadata.connector.Connection;

public class Assembly {

    private final Map<String, Appliance> appliances = new LinkedHashMap<String, Appliance>();
    private final Map<String, ApplianceOutput> outputs = new LinkedHashMap<String, ApplianceOutput>();
    private final List<Connection> connections = new ArrayList<Connection>();
    private final Map<String, TypedValue> systemProperties = new LinkedHashMap<String, TypedValue>();
    private final Map<String, TypedValue> userProperties = new LinkedHashMap<String, TypedValue>();

    /**
     * Adds a new appliance to this assembly; the sibling, which may be null, does not change
     * where.
     */
    public Appliance createSibling(String name, Appliance sibling) {
        Appliance appliance = new Appliance(name, this);
        appliances.put(name, appliance);
        return appliance;
    }

    public Map<String, Appliance> getAppliances() {
        return appliances;
    }

    public void createConnection(ApplianceInput input, ApplianceOutput output) {
        connections.add(new Connection(input, output));
    }

    public List<Connection> getConnections() {
        return connections;
    }

    public void createOutput(String name, ApplianceOutput output) {
        outputs.put(name, output);
    }

    /**
     * An assembly here holds appliances only, never other assemblies.
     */
    public boolean isAtomic() {
        return true;
    }

    public Map<String, TypedValue> getSystemProperties() {
        return systemProperties;
    }

    public Map<String, TypedValue> getUserProperties() {
        return userProperties;
    }
}
