/*
 * Stand-in for the assembly-builder host's rehydrate utilities: paths, files, owners and modes,
 * commands run as another user, and templates rendered with Apache Velocity.
 */
package oracle.as.assemblybuilder.introspector.plugin.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.as.assemblybuilder.introspector.metadata.content.ContentResource;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

public class RehydrateUtil {

    private final VelocityEngine velocity = new VelocityEngine();

    RehydrateUtil() {
        velocity.setProperty("runtime.log.logsystem.class", "org.apache.velocity.runtime.log.JdkLogChute");
        velocity.init();
    }

    public String createPath(String[] parts) {
        return String.join(File.separator, parts);
    }

    public void createFile(String path, byte[] data, boolean append) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(data);
        }
    }

    public void deleteDirectory(File directory) {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteDirectory(file);
            }
        }
        directory.delete();
    }

    /**
     * @param owner "user:group"
     */
    public void chown(String owner, String path, boolean recursive) throws IntrospectorException {
        run(recursive ? new String[] { "chown", "-R", owner, path } : new String[] { "chown", owner, path });
    }

    public void chmod(String mode, String path, boolean recursive) throws IntrospectorException {
        run(recursive ? new String[] { "chmod", "-R", mode, path } : new String[] { "chmod", mode, path });
    }

    /**
     * Runs the command as the user, with the environment added to this process's, its output
     * going to this process's; returns its exit code, or 0 at once when not waiting.
     */
    public int runCommandAs(String user, boolean waitFor, Map<String, String> environment, String[] command)
            throws IOException, InterruptedException {
        List<String> line = new ArrayList<String>();
        if (!user.equals(System.getProperty("user.name"))) {
            line.add("runuser");
            line.add("-u");
            line.add(user);
            line.add("--");
        }
        line.add("env");
        for (Map.Entry<String, String> entry : environment.entrySet()) {
            line.add(entry.getKey() + "=" + entry.getValue());
        }
        for (String part : command) {
            line.add(part);
        }
        Process process = new ProcessBuilder(line).inheritIO().start();
        return waitFor ? process.waitFor() : 0;
    }

    public byte[] velocitize(ContentResource resource, Map<String, Object> bindings) throws IOException {
        StringWriter out = new StringWriter();
        try (InputStreamReader in = new InputStreamReader(resource.getAsStream())) {
            velocity.evaluate(new VelocityContext(new HashMap<String, Object>(bindings)), out, resource.getName(), in);
        }
        return out.toString().getBytes();
    }

    private void run(String[] command) throws IntrospectorException {
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            String output = new String(process.getInputStream().readAllBytes()).trim();
            if (process.waitFor() != 0) {
                throw new IntrospectorException(String.join(" ", command) + " failed: " + output);
            }
        } catch (IOException | InterruptedException e) {
            throw new IntrospectorException(String.join(" ", command) + " failed", e);
        }
    }
}
