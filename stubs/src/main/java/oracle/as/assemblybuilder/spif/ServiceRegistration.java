/*
 * Stand-in for the assembly-builder host's service registration: unregister takes the service out
 * of its context.
 */
package oracle.as.assemblybuilder.spif;

public class ServiceRegistration {

    private final ServiceContext context;
    private final String name;
    private final Object service;

    ServiceRegistration(ServiceContext context, String name, Object service) {
        this.context = context;
        this.name = name;
        this.service = service;
    }

    public void unregister() {
        context.unregister(name, service);
    }
}
