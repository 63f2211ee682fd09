/*
 * Checks that the exception message is looked up by key for the default locale and filled in with
 * its argument, and that an unknown key becomes the message itself.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.exception;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;

import org.junit.jupiter.api.Test;

public class OHSIntrospectorExceptionTest {

    @Test
    public void messageIsTheBundleTextWithItsArgumentInTheDefaultLocale() {
        // The default locale is shared by the whole JVM, so it is restored in finally to keep
        // other tests unaffected.
        Locale saved = Locale.getDefault();
        try {
            Locale.setDefault(Locale.ENGLISH);
            assertEquals("Failed to start OHS Instance - \"ohs1\"", new OHSIntrospectorException("OHS-4852", "ohs1").getMessage());
            Locale.setDefault(Locale.GERMANY);
            assertEquals("OHS-Instanz konnte nicht gestartet werden - \"ohs1\"",
                new OHSIntrospectorException("OHS-4852", new IllegalStateException(), "ohs1").getMessage());
            // With no bundle entry, the key text is returned as the message.
            assertEquals("no such key", new OHSIntrospectorException("no such key").getMessage());
            Locale.setDefault(Locale.FRENCH);
            assertEquals("Echec de l'introspection d'OHS.", new OHSIntrospectorException("OHS-4701", new IllegalStateException()).getMessage());
            assertEquals("Echec du démarrage de l'instance OHS - \"ohs1\"", new OHSIntrospectorException("OHS-4852", "ohs1").getMessage());
        } finally {
            Locale.setDefault(saved);
        }
    }
}
