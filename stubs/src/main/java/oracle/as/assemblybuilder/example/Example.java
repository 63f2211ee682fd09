/*
 * Example host: does the part of the assembly-builder host, and of the WLS12 plug-in's services,
 * that runs this plug-in, and no more.
 */
package oracle.as.assemblybuilder.example;

import oracle.as.assemblybuilder.introspector.job.JobParameterBuilder;
import oracle.as.assemblybuilder.introspector.plugin.ext.IntrospectorPluginExtension;
import oracle.as.assemblybuilder.introspector.plugin.util.UtilFactory;
import oracle.as.assemblybuilder.introspector.plugin.wls.ohscam.IntrospectorServiceActivator;
import oracle.as.assemblybuilder.introspector.plugin.wls12.ext.WlsConfigService;
import oracle.as.assemblybuilder.introspector.plugin.wls12.ext.WlsStateManagerService;
import oracle.as.assemblybuilder.introspector.plugin.wls12.ext.WlstHelperService;
import oracle.as.assemblybuilder.spif.ServiceContext;

public class Example {

    static final String PLUGIN_SERVICE = IntrospectorPluginExtension.class.getCanonicalName();

    /**
     * The host's service context, with the host's util factory and the WLS12 plug-in's services.
     */
    public static ServiceContext createServiceContext() {
        ServiceContext context = new ServiceContext();
        context.registerService(UtilFactory.class.getName(), new UtilFactory());
        context.registerService(WlsConfigService.class.getName(), new WlsConfigService());
        context.registerService(WlstHelperService.class.getName(), new WlstHelperService());
        context.registerService(WlsStateManagerService.class.getName(), new WlsStateManagerService());
        return context;
    }

    public static void main(String[] args) throws Exception {
        ServiceContext context = createServiceContext();
        IntrospectorServiceActivator activator = new IntrospectorServiceActivator();
        activator.start(context);
        IntrospectorPluginExtension plugin =
            (IntrospectorPluginExtension) context.getService(context.getServiceReference(PLUGIN_SERVICE));
        System.out.println("registered: " + plugin.getName() + " (" + plugin.getLongName() + "), parent "
            + plugin.getParentName() + ": " + plugin.getDescription());
        plugin.initialize(new JobParameterBuilder());

        activator.stop(context);
        System.out.println(context.getServiceReference(PLUGIN_SERVICE) == null ? "unregistered" : "still registered");
    }
}
