/*
 * Stand-in for the assembly-builder host's registrar: gives the service registered under a type's
 * name.
 */
package oracle.as.assemblybuilder.spif;

public class Registrar<T> {

    private final ServiceContext context;
    private final Class<T> type;

    Registrar(ServiceContext context, Class<T> type) {
        this.context = context;
        this.type = type;
    }

    public T getSingletonInstance() {
        return type.cast(context.getService(context.getServiceReference(type.getName())));
    }
}
