/*
 * Rehydrates a fresh copy of the sample on the real machine, checking rendered files, ownership,
 * privileged port setup, start, ping, stop and failures. Each test dehydrates its own copy first
 * and deletes it afterwards, so files written by one test never reach another. Hosts come from
 * prepareRehydrate, which maps each interface to host names for the targets.
 */
package oracle.as.assemblybuilder.introspector.plugin.wls.ohscam;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import oracle.as.assemblybuilder.example.Example;
import oracle.as.assemblybuilder.external.common.security.Password;
import oracle.as.assemblybuilder.introspector.metadata.TypedValue;
import oracle.as.assemblybuilder.introspector.metadata.appliance.Appliance;
import oracle.as.assemblybuilder.introspector.metadata.appliance.Interface;
import oracle.as.assemblybuilder.introspector.metadata.assembly.Assembly;
import oracle.as.assemblybuilder.introspector.plugin.ext.IntrospectorPluginExtension;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.exception.OHSIntrospectorException;
import oracle.as.assemblybuilder.introspector.plugin.rehydrate.RehydrateContext;
import oracle.as.assemblybuilder.introspector.plugin.rehydrate.Rehydrator;
import oracle.as.assemblybuilder.spif.ServiceContext;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs as root with a user and group oracle, as .ci/run sets up.
 */
