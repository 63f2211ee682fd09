/*
 * Stand-in for the assembly-builder host's implementation provider: loads a class by name through
 * a class loader over those of its jars that exist, with the plug-in's own loader as parent.
 */
package oracle.as.assemblybuilder.introspector.plugin.util;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

public class ImplProvider {

    private final String[] jars;

    ImplProvider(String[] jars) {
        this.jars = jars;
    }

    public Object createInstance(Class<?> type, String className) throws ReflectiveOperationException, MalformedURLException {
        List<URL> urls = new ArrayList<URL>();
        for (String jar : jars) {
            File file = new File(jar);
            if (file.isFile()) {
                urls.add(file.toURI().toURL());
            }
        }
        ClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]), type.getClassLoader());
        Class<?> implementation = Class.forName(className, true, loader);
        if (!type.isAssignableFrom(implementation)) {
            throw new ClassCastException(className + " does not implement " + type.getName());
        }
        return implementation.getDeclaredConstructor().newInstance();
    }
}
