/*
 * Stand-in for the assembly-builder host's logger factory: a logger named after the calling class.
 */
package oracle.as.assemblybuilder.external.common.log;

public class LoggerFactory {

    public static Logger getLogger() {
        return new Logger(StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass().getName());
    }
}
