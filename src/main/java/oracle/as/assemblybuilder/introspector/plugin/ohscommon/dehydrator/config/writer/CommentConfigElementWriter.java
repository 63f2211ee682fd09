/*
 * Writes a comment element as one line: its stored value followed by a newline. When the element
 * or its value is null, only the newline is written, so a blank line is still emitted.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.writer;

import java.io.IOException;
import java.io.Writer;

import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.CommentConfigElement;

public class CommentConfigElementWriter implements ConfigElementWriter {

    private CommentConfigElement element;

    public CommentConfigElementWriter(CommentConfigElement element) {
        this.element = element;
    }

    public void write(Writer writer) throws IOException {
        if (element != null && element.getValue() != null) {
        	writer.write(element.getValue());
        }
        writer.write("\n");
    }
}
