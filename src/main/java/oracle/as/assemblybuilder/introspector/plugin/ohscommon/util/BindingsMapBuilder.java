package oracle.as.assemblybuilder.introspector.plugin.ohscommon.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.as.assemblybuilder.introspector.metadata.TypedValue;
import oracle.as.assemblybuilder.introspector.metadata.appliance.Appliance;
import oracle.as.assemblybuilder.introspector.metadata.appliance.ApplianceInput;
import oracle.as.assemblybuilder.introspector.metadata.appliance.ApplianceOutput;
import oracle.as.assemblybuilder.introspector.metadata.appliance.PhysicalInterface;
import oracle.as.assemblybuilder.introspector.metadata.assembly.Assembly;
import oracle.as.assemblybuilder.introspector.metadata.connector.Connection;
import oracle.as.assemblybuilder.introspector.plugin.rehydrate.RehydrateContext;
import oracle.as.assemblybuilder.introspector.plugin.util.IntrospectorException;

/**
 * Builder for acquiring a Map of OHS Binding template values
 */
public class BindingsMapBuilder {

    /**
     * Build a binding map without deployer bindings.
     * @param context Rehydrate context
     * @param ohsAppliance The OHS appliance
     * @return Map of bindings
     * @throws IntrospectorException For errors
     *
     */
    public Map<String, Object> build(RehydrateContext context, Appliance ohsAppliance)
            throws IntrospectorException {
        return buildMap(context, ohsAppliance);
    }

    /**
     * Build a map of Binding template values
     * @param context Rehydrate context
     * @param deployerBindings Bindings passed in from the deployer
     * @param ohsAppliance The OHS appliance
     * @return A Map of OHS bindings
     * @throws IntrospectorException For errors
     */
    public Map<String, Object> build(RehydrateContext context, Map<String, TypedValue> deployerBindings,
        Appliance ohsAppliance) throws IntrospectorException {
        // Deployer values get a "deployer-" prefix, so they sit beside the built entries rather
        // than replacing them.
        BindingsMap b = buildMap(context, ohsAppliance);

        // A null deployerBindings map gives the same result as build(context, ohsAppliance).
        if (deployerBindings != null) {
            for (Map.Entry<String,TypedValue> entry : deployerBindings.entrySet()) {
                addEntry(b, "deployer", entry.getKey(), entry.getValue());
            }
        }

        return b;
    }

