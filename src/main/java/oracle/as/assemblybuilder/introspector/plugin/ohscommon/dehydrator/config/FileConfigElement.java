/*
 * Represents one configuration file in the tree. It holds the name as written and the processed
 * path, plus its parsed child elements and a separate macro list. getName reports the raw name,
 * while getFile, and through it the include directory, use the processed name.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config;

import java.io.File;
import java.util.List;

import oracle.as.assemblybuilder.introspector.plugin.ohscommon.Constants;

/**
 * This class represents a file.
 */
public class FileConfigElement implements ConfigElement {

    /**
     * Returned by getName and shown in toString.
     */
    private String rawFileName;
    /**
     * A null value makes getFile throw NullPointerException, because File rejects a null path.
     */
    private String processedFileName;
    private ConfigElement parent;
    private List<ConfigElement> children;
    /**
     * Kept apart from the children and left out of toString. It is stored by reference, so the
     * caller's list and this one are the same.
     */
    private List<ConfigElement> macros;

    public FileConfigElement(String rawFileName, String processedFileName,
                             ConfigElement parent, List<ConfigElement> children,
                             List<ConfigElement> macros) {
        this.rawFileName = rawFileName;
        this.processedFileName = processedFileName;
        this.parent = parent;
        this.children = children;
        this.macros = macros;
    }

    @Override
    public ConfigElement getParent() {
        return parent;
    }

    @Override
    public List<ConfigElement> getChildren() {
        return children;
    }

    public List<ConfigElement> getMacros() {
        return macros;
    }

    @Override
    public Constants.ConfigType getConfigType() {
        return Constants.ConfigType.FILE;
    }

    @Override
    public String getName() {
        return rawFileName;
    }

    @Override
    public String getValue() {
        // A file element has no value of its own, so this is always null.
        return null;
    }

    /**
     * Creates a new File object on each call; no result is cached.
     */
    public File getFile() {
        return new File(processedFileName);
    }

    /**
     * This method will return the processed file name.
     * @return Processed file name.
     */
    public String getProcessedFileName() {
        return processedFileName;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("File[");
        sb.append("rawFileName=");
        sb.append(rawFileName);
        sb.append(", ");
        sb.append("processedFileName=");
        sb.append(processedFileName);
        sb.append(", ");
        sb.append("children=");
        // Prints each child through its own toString, which can cascade through nested elements.
        sb.append(children);
        sb.append("]");
        return sb.toString();
    }

}
