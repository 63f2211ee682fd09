/*
 * Stand-in for the assembly-builder host's diagnostic record, which the plug-in only hands on.
 */
package oracle.as.assemblybuilder.external.common.exception;

public class OracleDiagnostic {
}
