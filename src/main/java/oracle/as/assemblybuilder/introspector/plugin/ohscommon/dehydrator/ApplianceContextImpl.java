/*
 * Holds the per-appliance state used while an OHS appliance is dehydrated. The constructor derives
 * the domain root, OHS home and Oracle home from the job parameters and resets three counters.
 * Those counters, through the mapping and naming methods, hand out sequential names and ids. A
 * repeated port or output value gets back the name or id it was first given. Identity (equals and
 * hashCode) and toString depend only on the domain root, component name and appliance, never on
 * the counters.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import oracle.as.assemblybuilder.introspector.metadata.appliance.Appliance;
import oracle.as.assemblybuilder.introspector.plugin.dehydrate.DehydrateContext;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.Constants;
import oracle.as.assemblybuilder.introspector.plugin.util.UtilFactory;

/**
 * Encapsulates the context of the appliance being dehydrated.
 */
public class ApplianceContextImpl {

    private static UtilFactory utilFactory;

    private String ohsComponentName;

    private Appliance ohsAppliance;

    private String domainRoot;

    private String ohsHome;
    
    private String oracleHome;

    /**
     * Counter and map for listen-port names; numbering starts at 1.
     */
    private final AtomicInteger inputPortSequenceNumber;

    private final Map<Integer, String> inputPortMap;

    private final AtomicInteger interfaceNameSequenceNumber;
    
    private final AtomicInteger wlsOutputSequenceNumber;
    
    /**
     * Remembers the id already handed out for each distinct WLS output value, so that a repeated
     * value is never renumbered.
     */
    private Map<String, Integer> wlsOutputValueToId;
    
    private DehydrateContext context;    

    public ApplianceContextImpl(DehydrateContext context, Appliance ohsAppliance) {
        this.context = context;
        this.ohsComponentName = ohsAppliance.getName();
        this.ohsAppliance = ohsAppliance;
        this.domainRoot = context.getJobParameterMap().get("domainRoot").getValue();
        // The wlsHome value must contain "wlserver"; otherwise lastIndexOf returns -1 and
        // substring throws StringIndexOutOfBoundsException.
        final String wlsHome = context.getJobParameterMap().get("wlsHome").getValue();
        // OHS home is a sibling of the "wlserver" directory
        ohsHome = wlsHome.substring(0, wlsHome.lastIndexOf("wlserver")).concat("ohs");
        // The last "ohs" is the one just appended, so for wlsHome "/u01/oracle/wlserver" ohsHome
        // becomes "/u01/oracle/ohs" and oracleHome "/u01/oracle/", keeping the trailing separator.
        oracleHome = ohsHome.substring(0, ohsHome.lastIndexOf("ohs"));
        this.inputPortSequenceNumber = new AtomicInteger(1);
        this.inputPortMap = new HashMap<Integer, String>();
        this.interfaceNameSequenceNumber = new AtomicInteger(1);
        this.wlsOutputSequenceNumber = new AtomicInteger(1);
        this.wlsOutputValueToId = new HashMap<String, Integer>();
    }

    public String getDomainRoot() {
        return domainRoot;
    }
    
    public String getOHSHome() {
        return ohsHome;
    }
    
    public String getOracleHome() {
        return oracleHome;
    }

    public String getOhsComponentName() {
        return ohsComponentName;
    }

    public Appliance getOhsAppliance() {
        return ohsAppliance;
    }

    /**
     * Returns the path of the httpd.conf under the domain's directory,
     * $DOMAIN_ROOT/config/fmwconfig/components/OHS/<component name>/httpd.conf.
     */
    public String getDerivedHttpdConfPath() {
        StringBuilder sb = new StringBuilder();
        sb.append(domainRoot);
        sb.append(Constants.OHS_CONFIG_PATH);
        sb.append(ohsComponentName);
        sb.append(File.separator);
        sb.append("httpd.conf");

        return sb.toString();
    }

    /**
     * Listen input ports are given generated names. This map provides a way
     * of mapping the input port value to that generated name.
     */
    public synchronized String getInputPortMapping(Integer port) {
        // Synchronized so the check and the put are atomic and a port can never receive two names.
        // The first port gets "listen-1" and the next distinct port "listen-2"; asking for the
        // first port again still returns "listen-1".
        if (!inputPortMap.containsKey(port)) {
            inputPortMap.put(port, "listen-" + inputPortSequenceNumber.getAndIncrement());
        }

        return inputPortMap.get(port);
    }

    /**
     * Generates a sequential name for a new dehydrated interface instance.
     */
    public String createInterfaceName() {
        // Not synchronized, but getAndIncrement still gives each call a distinct number:
        // "interface-1", then "interface-2", and so on.
        return "interface-" + interfaceNameSequenceNumber.getAndIncrement();
    }

    /**
     * Returns the sequential id assigned to the given WLS output value,
     * assigning a new one on first use.
     */
    public int getWlsOutputId(String value) {
        Integer retVal;
        // The lookup and the insert happen in one condition. For values "a", "b", "a" the ids are
        // 1, 2, 1. HashMap accepts a null key, so null also receives an id.
        if ((retVal = wlsOutputValueToId.get(value)) == null) {
            retVal = wlsOutputSequenceNumber.getAndIncrement();
            wlsOutputValueToId.put(value, retVal);
        }

        return retVal;
    }

    @Override
    public boolean equals(Object o) {
        // An exact class comparison, so an instance of a subclass never equals an instance of this
        // class.
        if (o == null || !(o.getClass().equals(this.getClass()))) {
            return false;
        }

        ApplianceContextImpl c = (ApplianceContextImpl) o;
        boolean retVal = true;

        retVal = retVal && (domainRoot == null ? c.domainRoot == null : domainRoot.equals(c.domainRoot));
        retVal = retVal && (ohsComponentName == null ? c.ohsComponentName == null : ohsComponentName.equals(c.ohsComponentName));
        retVal = retVal && (ohsAppliance == null ? c.ohsAppliance == null : ohsAppliance.equals(c.ohsAppliance));

        return retVal;
    }

    @Override
    public int hashCode() {
        // Starts at 31 and adds seven times each non-null field's hash; null fields are skipped.
        // The fields are the same ones equals compares, so equal contexts hash alike.
        int retVal = 31;

        retVal = domainRoot == null ? retVal : 7 * domainRoot.hashCode() + retVal;
        retVal = ohsComponentName == null ? retVal : 7 * ohsComponentName.hashCode() + retVal;
        retVal = ohsAppliance == null ? retVal : 7 * ohsAppliance.hashCode() + retVal;

        return retVal;
    }

    @Override
    public String toString() {
        // Prints the same three fields that define equality, for example "Context[domainRoot=...,
        // ohsComponentName=..., ohsAppliance=...]".
        StringBuilder sb = new StringBuilder();

        sb.append("Context[");
        sb.append("domainRoot=").append(domainRoot).append(", ");
        sb.append("ohsComponentName=").append(ohsComponentName).append(", ");
        sb.append("ohsAppliance=").append(ohsAppliance);
        sb.append("]");

        return sb.toString();
    }
}
