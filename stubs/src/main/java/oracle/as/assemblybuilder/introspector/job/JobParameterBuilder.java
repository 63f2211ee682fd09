/*
 * Stand-in for the assembly-builder host's job parameter builder, which the plug-in only keeps.
 */
package oracle.as.assemblybuilder.introspector.job;

public class JobParameterBuilder {
}
