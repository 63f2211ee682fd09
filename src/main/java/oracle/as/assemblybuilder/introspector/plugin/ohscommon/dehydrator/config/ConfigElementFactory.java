/*
 * Builds the nodes of the configuration tree. Each create method passes its arguments unchanged to
 * the matching element constructor and returns the new instance. Callers build the tree by passing
 * in an existing parent and ready-made child lists. The factory has no fields, so one instance can
 * serve any number of calls in any order.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config;

import java.util.List;

/**
 * This class is a factory of different types of configuration
 * elements.
 */
public class ConfigElementFactory {

    public ConfigElementFactory() {
    }

    public CommentConfigElement createCommentConfigElement(String value, ConfigElement parent) {
        return new CommentConfigElement(value, parent);
    }

    /**
     * Use this overload when the directive encloses other elements. The list is stored as given
     * and returned as is by getChildren.
     */
    public DirectiveConfigElement createDirectiveConfigElement(String name, String value,
                                                               ConfigElement parent, List<ConfigElement> children) {
        return new DirectiveConfigElement(name, value, parent, children);
    }

    /**
     * Passes null for the children, so getChildren on the result returns null rather than an empty
     * list; code that walks the tree must check for null before iterating.
     */
    public DirectiveConfigElement createDirectiveConfigElement(String name, String value,
                                                               ConfigElement parent) {
        return new DirectiveConfigElement(name, value, parent, null);
    }

    /**
     * The raw name becomes getName, while the processed name backs getFile and the include
     * directory. Both lists are kept by reference, not copied.
     */
    public FileConfigElement createFileConfigElement(String rawFileName, String processedFileName,
                                                     ConfigElement parent,
                                                     List<ConfigElement> children,
                                                     List<ConfigElement> macros) {
        return new FileConfigElement(rawFileName, processedFileName, parent, children, macros);
    }

    /**
     * The file must not be null, because the include takes its name, value and children from it on
     * every call.
     */
    public IncludeConfigElement createIncludeConfigElement(FileConfigElement file, ConfigElement parent) {
        return new IncludeConfigElement(file, parent);
    }

    public LoopConfigElement createLoopConfigElement(String loopVariableName,
                                                     String listPropertyName,
                                                     ConfigElement parent,
                                                     List<ConfigElement> children) {
        return new LoopConfigElement(loopVariableName, listPropertyName, parent, children);
    }

    /**
     * The constructor parameters are named differently: prefix is stored as the line (getLine) and
     * suffix as the line variable name (getLineVarName). Keep this mapping in mind when reading
     * values back.
     */
    public LineLoopConfigElement createLineLoopConfigElement(String prefix, String suffix, String listName,
                                                             String separator, ConfigElement parent) {
        return new LineLoopConfigElement(prefix, suffix, listName, separator, parent);
    }

    /**
     * The children list is stored by reference, so later changes to it show up in both getChildren
     * and getIncludeConfigElements.
     */
    public MultiFileIncludeConfigElement createMultiFileIncludeConfigElement(String name, ConfigElement parent,
                                                                             List<IncludeConfigElement> children) {
        return new MultiFileIncludeConfigElement(name, parent, children);
    }

    public VerbatimConfigElement createVerbatimConfigElement(String value, ConfigElement parent) {
        return new VerbatimConfigElement(value, parent);
    }

}
