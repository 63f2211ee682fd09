/*
 * Checks that starting the activator registers the plug-in under its interface's canonical name
 * and sets the shared util factory, and that stopping removes the registration.
 */
package oracle.as.assemblybuilder.introspector.plugin.wls.ohscam;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import oracle.as.assemblybuilder.example.Example;
import oracle.as.assemblybuilder.introspector.plugin.ext.IntrospectorPluginExtension;
import oracle.as.assemblybuilder.spif.ServiceContext;

import org.junit.jupiter.api.Test;

public class IntrospectorServiceActivatorTest {

    @Test
    public void startRegistersThePluginAndStopUnregistersIt() throws Exception {
        ServiceContext context = Example.createServiceContext();
        IntrospectorServiceActivator activator = new IntrospectorServiceActivator();
        activator.start(context);

        String name = IntrospectorPluginExtension.class.getCanonicalName();
        IntrospectorPluginExtension plugin = (IntrospectorPluginExtension) context.getService(context.getServiceReference(name));
        assertEquals("OHS-CAM", plugin.getName());
        assertEquals("WLS12", plugin.getParentName());
        assertNotNull(OHSCAMContextImpl.getUtilFactory());
        // Null is rejected when initialize is called, before any dehydrate could use it.
        assertThrows(IllegalArgumentException.class, () -> plugin.initialize(null));

        activator.stop(context);
        // After stop, looking the name up gives null and not a stale reference.
        assertNull(context.getServiceReference(name));
    }
}
