package oracle.as.assemblybuilder.introspector.plugin.ohscommon.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import oracle.as.assemblybuilder.external.common.exception.AbException;
import oracle.as.assemblybuilder.external.common.exception.XmlParseException;
import oracle.as.assemblybuilder.external.common.log.Level;
import oracle.as.assemblybuilder.external.common.log.Logger;
import oracle.as.assemblybuilder.external.common.log.LoggerFactory;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Helper class for acquiring, saving and validating Document instances
 */
public class XmlDocumentHelper {

    /** JAXP property for selecting the schema language */
    private static final String JAXP_SCHEMA_LANGUAGE = "http://java.sun.com/xml/jaxp/properties/schemaLanguage";

    /** W3C XML Schema language identifier */
    private static final String W3C_XML_SCHEMA = "http://www.w3.org/2001/XMLSchema";

    /** JAXP property for supplying the schema source */
    private static final String JAXP_SCHEMA_SOURCE = "http://java.sun.com/xml/jaxp/properties/schemaSource";

    /** Logger for processing */
    private final Logger logger = LoggerFactory.getLogger();

    /**
     * Starts as "", so getValidityError returns "" before any validation. It becomes null after a
     * pass and holds the message after a failure.
     */
    private String validationError = "";

    /**
     * Return a loaded Document from the InputStream. This is a helper method. See 
     * getDocument(InputStream, InputStream, boolean) for the main method
     * @param xmlstream The XML input stream
     * @return a com.w3c.Document instance
     * @throws IOException For any errors on stream and parsing
     * @throws XmlParseException only if the processor factory cannot be loaded
     */
    public Document getDocument(InputStream xmlstream) throws IOException, XmlParseException {
        // Parses without schema validation and without namespace awareness.
        return getDocument(xmlstream, null, false);
    }
    
    /**
     * Return a loaded Document from the InputStream
     * @param xmlstream The XML input stream
     * @return a com.w3c.Document instance
     * @param xsdstream The stream containing the XSD to validate against
     * @param namespaceaware True for a namespace aware parser
     * @throws IOException For any errors on stream and parsing
     * @throws XmlParseException only if the processor factory cannot be loaded
     */
    public Document getDocument(InputStream xmlstream,
            InputStream xsdstream, boolean namespaceaware) throws IOException, XmlParseException {
        try {
            // A new factory is created on every call, so the settings below apply to this parse
            // only.
            DocumentBuilderFactory documentBuilderFactory = XmlFactoryFactory.getDocumentBuilderFactory();

            documentBuilderFactory.setNamespaceAware(namespaceaware);

            // do not resolve external entities
            documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // XInclude is disabled too, so included documents are not pulled into the tree.
            documentBuilderFactory.setXIncludeAware(false);

            DocumentBuilder documentBuilder;
            if (xsdstream != null) {
                // With setValidating and the schema language attribute together, the parser
                // validates against the supplied XSD. The language is set before the source.
                documentBuilderFactory.setValidating(true);

                // note that if your XML already declares the XML Schema it is
                // to be validated against in a schemaLocation attribute,
                // you do not need to specify this step
                documentBuilderFactory.setAttribute(JAXP_SCHEMA_LANGUAGE,
                        W3C_XML_SCHEMA);

                // set pointer to XSD
                documentBuilderFactory.setAttribute(JAXP_SCHEMA_SOURCE,
                        xsdstream);

                // Validation messages go through SimpleSAXErrorHandler to System.err. With
                // autoFlush, each println is flushed at once.
                OutputStreamWriter errorWriter = new OutputStreamWriter(System.err);
                boolean autoFlush = true;
                documentBuilder = documentBuilderFactory
                        .newDocumentBuilder();
                documentBuilder.setErrorHandler(new SimpleSAXErrorHandler(
                        new PrintWriter(errorWriter, autoFlush)));

            } else {
                documentBuilder = documentBuilderFactory.newDocumentBuilder();
            }

            return documentBuilder.parse(xmlstream);
        } catch (ParserConfigurationException e) {
            // Configuration and parse errors both surface as IOException, with the original
            // exception kept as the cause.
            throw new IOException(e);
        } catch (SAXException e) {
            throw new IOException(e);
        }
    }

    /**
     * Save the XML Document to the specified Writer with indentation.
     * @param doc The document instance.
     * @param out and OutputStream to save the XML to. This is closed after saving the file.
     * @throws IOException For any exceptions when working with the file
     */
    public void saveDocument(Document doc, OutputStream out) throws IOException {
        try {

            TransformerFactory transformerFactory = XmlFactoryFactory.getTransformerFactory();
            try {
                // "indent-number" is an implementation-specific attribute. A factory that rejects
                // it only causes a warning, and saving continues.
                transformerFactory.setAttribute("indent-number", 2);
            } catch (IllegalArgumentException e) {
                logger.log(Level.WARNING, "Unable to set 'indent-number' on document.  Ignoring", e);
            }
            Transformer transformer = transformerFactory.newTransformer();

            // The XML declaration states UTF-8, so the writer below must use the same charset for
            // the bytes to match.
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");

            OutputStreamWriter writer = new OutputStreamWriter(out, "utf-8");
            StreamResult result = new StreamResult(writer);
            transformer.transform(new DOMSource(doc), result);
        } catch (TransformerConfigurationException e) {
            throw new IOException(e);
        } catch (TransformerException e) {
            throw new IOException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IOException(e);
        } catch (Exception e) {
            throw new AbException("Unable to load apache's TransformerFactory", e);
        }
        finally {
            try {
                // out is closed in every case, including after a failure. Errors while closing are
                // only logged.
                out.close();
            } catch (IOException e) {
                logger.log(Level.INFO, "Error closing document on save.", e);
            }
        }
    }

    /**
     * Validates the current document object against the supplied XSD
     * @param doc The XML Document
     * @param xsdStream The XSD document to validate against.
     * @return True of the doc is valid
     * @throws IllegalArgumentException for null values
     */
    public boolean isDocumentValid(Document doc, InputStream xsdStream)
            throws IllegalArgumentException {
        if (doc == null) {
            throw new IllegalArgumentException("The Document cannot be null");
        }
        if (xsdStream == null) {
            throw new IllegalArgumentException(
                    "The XSD InputStream cannot be null");
        }

        boolean valid = false;

        try {
            SchemaFactory schemaFactory = XmlFactoryFactory.getSchemaFactory();
            Source schemaSource = new StreamSource(xsdStream);

            Schema schema = schemaFactory.newSchema(schemaSource);

            Validator validator = schema.newValidator();

            Source domSource = new DOMSource(doc);

            validator.validate(domSource);
            
            // Reached only when validate throws nothing. Any earlier error message is cleared to
            // null.
            valid = true;
            validationError = null;
        } catch (SAXException e) {
            // log only
            logger.log(Level.INFO, "Document is invalid: reason: " + e.getMessage());
            // An invalid document is an expected outcome. It is logged at INFO and reported as
            // false rather than thrown.
            validationError = e.getMessage();
        } catch (IOException e) {
            logger.log(Level.WARNING, "Unable to validate document.", e);
            // A read failure on the XSD or the document also returns false and is logged as a
            // warning. A failure to load the schema factory is not caught here and propagates.
            validationError = e.getMessage();
        }

        return valid;
    }
    
    /**
     * If an error occured then the error message is here.
     * @return The string containing the error or null if no error occurred
     */
    public String getValidityError() {
        // Reflects only the most recent isDocumentValid call on this instance.
        return validationError;
    }
}
