/*
 * Stand-in for the assembly-builder host's appliance: one captured component, with its inputs,
 * outputs, interfaces, properties, content resources and package definition kept in maps.
 */
package oracle.as.assemblybuilder.introspector.metadata.appliance;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.as.assemblybuilder.introspector.metadata.TypedValue;
import oracle.as.assemblybuilder.introspector.metadata.assembly.Assembly;
import oracle.as.assemblybuilder.introspector.metadata.attributes.ResourceRequirement;
import oracle.as.assemblybuilder.introspector.metadata.content.ContentResource;
import oracle.as.assemblybuilder.introspector.metadata.packages.PackageDefinition;
import oracle.as.assemblybuilder.introspector.metadata.packages.PackageDefinitionBuilder;

public class Appliance {

    private final String name;
    private final Assembly parent;
    private String type;
    private String version;
    private int[] scalability;
    private PhysicalInterface defaultInterface;
    private PackageDefinition packageDefinition = new PackageDefinition();
    private final Map<ResourceRequirement.ResourceEnum, Integer> resourceRequirements =
        new EnumMap<ResourceRequirement.ResourceEnum, Integer>(ResourceRequirement.ResourceEnum.class);
    private final Map<String, ApplianceInput> inputs = new LinkedHashMap<String, ApplianceInput>();
    private final Map<String, ApplianceOutput> outputs = new LinkedHashMap<String, ApplianceOutput>();
    private final Map<String, PhysicalInterface> physicalInterfaces = new LinkedHashMap<String, PhysicalInterface>();
    private final Map<String, TypedValue> systemProperties = new LinkedHashMap<String, TypedValue>();
    private final Map<String, TypedValue> userProperties = new LinkedHashMap<String, TypedValue>();
    private final Map<String, ContentResource> content = new LinkedHashMap<String, ContentResource>();

    public Appliance(String name, Assembly parent) {
        this.name = name;
        this.parent = parent;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(int major, int minor, int revision) {
        this.version = major + "." + minor + "." + revision;
    }

    public void addResourceRequirement(ResourceRequirement.ResourceEnum resource, int amount) {
        resourceRequirements.put(resource, amount);
    }

    public void setScalabilityInfo(int min, int max, int initial, int increment) {
        this.scalability = new int[] { min, max, initial, increment };
    }

    public Assembly getParent() {
        return parent;
    }

    public Map<String, ApplianceInput> getInputs() {
        return inputs;
    }

    public ApplianceInput createInput(String inputName) {
        ApplianceInput input = new ApplianceInput(inputName, this);
        inputs.put(inputName, input);
        return input;
    }

    public Map<String, ApplianceOutput> getOutputs() {
        return outputs;
    }

    public ApplianceOutput createOutput(String outputName) {
        ApplianceOutput output = new ApplianceOutput(outputName, this);
        outputs.put(outputName, output);
        return output;
    }

    public Map<String, PhysicalInterface> getPhysicalInterfaces() {
        return physicalInterfaces;
    }

    /**
     * The network name and the required flag are not used by this stand-in.
     */
    public PhysicalInterface createPhysicalInterface(String interfaceName, String networkName, boolean required) {
        PhysicalInterface physicalInterface = new PhysicalInterface(interfaceName);
        physicalInterfaces.put(interfaceName, physicalInterface);
        return physicalInterface;
    }

    public PhysicalInterface getDefaultInterface() {
        return defaultInterface;
    }

    public void setDefaultInterface(PhysicalInterface defaultInterface) {
        this.defaultInterface = defaultInterface;
    }

    public Map<String, TypedValue> getSystemProperties() {
        return systemProperties;
    }

    public Map<String, TypedValue> getUserProperties() {
        return userProperties;
    }

    /**
     * The flag marks a secret value, which this stand-in keeps like any other.
     */
    public void setUserProperty(String propertyName, boolean secret, String value) {
        userProperties.put(propertyName, new TypedValue(value));
    }

    public void createContentResource(String resourceName, byte[] data) {
        content.put(resourceName, new ContentResource(resourceName, data));
    }

    public Map<String, ContentResource> getAllContent() {
        return content;
    }

    public PackageDefinition getPackageDefinition() {
        return packageDefinition;
    }

    public void setPackageDefinition(PackageDefinition packageDefinition) {
        this.packageDefinition = packageDefinition;
    }

    public PackageDefinitionBuilder getPackageDefinitionBuilder() {
        return new PackageDefinitionBuilder();
    }
}
