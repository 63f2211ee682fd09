/*
 * Wraps a FileConfigElement so that an included file's content appears under the element that
 * includes it. Name, value and children come from the wrapped file, while parent and config type
 * belong to the include itself.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config;

import java.io.File;
import java.util.List;

import oracle.as.assemblybuilder.introspector.plugin.ohscommon.Constants;

/**
 * This class represents an Apache 'Include' configuration directive.
 */
public class IncludeConfigElement implements ConfigElement {

    /**
     * Must not be null, because every delegating accessor dereferences it.
     */
    private FileConfigElement file;
    private ConfigElement parent;

    public IncludeConfigElement(FileConfigElement file, ConfigElement parent) {
        this.file = file;
        this.parent = parent;
    }

    @Override
    public Constants.ConfigType getConfigType() {
        return Constants.ConfigType.INCLUDE;
    }

    @Override
    public ConfigElement getParent() {
        return parent;
    }

    @Override
    public List<ConfigElement> getChildren() {
        // Returns the file's own list, not a copy, so changes made through either element affect
        // both.
        return file.getChildren();
    }

    @Override
    public String getName() {
        return file.getName();
    }

    @Override
    public String getValue() {
        // Always null, since FileConfigElement.getValue returns null.
        return file.getValue();
    }

    public File getDirectory() {
        // Returns null when the processed name has no directory part; for example, "httpd.conf"
        // has no parent.
        return file.getFile().getParentFile();
    }

    public FileConfigElement getFileConfigElement() {
        return file;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Include[");
        sb.append("file=");
        sb.append(file);
        sb.append("]");
        return sb.toString();
    }

}
