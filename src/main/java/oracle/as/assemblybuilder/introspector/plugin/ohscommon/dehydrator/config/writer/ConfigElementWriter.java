/*
 * Common contract each element writer uses to append its text to a Writer.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.writer;

import java.io.IOException;
import java.io.Writer;

public interface ConfigElementWriter {
    public void write(Writer writer) throws IOException;
}
