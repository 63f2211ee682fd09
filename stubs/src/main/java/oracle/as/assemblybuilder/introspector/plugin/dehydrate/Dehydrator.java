/*
 * Stand-in for the assembly-builder host's dehydrator type.
 */
package oracle.as.assemblybuilder.introspector.plugin.dehydrate;

import oracle.as.assemblybuilder.progress.ProgressManagerFactory;

public interface Dehydrator {

    public void initialize(ProgressManagerFactory progressManagerFactory);

    public void dehydrate(DehydrateContext context) throws Exception;
}
