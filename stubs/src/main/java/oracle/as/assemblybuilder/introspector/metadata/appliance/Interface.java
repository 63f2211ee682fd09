/*
 * Stand-in for the assembly-builder host's appliance network interface type.
 */
package oracle.as.assemblybuilder.introspector.metadata.appliance;

public interface Interface {

    public String getName();
}
