/*
 * Serializes a tree of configuration elements into in-memory resources and hands each one to
 * registered listeners. writeConfig renders a FileConfigElement's macros and then its children
 * into a byte buffer, choosing each element's writer through ConfigElementWriterFactory. For every
 * include, it recursively writes the included file as its own resource. Resource names come from a
 * counter shared by all calls on one instance, and listeners receive the name, the source file and
 * the bytes.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.writer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.ConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.ContentResourceListener;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.FileConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.IncludeConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.MultiFileIncludeConfigElement;

public class ConfigWriter {

    /**
     * Guarded by synchronizing on the list itself, both when adding and when firing.
     */
    private List<ContentResourceListener> listeners;
    /**
     * Starts at 1 and is shared by the recursive writeConfig calls, so each file written by one
     * instance gets a distinct number.
     */
    private AtomicInteger resourceId;

    public ConfigWriter() {
        listeners = new ArrayList<ContentResourceListener>();
        resourceId = new AtomicInteger(1);
    }

    public void addListener(ContentResourceListener listener) {
        // must synchronize
        synchronized (listeners) {
            // A listener already present, as judged by equals, is not added again, so it is
            // notified once per resource.
            if (!listeners.contains(listener)) listeners.add(listener);
        }
    }

    private void fireOnResourceCreated(String resourceName, File resource, byte[] data) {
        synchronized (listeners) {
            for (ContentResourceListener listener : listeners) {
                listener.onResourceCreated(resourceName, resource, data);
            }
        }
    }

    public void writeConfig(FileConfigElement root) throws IOException {
        // assign resource id
        int id = resourceId.getAndIncrement();
        String resourceName = "resource." + id;

        // create stream
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        OutputStreamWriter writer = new OutputStreamWriter(output);

        // write stuff to buffer
        writeMacros(writer, root.getMacros());
        writeChildren(writer, root.getChildren());

        // close stuff
        writer.close();
        output.close();

        // fire resource created event
        fireOnResourceCreated(resourceName, root.getFile(), output.toByteArray());
    }

    private void writeMacros(OutputStreamWriter writer, List<ConfigElement> macros) throws IOException {
        if (macros != null) {
            for (ConfigElement macro : macros) {
                write(writer, macro);
            }
        }
    }

    private void writeChildren(OutputStreamWriter writer, List<ConfigElement> elements) throws IOException {
        if (elements != null) {
            for (ConfigElement element : elements) {
                write(writer, element);
            }
        }
    }

    private void write(OutputStreamWriter writer, ConfigElement element) throws IOException {
        ConfigElementWriter configElementWriter = ConfigElementWriterFactory.createWriter(element);
        if (configElementWriter != null) {
            configElementWriter.write(writer);
        } else {
            System.out.println("ERROR: UNEXPECTED CONFIG ELEMENT TYPE - " + element.getClass().getName());
        }
        // The include line has already been written above; the target file is then written as a
        // separate resource. Only the file's macros and top-level children reach this method, so
        // includes nested in a directive or loop do not start such writes.
        if (element instanceof IncludeConfigElement) {
            IncludeConfigElement includeConfigElement = (IncludeConfigElement) element;
            writeConfig(includeConfigElement.getFileConfigElement());
        } else if (element instanceof MultiFileIncludeConfigElement) {
            MultiFileIncludeConfigElement multiFileIncludeConfigElement = (MultiFileIncludeConfigElement) element;
            for (ConfigElement childConfigElement : multiFileIncludeConfigElement.getChildren()) {
                if (childConfigElement instanceof IncludeConfigElement) {
                    IncludeConfigElement childInclude = (IncludeConfigElement) childConfigElement;
                    writeConfig(childInclude.getFileConfigElement());
                }
            }
        }
    }
}
