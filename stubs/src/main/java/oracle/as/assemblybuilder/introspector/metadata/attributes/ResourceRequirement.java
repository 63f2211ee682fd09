/*
 * Stand-in for the assembly-builder host's resource requirement kinds.
 */
package oracle.as.assemblybuilder.introspector.metadata.attributes;

public class ResourceRequirement {

    public enum ResourceEnum {
        CPU_MHZ,
        NUMBER_CPUS,
        MEMORY_MB
    }
}
