/*
 * Maps a ConfigElement to the writer that renders it. It tests the element's runtime type against
 * the supported element classes in a fixed order and wraps the element in the matching writer.
 * ConfigWriter calls it for each element it writes, and the directive and loop writers call it for
 * each child, so a new element type needs a branch here.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.writer;

import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.CommentConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.ConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.DirectiveConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.IncludeConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.LineLoopConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.LoopConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.MultiFileIncludeConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.VerbatimConfigElement;

public class ConfigElementWriterFactory {
    /**
     * The private constructor keeps the class from being instantiated; only the static
     * createWriter is used.
     */
    private ConfigElementWriterFactory() {
    }

    /**
     * Returns null for a null element, since instanceof is false for null, and for any type
     * without a branch, so callers must check the result. The first matching branch wins. Some
     * writer constructors throw IllegalArgumentException on an empty name or value, and that
     * exception propagates out of this method.
     */
    public final static ConfigElementWriter createWriter(ConfigElement element) {
        ConfigElementWriter configElementWriter = null;
        if (element instanceof CommentConfigElement) {
            configElementWriter = new CommentConfigElementWriter((CommentConfigElement) element);
        } else if (element instanceof DirectiveConfigElement) {
            configElementWriter = new DirectiveConfigElementWriter((DirectiveConfigElement) element);
        } else if (element instanceof IncludeConfigElement) {
            configElementWriter = new IncludeConfigElementWriter((IncludeConfigElement) element);
        } else if (element instanceof MultiFileIncludeConfigElement) {
            configElementWriter = new MultiFileIncludeConfigElementWriter((MultiFileIncludeConfigElement) element);
        } else if (element instanceof LoopConfigElement) {
            configElementWriter = new LoopConfigElementWriter((LoopConfigElement) element);
        } else if (element instanceof VerbatimConfigElement) {
            configElementWriter = new VerbatimConfigElementWriter((VerbatimConfigElement) element);
        } else if (element instanceof LineLoopConfigElement) {
            configElementWriter = new LineLoopConfigElementWriter((LineLoopConfigElement) element);
        }
        return configElementWriter;
    }
}
