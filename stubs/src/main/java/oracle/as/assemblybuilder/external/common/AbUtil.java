/*
 * Stand-in for the assembly-builder host's utilities: converts a path to this platform's
 * separators.
 */
package oracle.as.assemblybuilder.external.common;

import java.io.File;

public class AbUtil {

    public static String convertPath(String path) {
        return path.replace('\\', '/').replace('/', File.separatorChar);
    }
}
