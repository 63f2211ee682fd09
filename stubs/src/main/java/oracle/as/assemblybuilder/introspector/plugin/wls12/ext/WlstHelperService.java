/*
 * Stand-in for the WLS12 plug-in's WLST helper service: one embedded WLST session for each domain,
 * the domain of the target's assembly.
 */
package oracle.as.assemblybuilder.introspector.plugin.wls12.ext;

import java.util.HashMap;
import java.util.Map;

import oracle.as.assemblybuilder.introspector.plugin.rehydrate.RehydrateContext;
import oracle.as.assemblybuilder.introspector.plugin.util.UtilFactory;
import oracle.as.assemblybuilder.introspector.plugin.wls12.rehydrator.EmbeddedWlstHelper;

public class WlstHelperService {

    private final Map<String, EmbeddedWlstHelper> helpers = new HashMap<String, EmbeddedWlstHelper>();

    public synchronized EmbeddedWlstHelper getWlstHelper(RehydrateContext context, UtilFactory utilFactory) {
        String domainRoot = context.getTargetAppliance().getParent().getSystemProperties().get("domain-root").getStringValue();
        return helpers.computeIfAbsent(domainRoot, EmbeddedWlstHelper::new);
    }
}
