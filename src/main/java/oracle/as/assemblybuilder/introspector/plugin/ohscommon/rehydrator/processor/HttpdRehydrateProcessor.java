/*
 * Renders each content item of an appliance whose name starts with "resource." through Velocity
 * into a file named by the rehydration properties, then sets that file's ownership. For each
 * resource the bindings map is built, extended with user and group ids and with a listen address
 * per appliance input, and then passed to the template. initialize must run before process. A
 * failure while rendering, writing or changing ownership becomes an OHSIntrospectorException
 * naming the destination and ends the loop, leaving files already written in place.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.rehydrator.processor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import oracle.as.assemblybuilder.introspector.metadata.TypedValue;
import oracle.as.assemblybuilder.introspector.metadata.appliance.Appliance;
import oracle.as.assemblybuilder.introspector.metadata.appliance.ApplianceInput;
import oracle.as.assemblybuilder.introspector.metadata.appliance.Interface;
import oracle.as.assemblybuilder.introspector.metadata.content.ContentResource;
import oracle.as.assemblybuilder.introspector.metadata.packages.FileSet;
import oracle.as.assemblybuilder.introspector.metadata.packages.PackageDefinition;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.bundles.Resources;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.processor.UserGroupProcessor;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.exception.OHSIntrospectorException;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.util.BindingsMapBuilder;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.util.IPAddressValidator;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.util.IdentityHelper;
import oracle.as.assemblybuilder.introspector.plugin.rehydrate.RehydrateContext;
import oracle.as.assemblybuilder.introspector.plugin.util.IntrospectorException;
import oracle.as.assemblybuilder.introspector.plugin.util.RehydrateUtil;
import oracle.as.assemblybuilder.introspector.plugin.wls.ohscam.OHSCAMContextImpl;
import oracle.as.assemblybuilder.progress.ProgressManager;
import oracle.as.assemblybuilder.progress.ProgressProxy;

public class HttpdRehydrateProcessor implements RehydrateConfigurationProcessor
{
    private RehydrateUtil rehydrateUtil = OHSCAMContextImpl.getUtilFactory().getRehydrateUtil();
    private BindingsMapBuilder bindingsMapBuilder = new BindingsMapBuilder();
    private IdentityHelper identityHelper = new IdentityHelper();
    /**
     * Volatile so a flag set by initialize on one thread is seen by process on another.
     */
    private volatile boolean initialized = false;

    @Override
    public void initialize(ProgressManager progressManager)
    {
        this.initialized = true;
    }

    @Override
    public void process(RehydrateContext context, ProgressProxy progressProxy, Properties rehydrationProperties, Appliance appliance)
            throws OHSIntrospectorException
    {
        this.checkInitialized();

        List<ContentResource> configResources = this.getConfigResources(appliance);

        for (ContentResource resource : configResources)
        {
            String destination = this.getResourceDestination(resource.getName(), rehydrationProperties);

            // process the configuration
            try
            {
                // Rebuilt for each resource and decorated after building, so the user, group and
                // listen entries replace any entries with the same keys from the builder.
                Map<String, Object> velocityEnvironment = this.bindingsMapBuilder.build(context, appliance);
                this.decorateVelocityEnvironment(velocityEnvironment, context, appliance);

                this.rehydrateUtil.createFile(destination, this.rehydrateUtil.velocitize(resource, velocityEnvironment), false);
            }
            catch (Exception e)
            {
                throw new OHSIntrospectorException(Resources.FAILED_SAVING_CONFIGURATION, e, new Object[] { destination });
            }

            // Runs only after the write succeeded; a rendering or write failure throws before any
            // chown is tried.
            String ownership = getOwnershipForDestination(appliance, destination);
            try
            {
                this.rehydrateUtil.chown(ownership, destination, false);
            }
            catch (IntrospectorException e)
            {
                throw new OHSIntrospectorException(Resources.FAILED_CHANGING_OWNERSHIP_HTTPD_CONFIGURATION, e, new Object[] { destination });
            }
        }
    }

    /**
     * Returns owner:group of the first system FileSet, in the map's iteration order, whose root is
     * a string prefix of the destination, else "oracle:oracle". With root "/u01/ohs", owner "web"
     * and group "www", the destination "/u01/ohs/conf/httpd.conf" gives "web:www". The match is
     * textual, so that root also matches "/u01/ohs2/x".
     */
    private String getOwnershipForDestination(Appliance appliance, String destination)
    {
        PackageDefinition packageDef = appliance.getPackageDefinition();
        String retVal = "oracle:oracle";
        Map<String, FileSet> systemDefs = packageDef.getSystemDefinitions();
        for (FileSet fileSet : systemDefs.values())
        {
            if (destination.startsWith(fileSet.getRoot()))
            {
                retVal = fileSet.getOwner() + ":" + fileSet.getGroup();
                break;
            }
        }
        return retVal;
    }

    private List<ContentResource> getConfigResources(Appliance appliance)
    {
        List<ContentResource> retVal = new ArrayList<ContentResource>();

        for (ContentResource resource : appliance.getAllContent().values())
        {
            // Only names with this prefix are treated as configuration templates; all other
            // content is skipped.
            if (resource.getName().startsWith("resource."))
            {
                retVal.add(resource);
            }
        }
        return retVal;
    }

    /**
     * For resource "resource.httpd.conf" the required key is "resource.httpd.conf.dest"; without
     * that key the whole process call fails.
     */
    private String getResourceDestination(String name, Properties rehydrationProperties) throws OHSIntrospectorException
    {
        String destPropName = name + ".dest";
        if (!rehydrationProperties.containsKey(destPropName))
        {
            throw new OHSIntrospectorException("unable to processes httpd configuration missing destination for resource " + name);
        }

        return rehydrationProperties.getProperty(destPropName);
    }

    private void decorateVelocityEnvironment(Map<String, Object> velocityEnvironment, RehydrateContext context, Appliance appliance)
    {
        this.addUserGroupToVelocityEnv(velocityEnvironment, context.getTargetAppliance());
        this.alterListenValuesInVelocityEnv(velocityEnvironment, context, appliance);
    }

    private void addUserGroupToVelocityEnv(Map<String, Object> velocityEnvironment, Appliance wlsAppliance)
    {

        Map<String, TypedValue> sysProps = wlsAppliance.getSystemProperties();

        // The target appliance's "ocm.ccrDirPath" system property is the directory handed to the
        // identity helper for the user lookup; if the property is missing, this throws
        // NullPointerException.
        String oracleHome = sysProps.get("ocm.ccrDirPath").getValueAsString();

        String user = this.identityHelper.getUserIdForRehydratedDirectory(wlsAppliance, oracleHome);

        if (user == null)
        {
            user = "oracle";
        }

        // The group is looked up for the chosen user, which may already be the "oracle" fallback;
        // a null from either lookup falls back to "oracle".
        String group = this.identityHelper.getDefaultGroupId(user);
        if (group == null)
        {
            group = "oracle";
        }

        velocityEnvironment.put(UserGroupProcessor.VELOCITY_PROP_GROUP_ID, group);
        velocityEnvironment.put(UserGroupProcessor.VELOCITY_PROP_USER_ID, user);

    }

    private void alterListenValuesInVelocityEnv(Map<String, Object> velocityEnvironment, RehydrateContext context, Appliance appliance)
    {
        Map<String, ApplianceInput> inputs = appliance.getInputs();

        for (String inputName : inputs.keySet())
        {
            ApplianceInput input = inputs.get(inputName);
            String velocityKey = "input-" + inputName;
            String newValue = "";
            Interface boundInterface = input.getInterface();
            if (boundInterface == null)
            {
                newValue = "*:" + input.getPort();
            }
            else
            {
                // Only the first host listed for the interface is used.
                String host = context.getHostsForInterface(boundInterface).get(0);
                if (IPAddressValidator.isIPv6Address(host))
                {
                    newValue = "[" + host + "]:" + input.getPort();
                }
                else
                {
                    newValue = host + ":" + input.getPort();
                }
            }
            velocityEnvironment.put(velocityKey, newValue);
        }
    }

    /**
     * process calls this before touching any resource, so calling process without initialize fails
     * at once.
     */
    void checkInitialized()
    {
        if (!this.initialized)
        {
            throw new IllegalStateException("not initizlized, unable to continue");
        }
    }
}
