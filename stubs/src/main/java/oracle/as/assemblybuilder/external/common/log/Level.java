/*
 * Stand-in for the assembly-builder host's log levels, mapped to java.util.logging.
 */
package oracle.as.assemblybuilder.external.common.log;

public enum Level {
    FINER(java.util.logging.Level.FINER),
    FINE(java.util.logging.Level.FINE),
    INFO(java.util.logging.Level.INFO),
    WARNING(java.util.logging.Level.WARNING);

    final java.util.logging.Level julLevel;

    Level(java.util.logging.Level julLevel) {
        this.julLevel = julLevel;
    }
}
