/*
 * Example host: does the part of the assembly-builder host, and of the WLS12 plug-in, that runs
 * this plug-in, and no more.
 */
package oracle.as.assemblybuilder.example;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.stream.Stream;

import oracle.as.assemblybuilder.external.common.security.Password;
import oracle.as.assemblybuilder.introspector.job.JobParameter;
import oracle.as.assemblybuilder.introspector.job.JobParameterBuilder;
import oracle.as.assemblybuilder.introspector.metadata.TypedValue;
import oracle.as.assemblybuilder.introspector.metadata.appliance.Appliance;
import oracle.as.assemblybuilder.introspector.metadata.appliance.ApplianceInput;
import oracle.as.assemblybuilder.introspector.metadata.appliance.ApplianceOutput;
import oracle.as.assemblybuilder.introspector.metadata.appliance.Interface;
import oracle.as.assemblybuilder.introspector.metadata.appliance.PhysicalInterface;
import oracle.as.assemblybuilder.introspector.metadata.assembly.Assembly;
import oracle.as.assemblybuilder.introspector.metadata.connector.Connection;
import oracle.as.assemblybuilder.introspector.metadata.content.ContentResource;
import oracle.as.assemblybuilder.introspector.metadata.packages.FileSet;
import oracle.as.assemblybuilder.introspector.plugin.dehydrate.DehydrateContext;
import oracle.as.assemblybuilder.introspector.plugin.dehydrate.Dehydrator;
import oracle.as.assemblybuilder.introspector.plugin.ext.IntrospectorPluginExtension;
import oracle.as.assemblybuilder.introspector.plugin.rehydrate.RehydrateContext;
import oracle.as.assemblybuilder.introspector.plugin.rehydrate.Rehydrator;
import oracle.as.assemblybuilder.introspector.plugin.util.UtilFactory;
import oracle.as.assemblybuilder.introspector.plugin.wls.ohscam.IntrospectorServiceActivator;
import oracle.as.assemblybuilder.introspector.plugin.wls12.ext.WlsConfigService;
import oracle.as.assemblybuilder.introspector.plugin.wls12.ext.WlsStateManagerService;
import oracle.as.assemblybuilder.introspector.plugin.wls12.ext.WlstHelperService;
import oracle.as.assemblybuilder.progress.ProgressListener;
import oracle.as.assemblybuilder.progress.ProgressManagerFactory;
import oracle.as.assemblybuilder.spif.ServiceContext;

/**
 * Usage: Example [domainRoot wlsHome]. Without arguments it works on a copy of stubs/sample in a
 * temporary directory.
 */
public class Example {

    /**
     * The service context registers and looks up the plug-in under this canonical class name, so
     * the lookup in run and the check after stop both use this one constant.
     */
    public static final String PLUGIN_SERVICE = IntrospectorPluginExtension.class.getCanonicalName();
    public static final String ADMIN_INPUT = "admin-listen";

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

