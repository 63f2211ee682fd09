/*
 * A plain host and port pair that templates read while rendering a list of outputs.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.util;

/**
 * One host and port serving an appliance output, as the templates see it: they call getHost and
 * getPort, and the item rendered as text reads "host:port".
 */
public class HostPort {

    private String host;
    /**
     * Kept as text, so no number check or conversion happens here.
     */
    private String port;

    public HostPort(String host, String port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public String getPort() {
        return port;
    }

    @Override
    public String toString() {
        return host + ":" + port;
    }
}
