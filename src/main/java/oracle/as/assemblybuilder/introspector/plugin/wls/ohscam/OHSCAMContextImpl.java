/*
 * Holds static, process-wide access to services from the service context: a util factory looked up
 * once, and registrars for three WLS services. The getters resolve each registrar to its singleton
 * instance on every call. init must run before any getter, or the getters find null fields.
 */
package oracle.as.assemblybuilder.introspector.plugin.wls.ohscam;

import oracle.as.assemblybuilder.introspector.plugin.util.UtilFactory;
import oracle.as.assemblybuilder.introspector.plugin.wls12.ext.WlsConfigService;
import oracle.as.assemblybuilder.introspector.plugin.wls12.ext.WlsStateManagerService;
import oracle.as.assemblybuilder.introspector.plugin.wls12.ext.WlstHelperService;
import oracle.as.assemblybuilder.spif.Registrar;
import oracle.as.assemblybuilder.spif.ServiceContext;

public class OHSCAMContextImpl {

   private static Registrar<WlsConfigService> wlsConfigServiceRegistrar;
   private static Registrar<WlstHelperService> wlstHelperServiceRegistrar;
   private static Registrar<WlsStateManagerService> wlsStateManagerServiceRegistrar;
   private static UtilFactory utilFactory;

   public synchronized static void init(ServiceContext serviceContext)
   {
      // The util factory is looked up only on the first init and kept afterwards, while the three
      // registrars are recreated on every call.
      if (utilFactory == null)
      {
         utilFactory = (UtilFactory)serviceContext.getService(serviceContext.getServiceReference(UtilFactory.class.getName()));
      }
      wlsConfigServiceRegistrar = serviceContext.createRegistrar(WlsConfigService.class);
      wlstHelperServiceRegistrar = serviceContext.createRegistrar(WlstHelperService.class);
      wlsStateManagerServiceRegistrar = serviceContext.createRegistrar(WlsStateManagerService.class);
   }

   public static WlsConfigService getWlsConfigService()
   {
      // Asks the registrar for the current singleton on every call rather than caching the
      // instance here.
      return wlsConfigServiceRegistrar.getSingletonInstance();
   }

   public static WlstHelperService getWlstHelperService()
   {
      return wlstHelperServiceRegistrar.getSingletonInstance();
   }
   public static WlsStateManagerService getWlsStateManagerService()
   {
      return wlsStateManagerServiceRegistrar.getSingletonInstance();
   }

   public static UtilFactory getUtilFactory()
   {
      return utilFactory;
   }
}
