/*
 * Builds two progress message tables, one for dehydration and one for HTTPD processing, by passing
 * the shared Resources bundle and a fixed key list to buildContent; each nested bundle then serves
 * that table from getContents.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.bundles;

import java.util.ResourceBundle;

import oracle.as.assemblybuilder.progress.ProgressResourceBundle;

public class ProgressResources
{
    /**
     * Loaded once at class initialization for the JVM default locale, so a locale variant such as
     * Resources_de is picked then; later locale changes do not reload it.
     */
    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(Resources.class.getName());
    
    public static class DehydrateProgressBundle extends ProgressResourceBundle
    {
        private static final long serialVersionUID = -883268013842005968L;
        static final Object[][] contents = buildContent(RESOURCE_BUNDLE, new String[]
            {
                Resources.OHS_PROGRESS_START,
                Resources.OHS_CONFIG_PROCESSOR,
                Resources.OHS_PROGRESS_COMPLETE
            });
        
        @Override
        protected Object[][] getContents()
        {
           return contents;
        }
    }
    
    public static class HttpdProgressBundle extends ProgressResourceBundle {
        private static final long serialVersionUID = 2066765108508539400L;
        static final Object[][] contents = buildContent(RESOURCE_BUNDLE, new String[]
            {
                Resources.HTTPD_PARSED,
                Resources.HTTPD_TRANSFORMED,
                Resources.HTTPD_PROCESSED,
                Resources.HTTPD_WRITTEN
            });
        @Override
        protected Object[][] getContents() {
            return contents;
        }
    }
}
