/*
 * Renders a loop element as a template loop block: a #foreach header binding a variable, the body
 * of children, and a closing #end.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.writer;

import java.io.IOException;
import java.io.Writer;
import java.util.List;

import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.ConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.LoopConfigElement;

public class LoopConfigElementWriter implements ConfigElementWriter {
    private LoopConfigElement element;

    public LoopConfigElementWriter(LoopConfigElement element) {
        // Both name and value are required because each is written into the header.
        if (element == null || element.getName() == null || element.getName().length() == 0
                || element.getValue() == null || element.getValue().length() == 0) {
            throw new IllegalArgumentException("Element must not be null and must have a non-empty name and value.");
        }
        this.element = element;
    }

    public void write(Writer writer) throws IOException {
        List<ConfigElement> children = element.getChildren();
        // With name host and value hosts, the header is #foreach ( $host in ${hosts} ). The header
        // and #end are written even when the body is empty.
        writer.write("#foreach ( $");
        writer.write(element.getName());
        writer.write(" in ${");
        writer.write(element.getValue());
        writer.write("} )\n");
        if (children != null && children.size() > 0) { // loop body

            // write children
            for (ConfigElement child : children) {
                // Children go through the factory, so nested loops and directives are rendered in
                // place inside the body.
                ConfigElementWriter ceWriter = ConfigElementWriterFactory.createWriter(child);
                // The factory has no writer for an unrecognised type; such a child is not written.
                if (ceWriter != null) {
                    ceWriter.write(writer);
                }
            }
        }
        writer.write("#end\n");
    }
}
