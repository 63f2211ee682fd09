/*
 * Renders a directive either as a tagged block wrapping its children or, when it has no children,
 * as a single name-value line.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.writer;

import java.io.IOException;
import java.io.Writer;
import java.util.List;

import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.ConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.DirectiveConfigElement;

public class DirectiveConfigElementWriter implements ConfigElementWriter {
    private DirectiveConfigElement element;

    public DirectiveConfigElementWriter(DirectiveConfigElement element) {
        this.element = element;
    }

    public void write(Writer writer) throws IOException {
        List<ConfigElement> children = element.getChildren();
        // A non-empty child list selects the block form. Name VirtualHost with value *:80 yields
        // the line <VirtualHost *:80>, then each child's text, then </VirtualHost>. An empty or
        // null value drops the space and the value from the opening tag.
        if (children != null && children.size() > 0) { // container directive

            // open tag
            writer.write("<");
            writer.write(element.getName());
            if (element.getValue() != null && element.getValue().length() != 0) {
                writer.write(" ");
                writer.write(element.getValue());
            }
            writer.write(">\n");

            // write children
            for (ConfigElement child : children) {
                // Children are dispatched through the factory, so nested directives recurse into
                // this writer.
                ConfigElementWriter ceWriter = ConfigElementWriterFactory.createWriter(child);
                // The factory has no writer for an unrecognised type; such a child is not written.
                if (ceWriter != null) {
                    ceWriter.write(writer);
                }
            }

            // close tag
            writer.write("</");
            writer.write(element.getName());
            writer.write(">\n");

        } else { // simple directive
            // Without children, name Listen and value 80 give the line Listen 80.
            writer.write(element.getName());
            writer.write(" ");
            writer.write(element.getValue());
            writer.write("\n");
        }
    }
}
