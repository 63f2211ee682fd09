package oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.processor;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.as.assemblybuilder.external.common.log.Level;
import oracle.as.assemblybuilder.external.common.log.Logger;
import oracle.as.assemblybuilder.external.common.log.LoggerFactory;
import oracle.as.assemblybuilder.introspector.metadata.appliance.Appliance;
import oracle.as.assemblybuilder.introspector.metadata.appliance.ApplianceInput;
import oracle.as.assemblybuilder.introspector.metadata.appliance.Interface;
import oracle.as.assemblybuilder.introspector.metadata.appliance.PhysicalInterface;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.Constants;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.bundles.Resources;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.ApplianceContextImpl;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.ConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.ConfigElementFactory;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.HostPort;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.exception.OHSIntrospectorException;

public class ListenProcessor implements DirectiveProcessor {

    private static final Logger logger = LoggerFactory.getLogger();

    private static final String DIRECTIVE_LISTEN = "Listen";

    private ConfigElementFactory factory = null;

    public ListenProcessor(ConfigElementFactory factory) {
        this.factory = factory;
    }

    @Override
    public ConfigElement processConfigElement(ApplianceContextImpl context, ConfigElement configElement)
            throws OHSIntrospectorException {
        ConfigElement retVal = configElement;
        // Only DIRECTIVE elements named Listen, in any letter case, are rewritten. Everything else
        // passes through unchanged.
        if (Constants.ConfigType.DIRECTIVE.equals(configElement.getConfigType())) {
            if (DIRECTIVE_LISTEN.equalsIgnoreCase(configElement.getName())) {
                retVal = processListenDirective(context, configElement);
            }
        } 

        return retVal;
    }

    @Override
    public String getDirectiveName() {
        return DIRECTIVE_LISTEN;
    }

    /**
     * The replacement directive has the same name and parent but no children. Its value refers to
     * the input by name: an input named "p1" gives "${input-p1}".
     */
    private ConfigElement processListenDirective(ApplianceContextImpl context, ConfigElement configElement)
            throws OHSIntrospectorException {
        ConfigElement retVal = null;

        ConfigElement parent = configElement.getParent();
        HostPort hostPort = null;
        hostPort = HostPort.createHostPort(configElement.getValue());

        // add an input entry
        String listenName = addInputIfNeeded(context, hostPort);
        String newValue = "${input-" + listenName + "}";
        retVal = factory.createDirectiveConfigElement(configElement.getName(), newValue, parent);

        return retVal;
    }

    private String addInputIfNeeded(ApplianceContextImpl context, HostPort hostPort) throws OHSIntrospectorException {
        Appliance appliance = context.getOhsAppliance();

        // see whether there's a matching input port
        ApplianceInput foundInput = null;
        for (ApplianceInput input : appliance.getInputs().values()) {
            // if the port matches, we're done
            if (input.getPort() == hostPort.getPort().intValue()) {
                foundInput = input;
                break;
            }
        }

        String listenName = null;
        if (foundInput == null) {
            List<String> protocols = getDefaultProtocols();

            listenName = context.getInputPortMapping(hostPort.getPort());
            ApplianceInput input = appliance.createInput(listenName);
            input.setPort(hostPort.getPort());
            input.setOriginalPort(hostPort.getPort());
            for (String protocol : protocols) {
                input.addProtocol(protocol);
            }

            input.setDescription("Listening port");

            // Stays unset for "*", so that input is not tied to any interface.
            Interface iface = addInterfaceIfNeeded(hostPort, appliance, context);
            if (iface != null) {
                input.setInterface(iface);
            }

        } else {
            listenName = foundInput.getName();
        }

        return listenName;
    }

    /**
     * Returns null for the "*" address. Otherwise it reuses an interface whose original host
     * resolves to the same address. Failing that, it takes an interface with no original host, or
     * creates one. An unresolvable address throws OHS-4713.
     */
    private Interface addInterfaceIfNeeded(HostPort hostPort, Appliance appliance, ApplianceContextImpl context)
            throws OHSIntrospectorException {
        Interface retVal = null;

        // If we find an existing interface with a matching IP address, the matchExisting flag becomes true and we
        // use that interface; otherwise an uninitialized interface is used or a new one is created
        boolean matchExisting = false;
        if (!"*".equals(hostPort.getAddress())) {
            // if a interface provided

            // try to map what we have to an interface
            InetAddress hostPortAddr;
            try {
                hostPortAddr = InetAddress.getByName(hostPort.getAddress());
            } catch (UnknownHostException e) {
                throw new OHSIntrospectorException(Resources.UNRESOLVED_LISTEN_ADDRESS, e, new Object[]{hostPort.getAddress()});
            }

            // find an empty interface or existing interface that matches
            PhysicalInterface uninitializedIface = null;
            String originalHost = null;

            // If several interfaces lack an original host, the last one seen is the one reused.
            for (PhysicalInterface iface : appliance.getPhysicalInterfaces().values()) {
                // see whether this is a valid interface
                if (iface.getOriginalHost() == null) {
                    // just in case we need it
                    uninitializedIface = iface;
                    continue;
                }

                // it has an interface set, see whether it matches the
                // one we have
                originalHost = iface.getOriginalHost();
                if (matchAddressToOriginalHost(hostPortAddr, originalHost)) {
                    // found it
                    matchExisting = true;
                    retVal = iface;
                    break;
                }
            }

            
            if (!matchExisting) {
                PhysicalInterface interfaceToBindTo = null;
                if (uninitializedIface != null) {
                    interfaceToBindTo = uninitializedIface;
                } else {
                    // there were no uninitialized interfaces, so create a new one
                    // If there are no interfaces, the one we create here is the default
                    boolean setDefault = false;
                    // Only the first interface created on an empty appliance becomes the default.
                    if (appliance.getPhysicalInterfaces() == null || appliance.getPhysicalInterfaces().size() == 0) {
                        setDefault = true;
                    }
                    interfaceToBindTo = appliance.createPhysicalInterface(context.createInterfaceName(), "", true);

                    if (setDefault) {
                        appliance.setDefaultInterface(interfaceToBindTo);
                    }
                }

                // bind the address to an interface
                interfaceToBindTo.setOriginalHost(hostPort.getAddress());
                retVal = interfaceToBindTo; // what we will eventually return
            }

        } // a "*" address is not bound to an interface
        return retVal;
    }

    /**
     * Compares raw address bytes against every address the original host resolves to. An IPv4 and
     * an IPv6 form never match, since their byte lengths differ (4 and 16). An unresolvable
     * original host counts as no match.
     */
    private boolean matchAddressToOriginalHost(InetAddress addr, String originalHost) {
        boolean matchFound = false;
        try {
            byte[] address = addr.getAddress();
            for (InetAddress originalHostInetAddress : InetAddress.getAllByName(originalHost)) {
                byte[] originalHostAddress = originalHostInetAddress.getAddress();
                if (Arrays.equals(address, originalHostAddress)) {
                    matchFound = true;
                    break;
                }
            }
        } catch (UnknownHostException e) {
            // the original host may not be resolvable at this time
            logger.log(Level.FINER, "Cannot resolve Original Host value: {0}", new Object[]{originalHost, e});
            matchFound = false;
        }

        return matchFound;
    }

    private List<String> getDefaultProtocols() {
        List<String> retVal = new ArrayList<String>();

        retVal.add("http");

        return retVal;
    }
}
