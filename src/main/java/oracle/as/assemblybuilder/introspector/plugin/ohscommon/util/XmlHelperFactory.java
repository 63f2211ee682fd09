package oracle.as.assemblybuilder.introspector.plugin.ohscommon.util;

/**
 * Factory for objects of the package
 */
public class XmlHelperFactory {
    
    /**
     * Return an XmlDocumentHelper instance
     * @return A new XmlDocumentHelper
     */
    public static XmlDocumentHelper getXmlDocumentHelper() {
        // A new helper per call, because each helper keeps its own last validation error.
        return new XmlDocumentHelper();
    }

}
