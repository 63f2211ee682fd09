/*
 * Initializes the shared static context, then registers an Introspector under the plugin-extension
 * interface name on start, and unregisters it on stop.
 */
package oracle.as.assemblybuilder.introspector.plugin.wls.ohscam;

import oracle.as.assemblybuilder.introspector.plugin.ext.IntrospectorPluginExtension;
import oracle.as.assemblybuilder.spif.ServiceActivator;
import oracle.as.assemblybuilder.spif.ServiceContext;
import oracle.as.assemblybuilder.spif.ServiceRegistration;

public class IntrospectorServiceActivator implements ServiceActivator
{

   ServiceRegistration ohsService;

   @Override
   public void start(ServiceContext context) throws Exception
   {
      // Must come before registration so the util factory is in place when a dehydrator later
      // reads it.
      OHSCAMContextImpl.init(context);
      ohsService = context.registerService(IntrospectorPluginExtension.class.getCanonicalName(), new Introspector());
   }

   @Override
   public void stop(ServiceContext context) throws Exception
   {
      // Relies on start having set ohsService.
      ohsService.unregister();
   }

}
