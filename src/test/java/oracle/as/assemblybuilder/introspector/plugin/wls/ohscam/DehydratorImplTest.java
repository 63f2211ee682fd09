/*
 * Runs the whole dehydrate path on the sample domain and checks the resulting assembly: the
 * OHS-CAM appliance for ohs1, its listen input, its connections to the admin server, the templates
 * made from its config files and the destinations recorded for rehydrate.
 */
package oracle.as.assemblybuilder.introspector.plugin.wls.ohscam;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import oracle.as.assemblybuilder.example.Example;
import oracle.as.assemblybuilder.introspector.metadata.appliance.Appliance;
import oracle.as.assemblybuilder.introspector.metadata.appliance.ApplianceInput;
import oracle.as.assemblybuilder.introspector.metadata.assembly.Assembly;
import oracle.as.assemblybuilder.introspector.metadata.connector.Connection;
import oracle.as.assemblybuilder.introspector.plugin.ext.IntrospectorPluginExtension;
import oracle.as.assemblybuilder.spif.ServiceContext;

import org.junit.jupiter.api.Test;

public class DehydratorImplTest {

    @Test
    public void dehydratesEachOhsComponentIntoTemplatesWiredToTheAdminServer() throws Exception {
        ServiceContext context = Example.createServiceContext();
        IntrospectorServiceActivator activator = new IntrospectorServiceActivator();
        // The plug-in service exists only while the activator is started; it is stopped once the
        // assembly is built, because the checks below only read the result.
        activator.start(context);
        IntrospectorPluginExtension plugin = (IntrospectorPluginExtension) context.getService(context.getServiceReference(Example.PLUGIN_SERVICE));
        List<String> progress = new ArrayList<String>();
        Assembly assembly = Example.dehydrate(plugin, new File("stubs/sample/domain").getAbsolutePath(),
            new File("stubs/sample/mw/wlserver").getAbsolutePath(), progress::add);
        activator.stop(context);

        Appliance ohs1 = assembly.getAppliances().get("ohs1");
        assertEquals("OHS-CAM", ohs1.getType());
        ApplianceInput listen = ohs1.getInputs().get("listen-1");
        assertEquals(7777, listen.getPort());
        assertEquals("localhost", ohs1.getDefaultInterface().getOriginalHost());
        assertEquals(ohs1.getDefaultInterface(), listen.getInterface());

        List<String> wired = new ArrayList<String>();
        for (Connection connection : assembly.getConnections()) {
            // Only connections whose output belongs to ohs1 count, in the order the assembly lists
            // them.
            if (connection.getApplianceOutput().getParent() == ohs1) {
                wired.add(connection.getApplianceOutput().getName() + "->" + connection.getApplianceInput().getName());
            }
        }
        assertEquals(List.of("wls-1->admin-listen", "wls-2->admin-listen"), wired);

        String httpdConf = Example.text(ohs1.getAllContent().get("resource.1"));
        // Directive values become template references named after inputs, properties and user
        // fields; the text is passed as the failure message so the whole template shows.
        assertTrue(httpdConf.contains("\nListen ${input-listen-1}\nServerName ${prop-ServerName_root}\nUser ${user-id}\n"), httpdConf);
        // Template syntax already present in a source comment is escaped, so rendering leaves it
        // as text.
        assertTrue(httpdConf.contains("# \\#if and \\#end here"), httpdConf);
        assertTrue(httpdConf.contains("\n<Proxy *>\nRequire all granted\n</Proxy>\n"), httpdConf);
        // Include lines stay as text at the end, while the included files become templates of
        // their own.
        assertTrue(httpdConf.endsWith("include ssl.conf\ninclude mod_wl_ohs.conf\ninclude moduleconf/*.conf\n"), httpdConf);
        String sslConf = Example.text(ohs1.getAllContent().get("resource.2"));
        assertTrue(sslConf.contains("<VirtualHost ${input-listen-2} ${input-listen-3}>\n"), sslConf);

        Properties destinations = new Properties();
        destinations.load(ohs1.getAllContent().get("rehydrate.properties").getAsStream());
        // Five properties, and resource.5 is the moduleconf file reached through the wildcard
        // include.
        assertEquals(5, destinations.size());
        assertTrue(destinations.getProperty("resource.5.dest").endsWith("/OHS/ohs1/moduleconf/status.conf"));
        assertEquals("OHS dehydration starting.", progress.get(0));
    }
}
