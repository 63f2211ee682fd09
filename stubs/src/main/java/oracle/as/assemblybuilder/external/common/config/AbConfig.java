/*
 * Stand-in for the assembly-builder host's configuration: its temp directory lies in this
 * machine's temp space.
 */
package oracle.as.assemblybuilder.external.common.config;

import java.io.File;

public class AbConfig {

    public static File getTempDir() {
        File dir = new File(System.getProperty("java.io.tmpdir"), "assemblybuilder");
        dir.mkdirs();
        return dir;
    }
}
