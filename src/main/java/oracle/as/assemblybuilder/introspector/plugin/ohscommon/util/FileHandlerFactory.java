package oracle.as.assemblybuilder.introspector.plugin.ohscommon.util;

/**
 * Factory for the FileHandler class
 */
public class FileHandlerFactory {

    /**
     * Get an instance of the file handler.
     * @return An instance of the file handler.
     */
    public static FileHandler getFileHandler() {
        // Each call builds a new FileHandler bound to FileHandler's own class loader.
        return new FileHandler();
    }

    /**
     * Get a FileHander instance with the supplied ClassLoader
     * @param classLoader The ClassLoader to use with the FileHandler
     * @return A FileHandler instance
     */
    public static FileHandler getFileHandler(ClassLoader classLoader) {
        // A null loader makes the FileHandler constructor throw IllegalArgumentException.
        return new FileHandler(classLoader);
    }
}
