/*
 * Models a loop as a container element. Its name is the loop variable, its value is the list
 * property name, and its children are the elements inside the loop.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config;

import java.util.List;

import oracle.as.assemblybuilder.introspector.plugin.ohscommon.Constants;

/**
 * This class models a loop directive containing a list of child ConfigElements.
 */
public class LoopConfigElement implements ConfigElement {

    private String loopVariableName;
    private String listPropertyName;
    /**
     * Package-private and stored by reference, so both the caller and this package can change the
     * children after construction.
     */
    List<ConfigElement> children;
    ConfigElement parent;

    /**
     * Note the parameter order: parent comes before children, unlike the file constructor.
     */
    public LoopConfigElement(String loopVariableName, String listPropertyName, ConfigElement parent,
                             List<ConfigElement> children) {
        this.loopVariableName = loopVariableName;
        this.listPropertyName = listPropertyName;
        this.children = children;
        this.parent = parent;
    }

    @Override
    public List<ConfigElement> getChildren() {
        return children;
    }

    @Override
    public Constants.ConfigType getConfigType() {
        // Reported as CONTAINER, so code that branches on type treats a loop like other elements
        // with children.
        return Constants.ConfigType.CONTAINER;
    }

    @Override
    public String getName() {
        return loopVariableName;
    }

    @Override
    public ConfigElement getParent() {
        return parent;
    }

    @Override
    public String getValue() {
        return listPropertyName;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Loop[");
        sb.append("loopVarialbeName=").append(loopVariableName).append(", ");
        sb.append("listPropertyName=").append(listPropertyName);
        sb.append("]");
        // toString leaves out the children and the parent.
        return sb.toString();
    }

}
