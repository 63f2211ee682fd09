/*
 * Groups several include elements under one directive name and offers two views of them.
 * getChildren returns a new ConfigElement list on each call, while getIncludeConfigElements
 * returns a read-only view that still reflects the stored list.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.as.assemblybuilder.introspector.plugin.ohscommon.Constants;

/**
 * This class represents a configuration directive that has multiple files.
 * A directive with multiple specified files is represented as
 * MultiFileIncludeConfigElement.
 */
public class MultiFileIncludeConfigElement implements ConfigElement {

    private String name;
    private ConfigElement parent;
    /**
     * Must not be null: getChildren iterates over it and Collections.unmodifiableList rejects
     * null, so both calls would throw NullPointerException.
     */
    private List<IncludeConfigElement> children;

    public MultiFileIncludeConfigElement(String name, ConfigElement parent,
                                         List<IncludeConfigElement> children) {
        this.name = name;
        this.parent = parent;
        this.children = children;
    }

    @Override
    public ConfigElement getParent() {
        return parent;
    }

    @Override
    public List<ConfigElement> getChildren() {
        List<ConfigElement> retVal = new ArrayList<ConfigElement>();
        // The elements are copied one by one because a List of IncludeConfigElement cannot be
        // returned as a List of ConfigElement. For example, with two includes the result is a new
        // list of size 2, and adding to it leaves this element unchanged.
        for (IncludeConfigElement fileConfigElement : children) {
            retVal.add(fileConfigElement);
        }
        return retVal;
    }

    @Override
    public Constants.ConfigType getConfigType() {
        return Constants.ConfigType.MULTIINCLUDE;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        // Always null; this element has a name but no value.
        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MultiInclude[");
        sb.append("name=");
        sb.append(name);
        sb.append("]");
        return sb.toString();
    }

    public List<IncludeConfigElement> getIncludeConfigElements() {
      // Changing the list through this view throws UnsupportedOperationException, but changes made
      // to the underlying list still show through.
      return Collections.unmodifiableList(children);
    }

}
