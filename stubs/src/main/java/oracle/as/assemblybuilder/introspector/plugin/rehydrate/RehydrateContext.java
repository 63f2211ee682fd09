/*
 * Stand-in for the assembly-builder host's rehydrate context: one deployment target, and the host
 * names the deployment gave each interface. An input is served by the hosts of its interface, or
 * of its appliance's default interface when it has none.
 */
package oracle.as.assemblybuilder.introspector.plugin.rehydrate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.as.assemblybuilder.introspector.metadata.appliance.Appliance;
import oracle.as.assemblybuilder.introspector.metadata.appliance.ApplianceInput;
import oracle.as.assemblybuilder.introspector.metadata.appliance.Interface;
import oracle.as.assemblybuilder.introspector.metadata.assembly.Assembly;
import oracle.as.assemblybuilder.progress.ProgressListener;

public class RehydrateContext {

    private final Appliance targetAppliance;
    private final int targetApplianceIndex;
    private final Map<Interface, List<String>> hosts;
    private final ProgressListener jobListener;

    public RehydrateContext(Appliance targetAppliance, int targetApplianceIndex, Map<Interface, List<String>> hosts,
                            ProgressListener jobListener) {
        this.targetAppliance = targetAppliance;
        this.targetApplianceIndex = targetApplianceIndex;
        this.hosts = hosts;
        this.jobListener = jobListener;
    }

    public Appliance getTargetAppliance() {
        return targetAppliance;
    }

    public int getTargetApplianceIndex() {
        return targetApplianceIndex;
    }

    public ProgressListener getJobListener() {
        return jobListener;
    }

    public List<String> getHostsForInterface(Interface boundInterface) {
        List<String> names = hosts.get(boundInterface);
        return names == null ? new ArrayList<String>() : names;
    }

    public List<String> getHostsForInput(ApplianceInput input) {
        Interface boundInterface = input.getInterface();
        return getHostsForInterface(boundInterface != null ? boundInterface : input.getParent().getDefaultInterface());
    }

    /**
     * The host of this target's own instance of its appliance.
     */
    public String getHostForTargetAppliance() {
        return getHostsForInterface(targetAppliance.getDefaultInterface()).get(targetApplianceIndex);
    }

    public Assembly getAssemblyNavigator() {
        return targetAppliance.getParent();
    }
}
