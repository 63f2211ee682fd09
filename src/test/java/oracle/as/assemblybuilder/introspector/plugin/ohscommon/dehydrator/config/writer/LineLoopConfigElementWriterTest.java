/*
 * Checks that a line loop inside a Location block becomes template text which, rendered with a
 * list of two host-port items, gives the block with the items joined by commas.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.writer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.as.assemblybuilder.introspector.metadata.content.ContentResource;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.ConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.ConfigElementFactory;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.DirectiveConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.util.HostPort;
import oracle.as.assemblybuilder.introspector.plugin.util.UtilFactory;

import org.junit.jupiter.api.Test;

public class LineLoopConfigElementWriterTest {

    @Test
    public void lineLoopInsideAContainerRendersTheListJoined() throws Exception {
        ConfigElementFactory factory = new ConfigElementFactory();
        List<ConfigElement> children = new ArrayList<ConfigElement>();
        DirectiveConfigElement location = factory.createDirectiveConfigElement("Location", "/console", null, children);
        // Arguments in order: the line, the variable it uses, the list name looked up in the
        // render context, the separator and the parent.
        children.add(factory.createLineLoopConfigElement("WebLogicCluster ${clusterText}", "clusterText", "output-wls-1", ",", location));
        StringWriter template = new StringWriter();
        // The writer made for the container writes its tag, each child and the closing tag, as the
        // expected text shows.
        ConfigElementWriterFactory.createWriter(location).write(template);

        // The map key must equal the list name given to the loop, and each HostPort renders
        // through toString as host:port.
        byte[] rendered = new UtilFactory().getRehydrateUtil().velocitize(new ContentResource("t", template.toString().getBytes()),
            Map.<String, Object>of("output-wls-1", List.of(new HostPort("h1", "7001"), new HostPort("h2", "7002"))));
        assertEquals("<Location /console>\nWebLogicCluster h1:7001,h2:7002\n</Location>\n", new String(rendered));
    }
}
