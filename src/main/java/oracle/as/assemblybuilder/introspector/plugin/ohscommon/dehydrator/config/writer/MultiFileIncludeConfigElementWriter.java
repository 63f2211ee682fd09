/*
 * Writes a multi-file include as a single include line with its name, the same text
 * IncludeConfigElementWriter produces. ConfigWriter writes each include child of the element as
 * its own resource.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.writer;

import java.io.IOException;
import java.io.Writer;

import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.MultiFileIncludeConfigElement;

public class MultiFileIncludeConfigElementWriter implements ConfigElementWriter {

    private MultiFileIncludeConfigElement element;

    public MultiFileIncludeConfigElementWriter(MultiFileIncludeConfigElement element) {
        // A missing element or empty name is rejected at construction, because the include line
        // needs a target.
        if (element == null || element.getName() == null || element.getName().length() == 0) {
            throw new IllegalArgumentException("element must be non-null and have a non-zero length name");
        }
        this.element = element;
    }

    public void write(Writer writer) throws IOException {
        writer.write("include ");
        writer.write(element.getName());
        writer.write("\n");
    }
}
