/*
 * Parses the main httpd configuration into a tree, following includes into further files and
 * nesting tag blocks by recursion over one shared line iterator. readConfig starts at the derived
 * httpd.conf path; readFile loads a file's lines, continuations joined, and hands them to
 * readElements, which sorts each line into a comment, a container, an include or a plain
 * directive. Include paths go through resolve, which fills in known variables and anchors relative
 * paths at httpd.conf's directory. init must run first, since every step uses the context and the
 * factory.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.wrapper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.FileSystems;
import java.nio.file.PathMatcher;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.ApplianceContextImpl;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.ConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.ConfigElementFactory;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.DirectiveConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.FileConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.IncludeConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.MultiFileIncludeConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.reader.ConfigReader;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.exception.OHSIntrospectorException;

/**
 * Reads an Apache httpd.conf, and the files it includes, into a tree of config elements. Comments
 * and blank lines are kept as comment elements, "<Name args>" blocks become container directives,
 * and Include and IncludeOptional lines become include elements over the files they name.
 */
public class ConfigReaderImpl implements ConfigReader {

    private ApplianceContextImpl context;
    private ConfigElementFactory factory;

    @Override
    public void init(ApplianceContextImpl context, ConfigElementFactory factory) {
        // Every later call reads both, so readConfig throws a NullPointerException if init was
        // never called.
        this.context = context;
        this.factory = factory;
    }

    @Override
    public FileConfigElement readConfig() throws FileNotFoundException, IOException, OHSIntrospectorException {
        String httpdConfPath = context.getDerivedHttpdConfPath();
        return readFile(httpdConfPath, httpdConfPath, null);
    }

    /**
     * The file element's parent is the element that holds the include, null for httpd.conf.
     */
    private FileConfigElement readFile(String rawName, String path, ConfigElement parent) throws IOException {
        List<ConfigElement> children = new ArrayList<ConfigElement>();
        // The empty list is handed over first and filled afterwards, so every child can name the
        // file element as its parent.
        FileConfigElement file = factory.createFileConfigElement(rawName, path, parent, children, null);
        readElements(readLines(path).iterator(), file, children, false);
        return file;
    }

