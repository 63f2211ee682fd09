/*
 * Stand-in for the assembly-builder host's file set: a directory tree captured with an appliance,
 * owned by the user and group it has on disk when it is recorded.
 */
package oracle.as.assemblybuilder.introspector.metadata.packages;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFileAttributes;

public class FileSet {

    private final String root;
    private String owner;
    private String group;

    FileSet(String root) {
        this.root = root;
        try {
            PosixFileAttributes attributes = Files.readAttributes(Paths.get(root), PosixFileAttributes.class);
            owner = attributes.owner().getName();
            group = attributes.group().getName();
        } catch (IOException | RuntimeException e) {
            // not on this machine: no owner known
        }
    }

    public String getRoot() {
        return root;
    }

    public String getOwner() {
        return owner;
    }

    public String getGroup() {
        return group;
    }
}
