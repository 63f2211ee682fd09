/*
 * Turns a line-loop element into Velocity template text that, when rendered, joins a bound list
 * into a variable and then prints the element's line, which refers to that variable.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.writer;

import java.io.IOException;
import java.io.Writer;

import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.LineLoopConfigElement;

public class LineLoopConfigElementWriter implements ConfigElementWriter {

    private LineLoopConfigElement element;

    public LineLoopConfigElementWriter(LineLoopConfigElement element) {
        this.element = element;
    }

    /**
     * Writes one template line that first joins the items of the list with the separator into the
     * line variable, then prints the line. For line "WebLogicCluster ${clusterText}" over list
     * output-wls-1 bound to [h1:7001, h2:7002] it renders "WebLogicCluster h1:7001,h2:7002".
     */
    public void write(Writer writer) throws IOException {
        String var = element.getLineVarName();
        writer.write("#set( $" + var + " = \"\" )");
        writer.write("#foreach( $" + var + "Item in ${" + element.getName() + "} )");
        // Velocity counts loop passes from 1, so the separator goes before every item but the
        // first; an empty list leaves the variable empty and the line prints with nothing in its
        // place.
        writer.write("#if( $velocityCount > 1 )#set( $" + var + " = \"${" + var + "}" + element.getValue() + "\" )#end");
        writer.write("#set( $" + var + " = \"${" + var + "}${" + var + "Item}\" )");
        // The braced form ends the loop even when the line that follows starts with letters, which
        // a bare #end would run into.
        writer.write("#{end}");
        writer.write(element.getLine());
        writer.write("\n");
    }
}
