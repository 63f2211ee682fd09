/*
 * Stand-in for the WLS12 plug-in's WLST helper service: a WLST session on the domain of the
 * target's assembly.
 */
package oracle.as.assemblybuilder.introspector.plugin.wls12.ext;

import oracle.as.assemblybuilder.introspector.plugin.rehydrate.RehydrateContext;
import oracle.as.assemblybuilder.introspector.plugin.util.UtilFactory;
import oracle.as.assemblybuilder.introspector.plugin.wls12.rehydrator.EmbeddedWlstHelper;

public class WlstHelperService {

    public EmbeddedWlstHelper getWlstHelper(RehydrateContext context, UtilFactory utilFactory) {
        return new EmbeddedWlstHelper(
            context.getTargetAppliance().getParent().getSystemProperties().get("domain-root").getStringValue());
    }
}
