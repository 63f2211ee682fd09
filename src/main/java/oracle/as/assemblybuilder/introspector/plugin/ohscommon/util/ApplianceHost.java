package oracle.as.assemblybuilder.introspector.plugin.ohscommon.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Represents a OHS Host. Is an IN value
 */
public class ApplianceHost {
    /**
     * The hostname of the virtual machine
     */
    private String hostName;

    /**
     * The IP address of the virtual machine
     */
    private String ip;

    /**
     * Constructor for an ApplianceHost
     * @param hostName The hostname of the appliance
     */
    public ApplianceHost(String hostName) {
        this.hostName = hostName;
    }

    /**
     * Get the hostname of the appliance
     * @return The hostname
     */
    public String getHostName() {
        return hostName;
    }

    /**
     * Get the IP address of the appliance
     * @return The IP address
     * @throws UnknownHostException For an invalid hostname
     */
    public String getIpAddress() throws UnknownHostException {
        // The address is looked up on the first call and then cached. A failed lookup throws
        // before ip is set, so the next call tries again.
        if (ip == null) {
            ip = InetAddress.getByName(hostName).getHostAddress();
        }

        return ip;
    }
}
