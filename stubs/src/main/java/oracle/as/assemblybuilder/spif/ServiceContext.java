/*
 * Stand-in for the assembly-builder host's service context: keeps the registered services by name
 * and hands out registrars that look them up by type.
 */
package oracle.as.assemblybuilder.spif;

import java.util.LinkedHashMap;
import java.util.Map;

public class ServiceContext {

    private final Map<String, Object> services = new LinkedHashMap<String, Object>();

    public ServiceRegistration registerService(String name, Object service) {
        services.put(name, service);
        return new ServiceRegistration(this, name, service);
    }

    /**
     * Returns null when nothing is registered under the name.
     */
    public ServiceReference getServiceReference(String name) {
        return services.containsKey(name) ? new ServiceReference(name) : null;
    }

    public Object getService(ServiceReference reference) {
        return reference == null ? null : services.get(reference.getName());
    }

    /**
     * The registrar finds the service registered under the type's name at each call, so a service
     * registered later is still found.
     */
    public <T> Registrar<T> createRegistrar(Class<T> type) {
        return new Registrar<T>(this, type);
    }

    void unregister(String name, Object service) {
        services.remove(name, service);
    }
}
