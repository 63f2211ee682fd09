package oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config;

import java.util.List;

import oracle.as.assemblybuilder.introspector.plugin.ohscommon.Constants;

/**
 * Represents a DirectiveConfigElement in an Apache httpd.conf file.
 *
 */
public class DirectiveConfigElement implements ConfigElement {

    private String name;
    private String value;
    private ConfigElement parent;
    private List<ConfigElement> children;

    /**
     * Creates an instance of DirectiveConfigElement.
     * @param name Name of the directive
     * @param value Directive's value.
     * @param parent Parent of this DirectiveConfigElement
     */
    public DirectiveConfigElement(String name, String value, ConfigElement parent) {
        // Leaves children null, so a leaf directive reports null from getChildren, not an empty
        // list.
        this(name, value, parent, null);
    }

    /**
     * Creates an instance of DirectiveConfigElement
     * @param name Name of this DirectiveConfigElement.
     * @param value Value of this DirectiveConfigElement
     * @param parent Parent of this DirectiveConfigElement.
     * @param children A list of ConfigElement that will be children of this
     * DirectiveConfigElement.
     */
    public DirectiveConfigElement(String name, String value, ConfigElement parent,
                                  List<ConfigElement> children) {
        this.name = name;
        this.value = value;
        this.parent = parent;
        // The list is stored as given, not copied. It may be null, so callers of getChildren must
        // handle null.
        this.children = children;
    }

    @Override
    public ConfigElement getParent() {
        return parent;
    }

    @Override
    public List<ConfigElement> getChildren() {
        return children;
    }

    @Override
    public Constants.ConfigType getConfigType() {
        return Constants.ConfigType.DIRECTIVE;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Children are printed through their own toString, so the output grows with the size of
        // the subtree.
        StringBuilder sb = new StringBuilder();
        sb.append("Directive[");
        sb.append("name=");
        sb.append(name);
        sb.append(", ");
        sb.append("value=");
        sb.append(value);
        sb.append(", ");
        sb.append("children=");
        sb.append(children);
        sb.append("]");
        return sb.toString();
    }
}