    /**
     * Build a map of bindings for the OHS Binding templates
     * @param rehydrateContext Rehydrate context
     * @param ohsAppliance The OHS appliance
     * @return A Map of the OHS template values
     * @throws IntrospectorException For errors
     */
    private BindingsMap buildMap(RehydrateContext rehydrateContext,
            Appliance ohsAppliance) throws IntrospectorException {

        // Only the context is checked here. ohsAppliance is dereferenced right below, so it must
        // not be null.
        if (rehydrateContext == null) {
            throw new IllegalArgumentException("Rehydrate context is required");
        }
        rehydrateContext.getAssemblyNavigator();
        Assembly parentAssembly = ohsAppliance.getParent();
        // This index later picks this node's entry from applianceHosts. It must fall within that
        // list whenever the list is non-empty.
        int ohsApplianceIndex = rehydrateContext.getTargetApplianceIndex();
        List<String> ohsApplianceHostNames = resolveTargetApplianceHostNames(
                rehydrateContext, ohsAppliance);

        List<ApplianceHost> applianceHosts = createApplianceHosts(ohsApplianceHostNames);

        BindingsMap b = new BindingsMap();
        // A null prefix binds the key exactly as "appliance-hosts". The value is the whole
        // ApplianceHost list for the templates.
        addEntry(b, null, "appliance-hosts", applianceHosts);

        // Assembly user and system properties are bound only when the parent is atomic.
        if (parentAssembly != null) {
            if (parentAssembly.isAtomic()) {
                 Map<String, TypedValue> parentProps = parentAssembly.getUserProperties();
                 addEntries(b, "assy-prop", parentProps);
                 Map<String, TypedValue> parentSysProps = parentAssembly.getSystemProperties();
                 addEntries(b, "assy-sysprop", parentSysProps);
            }
        }

        Map<String,TypedValue> applianceProps = ohsAppliance.getUserProperties();
        for (Map.Entry<String, TypedValue> entry : applianceProps.entrySet()) {
            String propName = entry.getKey();
            // Appliance user properties whose names start with "@" are never bound.
            if (propName.startsWith("@")) {
                continue;
            }
            TypedValue tv = entry.getValue();
            addEntry(b, "prop", propName, tv);
        }

        Map<String,TypedValue> applianceSysProps = ohsAppliance.getSystemProperties();
        addEntries(b, "sysprop", applianceSysProps);

        Map<String, ApplianceInput> inputs= ohsAppliance.getInputs();
        for (Map.Entry<String, ApplianceInput> entry: inputs.entrySet()) {
            String inputName = entry.getKey();
            ApplianceInput applianceInput = entry.getValue();
            Integer port = applianceInput.getPort();
            // The port is bound as text. A null port becomes the string "null".
            addEntryForObject(b, "input", inputName, String.valueOf(port));

            // For example, an input named "http" yields the keys "input-http",
            // "input-http-prop-<name>" and "input-http-sysprop-<name>".
            String inputPrefix = "input-"+inputName+"-prop";
            Map<String, TypedValue> inputProps = applianceInput.getUserProperties();
            addEntries(b, inputPrefix, inputProps);

            String inputSysPrefix = "input-"+inputName+"-sysprop";
            Map<String, TypedValue> inputSysProps = applianceInput.getSystemProperties();
            addEntries(b, inputSysPrefix, inputSysProps);
        }

        // An appliance without a parent assembly has no connections to bind.
        for (Connection con: parentAssembly == null ? Collections.<Connection>emptyList() : parentAssembly.getConnections()) {
            ApplianceOutput applianceOutput = con.getApplianceOutput();
            // Only connections whose output belongs to this appliance are bound. The match is by
            // appliance name.
            if (!applianceOutput.getParent().getName().equals(ohsAppliance.getName())) {
                continue;
            }
            String outputName = applianceOutput.getName();
            ApplianceInput remoteInput = con.getApplianceInput();
            if (remoteInput == null) {
                throw new IllegalArgumentException("Appliance output ("+applianceOutput.getName()+") is not connected to any input.");
            }
            // One entry per host serving the remote input
            List<String> remoteHostNames = rehydrateContext.getHostsForInput(remoteInput);

            // There is one HostPort per host serving the remote input, in the order the context
            // returns them. All of them share the remote input's port.
            List<HostPort> hostPorts = new ArrayList<HostPort>();

            String port = Integer.toString(remoteInput.getPort());
            for (String host: remoteHostNames) {
                HostPort hostPort = new HostPort(host, port);
                hostPorts.add(hostPort);
            }

            // The key "output-<outputName>" holds the HostPort list. The list is empty when no
            // host serves the input.
            addEntry(b, "output", outputName, hostPorts);

            String outputPrefix = "output-"+outputName+"-prop";
            Map<String, TypedValue> inputProps = remoteInput.getUserProperties();
            Map<String, TypedValue> outputProps = applianceOutput.getUserProperties();
            // On a name clash, the remote input's property overrides the output's property.
            addEntriesForApplianceOutput(b, outputPrefix, inputProps, outputProps);

            String outputSysPrefix = "output-"+outputName+"-sysprop";
            Map<String, TypedValue> inputSysProps = remoteInput.getSystemProperties();
            Map<String, TypedValue> outputSysProps = applianceOutput.getSystemProperties();
            addEntriesForApplianceOutput(b, outputSysPrefix, inputSysProps, outputSysProps);
        }

        // Bound last so that "index" and "host-name" reflect the target node.
        addEntriesForSelfHost(b, applianceHosts, ohsApplianceIndex);

        return b;
    }

    /**
     * Return a list of hosts for a OHS Appliance
     *
     * @param rehydrateContext Rehydrate cotext
     * @param ohsAppliance The OHS Appliance
     * @return A list of names of the hosts
     */
    private List<String> resolveTargetApplianceHostNames(
            RehydrateContext rehydrateContext, Appliance ohsAppliance) {
        // Hosts come from the default interface only. Their order decides which host each index
        // selects.
        PhysicalInterface defaultInterface = ohsAppliance.getDefaultInterface();
        List<String> hostNames = rehydrateContext
                .getHostsForInterface(defaultInterface);
        return hostNames;
    }

    /**
     * Map of binding names to template values
     */
    private class BindingsMap extends HashMap<String, Object> {
        private static final long serialVersionUID = -7111019554771393893L;

    }

