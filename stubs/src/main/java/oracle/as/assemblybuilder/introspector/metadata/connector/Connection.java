/*
 * Stand-in for the assembly-builder host's connection: joins an output to the input it calls.
 */
package oracle.as.assemblybuilder.introspector.metadata.connector;

import oracle.as.assemblybuilder.introspector.metadata.appliance.ApplianceInput;
import oracle.as.assemblybuilder.introspector.metadata.appliance.ApplianceOutput;

public class Connection {

    private final ApplianceInput input;
    private final ApplianceOutput output;

    public Connection(ApplianceInput input, ApplianceOutput output) {
        this.input = input;
        this.output = output;
    }

    public ApplianceInput getApplianceInput() {
        return input;
    }

    public ApplianceOutput getApplianceOutput() {
        return output;
    }
}
