/*
 * Stand-in for the assembly-builder host's typed property value.
 */
package oracle.as.assemblybuilder.introspector.metadata;

import oracle.as.assemblybuilder.external.common.security.Password;

public class TypedValue {

    private final Object value;

    public TypedValue(Object value) {
        this.value = value;
    }

    public String getStringValue() {
        return value instanceof String ? (String) value : null;
    }

    public String getValueAsString() {
        return value == null ? null : value.toString();
    }

    public boolean getBooleanValue() {
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(getValueAsString());
    }

    public Password getPasswordValue() {
        return value instanceof Password ? (Password) value : null;
    }
}
