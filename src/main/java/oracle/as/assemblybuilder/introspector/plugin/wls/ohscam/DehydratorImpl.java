/*
 * Reads the WebLogic domain's config.xml, finds the system components whose type is OHS, and adds
 * one appliance per component to the root assembly. Each new appliance is placed as a sibling of
 * the admin-server appliance when one is flagged. It runs the configuration processors in order
 * under a fresh progress tree, then wires the appliance's "wls-" outputs to matching inputs on
 * WLS12 appliances. Last, it stores the collected rehydration properties as a content resource.
 * initialize must run before dehydrate, because the progress factory it stores is used for every
 * appliance.
 */
package oracle.as.assemblybuilder.introspector.plugin.wls.ohscam;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import oracle.as.assemblybuilder.external.common.log.Logger;
import oracle.as.assemblybuilder.external.common.log.LoggerFactory;
import oracle.as.assemblybuilder.introspector.metadata.TypedValue;
import oracle.as.assemblybuilder.introspector.metadata.appliance.Appliance;
import oracle.as.assemblybuilder.introspector.metadata.appliance.ApplianceInput;
import oracle.as.assemblybuilder.introspector.metadata.appliance.ApplianceOutput;
import oracle.as.assemblybuilder.introspector.metadata.assembly.Assembly;
import oracle.as.assemblybuilder.introspector.metadata.attributes.ResourceRequirement;
import oracle.as.assemblybuilder.introspector.plugin.dehydrate.DehydrateContext;
import oracle.as.assemblybuilder.introspector.plugin.dehydrate.Dehydrator;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.bundles.ProgressResources;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.bundles.Resources;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.ApplianceContextImpl;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.processor.DehydrateConfigurationProcessor;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.processor.HttpdConfigProcessor;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.exception.OHSIntrospectorException;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.util.FileHandlerFactory;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.util.XmlHelperFactory;
import oracle.as.assemblybuilder.introspector.plugin.util.RehydrateUtil;
import oracle.as.assemblybuilder.progress.ProgressListener;
import oracle.as.assemblybuilder.progress.ProgressManager;
import oracle.as.assemblybuilder.progress.ProgressManagerFactory;
import oracle.as.assemblybuilder.progress.ProgressProxy;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DehydratorImpl implements Dehydrator {
    
    /**
     * Every created appliance gets the version 12.1.2, passed as major, minor and revision.
     */
    private static final int VERSION_MAJOR = 12;
    private static final int VERSION_MINOR = 1;
    private static final int VERSION_REVISION = 2;
    
    /**
     * Set only by initialize; initializeProgress dereferences it, so dehydrate depends on
     * initialize having run first.
     */
    private ProgressManagerFactory progressManagerFactory;
    private boolean initialized;
    
    private final Logger logger = LoggerFactory.getLogger();
    
    /**
     * Processors run in list order for each appliance and all write into one shared Properties
     * object; the constructor registers the HTTPD config processor as the only entry.
     */
    private List<DehydrateConfigurationProcessor> configurationProcessors = new ArrayList<DehydrateConfigurationProcessor>();
    
    public DehydratorImpl()
    {
        configurationProcessors.add(new HttpdConfigProcessor());
    }

    /**
     * Initialize the Dehydrate with the ProgressManager
     *
     * @param progressManagerFactory the progress manager factory
     */
    public void initialize(ProgressManagerFactory progressManagerFactory) {
        if (progressManagerFactory == null) {
            throw new IllegalArgumentException("ProgressManagerFactory can not be null");
        }
        this.progressManagerFactory = progressManagerFactory;
        this.initialized = true;
    }
    

    /**
     * Perform plugin dehydration logic
     *
     * @param context the plugin context providing access to configuration data and APIs which the plugin uses to gather
     *                appliance data
     * @throws Exception an error occurred during dehydration
     */
    public void dehydrate(DehydrateContext context)
            throws Exception
    {
        try 
        {
            // Names come back in document order; an empty list, from a missing config.xml or no
            // OHS components, creates nothing and returns normally.
            List<String> ohsComponentNames = getOHSComponents(context);
            if (ohsComponentNames.size() > 0)
            {
                for (String ohsComponentName : ohsComponentNames)
                {
                    createOHSAppliance(context, ohsComponentName);
                }
            }
        }
        catch (Exception e)
        {
            // Every failure, including file and parse errors and processor errors, reaches callers
            // as one exception type with the failed-introspection key.
            throw new OHSIntrospectorException(Resources.FAILED_OHS_INTROSPECTION, e);
        }        
    }

    private List<String> getOHSComponents(DehydrateContext context) 
            throws FileNotFoundException, IOException 
    {
        // If the job parameter map has no domainRoot entry, this call fails and dehydrate wraps
        // the failure.
        String domainRoot = context.getJobParameterMap().get("domainRoot").getValue();
        RehydrateUtil rehydrateUtil = OHSCAMContextImpl.getUtilFactory().getRehydrateUtil();
        // Joins the domain root with "config" and "config.xml" to locate the domain configuration
        // file.
        String configDocumentPath = rehydrateUtil.createPath(new String[] { domainRoot, "config", "config.xml"});

        List<String> componentNames = new ArrayList<String>();
        // A missing config.xml is not an error; the empty list is returned.
        if (new File(configDocumentPath).exists())
        {
            InputStream configFileInputStream = FileHandlerFactory.getFileHandler().getFile(configDocumentPath);
            Document document = XmlHelperFactory.getXmlDocumentHelper().getDocument(configFileInputStream);
            
            // Matches system-component elements at any depth, in document order.
            NodeList nodeList = document.getElementsByTagName("system-component");
            for(int i = 0; i < nodeList.getLength(); i++)
            {
                switch (nodeList.item(i).getNodeType())
                {
                case Node.ELEMENT_NODE:
                    Element systemComponent = (Element) nodeList.item(i);
                    // Only the first component-type descendant is checked, and the match is exact
                    // and case-sensitive on untrimmed text, so "ohs" or " OHS" is skipped.
                    Element componentType = (Element) systemComponent.getElementsByTagName("component-type").item(0);
                    if (componentType.getTextContent().equals("OHS"))
                    {
                        // The text of the first name descendant becomes the appliance name.
                        Element name = (Element) systemComponent.getElementsByTagName("name").item(0);
                        componentNames.add(name.getTextContent());
                    }
                    break;
                default:
                    break;
                }
            }
        }        
        return componentNames;
    }

    private void createOHSAppliance(DehydrateContext context, String ohsComponentName)
            throws Exception
    {
        Assembly rootAssembly = context.getOrCreateRootAssembly();
        Appliance adminServer = lookupAdminServerAppliance(rootAssembly); // null if no admin server appliance is found
        // adminServer may be null here when no appliance is flagged as the admin server.
        Appliance ohsAppliance = rootAssembly.createSibling(ohsComponentName, adminServer);
        ohsAppliance.setType("OHS-CAM");
        ohsAppliance.setVersion(VERSION_MAJOR, VERSION_MINOR, VERSION_REVISION);
        
        // Fixed requirements are used for every OHS appliance: 1000 MHz CPU, one CPU and 1024 MB
        // memory, whatever the component's own configuration.
        ohsAppliance.addResourceRequirement(ResourceRequirement.ResourceEnum.CPU_MHZ, 1000);
        ohsAppliance.addResourceRequirement(ResourceRequirement.ResourceEnum.NUMBER_CPUS, 1);
        ohsAppliance.addResourceRequirement(ResourceRequirement.ResourceEnum.MEMORY_MB, 1024);

        // All four scalability values are fixed at 1.
        ohsAppliance.setScalabilityInfo(1, 1, 1, 1);
        
        // Runs only after type, version, requirements and scalability are set on the appliance.
        processAppliance(context, ohsAppliance, ohsComponentName);
    }

    private void processAppliance(DehydrateContext context, Appliance ohsAppliance, String ohsComponentName)
        throws OHSIntrospectorException
    {
        // Processors see the appliance and the dehydrate context through this wrapper.
        ApplianceContextImpl applianceContext = new ApplianceContextImpl(context,  ohsAppliance);
        // Filled by each processor in turn and written out only after all have run.
        Properties rehydrationProperties = new Properties();
        ProgressListener progressListener = context.getProgressListener();
        // Builds a fresh progress tree per appliance, which also re-initializes every processor
        // with a new child manager.
        ProgressProxy progressProxy = initializeProgress(configurationProcessors, progressListener);
        progressProxy.onProgress(Resources.OHS_PROGRESS_START);
        for (DehydrateConfigurationProcessor configProcessor : configurationProcessors)
        {
            configProcessor.process(applianceContext, progressProxy, rehydrationProperties);
            // Reports the processor's own key after it finishes, the same key its child manager
            // was created with.
            progressProxy.onProgress(configProcessor.getProgressKey());
        }
        
        // Runs after all processors, so any outputs they added to the appliance are considered for
        // wiring.
        createOHSWLSConnections(context, ohsAppliance);
        
        // Persisted last so the resource holds the properties from every processor.
        persistRehydrationProperties(ohsAppliance, rehydrationProperties);
    }

    private void persistRehydrationProperties(Appliance appliance, Properties rehydrationProperties)
            throws OHSIntrospectorException 
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try 
        {
            // A null comment leaves out the comment header; the keys are written in standard
            // Properties text form.
            rehydrationProperties.store(baos, null);
        }
        catch (IOException ioe)
        {
            // store declares IOException, so it is mapped to the saving-error key.
            throw new OHSIntrospectorException(Resources.REHYDRATE_PROPERTIES_ERROR_SAVING, ioe);
        }
        // The stored bytes become the appliance resource named rehydrate.properties.
        appliance.createContentResource("rehydrate.properties", baos.toByteArray());
    }

    private ProgressProxy initializeProgress(List<DehydrateConfigurationProcessor> configProcessors, ProgressListener progressListener)
    {
        ProgressManager progressManager = progressManagerFactory.createManager(progressListener);
        // The dehydrate bundle is registered on the parent manager before any child managers are
        // created.
        progressManager.registerBundle(new ProgressResources.DehydrateProgressBundle());

        for (DehydrateConfigurationProcessor configProcessor : configProcessors)
        {
            // One child manager per processor, keyed by the processor's progress key.
            ProgressManager childProgressManager = progressManager.createChildManager(configProcessor.getProgressKey());
            configProcessor.initialize(childProgressManager);
        }

        // processAppliance reports the start key and each processor's completion through this
        // proxy.
        return progressManager.generateProxy();
    }
    
    
    /**
     * Candidate targets are appliances whose type equals "WLS12", ignoring case. Only the WebLogic
     * outputs, whose names start with "wls-", are wired. One output may connect to inputs on
     * several appliances.
     */
    private static void createOHSWLSConnections(DehydrateContext context, Appliance ohsAppliance) 
    {
        // At this point the root assembly already holds the OHS appliance created in
        // createOHSAppliance.
        Assembly rootAssembly = context.getOrCreateRootAssembly();
        List<Appliance> listWlsAppliance = new ArrayList<Appliance>();
        // Candidates are collected once and reused for every output and address.
        for (Appliance existing : rootAssembly.getAppliances().values())
        {
            if (Introspector.PARENT_PLUGIN_NAME.equalsIgnoreCase(existing.getType())) 
            {
                listWlsAppliance.add(existing);
            }
        }

        for (ApplianceOutput output : ohsAppliance.getOutputs().values())
        {
            if (!output.getName().startsWith("wls-"))
            {
                continue;
            }
            // Expected as "host:port", or a comma list of them for a cluster. For example,
            // "server1:7003" gives host "server1" and port 7003.
            for (String hostnamePort : output.getSystemProperties().get("original-value").getStringValue().split(","))
            {
                // Each entry is trimmed and split on a colon; a missing port, a non-numeric port
                // or a missing original-value property throws, and dehydrate wraps the error.
                String hostPortArray[] = hostnamePort.trim().split(":");
                String ohsOutputHostname = hostPortArray[0];
                int ohsOutputPort = Integer.parseInt(hostPortArray[1]);        
                // Every address is checked against every candidate appliance.
                Iterator<Appliance> applianceIterator = listWlsAppliance.iterator();
                
                while (applianceIterator.hasNext()) 
                {
                    Appliance nextWlsAppliance = applianceIterator.next();
                    String ohsOutputAddress = null;

                    // Loopback names, or a host equal to the appliance name ignoring case, connect
                    // on port alone; for example "localhost:7001" connects to each input on port
                    // 7001 across all WLS12 appliances.
                    if (ohsOutputHostname.equalsIgnoreCase("localhost") 
                            || ohsOutputHostname.equals("127.0.0.1") 
                            || nextWlsAppliance.getName().equalsIgnoreCase(ohsOutputHostname))
                    {
                        for (ApplianceInput applianceInput : nextWlsAppliance.getInputs().values())
                        {
                            if(ohsOutputPort == applianceInput.getPort())
                            {
                                rootAssembly.createConnection(applianceInput, output);
                            }
                        }
                    }
                    else
                    {
                        try
                        {
                            // For a host name, getHostName returns the given name; for an IP
                            // literal it does a reverse lookup, so an address can still match by
                            // host name.
                            ohsOutputAddress = InetAddress.getByName(ohsOutputHostname).getHostName();
                        }
                        catch (UnknownHostException ue)
                        {
                            // An unresolvable host falls back to the text as given, so only the
                            // raw name is compared.
                            ohsOutputAddress = ohsOutputHostname;
                        }                    
                    
                        for (ApplianceInput applianceInput : nextWlsAppliance.getInputs().values())
                        {
                            if(ohsOutputPort == applianceInput.getPort())
                            {
                                // Compares the input's originalDefaultHostname, ignoring case,
                                // with both the raw host and the resolved name; each input on a
                                // matching port must carry that property.
                                if (ohsOutputHostname.equalsIgnoreCase(
                                        applianceInput.getSystemProperties()
                                                .get("originalDefaultHostname")
                                                .getStringValue())
                                        || ohsOutputAddress.equalsIgnoreCase(
                                                applianceInput.getSystemProperties()
                                                        .get("originalDefaultHostname")
                                                        .getStringValue()))
                                {
                                    rootAssembly.createConnection(applianceInput, output);
                                }
                            }
                        }
                    }
                }
           }
        }
    }
        
    /**
     * Returns the Admin Server flagged appliance for the current domain being introspected.
     * Will return null if no appliance has the system property
     * 'isAdminserver' set to true.
     * 
     * @param rootAssembly assembly being worked on
     * 
     * @return the appliance that is the Admin Server.
     */
    private Appliance lookupAdminServerAppliance(Assembly rootAssembly)
    {
        // Returns the first appliance with isAdminserver true in the map's iteration order.
        for (Appliance existing : rootAssembly.getAppliances().values())
        {
            for (Map.Entry<String, TypedValue> prop : existing.getSystemProperties().entrySet())
            {
                if ("isAdminserver".equals(prop.getKey()))
                {
                    // An entry whose value is false is skipped and the search continues.
                    if (prop.getValue().getBooleanValue())
                    {
                        return existing;
                    }
                }
            }
        }
        return null;
    }    
}