    /**
     * Copies stubs/sample into a new temporary directory that other users may enter.
     */
    public static Path copySample() throws IOException {
        Path source = Paths.get("stubs", "sample");
        Path target = Files.createTempDirectory("ohs-sample");
        Files.setPosixFilePermissions(target, PosixFilePermissions.fromString("rwxr-xr-x"));
        try (Stream<Path> paths = Files.walk(source)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                Files.copy(path, target.resolve(source.relativize(path).toString()), StandardCopyOption.REPLACE_EXISTING,
                    StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        return target;
    }

    /**
     * Adds the WLS12 admin server appliance that the parent plug-in would have put in the
     * assembly: it listens on port 7001 of host "adminhost".
     */
    public static Appliance addAdminServer(Assembly assembly) {
        Appliance admin = assembly.createSibling("AdminServer", null);
        admin.setType("WLS12");
        admin.getSystemProperties().put("isAdminserver", new TypedValue(Boolean.TRUE));
        PhysicalInterface adminInterface = admin.createPhysicalInterface("interface-1", "", true);
        adminInterface.setOriginalHost("adminhost");
        admin.setDefaultInterface(adminInterface);
        ApplianceInput input = admin.createInput(ADMIN_INPUT);
        input.setPort(7001);
        input.addProtocol("t3");
        input.setInterface(adminInterface);
        input.getSystemProperties().put("originalDefaultHostname", new TypedValue("adminhost"));
        return admin;
    }

    /**
     * Dehydrates the domain as the host does, into an assembly that already holds the admin server.
     */
    public static Assembly dehydrate(IntrospectorPluginExtension plugin, String domainRoot, String wlsHome,
                                     ProgressListener listener) throws Exception {
        Map<String, JobParameter> parameters = new HashMap<String, JobParameter>();
        parameters.put("domainRoot", new JobParameter(domainRoot));
        parameters.put("wlsHome", new JobParameter(wlsHome));
        DehydrateContext context = new DehydrateContext(parameters, listener);
        addAdminServer(context.getOrCreateRootAssembly());
        Dehydrator dehydrator = plugin.createDehydrator();
        dehydrator.initialize(new ProgressManagerFactory());
        dehydrator.dehydrate(context);
        return context.getOrCreateRootAssembly();
    }

    /**
     * Sets what the parent plug-in would have set for rehydrate: the domain's paths and the admin's
     * credentials, and node manager's list of domains. Returns the host names of the deployment, each appliance on a VM of its own
     * named after it, such as "ohs1vm".
     */
    public static Map<Interface, List<String>> prepareRehydrate(Assembly assembly, String domainRoot, String wlsHome)
            throws IOException {
        Map<String, TypedValue> properties = assembly.getSystemProperties();
        properties.put("domain-root", new TypedValue(domainRoot));
        properties.put("wls-home", new TypedValue(wlsHome));
        properties.put("node-manager-dir", new TypedValue(domainRoot + "/nodemanager"));
        Files.createDirectories(Paths.get(domainRoot, "nodemanager"));
        // The file is rewritten on each run with a single entry that maps sample_domain to this
        // domain root.
        Files.writeString(Paths.get(domainRoot, "nodemanager", "nodemanager.domains"), "sample_domain=" + domainRoot + "\n");
        properties.put("admin-username", new TypedValue("weblogic"));
        properties.put("admsvr-jmx-protocol", new TypedValue("t3"));
        properties.put("admsvr-jmx-input", new TypedValue(ADMIN_INPUT));
        assembly.getUserProperties().put("admin-password", new TypedValue(new Password("welcome1".toCharArray())));
        assembly.getAppliances().get("AdminServer").getSystemProperties()
            .put("ocm.ccrDirPath", new TypedValue(wlsHome + "/../oracle_common/ccr"));
        Map<Interface, List<String>> hosts = new HashMap<Interface, List<String>>();
        for (Appliance appliance : assembly.getAppliances().values()) {
            for (PhysicalInterface physicalInterface : appliance.getPhysicalInterfaces().values()) {
                // Every physical interface of an appliance, not only its default one, maps to a
                // one-element list holding the appliance name in lower case plus "vm", so
                // "AdminServer" gives ["adminservervm"].
                hosts.put(physicalInterface, List.of(appliance.getName().toLowerCase() + "vm"));
            }
        }
        return hosts;
    }

    /**
     * The deployment of one target, as the host makes it.
     */
    public static RehydrateContext target(Appliance appliance, Map<Interface, List<String>> hosts) {
        return new RehydrateContext(appliance, 0, hosts, message -> System.out.println("progress: " + message));
    }

    public static Rehydrator rehydrator(IntrospectorPluginExtension plugin) {
        Rehydrator rehydrator = plugin.createRehydrator();
        rehydrator.initialize(new ProgressManagerFactory());
        return rehydrator;
    }

    public static String text(ContentResource resource) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = resource.getAsStream()) {
            in.transferTo(out);
        }
        return out.toString();
    }

    public static void main(String[] args) {
        try {
            run(args);
        } catch (Exception e) {
            // Printed here: once main ends, exec:java closes the class loader that holds the
            // bundles the plug-in's messages are read from.
            e.printStackTrace();
            System.exit(1);
        }
    }

