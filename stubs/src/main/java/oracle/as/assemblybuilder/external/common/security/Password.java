/*
 * Stand-in for the assembly-builder host's password value: holds the characters and never prints
 * them.
 */
package oracle.as.assemblybuilder.external.common.security;

public class Password {

    private final char[] value;

    public Password(char[] value) {
        this.value = value.clone();
    }

    public char[] getAsChar() {
        return value.clone();
    }

    @Override
    public String toString() {
        return "********";
    }
}
