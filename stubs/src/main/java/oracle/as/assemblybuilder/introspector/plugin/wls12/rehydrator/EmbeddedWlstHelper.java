/*
 * Stand-in for the WLS12 plug-in's embedded WLST: a Jython interpreter with the WLST commands of
 * wlst.py beside this class, whose admin server is the domain's own files.
 */
package oracle.as.assemblybuilder.introspector.plugin.wls12.rehydrator;

import java.io.InputStream;
import java.util.Properties;

import org.python.core.Py;
import org.python.core.PyObject;
import org.python.util.PythonInterpreter;

public class EmbeddedWlstHelper {

    static {
        Properties properties = new Properties();
        properties.setProperty("python.import.site", "false");
        properties.setProperty("python.cachedir.skip", "true");
        PythonInterpreter.initialize(System.getProperties(), properties, new String[0]);
    }

    private final PythonInterpreter interpreter = new PythonInterpreter();

    public EmbeddedWlstHelper(String adminDomainHome) {
        try (InputStream wlst = EmbeddedWlstHelper.class.getResourceAsStream("wlst.py")) {
            interpreter.execfile(wlst, "wlst.py");
        } catch (java.io.IOException e) {
            throw new IllegalStateException("wlst.py", e);
        }
        interpreter.set("_adminDomainHome", adminDomainHome);
    }

    /**
     * A failing command is printed and passed over.
     */
    public void exec(String command) {
        exec(command, false);
    }

    /**
     * @param throwOnError whether a failing command throws, or is printed and passed over
     */
    public void exec(String command, boolean throwOnError) {
        try {
            interpreter.exec(command);
        } catch (RuntimeException e) {
            if (throwOnError) {
                throw e;
            }
            System.err.println("WLST: " + command + ": " + e);
        }
    }

    public void execFile(String path) {
        interpreter.execfile(path);
    }

    /**
     * Returns the function's result as a Java object: an Integer for a number, null for None.
     */
    public Object callFunction(String name, Object[] args) {
        PyObject[] pyArgs = new PyObject[args.length];
        for (int i = 0; i < args.length; i++) {
            pyArgs[i] = Py.java2py(args[i]);
        }
        PyObject result = interpreter.get(name).__call__(pyArgs);
        return result == Py.None ? null : result.__tojava__(Object.class);
    }
}
