/*
 * Stand-in for the assembly-builder host's physical interface: the host name it had when captured.
 */
package oracle.as.assemblybuilder.introspector.metadata.appliance;

public class PhysicalInterface implements Interface {

    private final String name;
    private String originalHost;

    PhysicalInterface(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getOriginalHost() {
        return originalHost;
    }

    public void setOriginalHost(String originalHost) {
        this.originalHost = originalHost;
    }
}