public class RehydratorImplTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own service context and
     * activator.
     */
    private final ServiceContext context = Example.createServiceContext();
    private final IntrospectorServiceActivator activator = new IntrospectorServiceActivator();
    private IntrospectorPluginExtension plugin;
    private Path sample;
    private Path component;
    private Assembly assembly;
    private Map<Interface, List<String>> hosts;

    @BeforeEach
    public void dehydrateACopyOfTheSample() throws Exception {
        activator.start(context);
        plugin = (IntrospectorPluginExtension) context.getService(context.getServiceReference(Example.PLUGIN_SERVICE));
        // Works on a copy, since rehydrate writes into the domain and the sample tree must stay
        // unchanged.
        sample = Example.copySample();
        String domainRoot = sample.resolve("domain").toString();
        String wlsHome = sample.resolve("mw/wlserver").toString();
        component = sample.resolve("domain/config/fmwconfig/components/OHS");
        // Progress messages are ignored here.
        assembly = Example.dehydrate(plugin, domainRoot, wlsHome, message -> { });
        hosts = Example.prepareRehydrate(assembly, domainRoot, wlsHome);
    }

    @AfterEach
    public void removeTheCopy() throws Exception {
        activator.stop(context);
        // Deletes the whole copied tree, so no rendered file or state outlives the test.
        OHSCAMContextImpl.getUtilFactory().getRehydrateUtil().deleteDirectory(sample.toFile());
    }

    private Appliance appliance(String name) {
        return assembly.getAppliances().get(name);
    }

    @Test
    public void adminTargetRendersTheTemplatesAndPlacesEachInstanceOnItsMachine() throws Exception {
        // The admin target renders the templates of every instance, not just one, as the ohs2
        // checks show.
        Example.rehydrator(plugin).rehydrate(Example.target(appliance("AdminServer"), hosts));

        String httpdConf = Files.readString(component.resolve("ohs1/httpd.conf"));
        // Placeholders are filled with each instance's machine host, its port, and the oracle user
        // and group.
        assertTrue(httpdConf.contains("\nListen ohs1vm:7777\nServerName www.example.com:7777\nUser oracle\nGroup oracle\n"), httpdConf);
        assertEquals("oracle", Files.getOwner(component.resolve("ohs1/httpd.conf")).getName());
        String modWl = Files.readString(component.resolve("ohs1/mod_wl_ohs.conf"));
        assertTrue(modWl.contains("WebLogicHost adminservervm\nWebLogicPort 7001\n"), modWl);
        // One target gives a single item, so the joined cluster list has no separator.
        assertTrue(modWl.contains("WebLogicCluster adminservervm:7001\n"), modWl);
        String ohs2HttpdConf = Files.readString(component.resolve("ohs2/httpd.conf"));
        assertTrue(ohs2HttpdConf.contains("\nServerName web1.shop.test\n"), ohs2HttpdConf);

        String config = Files.readString(sample.resolve("domain/config/config.xml"));
        assertTrue(config.contains("<machine><name>ohs1vm</name></machine>"), config);
        // (?s) lets .* span lines, and \s* allows any layout between ohs2's elements.
        assertTrue(config.matches("(?s).*<name>ohs2</name>\\s*<component-type>OHS</component-type>\\s*<machine>ohs2vm</machine>.*"), config);
    }

    @Test
    public void ohsTargetOnAPrivilegedPortLetsOracleBindIt() throws Exception {
        Path capOra = Paths.get("/etc/cap.ora");
        // /etc/cap.ora is a system file, so its bytes are saved and put back afterwards, or the
        // file is deleted if it did not exist.
        byte[] saved = Files.exists(capOra) ? Files.readAllBytes(capOra) : null;
        try {
            Example.rehydrator(plugin).rehydrate(Example.target(appliance("ohs2"), hosts));

            Path hasbind = sample.resolve("mw/oracle_common/bin/hasbind");
            // Masking with 07777 drops the file-type bits from unix:mode, leaving setuid, setgid
            // and rwxr-x---.
            assertEquals(06750, (Integer) Files.getAttribute(hasbind, "unix:mode") & 07777);
            assertEquals("root", Files.getOwner(hasbind).getName());
            List<String> lines = Files.readAllLines(capOra);
            // The grant for port 80 is appended, so it is read from the last line.
            assertEquals("oracle: bind type stream port 80", lines.get(lines.size() - 1));
        } finally {
            if (saved == null) {
                Files.delete(capOra);
            } else {
                Files.write(capOra, saved);
            }
        }
    }

    @Test
    public void aTemplateWithoutDestinationFailsTheRehydrate() throws Exception {
        Appliance ohs1 = appliance("ohs1");
        Properties destinations = new Properties();
        destinations.load(ohs1.getAllContent().get("rehydrate.properties").getAsStream());
        // Dropping resource.1's destination and storing the properties back replaces the content
        // resource that rehydrate reads.
        destinations.remove("resource.1.dest");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        destinations.store(out, null);
        ohs1.createContentResource("rehydrate.properties", out.toByteArray());

        OHSIntrospectorException e = assertThrows(OHSIntrospectorException.class,
            () -> Example.rehydrator(plugin).rehydrate(Example.target(appliance("AdminServer"), hosts)));
        assertEquals("Failed to introspect OHS.", e.getMessage());
        // The outer message is generic; the cause names the resource that has no destination.
        assertTrue(e.getCause().getMessage().contains("missing destination for resource resource.1"), e.getCause().getMessage());
    }

    /**
     * Takes about three minutes: the plug-in waits 60 s after each of its checks.
     */
    @Test
    public void startPingAndStopAnInstance() throws Exception {
        // The admin target runs first so the instance has its rendered files before it starts.
        Example.rehydrator(plugin).rehydrate(Example.target(appliance("AdminServer"), hosts));
        Rehydrator rehydrator = Example.rehydrator(plugin);
        RehydrateContext ohs1 = Example.target(appliance("ohs1"), hosts);

        rehydrator.start(ohs1);
        // Start leaves a copy of the configuration under instances/ohs1.
        assertTrue(Files.exists(component.resolve("instances/ohs1/httpd.conf")));
        assertTrue(rehydrator.ping(ohs1));
        rehydrator.stop(ohs1);
        // Stop leaves SHUTDOWN in the instance's state file.
        assertEquals("SHUTDOWN", Files.readString(sample.resolve("domain/system_components/OHS/ohs1.state")));
    }

    @Test
    public void pingOfATargetThatIsNotOhsIsFalse() throws Exception {
        // Ping returns false for a target that is not OHS instead of throwing.
        assertFalse(Example.rehydrator(plugin).ping(Example.target(appliance("AdminServer"), hosts)));
    }

    @Test
    public void stopWithAWrongAdminPasswordFails() {
        // Replacing the user property admin-password makes stop fail, and the failure names the
        // instance.
        assembly.getUserProperties().put("admin-password", new TypedValue(new Password("wrong".toCharArray())));
        OHSIntrospectorException e = assertThrows(OHSIntrospectorException.class,
            () -> Example.rehydrator(plugin).stop(Example.target(appliance("ohs1"), hosts)));
        assertEquals("Failed to stop OHS Instance - \"ohs1\"", e.getMessage());
    }
}
