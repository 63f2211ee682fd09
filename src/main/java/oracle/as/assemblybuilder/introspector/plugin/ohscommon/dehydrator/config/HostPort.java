package oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import oracle.as.assemblybuilder.external.common.exception.AbException;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.util.IPAddressValidator;

public class HostPort {

    private boolean isWildcard;
    private boolean ipv4Address;
    private boolean ipv6Address;
    private String address;
    private Integer port;

    public static HostPort createHostPort(String hostPort) {
        return new HostPort(hostPort);
    }

    public static List<HostPort> createHostPortList(String hostPortList) {
        // The value can contain a list of address:port separated by
        // spaces.
        String[] hostPorts = hostPortList.split(" ");
        List<HostPort> retVal = new ArrayList<HostPort>();
        for (String hostPort : hostPorts) {
            retVal.add(new HostPort(hostPort));
        }
        return retVal;
    }

    private HostPort(String hostPort) {
        // Address and port are separated by : character
        // But we should handle IPV6 addresses where a : is commonly
        // seen. So handle these addresses.
        int idxOfPortSeparator = hostPort.lastIndexOf(":");
        // For "[::1]:443" the last colon is at index 5, after the bracket at 4, so it separates
        // the port. For "[::1]" the last colon is at 2, before the bracket at 4, so it is ignored.
        int idxOfBracket = hostPort.indexOf("]");
        if ((idxOfBracket >= 0) && (idxOfPortSeparator < idxOfBracket)) {
            // The : that we found is part of the IPV6 address
        	idxOfPortSeparator = -1;
        }

        boolean hasPortSeparator = (idxOfPortSeparator >= 0);
        if (!hasPortSeparator) {
            // This is a line like this
            // Listen 6700
            // The entry has only port but no address.
            try {
                // A bare number means all addresses, so the address becomes "*". A non-numeric
                // value without a colon, such as "myhost", becomes an address with a null port.
                port = Integer.parseInt(hostPort);
                isWildcard = true;
                address = "*";
            } catch (NumberFormatException nfe) {
                // This is not a valid port number - treat it as address
                handleAddress(hostPort);
            }
        } else {
            // Listen is specified in host:port format - parse host and port
            String rawHost = hostPort.substring(0, idxOfPortSeparator);
            // The text after the separator must parse as an int, or AbException is thrown. This
            // differs from the no-colon case, which falls back to an address.
            String rawPort = hostPort.substring(idxOfPortSeparator + 1);
            handleAddress(rawHost);

            try {
                port = Integer.parseInt(rawPort);
            } catch (NumberFormatException nfe) {
                throw new AbException("Unable to parse listen value - " + hostPort);
            }
        }
    }

    public String getAddress() {
        return address;
    }

    public Integer getPort() {
        return port;
    }

    public boolean isIpv4Address() {
        return ipv4Address;
    }

    public boolean isIpv6Address() {
        return ipv6Address;
    }

    public boolean isWildcard() {
        return isWildcard;
    }

    private void handleAddress(String rawHost) {
        // stripIpv6Addr must run first because it sets ipv6Address, and that flag decides whether
        // the IPv4 check is made.
        address = stripIpv6Addr(rawHost);
        if (!ipv6Address) {
            ipv4Address = IPAddressValidator.isIPv4Address(address);
        }
        // A "*" host, as in "*:80", marks the entry as a wildcard even when a port is given.
        if ("*".equals(address)) {
            isWildcard = true;
        }
    }

    private String stripIpv6Addr(String value) {
        String retVal = value;
        if (retVal.startsWith("[")) {
            // IPV6 address
            ipv6Address = true;
            retVal = retVal.substring(1);
        }
        // A trailing bracket is removed even without a leading one, but only a leading bracket
        // sets ipv6Address.
        if (retVal.endsWith("]")) {
            retVal = retVal.substring(0, retVal.length() - 1);
        }
        return retVal;
    }
    
    /**
     * This method is to check whether the address is same as one of the inets in the any interface of
     * the current host.
     * @param address an IP address 
     * @return true if the address is a loopback address or the same as one of inet addresses in the current host.
     */
    public static boolean isLocalAddress(InetAddress address) throws IOException {
        // A loopback address is always local.
        if (address.isLoopbackAddress()) {
            return true;
        }
        // Loopback and virtual interfaces are skipped, so only loopback addresses or addresses on
        // other interfaces count as local.
        Enumeration<NetworkInterface> nets = NetworkInterface.getNetworkInterfaces();
        for (NetworkInterface iface : Collections.list(nets)) {
            // If it is loopback or virtual iterface skip
            if (iface.isLoopback() || iface.isVirtual()) {
                continue;
            }
            Enumeration<InetAddress> addresses = iface.getInetAddresses();
            for (InetAddress localAddress : Collections.list(addresses)) {
				if (address.equals(localAddress)) {
                    // Found the address
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * This method checks whether the current host has multiple network interfaces
     * other than loopback or virtual. This can be leveraged to check whether the
     * current host is multi homed. 
     * 
     * @return true if the host has more than one interface or sub-interface that is up
     * and is neither loopback nor virtual
     * @throws IOException
     */
    public static boolean hasMultipleInterfaces() throws IOException {
    	// Up sub-interfaces are counted on their own, so one interface with one up sub-interface
    	// already counts as two.
    	int count = 0;
        Enumeration<NetworkInterface> nets = NetworkInterface.getNetworkInterfaces();
        for (NetworkInterface iface : Collections.list(nets)) {
            // If it is loopback, virtual or down interface skip
            if (iface.isLoopback() || iface.isVirtual() || !iface.isUp()) {
                continue;
            }
            count ++;
            for (NetworkInterface subIface : Collections.list(iface.getSubInterfaces())) {
            	 // If it is loopback or down interface skip. A sub-interface always reports itself
            	 // as virtual, so that flag is not checked here.
                if (subIface.isLoopback() || !subIface.isUp()) {
                    continue;
                }
                count ++;
            }
        }
        return (count > 1);
    }

    public static boolean isLocalHostsAddress(String hostName) {
        InetAddress localAddress = null;
        InetAddress passedAddress = null;
        
        if (hostName == null) {
            return false;
        }
 
        try {
          // Only the local host's primary address is compared, as text, with the resolved name. A
          // name resolving to another local interface gives false, and an unresolvable name gives
          // false instead of throwing.
          localAddress = InetAddress.getLocalHost();
          passedAddress = InetAddress.getByName(hostName);
        }
        catch (UnknownHostException e) {
            return false;
        }
        
        if (localAddress != null && passedAddress != null &&  
            localAddress.getHostAddress().equals(passedAddress.getHostAddress())) {
            return true;
        }
        
        return false;
    }

}
