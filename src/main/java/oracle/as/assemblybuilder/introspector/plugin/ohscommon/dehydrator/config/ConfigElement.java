package oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config;

import java.util.List;

import oracle.as.assemblybuilder.introspector.plugin.ohscommon.Constants;

/**
 * ConfigElement is an interface which is a base for all other
 * configuration elements
 *
 */
public interface ConfigElement {

    /**
     * This method returns the parent of this ConfigElement
     * @return The parent of this ConfigElement
     */
    public ConfigElement getParent();

    /**
     * This method returns the list of children of this
     * ConfigElement
     * @return the list of children of this ConfigElement
     */
    public List<ConfigElement> getChildren();

    /**
     * This method returns the ConfigType of this ConfigElement.
     * @return A ConfigType of this ConfigElement.
     */
    public Constants.ConfigType getConfigType();

    /**
     * This method will return the name of this ConfigElement.
     * @return the name of this ConfigElement.
     */
    public String getName();

    /**
     * Returns this element's value. What it holds depends on the implementation: FileConfigElement
     * and MultiFileIncludeConfigElement always return null, and loop elements return a list name
     * or separator.
     */
    public String getValue();
}
