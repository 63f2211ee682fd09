package oracle.as.assemblybuilder.introspector.plugin.ohscommon.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.as.assemblybuilder.external.common.exception.AbException;
import oracle.as.assemblybuilder.introspector.metadata.appliance.Appliance;
import oracle.as.assemblybuilder.introspector.metadata.packages.FileSet;
import oracle.as.assemblybuilder.introspector.metadata.packages.PackageDefinition;

/**
 * Derives file owners from an appliance's package definition, and group names from the local id
 * command.
 */
public class IdentityHelper {

    /**
     * Attempts to determine the userId on the remote machine for a directory.
     * This works on the assumption that the user of the files is the same as
     * the fileset owner. This holds true for rehydrate operations but may not
     * for further processing
     * @param targetAppliance The appliance to which the directory is located on
     * @param oracleHomePath The path to the directory on the appliance
     * @return The userid (or username on the remote machine) on the rehydrated machine
     */
    public String getUserIdForRehydratedDirectory(Appliance targetAppliance, String oracleHomePath) {
        // A null or empty path returns null without touching targetAppliance.
        if (oracleHomePath == null || oracleHomePath.isEmpty()) {
            return null;
        }
        // The deepest fileset root containing the path supplies the owner. The result is null when
        // no root contains it.
        final FileSet fileSet = locateFileSetThatOwnsPath(targetAppliance, oracleHomePath);
        if (fileSet != null) {
            return fileSet.getOwner();
        }

        return null;
    }

    /**
     * Locate the FileSet that contains the specified oracleHomePath value
     * @param targetAppliance The Appliance (can be DEFAULT) to search
     * @param path The expected path
     * @return null if no FileSet owns this directory
     */
    private FileSet locateFileSetThatOwnsPath(Appliance targetAppliance, String path) {
        List<FileSet> fileSets = new ArrayList<FileSet>();
        final PackageDefinition packageDefinition = targetAppliance.getPackageDefinition();
        // System definitions are scanned first, so a system fileset wins over a user fileset with
        // an identical root.
        fileSets.addAll(packageDefinition.getSystemDefinitions().values());
        fileSets.addAll(packageDefinition.getUserDefinitions().values());

        FileSet resultFileSet = null;
        for (FileSet fileSet : fileSets) {
            String root = fileSet.getRoot();
            if (root == null) {
                continue;
            }

            if (dirIncludesDir(root, path)) {
                // The current match is replaced only when its root is not under the new root,
                // meaning the new root is deeper. "/u01" and "/u01/oh" leave "/u01/oh" in either
                // order.
                if (resultFileSet == null || !dirIncludesDir(root, resultFileSet.getRoot())) {
                    resultFileSet = fileSet;
                }
            }
        }

        return resultFileSet;
    }

    /**
     * Returns true is path1 includes (is a parent directory) of path2
     * @param path1 The suspected parent directory
     * @param path2 The suspected child directory
     * @return true if a match
     */
    private boolean dirIncludesDir(String path1, String path2) {
        // Adding a trailing separator stops "/u01/oh" from matching "/u01/oh2". Equal paths count
        // as included.
        if (!path1.endsWith(File.separator)) {
            path1 = path1+File.separator;
        }
        if (!path2.endsWith(File.separator)) {
            path2 = path2 + File.separator;
        }
        if (path2.startsWith(path1)) {
            return true;
        }
        return false;
    }

    /**
     * Gets the default group name for the user. This is actually a hack. This
     * value should really be picked up from the identity block. If the command
     * output is not a single group name then null is returned
     * @param userName The Unix login name
     * @return The group name
     */
    public String getDefaultGroupId(String userName) {
        try {
            final String groupId = getDefaultGroupName(userName);
            // Output containing a space, such as an error message from the merged stream, yields
            // null. Empty output returns "", not null.
            if (!groupId.contains(" ")) {
                return groupId;
            }
        } catch (IOException e) {
            // A process that cannot be started surfaces as an unchecked AbException.
            throw new AbException("Unable to launch process to get group name.", e);
        }

        return null;
    }

    /**
     * Launch a process and return the default group id of the username
     * @param username The unix login for the user
     * @return The group id of the user on the system
     * @throws IOException For errors calling the command
     */
    private String getDefaultGroupName(final String username) throws IOException {
        // Passing an argument list runs id directly, without a shell, so username is a single
        // argument.
        final List<String> commandList = Arrays.asList("id", "-gn", username);
        final ProcessBuilder procBuilder = new ProcessBuilder(commandList);
        // Merging stderr into stdout lets one read loop drain the process. Any error text then
        // appears as the result.
        procBuilder.redirectErrorStream(true);
        final Process proc = procBuilder.start();
        final InputStream ins = proc.getInputStream();
        final OutputStream os = new ByteArrayOutputStream();
        byte[] buf = new byte[512];
        boolean done = false;
        int num = 0;
        // The loop reads until read returns -1 at end of stream. The exit status is not examined.
        // Destroying the process afterwards closes its streams.
        try {
            while (!done) {
                num = ins.read(buf);
                if (num > 0) {
                    os.write(buf, 0, num);
                } else {
                    done = true;
                }
            }
        } finally {
            proc.destroy();
        }
        // Decoded with the platform default charset. trim drops the trailing newline from id.
        return os.toString().trim();
    }

}
