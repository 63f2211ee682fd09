/*
 * Reads an HTTP server configuration into a tree of config elements and runs every element through
 * a fixed chain of directive processors. It writes the rewritten tree back out as a template and
 * turns the resources the writer produced into appliance content. process needs initialize to have
 * run first. It reads the root file, rebuilds the tree depth-first through processChildren and
 * processElement, and wraps the result in a new file element at the derived path. A listener on
 * the ConfigWriter collects each resource written; these are sorted, recorded as ".dest"
 * properties and added to the appliance. A default physical interface is created when the
 * appliance still has none.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.processor;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import oracle.as.assemblybuilder.external.common.log.Level;
import oracle.as.assemblybuilder.external.common.log.Logger;
import oracle.as.assemblybuilder.external.common.log.LoggerFactory;
import oracle.as.assemblybuilder.introspector.metadata.appliance.PhysicalInterface;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.Constants;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.bundles.ProgressResources;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.bundles.Resources;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.ApplianceContextImpl;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.ConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.ConfigElementFactory;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.ContentResourceListener;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.DirectiveConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.FileConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.IncludeConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.LoopConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.MultiFileIncludeConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.OHSConfigFactory;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.reader.ConfigReader;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.writer.ConfigWriter;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.exception.OHSIntrospectorException;
import oracle.as.assemblybuilder.progress.ProgressManager;
import oracle.as.assemblybuilder.progress.ProgressProxy;

public class HttpdConfigProcessor implements DehydrateConfigurationProcessor {

    private static final Logger logger = LoggerFactory.getLogger();

    /**
     * One static factory is shared by every instance, handed to most directive processors, and
     * also used here to build the template elements, so all elements come from the same source.
     */
    private static final ConfigElementFactory configElementFactory = new ConfigElementFactory();

    private ApplianceContextImpl context;
    /**
     * Set only by initialize and checked at the start of process; volatile so a flag set on one
     * thread is seen by a process call on another.
     */
    private volatile boolean initialized = false;

    /**
     * Static and filled once by the static block, so every instance shares one chain.
     * processElement hands each element through the processors in list order, feeding each the
     * result of the one before.
     */
    private static List<DirectiveProcessor> directiveProcessors = new ArrayList<DirectiveProcessor>();

    static {
        /**
         * ORDER IS IMPORTANT!!!!
         */
        directiveProcessors.add(new AliasMatchProcessor());
        directiveProcessors.add(new CommentProcessor(configElementFactory));

        directiveProcessors.add(new DocumentRootProcessor());

        // ListenProcessor replaces a Listen value with "${input-<name>}" and registers an
        // appliance input, plus a physical interface for addresses other than "*", when no input
        // has that port yet.
        directiveProcessors.add(new ListenProcessor(configElementFactory));
        directiveProcessors.add(new MatchExpressionProcessor(configElementFactory));

        directiveProcessors.add(new PortProcessor(configElementFactory));
        directiveProcessors.add(new ProxyProcessor(configElementFactory));

        directiveProcessors.add(new ServerNameProcessor(configElementFactory));
        directiveProcessors.add(new ServerRootProcessor());

        directiveProcessors.add(new SslWalletProcessor());
        directiveProcessors.add(new UserGroupProcessor(configElementFactory));
        directiveProcessors.add(new VirtualHostProcessor(configElementFactory));
        directiveProcessors.add(new WebLogicClusterProcessor(configElementFactory));
        directiveProcessors.add(new WebLogicHostPortProcessor(configElementFactory));
    }

    /**
     *
     * Setup and register the progress bundle *
     *
     * {@inheritDoc}
     */
    @Override
    public void initialize(ProgressManager progressManager) {
        // The progress bundle is registered before the flag is set, so process never runs with the
        // bundle missing.
        progressManager.registerBundle(new ProgressResources.HttpdProgressBundle());
        this.initialized = true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getProgressKey() {
        return Resources.OHS_CONFIG_PROCESSOR;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void process(ApplianceContextImpl context, ProgressProxy progressProxy, Properties rehydrateProperties)
            throws OHSIntrospectorException {
        FileConfigElement root = null;

        if (!initialized) {
            throw new IllegalStateException("must call initialize() before process()");
        }

        // Each of these context values is read later: domain root and component name build the
        // config directory path, and the appliance receives inputs, content and interfaces.
        if ((context == null) || (context.getDomainRoot() == null) || (context.getOhsComponentName() == null)
                || (context.getOhsAppliance() == null)) {
            throw new IllegalArgumentException("context must not be null or have null properties and appliance "
                    + "must not be null");
        }

        List<ConfigElement> templateChildren = null;
        // readConfiguration throws on a parse failure or a null root, so root is non-null below.
        root = readConfiguration(progressProxy, context);

        // process children in order
        progressProxy.onProgress(Resources.HTTPD_TRANSFORMED);

        // The listener must be attached before writeConfig runs, or resources created during
        // writing would not be collected.
        MyContentResourceListener listener = new MyContentResourceListener();
        ConfigWriter configWriter = new ConfigWriter();
        configWriter.addListener(listener);
        templateChildren = processChildren(context, root.getChildren());

        progressProxy.onProgress(Resources.HTTPD_PROCESSED);
        // The derived path serves as both name and path of the output file, which has no parent
        // and carries the two default macros.
        FileConfigElement templateRoot = configElementFactory.createFileConfigElement(context.getDerivedHttpdConfPath(),
            context.getDerivedHttpdConfPath(), null, templateChildren, createDefaultMacros(configElementFactory, null));

        try {
            configWriter.writeConfig(templateRoot);
        } catch (IOException ioe) {
            throw new OHSIntrospectorException(Resources.HTTPD_CONFIG_WRITE_FAILED, ioe);
        }

        // This sorts listener.paths in place, so the loop below creates content resources in
        // resourceName order.
        persistResourceDestinations(context, listener.paths, rehydrateProperties);

        progressProxy.onProgress(Resources.HTTPD_WRITTEN);
        for (ContentDataHolder holder : listener.paths) {
            context.getOhsAppliance().createContentResource(holder.resourceName, holder.data);
        }

        // ListenProcessor binds interfaces only for addresses other than "*", so a configuration
        // whose listens never bind one reaches here with an empty interface map.
        if (context.getOhsAppliance().getPhysicalInterfaces().isEmpty()) {
            PhysicalInterface interfaceOne = context.getOhsAppliance().createPhysicalInterface("interface-1",
                "", true);
            try {
                InetAddress localHost = InetAddress.getLocalHost();
                interfaceOne.setOriginalHost(localHost.getHostName());
            } catch (UnknownHostException e) {
                // A lookup failure is only logged; interface-1 is still made the default, with no
                // original host set.
                logger.log(Level.FINE, "OriginalHost could not be set on interface-1. ", e);
            }
            context.getOhsAppliance().setDefaultInterface(interfaceOne);
        }

    }

    /**
     * The reader is chosen by OHSConfigFactory from the context, and init must be called before
     * readConfig.
     */
    private FileConfigElement readConfiguration(ProgressProxy progressProxy, ApplianceContextImpl context)
        throws OHSIntrospectorException {
        FileConfigElement root = null;
        ConfigReader configReader = null;
        OHSConfigFactory ohsConfigFactory = new OHSConfigFactory(context);
        configReader = ohsConfigFactory.getConfigReader();

        // Initialize the configReader
        configReader.init(context, configElementFactory);

        try {
            root = configReader.readConfig();
        } catch (Exception pe) {
            throw new OHSIntrospectorException(Resources.HTTPD_CONFIG_ERROR_PARSING, pe);
        }

        if (root == null) {
            throw new OHSIntrospectorException(Resources.HTTPD_CONFIG_ERROR_PARSING);
        }

        progressProxy.onProgress(Resources.HTTPD_PARSED);
        return root;
    }

   
    /**
     * Keeps order and drops elements whose processing returned null; e.g. children [A, B, C] where
     * a processor removes B give [A', C'].
     */
    private List<ConfigElement> processChildren(ApplianceContextImpl context, List<ConfigElement> children)
        throws OHSIntrospectorException {
        List<ConfigElement> templateChildren = new ArrayList<ConfigElement>();
        ConfigElement newElement = null;
        // process children in order
        for (ConfigElement element : children) {
            newElement = processElement(context, element);

            if (newElement != null) {
                templateChildren.add(newElement);
            }
        }

        return templateChildren;
    }
    
    /**
     * The element is piped through the processors in order; the first null result stops the chain
     * and removes it. Recursion then works on the children of the final result, not of the
     * original element.
     */
    private ConfigElement processElement(ApplianceContextImpl context, ConfigElement element) throws OHSIntrospectorException {
            ConfigElement curElement = element;
            for (DirectiveProcessor directiveProcessor : directiveProcessors) {
               try {
                    curElement = directiveProcessor.processConfigElement(context, curElement);
                    if (curElement == null) {
                        // The original element is logged, because curElement is already null here.
                        logger.log(Level.FINE, "Directive processor '{0}' removed config element '{1}'", 
                            new Object[]{directiveProcessor.getClass().getName(), element});
                        break;
                    }
                } catch (Exception e) {
                    // Any failure inside a processor, including runtime exceptions, is wrapped
                    // with that processor's directive name, which aborts the whole process call.
                    throw new OHSIntrospectorException(Resources.HTTPD_CONFIG_DIRECTIVE_PROCESSOR_ERROR, e, new Object[]{directiveProcessor.getDirectiveName()});
                }
            }
            if (curElement != null && curElement.getChildren() != null && curElement.getChildren().size() > 0) {
                List<ConfigElement> newChildren = processChildren(context, curElement.getChildren());
                if (newChildren != null) {
                    // Cloning happens even when every child was removed, giving an element with an
                    // empty child list.
                    curElement = cloneConfigElementWithNewChildren(context, curElement, newChildren);
                }
            }
            
            return curElement;
    }
    
    
        
    /**
     * Rebuilds the element as the same kind with the same name, value and parent but the processed
     * children. For any other kind it logs and returns null, which makes processElement return
     * null and processChildren drop the element.
     */
    private ConfigElement cloneConfigElementWithNewChildren(ApplianceContextImpl context, ConfigElement element, List<ConfigElement> newChildren) {
        ConfigElement clone = null;

        if (element instanceof DirectiveConfigElement) {
            clone = configElementFactory.createDirectiveConfigElement(element.getName(), element.getValue(), element.getParent(),
                newChildren);
        } else if (element instanceof IncludeConfigElement) {
            IncludeConfigElement includeConfigElement = (IncludeConfigElement) element;
            // An include gets a new file element built from the included file's absolute path,
            // with the default macros, and a new include wrapper around it.
            String configElementPath = includeConfigElement.getFileConfigElement().getFile().getAbsolutePath();
            String configElementName = getConfigElementName(context, includeConfigElement, configElementPath);
            FileConfigElement fileConfigElement = configElementFactory.createFileConfigElement(configElementName, configElementPath,
                includeConfigElement.getParent(), newChildren, createDefaultMacros(configElementFactory, null));
            clone = configElementFactory.createIncludeConfigElement(fileConfigElement, includeConfigElement.getParent());
        } else if (element instanceof MultiFileIncludeConfigElement) {
            List<IncludeConfigElement> newIncludeChildren = null;
            try {
                // If a child is not an include, the exception is only logged, and
                // newIncludeChildren stays null when passed to the factory.
                newIncludeChildren = transformChildren(newChildren);
            } catch (IllegalArgumentException iae) {
                logger.log(Level.FINE, "SHOULD NOT HAPPEN - CHILD IS WRONG TYPE", iae);
            }

            clone = configElementFactory.createMultiFileIncludeConfigElement(element.getName(), element.getParent(),
                newIncludeChildren);
        } else if (element instanceof LoopConfigElement) {
            clone = configElementFactory.createLoopConfigElement(element.getName(), element.getValue(), element.getParent(),
                newChildren);
        } else {
            // if we got here, something is wrong. We should not have
            // found a config element with children and then not knew
            // what it was
            logger.log(Level.FINE, "ERROR: THIS DIRECTIVE SHOULD NOT HAVE CHILDREN - " + element);
        }

        return clone;
    }

    /**
     * Names an included file relative to the component's config directory when it lies under it.
     * E.g. with a canonical directory "/x/ohs1" and path "/x/ohs1/moduleconf/a.conf", the result
     * is "moduleconf/a.conf"; the +1 skips the separator. Otherwise the included file element's
     * own name is kept.
     */
    private String getConfigElementName(ApplianceContextImpl context, IncludeConfigElement includeConfigElement,
            String configElementPath) {
        String ohsConfigPath = context.getDomainRoot() + Constants.OHS_CONFIG_PATH + context.getOhsComponentName();

        // resolve any path references
        try {
            // Canonicalizing resolves "." and ".." segments so the prefix test compares like with
            // like; on IOException the uncanonicalized path is used.
            ohsConfigPath = new File(ohsConfigPath).getCanonicalPath();
        } catch (IOException ignoreMe) {
        }

        String configElementName = includeConfigElement.getFileConfigElement().getName();
        if (configElementPath.startsWith(ohsConfigPath)) {
            // use path relative to OHS config directory
            configElementName = configElementPath.substring(ohsConfigPath.length() + 1);
        }

        return configElementName;
    }

    /**
     * Narrows the list to include elements, throwing IllegalArgumentException at the first child
     * of another kind.
     */
    private List<IncludeConfigElement> transformChildren(List<ConfigElement> children) {
        List<IncludeConfigElement> transformedChildren = new ArrayList<IncludeConfigElement>();
        for (ConfigElement child : children) {
            if (child instanceof IncludeConfigElement) {
                transformedChildren.add((IncludeConfigElement) child);
            } else {
                throw new IllegalArgumentException("Child was not an include file - " + child);
            }
        }

        return transformedChildren;
    }

    /**
     * Keys are resourceName + ".dest", holding the resource file's absolute path. Put overwrites,
     * so for duplicate names the entry later in sorted order wins.
     */
    private void persistResourceDestinations(ApplianceContextImpl context, List<ContentDataHolder> paths,
            Properties rehydrateProperties) {
        Collections.sort(paths);
        for (ContentDataHolder path : paths) {
            // resource is a file within the appliance
            rehydrateProperties.put(path.resourceName + ".dest", path.resource.getAbsolutePath());
        }
    }

    /**
     * Returns a new list on each call holding the output-host and output-port macros.
     */
    private List<ConfigElement> createDefaultMacros(ConfigElementFactory factory, ConfigElement parent) {
        List<ConfigElement> macros = new ArrayList<ConfigElement>();

        macros.add(VelocityMacros.getOutputHostMacro(factory, null));
        macros.add(VelocityMacros.getOutputPortMacro(factory, null));

        return macros;
    }

    // Utility class for holding content data
    private class ContentDataHolder implements Comparable<ContentDataHolder> {
        /**
         * Name under which the resource is recorded and created on the appliance; equals, hashCode
         * and compareTo use only this field.
         */
        String resourceName;
        File resource;
        byte[] data;

        ContentDataHolder(String resourceName, File resource, byte[] data) {
            this.resourceName = resourceName;
            this.resource = resource;
            this.data = data;
        }

        @Override
        public boolean equals(Object o) {
            // Exact class match is required, so subclasses never compare equal.
            if (o == null || !o.getClass().equals(getClass())) {
                return false;
            }

            ContentDataHolder cdh = (ContentDataHolder) o;
            return this.resourceName.equals(cdh.resourceName);
        }

        @Override
        public int hashCode() {
            return resourceName.hashCode();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public int compareTo(ContentDataHolder cdh) {
            // A null argument orders after this holder; otherwise ordering follows
            // String.compareTo on names, matching equals.
            if (cdh == null) {
                return 1;
            }

            return this.resourceName.compareTo(cdh.resourceName);
        }
    }

    /**
     * ConfigWriter calls onResourceCreated while writing; process reads paths only after
     * writeConfig returns.
     */
    private class MyContentResourceListener implements ContentResourceListener {
        List<ContentDataHolder> paths = new ArrayList<ContentDataHolder>();

        public MyContentResourceListener() {
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onResourceCreated(String resourceName, File resource, byte[] data) {
            // Holders are appended in callback order with no duplicate check, so a name reported
            // twice yields two content resources.
            paths.add(new ContentDataHolder(resourceName, resource, data));
        }
    }
}
