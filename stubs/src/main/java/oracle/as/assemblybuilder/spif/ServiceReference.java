/*
 * Stand-in for the assembly-builder host's service reference: names a registered service.
 */
package oracle.as.assemblybuilder.spif;

public class ServiceReference {

    private final String name;

    ServiceReference(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
