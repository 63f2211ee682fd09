/*
 * Stand-in for the assembly-builder host's logger: hands each record on to java.util.logging,
 * which fills the {0} patterns from the parameters.
 */
package oracle.as.assemblybuilder.external.common.log;

public class Logger {

    private final java.util.logging.Logger logger;

    Logger(String name) {
        this.logger = java.util.logging.Logger.getLogger(name);
    }

    public void log(Level level, String message) {
        logger.log(level.julLevel, message);
    }

    public void log(Level level, String message, Throwable thrown) {
        logger.log(level.julLevel, message, thrown);
    }

    public void log(Level level, String message, Object[] parameters) {
        logger.log(level.julLevel, message, parameters);
    }
}