    private static void run(String[] args) throws Exception {
        // Fewer than two arguments selects the sample copy, so a lone argument is ignored; the
        // domain root and WebLogic home then lie under the copy's domain and mw/wlserver folders.
        Path sample = args.length < 2 ? copySample() : null;
        String domainRoot = sample != null ? sample.resolve("domain").toString() : args[0];
        String wlsHome = sample != null ? sample.resolve("mw/wlserver").toString() : args[1];

        ServiceContext context = createServiceContext();
        IntrospectorServiceActivator activator = new IntrospectorServiceActivator();
        activator.start(context);
        IntrospectorPluginExtension plugin =
            (IntrospectorPluginExtension) context.getService(context.getServiceReference(PLUGIN_SERVICE));
        System.out.println("registered: " + plugin.getName() + " (" + plugin.getLongName() + "), parent "
            + plugin.getParentName() + ": " + plugin.getDescription());
        plugin.initialize(new JobParameterBuilder());

        System.out.println("== dehydrate " + domainRoot);
        Assembly assembly = dehydrate(plugin, domainRoot, wlsHome, message -> System.out.println("progress: " + message));
        for (Appliance appliance : assembly.getAppliances().values()) {
            if ("OHS-CAM".equals(appliance.getType())) {
                printAppliance(appliance);
            }
        }

        Map<Interface, List<String>> hosts = prepareRehydrate(assembly, domainRoot, wlsHome);
        List<Appliance> ohsAppliances = new ArrayList<Appliance>();
        for (Appliance appliance : assembly.getAppliances().values()) {
            if ("OHS-CAM".equals(appliance.getType())) {
                ohsAppliances.add(appliance);
            }
        }
        for (Appliance appliance : ohsAppliances) {
            System.out.println("== rehydrate " + appliance.getName() + " on " + hosts.get(appliance.getDefaultInterface()));
            rehydrator(plugin).rehydrate(target(appliance, hosts));
        }
        Appliance admin = assembly.getAppliances().get("AdminServer");
        System.out.println("== rehydrate " + admin.getName() + " on " + hosts.get(admin.getDefaultInterface()));
        rehydrator(plugin).rehydrate(target(admin, hosts));
        for (Appliance appliance : ohsAppliances) {
            Properties destinations = new Properties();
            destinations.load(appliance.getAllContent().get("rehydrate.properties").getAsStream());
            // The TreeSet sorts the destination keys, so the files print in key order and not in
            // the Properties table's hash order.
            for (String destination : new TreeSet<String>(destinations.stringPropertyNames())) {
                Path file = Paths.get(destinations.getProperty(destination));
                System.out.println("--- " + file + " ---");
                System.out.print(Files.readString(file));
            }
        }
        System.out.println("--- " + domainRoot + "/config/config.xml ---");
        System.out.println(Files.readString(Paths.get(domainRoot, "config", "config.xml")));
        List<String> capabilities = Files.readAllLines(Paths.get("/etc/cap.ora"));
        System.out.println("--- /etc/cap.ora, last line ---");
        // An empty /etc/cap.ora makes this throw IndexOutOfBoundsException, and a missing file has
        // already made readAllLines throw.
        System.out.println(capabilities.get(capabilities.size() - 1));

        for (Appliance appliance : ohsAppliances) {
            Rehydrator rehydrator = rehydrator(plugin);
            System.out.println("== start " + appliance.getName() + " (the plug-in waits 60 s after each check: about two minutes)");
            rehydrator.start(target(appliance, hosts));
            System.out.println(appliance.getName() + " started");
            System.out.println("== ping " + appliance.getName() + " (about one minute)");
            System.out.println(appliance.getName() + (rehydrator.ping(target(appliance, hosts)) ? " running" : " not running"));
            System.out.println("== stop " + appliance.getName());
            rehydrator.stop(target(appliance, hosts));
            System.out.println(appliance.getName() + " stopped");
        }
        System.out.println("== ping " + admin.getName() + ": " + rehydrator(plugin).ping(target(admin, hosts)));

        activator.stop(context);
        // A null reference after stop is reported as the plug-in having been unregistered.
        System.out.println(context.getServiceReference(PLUGIN_SERVICE) == null ? "unregistered" : "still registered");
    }

    private static void printAppliance(Appliance appliance) throws IOException {
        System.out.println("appliance " + appliance.getName() + " (" + appliance.getType() + ")");
        for (ApplianceInput input : appliance.getInputs().values()) {
            System.out.println("  input " + input.getName() + ": port " + input.getPort() + ", protocols " + input.getProtocols()
                + ", interface " + (input.getInterface() == null ? "none" : input.getInterface().getName()));
        }
        for (ApplianceOutput output : appliance.getOutputs().values()) {
            TypedValue original = output.getSystemProperties().get("original-value");
            System.out.println("  output " + output.getName() + ": original-value "
                + (original == null ? "none" : original.getStringValue()) + ", description '" + output.getDescription() + "'");
        }
        for (PhysicalInterface physicalInterface : appliance.getPhysicalInterfaces().values()) {
            System.out.println("  interface " + physicalInterface.getName() + ": original host " + physicalInterface.getOriginalHost()
                + (physicalInterface == appliance.getDefaultInterface() ? " (default)" : ""));
        }
        for (Map.Entry<String, FileSet> fileSet : appliance.getPackageDefinition().getSystemDefinitions().entrySet()) {
            System.out.println("  system file set " + fileSet.getKey() + ": " + fileSet.getValue().getRoot());
        }
        for (Map.Entry<String, FileSet> fileSet : appliance.getPackageDefinition().getUserDefinitions().entrySet()) {
            System.out.println("  user file set " + fileSet.getKey() + ": " + fileSet.getValue().getRoot());
        }
        for (Map.Entry<String, TypedValue> property : appliance.getUserProperties().entrySet()) {
            System.out.println("  user property " + property.getKey() + " = " + property.getValue().getValueAsString());
        }
        for (Connection connection : appliance.getParent().getConnections()) {
            if (connection.getApplianceOutput().getParent() == appliance) {
                System.out.println("  connection " + connection.getApplianceOutput().getName() + " -> "
                    + connection.getApplianceInput().getParent().getName() + "." + connection.getApplianceInput().getName());
            }
        }
        for (ContentResource resource : appliance.getAllContent().values()) {
            System.out.println("  --- " + resource.getName() + " ---");
            System.out.print(text(resource));
        }
    }
}
