/*
 * Stand-in for the assembly-builder host's package definition builder: starts from a definition,
 * adds file sets and builds a new definition.
 */
package oracle.as.assemblybuilder.introspector.metadata.packages;

import java.util.LinkedHashMap;
import java.util.Map;

public class PackageDefinitionBuilder {

    private final Map<String, FileSet> systemDefinitions = new LinkedHashMap<String, FileSet>();
    private final Map<String, FileSet> userDefinitions = new LinkedHashMap<String, FileSet>();

    public void initialize(PackageDefinition definition) {
        systemDefinitions.clear();
        userDefinitions.clear();
        systemDefinitions.putAll(definition.getSystemDefinitions());
        userDefinitions.putAll(definition.getUserDefinitions());
    }

    public Map<String, FileSet> getUserDefinitions() {
        return userDefinitions;
    }

    /**
     * The excludes, null from the plug-in, are not used by this stand-in.
     */
    public void setSystemDefinition(String name, String root, String[] excludes) {
        systemDefinitions.put(name, new FileSet(root));
    }

    public void setUserDefinition(String name, String root, String[] excludes) {
        userDefinitions.put(name, new FileSet(root));
    }

    public PackageDefinition build() {
        return new PackageDefinition(new LinkedHashMap<String, FileSet>(systemDefinitions),
            new LinkedHashMap<String, FileSet>(userDefinitions));
    }
}
