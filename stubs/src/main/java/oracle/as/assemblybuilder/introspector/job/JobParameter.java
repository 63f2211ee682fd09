/*
 * Stand-in for the assembly-builder host's job parameter: a value the user gave for the job.
 */
package oracle.as.assemblybuilder.introspector.job;

public class JobParameter {

    private final String value;

    public JobParameter(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
