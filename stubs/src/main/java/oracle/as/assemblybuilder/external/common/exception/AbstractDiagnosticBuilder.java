/*
 * Stand-in for the assembly-builder host's diagnostic builder: keeps the bundle a subclass sets and
 * leaves build to it.
 */
package oracle.as.assemblybuilder.external.common.exception;

import java.util.ResourceBundle;

public abstract class AbstractDiagnosticBuilder<T> {

    private ResourceBundle resourceBundle;

    public void setResourceBundle(ResourceBundle resourceBundle) {
        this.resourceBundle = resourceBundle;
    }

    protected abstract T build(OracleDiagnostic diagnostic);
}
