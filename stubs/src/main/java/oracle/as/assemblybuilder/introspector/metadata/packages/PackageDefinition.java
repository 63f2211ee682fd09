/*
 * Stand-in for the assembly-builder host's package definition: the system and user file sets of
 * an appliance, by name.
 */
package oracle.as.assemblybuilder.introspector.metadata.packages;

import java.util.LinkedHashMap;
import java.util.Map;

public class PackageDefinition {

    private final Map<String, FileSet> systemDefinitions;
    private final Map<String, FileSet> userDefinitions;

    public PackageDefinition() {
        this(new LinkedHashMap<String, FileSet>(), new LinkedHashMap<String, FileSet>());
    }

    PackageDefinition(Map<String, FileSet> systemDefinitions, Map<String, FileSet> userDefinitions) {
        this.systemDefinitions = systemDefinitions;
        this.userDefinitions = userDefinitions;
    }

    public Map<String, FileSet> getSystemDefinitions() {
        return systemDefinitions;
    }

    public Map<String, FileSet> getUserDefinitions() {
        return userDefinitions;
    }
}
