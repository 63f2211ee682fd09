/*
 * Stand-in for the WLS12 plug-in's state manager service, which this plug-in only looks up.
 */
package oracle.as.assemblybuilder.introspector.plugin.wls12.ext;

public class WlsStateManagerService {
}