    /**
     * Create a list of ApplianceHosts
     * @param hostNames A List of Run time hostnames
     * @return A list of Appliance hosts
     */
    private List<ApplianceHost> createApplianceHosts(
            List<String> hostNames) {
        // One ApplianceHost per name, in the same order. No address is resolved at this point.
        List<ApplianceHost> applianceHosts = new ArrayList<ApplianceHost>(
                hostNames.size());
        for (String hostName : hostNames) {
            applianceHosts.add(new ApplianceHost(hostName));
        }
        return applianceHosts;
    }

    /**
     * Create a series of binding entries for the map.
     * @param b Bindings map
     * @param prefix The prefix part of each name
     * @param applianceSysProps Map containing the name value pairs
     */
    private void addEntries(BindingsMap b, String prefix,
            Map<String, TypedValue> applianceSysProps) {
        // Each key becomes "<prefix>-<name>". An existing entry with the same full key is
        // overwritten.
        for (Map.Entry<String, TypedValue> entry : applianceSysProps.entrySet()) {
            String propName = entry.getKey();
            TypedValue tv = entry.getValue();
            addEntry(b, prefix, propName, tv);
        }
    }

    /**
     * Add the values of the input properties of the remote application input
     * connected to this output into the binding map. Then add the output
     * properties but only if the key does not exist in the input properties map
     * @param b Bindings map
     * @param outputPrefix The prefix to use for the name binding
     * @param inputProperties The properties of the remote end
     * @param outputProperties The properties of the originating output
     */
    private void addEntriesForApplianceOutput(BindingsMap b, String outputPrefix,
            Map<String, TypedValue> inputProperties, Map<String, TypedValue> outputProperties) {
        for (Map.Entry<String, TypedValue> inEntry : inputProperties.entrySet()) {
            TypedValue tv = inEntry.getValue();
            addEntry(b, outputPrefix, inEntry.getKey(), tv);
        }
        for (Map.Entry<String, TypedValue> outEntry : outputProperties.entrySet()) {
            String propName = outEntry.getKey();
            // Example: input {timeout=5} and output {timeout=9, retry=3} give prefix-timeout=5 and
            // prefix-retry=3.
            if (inputProperties.containsKey(propName)) {
                continue;
            }
            TypedValue tv = outEntry.getValue();
            addEntry(b, outputPrefix, propName, tv);
        }
    }

    /**
     * Add a list of objects to a name
     * @param b Bindings map
     * @param prefix The prefix to use in the name
     * @param propertyName The property name
     * @param objects The objects to add. These will be passed to the templating engine
     */
    private void addEntry(BindingsMap b, String prefix,
            String propertyName, List<?> objects) {
        addEntryForObject(b, prefix, propertyName, objects);
    }

    /**
     * Add an entry to the bindings map
     * @param b Bindings map
     * @param prefix Name prefix
     * @param propName The property name
     * @param tv The Typed value that will be put into the map
     */
    private void addEntry(BindingsMap b, String prefix,
            String propName, TypedValue tv) {
        // The map stores the string form, not the TypedValue itself. tv must not be null.
        addEntryForObject(b, prefix, propName, tv.getValueAsString());
    }

    /**
     * Add the entries for the current host. This uses the index to select the
     * host from the applianceHosts.
     * @param b Bindings map
     * @param applianceHosts List of ApplianceHosts. There will be one ApplianceHost for each OHS node in the deployment
     * @param index The index of the current host
     */
    private void addEntriesForSelfHost(BindingsMap b,
            List<ApplianceHost> applianceHosts, int index) {
        // "index" is bound even when there are no hosts. In that case "host-name" is bound to
        // null.
        addEntryForObject(b, null, "index", index);
        String hostName = null;
        if (applianceHosts.size() > 0) {
            // index must be in the range 0 to size-1, otherwise get throws
            // IndexOutOfBoundsException.
            hostName = applianceHosts.get(index).getHostName();
        }
        addEntryForObject(b, null, "host-name", hostName);
    }

    /**
     * Add an object for entry. Auto boxing should take care of primitive types
     * @param b Bindings map
     * @param prefix The name prefix
     * @param key Property key name
     * @param value The value
     */
    private void addEntryForObject(
            BindingsMap b, String prefix,
            String key, Object value) {
        String fullKey = null;
        // Example: prefix "sysprop" with key "port" gives "sysprop-port". A null prefix leaves the
        // key unchanged.
        if (prefix != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(prefix).append('-').append(key);
            fullKey = sb.toString();
        } else {
            fullKey = key;
        }
        // put replaces any value already stored under fullKey, so the later call wins.
        b.put(fullKey, value);
    }
}
