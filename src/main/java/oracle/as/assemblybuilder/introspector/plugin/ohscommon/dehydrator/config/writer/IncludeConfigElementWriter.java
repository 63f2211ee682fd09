/*
 * Writes an include element as the line include followed by its name, e.g. include extra.conf.
 * ConfigWriter writes the included file's contents separately.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.writer;

import java.io.IOException;
import java.io.Writer;

import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.IncludeConfigElement;

public class IncludeConfigElementWriter implements ConfigElementWriter {

    private IncludeConfigElement element;

    public IncludeConfigElementWriter(IncludeConfigElement element) {
        // Rejects a missing element or empty name at construction, before any include line without
        // a target could be written.
        if (element == null || element.getName() == null || element.getName().length() == 0) {
            throw new IllegalArgumentException("Parameter 'element' must be specified and have a non-empty name.");
        }
        this.element = element;
    }

    public void write(Writer writer) throws IOException {
        writer.write("include ");
        writer.write(element.getName());
        writer.write("\n");
    }
}
