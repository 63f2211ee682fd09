/*
 * Tests the config reader against files written into a temporary domain tree: nesting, comments,
 * continued lines and the three kinds of include. Each test rebuilds the same component directory
 * and httpd.conf before reading.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.wrapper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import oracle.as.assemblybuilder.introspector.job.JobParameter;
import oracle.as.assemblybuilder.introspector.metadata.appliance.Appliance;
import oracle.as.assemblybuilder.introspector.plugin.dehydrate.DehydrateContext;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.ApplianceContextImpl;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.ConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.ConfigElementFactory;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.FileConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.IncludeConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.MultiFileIncludeConfigElement;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ConfigReaderImplTest {

    @TempDir
    Path domain;

    /**
     * Writes the given httpd.conf and fixed include targets, then reads them with a fresh reader;
     * a second call in the same test overwrites the files of the first.
     */
    private FileConfigElement read(String httpdConf) throws Exception {
        Path component = Files.createDirectories(domain.resolve("config/fmwconfig/components/OHS/c1"));
        Files.writeString(component.resolve("httpd.conf"), httpdConf);
        Files.writeString(component.resolve("inc.conf"), "Listen 80\n");
        Files.createDirectories(component.resolve("conf.d"));
        // b.conf is written before a.conf, so the wildcard assertions rely on the sort by name and
        // not on write order.
        Files.writeString(component.resolve("conf.d/b.conf"), "B b\n");
        Files.writeString(component.resolve("conf.d/a.conf"), "A a\n");
        // With these values the derived httpd.conf path is the file written above, since
        // readConfig succeeds only if it finds that file.
        DehydrateContext context = new DehydrateContext(Map.of("domainRoot", new JobParameter(domain.toString()),
            "wlsHome", new JobParameter("/mw/wlserver")), null);
        ConfigReaderImpl reader = new ConfigReaderImpl();
        reader.init(new ApplianceContextImpl(context, new Appliance("c1", null)), new ConfigElementFactory());
        return reader.readConfig();
    }

    @Test
    public void readsCommentsContainersAndContinuedLines() throws Exception {
        // Closing tags make no elements, so after the comment, the blank line and IfModule, the
        // joined LogFormat line comes fourth.
        FileConfigElement file = read("# top\n\n<IfModule m>\n  <Location /x>\n    SetHandler h\n  </Location>\n</IfModule>\n"
            + "LogFormat \"%h\" \\\n common\n");
        List<ConfigElement> children = file.getChildren();
        assertEquals("# top", children.get(0).getValue());
        assertEquals("", children.get(1).getValue());
        ConfigElement location = children.get(2).getChildren().get(0);
        assertEquals("Location", location.getName());
        assertEquals("/x", location.getValue());
        assertSame(children.get(2), location.getParent());
        assertEquals("SetHandler", location.getChildren().get(0).getName());
        assertSame(location, location.getChildren().get(0).getParent());
        // Two spaces: the one before the backslash and the one that began the next line.
        assertEquals("\"%h\"  common", children.get(3).getValue());
        assertSame(file, children.get(3).getParent());
    }

    @Test
    public void resolvesIncludesAndWildcards() throws Exception {
        FileConfigElement file = read("Include \"${ORACLE_INSTANCE}/config/fmwconfig/components/${COMPONENT_TYPE}/${COMPONENT_NAME}/inc.conf\"\n"
            + "Include conf.d/*.conf\nIncludeOptional missing.conf\n");
        IncludeConfigElement include = (IncludeConfigElement) file.getChildren().get(0);
        // The variables resolve into the temporary domain and the path comes back canonical, so
        // the expected path is made canonical too.
        assertEquals(domain.resolve("config/fmwconfig/components/OHS/c1/inc.conf").toFile().getCanonicalPath(),
            include.getFileConfigElement().getProcessedFileName());
        assertEquals("Listen", include.getChildren().get(0).getName());
        assertSame(include.getFileConfigElement(), include.getChildren().get(0).getParent());

        MultiFileIncludeConfigElement wildcard = (MultiFileIncludeConfigElement) file.getChildren().get(1);
        assertEquals("conf.d/*.conf", wildcard.getName());
        // a.conf comes first although it was written second.
        assertEquals("A", wildcard.getChildren().get(0).getChildren().get(0).getName());
        assertEquals("B", wildcard.getChildren().get(1).getChildren().get(0).getName());
        // The missing optional file stays a plain directive instead of causing an error.
        assertEquals("IncludeOptional", file.getChildren().get(2).getName());

        // A plain Include of a missing file fails when the file is opened.
        assertThrows(FileNotFoundException.class, () -> read("Include missing.conf\n"));
    }
}
