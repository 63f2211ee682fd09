/*
 * Carries a fixed piece of template text as a leaf of the config element tree; it has no name and
 * no children, and only its value matters.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config;

import java.util.List;

import oracle.as.assemblybuilder.introspector.plugin.ohscommon.Constants;

/**
 * Text written into a template as it is, such as the Velocity macros.
 */
public class VerbatimConfigElement implements ConfigElement {

    private String value;
    private ConfigElement parent;

    public VerbatimConfigElement(String value, ConfigElement parent) {
        this.value = value;
        this.parent = parent;
    }

    @Override
    public ConfigElement getParent() {
        return parent;
    }

    @Override
    public List<ConfigElement> getChildren() {
        // Null, not an empty list, as for the other leaves.
        return null;
    }

    @Override
    public Constants.ConfigType getConfigType() {
        // Reported as OTHER, since it is neither a comment nor a directive.
        return Constants.ConfigType.OTHER;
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
        sb.append("Verbatim[");
        sb.append("value=");
        sb.append(value);
        sb.append("]");
        return sb.toString();
    }
}
