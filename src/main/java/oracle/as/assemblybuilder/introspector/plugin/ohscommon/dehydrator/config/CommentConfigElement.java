/*
 * Holds one comment or blank line of a parsed httpd configuration as a leaf of the element tree,
 * keeping its text so it can be written back as it was.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config;

import java.util.List;

import oracle.as.assemblybuilder.introspector.plugin.ohscommon.Constants;

/**
 * Represents a comment line of an Apache httpd.conf file. Its value is the whole line, '#'
 * included; an empty value stands for a blank line.
 */
public class CommentConfigElement implements ConfigElement {

    /**
     * Kept as the reader passes it, which is already trimmed.
     */
    private String value;
    private ConfigElement parent;

    public CommentConfigElement(String value, ConfigElement parent) {
        this.value = value;
        this.parent = parent;
    }

    @Override
    public ConfigElement getParent() {
        return parent;
    }

    @Override
    public List<ConfigElement> getChildren() {
        // A leaf returns null rather than an empty list, so code walking the tree must test for
        // null before iterating.
        return null;
    }

    @Override
    public Constants.ConfigType getConfigType() {
        return Constants.ConfigType.COMMENT;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Comment[");
        sb.append("value=");
        sb.append(value);
        sb.append("]");
        return sb.toString();
    }
}
