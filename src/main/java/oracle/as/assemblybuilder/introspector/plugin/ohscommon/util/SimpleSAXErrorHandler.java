/*
 * Reports XML parse problems as one line each with their position; warnings let the parse go on,
 * while errors stop it by rethrowing the same exception.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.util;

import java.io.PrintWriter;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Prints each parse warning and error to the given writer. Errors and fatal errors then fail the
 * parse.
 */
public class SimpleSAXErrorHandler implements ErrorHandler {

    private PrintWriter out;

    public SimpleSAXErrorHandler(PrintWriter out) {
        this.out = out;
    }

    @Override
    public void warning(SAXParseException e) {
        print("Warning", e);
    }

    @Override
    public void error(SAXParseException e) throws SAXException {
        print("Error", e);
        // Rethrowing the parser's own exception keeps its line and column for the caller.
        throw e;
    }

    @Override
    public void fatalError(SAXParseException e) throws SAXException {
        print("Fatal error", e);
        throw e;
    }

    private void print(String kind, SAXParseException e) {
        // SAX gives -1 for a line or column it does not know, so the text can show -1.
        out.println(kind + " at line " + e.getLineNumber() + ", column " + e.getColumnNumber() + ": " + e.getMessage());
    }
}
