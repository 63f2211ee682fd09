/*
 * A leaf node that holds four strings and a parent. getChildren returns null and the type is
 * OTHER. The standard accessors are remapped: getName returns the list name and getValue returns
 * the separator, while the line and line variable name have their own getters.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config;

import java.util.List;

import oracle.as.assemblybuilder.introspector.plugin.ohscommon.Constants;

/**
 * Models a loop over the lines of a list. It holds the line, the line variable
 * name, the list name and the separator.
 *
 */
public class LineLoopConfigElement implements ConfigElement {

    private String line;
    private String lineVarName;
    private String listName;
    private String separator;
    /**
     * Package-private, so other classes in this package can read or replace the parent directly.
     */
    ConfigElement parent;

    /**
     * ConfigElementFactory passes its prefix argument here as the line and its suffix argument as
     * the line variable name.
     */
    public LineLoopConfigElement(String line, String lineVarName, String listName, String separator, ConfigElement parent) {
        this.line = line;
        this.lineVarName = lineVarName;
        this.listName = listName;
        this.separator = separator;
        this.parent = parent;
    }

    @Override
    public List<ConfigElement> getChildren() {
        // Null rather than an empty list; tree walkers must check for null before iterating.
        return null;
    }

    @Override
    public Constants.ConfigType getConfigType() {
        return Constants.ConfigType.OTHER;
    }

    @Override
    public String getName() {
        // The list name is returned as this element's name.
        return listName;
    }

    @Override
    public ConfigElement getParent() {
        return parent;
    }

    @Override
    public String getValue() {
        // The separator is returned as the element's value.
        return separator;
    }

    public String getLine() {
        return line;
    }

    public String getLineVarName() {
        return lineVarName;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LineLoop[");
        sb.append("line=").append(line).append(", ");
        sb.append("lineVarName=").append(lineVarName).append(", ");
        sb.append("listName=").append(listName).append(", ");
        sb.append("separator=").append(separator);
        sb.append("]");
        return sb.toString();
    }

}