    /**
     * Reads the file's lines, a line ending in '\' joined to the next.
     */
    private List<String> readLines(String path) throws IOException {
        List<String> lines = new ArrayList<String>();
        // Opening throws FileNotFoundException for a missing file, which is how a plain Include of
        // a missing file surfaces.
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path)));
        try {
            StringBuilder line = new StringBuilder();
            for (String part = reader.readLine(); part != null; part = reader.readLine()) {
                if (part.endsWith("\\")) {
                    // Only the backslash is dropped; the spaces on both sides of the join stay, so
                    // "a \" followed by " b" gives "a  b" with two spaces.
                    line.append(part, 0, part.length() - 1);
                } else {
                    lines.add(line.append(part).toString().trim());
                    line.setLength(0);
                }
            }
            // A file whose last line ends in a backslash still yields that text instead of losing
            // it.
            if (line.length() > 0) {
                lines.add(line.toString().trim());
            }
        } finally {
            reader.close();
        }
        return lines;
    }

    /**
     * Adds the elements read to children. Inside a container it returns after the closing tag;
     * at file level a stray closing tag is dropped.
     */
    private void readElements(Iterator<String> lines, ConfigElement parent, List<ConfigElement> children, boolean inContainer)
            throws IOException {
        while (lines.hasNext()) {
            String line = lines.next();
            // Blank lines become comment elements with an empty value, so they survive a rewrite.
            if (line.isEmpty() || line.startsWith("#")) {
                children.add(factory.createCommentConfigElement(line, parent));
            } else if (line.startsWith("</")) {
                // Closing tags create no element; inside a container this ends the recursive call,
                // and the name after "</" is never compared with the opening one.
                if (inContainer) {
                    return;
                }
            } else if (line.startsWith("<")) {
                // For "<IfModule m>" the tag is "IfModule m", giving the name IfModule and the
                // value m; a line without '>' keeps all of its rest.
                String tag = line.substring(1, line.endsWith(">") ? line.length() - 1 : line.length()).trim();
                List<ConfigElement> containerChildren = new ArrayList<ConfigElement>();
                DirectiveConfigElement container = factory.createDirectiveConfigElement(name(tag), value(tag), parent,
                    containerChildren);
                children.add(container);
                // The recursion reads from the same iterator, so after it returns at the closing
                // tag this loop goes on with the next line; at end of file both loops stop, and an
                // unclosed block keeps the rest of the file.
                readElements(lines, container, containerChildren, true);
            } else if ("Include".equalsIgnoreCase(name(line)) || "IncludeOptional".equalsIgnoreCase(name(line))) {
                children.add(readInclude(name(line), value(line), parent));
            } else {
                children.add(factory.createDirectiveConfigElement(name(line), value(line), parent));
            }
        }
    }

    /**
     * A wildcard path gives a multi-file include over each matching file, in name order. An
     * IncludeOptional whose file is missing stays a plain directive.
     */
    private ConfigElement readInclude(String name, String value, ConfigElement parent) throws IOException {
        // Quotes are removed only for resolving; the created elements keep the raw value, quotes
        // included.
        File file = resolve(value.replace("\"", ""));
        // Only the last path segment is tested for wildcard characters, and an IncludeOptional
        // with a wildcard takes this branch too.
        if (file.getName().contains("*") || file.getName().contains("?") || file.getName().contains("[")) {
            List<IncludeConfigElement> includes = new ArrayList<IncludeConfigElement>();
            MultiFileIncludeConfigElement multiInclude = factory.createMultiFileIncludeConfigElement(value, parent, includes);
            final PathMatcher matcher = FileSystems.getDefault().getPathMatcher("glob:" + file.getName());
            // listFiles gives null when the directory is missing or unreadable, which leaves an
            // empty multi-file include.
            File[] matches = file.getParentFile().listFiles(f -> f.isFile() && matcher.matches(f.toPath().getFileName()));
            if (matches != null) {
                // File compares by path, so a.conf is read before b.conf whatever order the
                // directory lists them in.
                Arrays.sort(matches);
                for (File match : matches) {
                    includes.add(factory.createIncludeConfigElement(readFile(match.getPath(), match.getPath(), multiInclude),
                        multiInclude));
                }
            }
            return multiInclude;
        }
        if ("IncludeOptional".equalsIgnoreCase(name) && !file.exists()) {
            return factory.createDirectiveConfigElement(name, value, parent);
        }
        // A plain Include always reads the file, so a missing one throws here.
        return factory.createIncludeConfigElement(readFile(value, file.getPath(), parent), parent);
    }

    /**
     * Replaces the OHS variables and resolves a relative path against httpd.conf's directory.
     */
    private File resolve(String path) throws IOException {
        String resolved = path.replace("${ORACLE_INSTANCE}", context.getDomainRoot())
            .replace("${COMPONENT_TYPE}", "OHS")
            .replace("${COMPONENT_NAME}", context.getOhsComponentName())
            .replace("${PRODUCT_HOME}", context.getOHSHome());
        File file = new File(resolved);
        if (!file.isAbsolute()) {
            // A relative path is taken from httpd.conf's own directory, not from the working
            // directory of the process.
            file = new File(new File(context.getDerivedHttpdConfPath()).getParentFile(), resolved);
        }
        // The canonical form removes "." and ".." and follows links, which the tests depend on
        // when they compare paths.
        return file.getCanonicalFile();
    }

    private static String name(String line) {
        // Splitting at the first run of whitespace gives the directive name; value keeps the rest
        // with its inner spacing, or "" when there is none.
        String[] parts = line.split("\\s+", 2);
        return parts[0];
    }

    private static String value(String line) {
        String[] parts = line.split("\\s+", 2);
        return parts.length > 1 ? parts[1] : "";
    }
}
