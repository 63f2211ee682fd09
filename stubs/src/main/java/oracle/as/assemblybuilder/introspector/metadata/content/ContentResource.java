/*
 * Stand-in for the assembly-builder host's content resource: named bytes kept with an appliance.
 */
package oracle.as.assemblybuilder.introspector.metadata.content;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class ContentResource {

    private final String name;
    private final byte[] data;

    public ContentResource(String name, byte[] data) {
        this.name = name;
        this.data = data.clone();
    }

    public String getName() {
        return name;
    }

    public InputStream getAsStream() {
        return new ByteArrayInputStream(data);
    }
}
