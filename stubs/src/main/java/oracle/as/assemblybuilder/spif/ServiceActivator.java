/*
 * Stand-in for the assembly-builder host's service activator type: the host calls start when it
 * loads a plug-in and stop when it unloads it.
 */
package oracle.as.assemblybuilder.spif;

public interface ServiceActivator {

    public void start(ServiceContext context) throws Exception;

    public void stop(ServiceContext context) throws Exception;
}
