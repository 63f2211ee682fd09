/*
 * Stand-in for the assembly-builder host's utility factory, found in the service context under
 * its class name.
 */
package oracle.as.assemblybuilder.introspector.plugin.util;

public class UtilFactory {

    private final RehydrateUtil rehydrateUtil = new RehydrateUtil();

    public RehydrateUtil getRehydrateUtil() {
        return rehydrateUtil;
    }

    public ImplProvider createImplProvider(String[] jars) {
        return new ImplProvider(jars);
    }
}
