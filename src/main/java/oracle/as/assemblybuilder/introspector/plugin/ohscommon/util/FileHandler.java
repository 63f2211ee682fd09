package oracle.as.assemblybuilder.introspector.plugin.ohscommon.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import oracle.as.assemblybuilder.external.common.AbUtil;

/**
 * Utility class for retrieving files from the disk. This is only required when
 * the various introspectors are being tested either as part of a suite or
 * individually.
 */
public final class FileHandler {

    /** The ClassLoader */
    private ClassLoader loader;

    /**
     * Constructor of FileHandler
     */
    public FileHandler() {
        // Resources are resolved through the loader that loaded FileHandler itself.
        this.loader = this.getClass().getClassLoader();
    }

    /**
     * Constructor of FileHandler where a class loader is passed in
     * @param classLoader The ClassLoader
     */
    public FileHandler(ClassLoader classLoader) {
        // The loader is required because getFile falls back to it whenever the path is not found
        // on disk.
        if (classLoader == null) {
            throw new IllegalArgumentException("ClassLoader cannot be null");
        }
        this.loader = classLoader;
    }

    /**
     * Attempts to return an InputStream to the specified file
     * @param location The file to process
     * @return An InputStream to read
     * @throws FileNotFoundException If the file cannot be found on disk or by the ClassLoader
     */
    public InputStream getFile(File location) throws FileNotFoundException {
        if (location == null) {
            throw new IllegalArgumentException("Location file cannot be null");
        }

        // The absolute path goes through the same disk-then-classpath lookup.
        return getFile(location.getAbsolutePath());
    }

    /**
     * Attempts to return an InputStream to the specified file, first from disk
     * and then as a ClassLoader resource
     * @param location The file to process
     * @return An InputStream to read
     * @throws FileNotFoundException If the file cannot be found on disk or by the ClassLoader
     */
    public InputStream getFile(String location) throws FileNotFoundException {
        if (location == null) {
            throw new IllegalArgumentException("Location cannot be null");
        }

        InputStream streamToReturn = null;

        // The converted path is used for the disk check and the error message only. The classpath
        // lookup below uses the original location.
        final String convertedLocation = AbUtil.convertPath(location);

        File fileLocation = new File(convertedLocation);
        if (fileLocation.exists()) {
            streamToReturn = new FileInputStream(fileLocation);
        }
        else {
            // getResourceAsStream returns null when nothing is found, and that becomes a
            // FileNotFoundException below.
            streamToReturn = this.loader.getResourceAsStream(location);
        }

        if (streamToReturn == null) {
            throw new FileNotFoundException("Unable to find file: "+convertedLocation);
        }

        // The caller owns the returned stream and must close it.
        return streamToReturn;
    }
}
