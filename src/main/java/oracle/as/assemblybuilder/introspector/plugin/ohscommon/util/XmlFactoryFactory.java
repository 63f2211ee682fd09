package oracle.as.assemblybuilder.introspector.plugin.ohscommon.util;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.validation.SchemaFactory;
import javax.xml.xpath.XPathFactory;

import oracle.as.assemblybuilder.external.common.exception.XmlParseException;

/**
 * Factory for returning base XML Processing classes
 */
public class XmlFactoryFactory {

    /** Lock object for synchronized loading of classes */
    private static Object lock = new Object();

    /**
     * Return the XPathFactory base class
     * @return An XpathFactory instance. This is actually an instance of XPathFactoryImpl
     * @throws XmlParseException if the class cannot be loaded
     */
    public static XPathFactory getXpathFactory() throws XmlParseException {
        // The lock serializes only this method and getSchemaFactory. Each call still returns a new
        // factory instance.
        synchronized (lock) {
            try {
                // Loads this named JDK-internal implementation directly, bypassing the JAXP
                // provider lookup, so system properties that select another provider have no
                // effect.
                return (XPathFactory) Class.forName("com.sun.org.apache.xpath.internal.jaxp.XPathFactoryImpl").newInstance();
            } catch (Exception e) {
                throw new XmlParseException("Unable to load base XML class XPathFactory", e);
            }
        }
    }

    /**
     * Returns the DocumentBuilderFactory base class
     * @return An instance of DocumentBuilderFactory
     * @throws XmlParseException if the class cannot be loaded
     */
    public static DocumentBuilderFactory getDocumentBuilderFactory()
            throws XmlParseException {
        try {
            // Any failure, including a missing class or a wrong type, is wrapped in
            // XmlParseException.
            return (DocumentBuilderFactory) Class
                    .forName(
                            "com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl")
                    .newInstance();
        } catch (Exception e) {
            throw new XmlParseException(
                    "Unable to load base XML class DocumentBuilderFactory", e);
        }

    }

    /**
     * Returns the TransformerFactory base class
     * @return An instance of TransformerFactory
     * @throws XmlParseException if the class cannot be loaded
     */
    public static TransformerFactory getTransformerFactory()
            throws XmlParseException {
        try {

            // Like the other methods, this loads a fixed JDK-internal class rather than using
            // TransformerFactory.newInstance lookup.
            return (TransformerFactory) Class.forName(
                "com.sun.org.apache.xalan.internal.xsltc.trax.TransformerFactoryImpl").newInstance();

        } catch (Exception e) {
            throw new XmlParseException(
                    "Unable to load base XML class TransformerFactory", e);
        }
    }

    /**
     * Returns the SchemaFactory base class
     * @return An instance of SchemaFactory
     * @throws XmlParseException if the class cannot be loaded
     */
    public static SchemaFactory getSchemaFactory() throws XmlParseException {
        synchronized (lock) {
            try {
                // Returns a new factory per call, so callers never share schema factory state.
                return (SchemaFactory) Class
                        .forName(
                                "com.sun.org.apache.xerces.internal.jaxp.validation.XMLSchemaFactory")
                        .newInstance();
            } catch (Exception e) {
                throw new XmlParseException(
                        "Unable to load base XML class SchemaFactory", e);
            }
        }
    }
}
