/*
 * Stand-in for the assembly-builder host's rehydrator type.
 */
package oracle.as.assemblybuilder.introspector.plugin.rehydrate;

import oracle.as.assemblybuilder.progress.ProgressManagerFactory;

public interface Rehydrator {

    public void initialize(ProgressManagerFactory progressManagerFactory);

    public void rehydrate(RehydrateContext context) throws Exception;

    public void start(RehydrateContext context) throws Exception;

    public boolean ping(RehydrateContext context) throws Exception;

    public void stop(RehydrateContext context) throws Exception;
}
