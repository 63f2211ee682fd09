/*
 * Copies a verbatim element's value to the output unchanged and ends it with a newline; a null
 * element or value produces just an empty line.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.writer;

import java.io.IOException;
import java.io.Writer;

import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.VerbatimConfigElement;

public class VerbatimConfigElementWriter implements ConfigElementWriter {

    private VerbatimConfigElement element;

    public VerbatimConfigElementWriter(VerbatimConfigElement element) {
        this.element = element;
    }

    public void write(Writer writer) throws IOException {
        if (element != null && element.getValue() != null) {
            writer.write(element.getValue());
        }
        writer.write("\n");
    }
}
