package oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config;

import java.io.File;

/**
 * Callback given the name, file and bytes of each resource as it is created.
 */
public interface ContentResourceListener {

    /**
     * Called to intercept a resource as it is created.
     * @param resourceName Name of the created resource.
     * @param resourceFile The created resource file.
     * @param content The bytes of the created resource.
     */
    public void onResourceCreated(String resourceName, File resourceFile, byte[] content);
}
