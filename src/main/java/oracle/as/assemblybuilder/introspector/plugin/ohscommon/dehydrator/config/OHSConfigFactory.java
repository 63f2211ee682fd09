/*
 * Creates a ConfigReader by loading an implementation class through an ImplProvider. The
 * provider's class path is a plugin jar plus ohs-mbeans.jar from the lib directory of the OHS
 * home, which the appliance context supplies. Nothing is cached, so each call builds a new
 * provider and reader.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config;

import oracle.as.assemblybuilder.external.common.exception.AbException;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.ApplianceContextImpl;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.reader.ConfigReader;
import oracle.as.assemblybuilder.introspector.plugin.util.ImplProvider;
import oracle.as.assemblybuilder.introspector.plugin.util.RehydrateUtil;
import oracle.as.assemblybuilder.introspector.plugin.wls.ohscam.OHSCAMContextImpl;

public class OHSConfigFactory {

    /**
     * The only source of the OHS home used to find ohs-mbeans.jar.
     */
    private ApplianceContextImpl applianceContext;

    public OHSConfigFactory(ApplianceContextImpl applianceContext) {
        this.applianceContext = applianceContext;
    }

    public ConfigReader getConfigReader() {
        ImplProvider implProvider = null;

        RehydrateUtil rehydrateUtil = OHSCAMContextImpl.getUtilFactory().getRehydrateUtil();
        String ohsHome = this.applianceContext.getOHSHome();
        // The path is built from the OHS home followed by the segments lib and ohs-mbeans.jar,
        // using the rehydrate utility.
        String ohsParserPath = rehydrateUtil.createPath(new String[] {ohsHome, "lib", "ohs-mbeans.jar"});
        // The provider is given two class path entries, the plugin jar and the ohs-mbeans.jar path
        // just built.
        implProvider = OHSCAMContextImpl.getUtilFactory()
                                        .createImplProvider(new String[] {"oracle.as.assemblybuilder.introspector.plugin.wls.ohscam_config_12.1.2.0.0.jar", 
                                                   ohsParserPath});

        ConfigReader retVal = null;
        try {
            // The implementation is created by its class name and cast to the ConfigReader
            // interface.
            retVal = (ConfigReader) implProvider.createInstance(ConfigReader.class, "oracle.as.assemblybuilder.introspector.plugin.ohscommon.wrapper.ConfigReaderImpl");
        } catch (Exception e) {
            // Any failure while loading or creating the class becomes an AbException that keeps
            // the cause. The calls made before the try block are not wrapped.
            throw new AbException("Introspection failed since it could not load ohs-mbeans.jar. Refer to assemblybuilder.log for more details.", e);
        }
        return retVal;

    }
}
