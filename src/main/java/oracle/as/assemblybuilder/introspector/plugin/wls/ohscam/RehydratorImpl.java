/*
 * Rehydrates OHS appliances in a WebLogic domain, then starts, pings and stops their instances
 * through an embedded WLST session. rehydrate rebuilds the processor list for the target. For an
 * admin-server target it first edits the offline domain with functions from a Python script copied
 * out of the classpath. It then runs each registered processor against every OHS appliance with
 * that appliance's rehydrate.properties. start, ping and stop connect to the admin server, load
 * the same script from the temp directory and call one of its functions, polling with fixed
 * sleeps.
 */
package oracle.as.assemblybuilder.introspector.plugin.wls.ohscam;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import oracle.as.assemblybuilder.external.common.config.AbConfig;
import oracle.as.assemblybuilder.external.common.log.Level;
import oracle.as.assemblybuilder.external.common.log.Logger;
import oracle.as.assemblybuilder.external.common.log.LoggerFactory;
import oracle.as.assemblybuilder.introspector.metadata.TypedValue;
import oracle.as.assemblybuilder.introspector.metadata.appliance.Appliance;
import oracle.as.assemblybuilder.introspector.metadata.appliance.ApplianceInput;
import oracle.as.assemblybuilder.introspector.metadata.appliance.PhysicalInterface;
import oracle.as.assemblybuilder.introspector.metadata.content.ContentResource;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.Constants;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.bundles.Resources;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.ConfigElementFactory;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.exception.OHSIntrospectorException;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.rehydrator.RehydrateContextImpl;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.rehydrator.processor.HttpdRehydrateProcessor;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.rehydrator.processor.PrivilegedPortRehydrateProcessor;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.rehydrator.processor.RehydrateConfigurationProcessor;
import oracle.as.assemblybuilder.introspector.plugin.rehydrate.RehydrateContext;
import oracle.as.assemblybuilder.introspector.plugin.rehydrate.Rehydrator;
import oracle.as.assemblybuilder.introspector.plugin.util.RehydrateUtil;
import oracle.as.assemblybuilder.introspector.plugin.wls12.rehydrator.EmbeddedWlstHelper;
import oracle.as.assemblybuilder.progress.ProgressManager;
import oracle.as.assemblybuilder.progress.ProgressManagerFactory;

/**
 * Rehydrates, starts, pings and stops OHS instances. Configuration is applied
 * by delegating, in order, to a chain of configuration processors.
 */
public class RehydratorImpl implements Rehydrator {
    /**
     * Set only by initialize. invokeRehydrateProcessors dereferences it, so rehydrate fails unless
     * initialize ran first.
     */
    private ProgressManagerFactory progressManagerFactory;
    	
    private RehydrateUtil rehydrateUtil;
   
    /**
     * Replaced by each rehydrate and start call. ping and stop never set it, so they reuse the
     * wrapper left by the last of those calls.
     */
    private RehydrateContextImpl rehydrateContext;
  
    /**
     * Root for the copied script. copyScriptFile and getScriptLocation both build the same path
     * under it.
     */
    private File abTempDir;

    private final Logger logger = LoggerFactory.getLogger();

    /**
     * Static, so it is shared by every instance. Each rehydrate call registers the processors for
     * its own target afresh.
     */
    private static List<RehydrateConfigurationProcessor> configurationProcessors = new ArrayList<RehydrateConfigurationProcessor>();
    
    // instantiated for its side effects only
    static {
        new ConfigElementFactory();
    }

    public static final String OHS_OPERATIONS_PY = "ohs_operations.py";

    /**
     * Relative to abTempDir, not to the classpath.
     */
    public static final String pyScriptLocation="wls/ohscam/scripts";
    /**
     * Classpath folder that getResourceAsBytes falls back to when no file exists at this path.
     */
    public static final String jarScriptLocation="oracle/as/assemblybuilder/introspector/plugin/wls/ohscam/scripts";
    public static final String ohsConfigCopy = "components/OHS";

    public RehydratorImpl() {
    	// Both collaborators are fetched once here, so every call on this instance shares the same
    	// util and temp directory.
    	this.rehydrateUtil = OHSCAMContextImpl.getUtilFactory().getRehydrateUtil();
    	this.abTempDir = AbConfig.getTempDir();
    }

    /**
     * Initial injected dependencies. THis must be executed before any 
     * rehydrate functional methods
     *  
     * @param progressManagerFactory factory for progress managers
     */
   public void initialize(ProgressManagerFactory progressManagerFactory) {
        // Rejecting null here means later code needs no null check on the factory.
        if(progressManagerFactory == null)
            throw new IllegalArgumentException("ProgressManagerFactory can not be null");
        this.progressManagerFactory = progressManagerFactory;
    }	

	@Override
	public void rehydrate(RehydrateContext context) throws Exception {
		// A fresh wrapper per call. The helper methods read domain root, homes and admin
		// credentials from it, not from the raw context.
		rehydrateContext = new RehydrateContextImpl(context);
		// Must run before invokeRehydrateProcessors, because that loop iterates the static list
		// this fills.
		registerConfigurationProcessors(context);
		try {
			// The offline domain edits happen only for an admin-server target. A non-admin target
			// goes straight to the processors.
			if (isAdminServerAppliance(context)) {
				rehydrateWLSAdminVM(context);
			}
			invokeRehydrateProcessors(context);
		} catch (Exception e) {
			// Every failure, including an OHSIntrospectorException from the steps above, is
			// rewrapped under this one message.
			throw new OHSIntrospectorException(Resources.FAILED_OHS_INTROSPECTION,e);
		}
	}

	@Override
	public void start(RehydrateContext context) throws Exception {
		rehydrateContext = new RehydrateContextImpl(context);
		try {
			// Short-circuit order matters: a target that is not OHS never triggers the connect
			// loop of up to 10 tries.
			if (isOHSAppliance(context.getTargetAppliance()) && isWLSAdminRunning(context))
				startOHSInstance(context);
		} catch (Exception e) {
			throw new OHSIntrospectorException(Resources.FAILED_OHS_START,e,context.getTargetAppliance().getName());
		}
	}

	@Override
	public boolean ping(RehydrateContext context) throws Exception {
		
		// Non-OHS targets report not running at once, without opening a WLST connection.
		if(!isOHSAppliance(context.getTargetAppliance())){
			return false;
		}
		return isOHSInstanceRunning(context);
		
	}

	@Override
	public void stop(RehydrateContext context) throws Exception{
		try{
			if(isOHSAppliance(context.getTargetAppliance())){
				// Uses the script path left in the temp directory by an earlier copy; stop does
				// not copy it itself.
				manageOHSInstance(context,"stopOHSInstance");
			}
		}catch(Exception e){
			throw new OHSIntrospectorException(Resources.FAILED_OHS_STOP,e,context.getTargetAppliance().getName());
		}
	}
	private void registerConfigurationProcessors(RehydrateContext context){
		// Cleared first so processors from a previous target never carry over. A target that is
		// neither admin server nor OHS leaves the list empty.
		configurationProcessors.clear();
		if(isAdminServerAppliance(context)){
			configurationProcessors.add(new HttpdRehydrateProcessor());
		}else if(isOHSAppliance(context.getTargetAppliance())){
			configurationProcessors.add(new PrivilegedPortRehydrateProcessor());
		}
	}
	private void rehydrateWLSAdminVM(RehydrateContext context) throws Exception{
		Map<String,String> machineOHSInstanceMap = getMachineOHSInstanceMap(context);
		// An empty map means no OHS appliance has physical interfaces. In that case the script is
		// not copied and the domain is never opened.
		if(machineOHSInstanceMap.size() > 0){
			String scriptLocation = copyScriptFile(OHS_OPERATIONS_PY);
			// Runs before readDomain. Its errors are only logged, so a missing instances folder
			// does not stop the domain edits.
			removeOHSInstancesDir();
			EmbeddedWlstHelper helper = rehydrateContext.getWlstHelper();
			// The domain must be read before the script functions edit it. updateDomain then
			// writes those edits, and closeDomain releases it, also when an edit fails. Machines
			// are created before the retarget call, and both get the same map.
			helper.exec("readDomain('"+rehydrateContext.getDomainRoot()+"')", true);
			try {
				createMachineEntries(context,machineOHSInstanceMap,scriptLocation);
				retargetOHSInstances(context, machineOHSInstanceMap,scriptLocation);
				helper.exec("updateDomain()", true);
			} finally {
				helper.exec("closeDomain()");
			}
			helper = null;
		}
	}
	/**
	 * This method will remove whole OHS instance folder 
	 * is present under components/OHS
	 */
	private void removeOHSInstancesDir() {
		try {
			String ohs_instance_path = rehydrateUtil.createPath(new String[]{rehydrateContext.getDomainRoot()+ Constants.OHS_CONFIG_PATH});
			// If the folder does not exist, listFiles returns null and the loop throws. The catch
			// below turns that into a FINE log entry.
			File[] ohsComponentDirFiles = new File(ohs_instance_path).listFiles();
			
			for(File f: ohsComponentDirFiles){
				// Case-insensitive, so "Instances" or "INSTANCES" is deleted too. Other entries
				// under the folder are kept.
				if(f.getName().equalsIgnoreCase("instances")){
					rehydrateUtil.deleteDirectory(f);
				}
			}
			
		} catch (Exception e) {
			logger.log(Level.FINE,"Exception while removing OHS instance",e);
		}
		
	}
	private void createMachineEntries(RehydrateContext context, Map<String, String> machineOHSInstanceMap,String scriptLocation) throws Exception {
		// The whole map is passed as one argument. The script function gets all
		// machine-to-instance pairs in a single call.
		invokeWlstScript(context, scriptLocation,"createMachine", machineOHSInstanceMap);
	}
	private void retargetOHSInstances(RehydrateContext context, Map<String, String> machineOHSInstanceMap,String scriptLocation) throws Exception {
		invokeWlstScript(context, scriptLocation, "retargetOHSInstance", machineOHSInstanceMap);
	}
	/**
	 * Creates a map of machine names and entry all OHS appliances selected in domain.
	 */
	private Map<String,String> getMachineOHSInstanceMap(RehydrateContext context) throws Exception{
		// Scans every sibling appliance under the target's parent, not just the target.
		Map<String, Appliance> allAppliances = context.getTargetAppliance().getParent().getAppliances();
		Map<String,String> machineOHSInstanceMap = new HashMap<String, String>();
		for (String applianceName : allAppliances.keySet()) {
			Appliance appliance = allAppliances.get(applianceName);
			if (isOHSAppliance(appliance)) {
				List<String> listOfMachines = getMachineNames(context,appliance);
				for(String machineName:listOfMachines){
					// Keyed by machine name. If two OHS appliances resolve to the same machine,
					// only the one visited last keeps the entry.
					machineOHSInstanceMap.put(machineName,appliance.getName());
				}
			}
		}
		return machineOHSInstanceMap;
	}

	/**
	 * copies & returns the script file at temp location.
	 * @param fileName name of the script file
	 */
	private String copyScriptFile(String fileName) throws Exception{
		// The destination is abTempDir/wls/ohscam/scripts/<fileName>, the same path
		// getScriptLocation returns.
		String tempScriptLocation = rehydrateUtil.createPath(new String[]{abTempDir.getAbsolutePath(),pyScriptLocation,fileName});
		// Looks for the script under jarScriptLocation, first on disk and then on the classpath,
		// and writes its bytes to the temp path.
		rehydrateUtil.createFile(tempScriptLocation,getResourceAsBytes(rehydrateUtil.createPath(new String[]{jarScriptLocation,fileName})), false);
		return tempScriptLocation;
	}
	
	private void invokeRehydrateProcessors(RehydrateContext context) throws OHSIntrospectorException {
		// One manager serves all appliances. Each process call still gets its own proxy from
		// generateProxy.
		ProgressManager progressManager = this.progressManagerFactory.createManager(context.getJobListener());
		List<Appliance> ohsAppliances = getOHSAppliances(context);
		for(Appliance appliance : ohsAppliances){

			Properties rehydrateProperties=null;
			try {
				// A missing rehydrate.properties raises FileNotFoundException, an IOException, so
				// it is also reported as REHYDRATE_PROPERTIES_ERROR_READING and stops the loop.
				rehydrateProperties = loadRehydrateProperties(appliance);

			} catch (IOException ioe) {
				logger.log(Level.FINE, "Failed to load rehydrate.properties: ", ioe);
				throw new OHSIntrospectorException(Resources.REHYDRATE_PROPERTIES_ERROR_READING, ioe);
			}
			// Processors are re-initialized for each appliance, before any of them processes that
			// appliance.
			for (RehydrateConfigurationProcessor processor : configurationProcessors) {
				processor.initialize(progressManager);
			}
			for(RehydrateConfigurationProcessor processor:configurationProcessors){
				processor.process(context,progressManager.generateProxy(),rehydrateProperties,appliance);
			}
		}
	}

	private boolean isWLSAdminRunning(RehydrateContext context) throws Exception {
		EmbeddedWlstHelper helper = rehydrateContext.getWlstHelper();
		String connectCommandToExecute = getWLSAdminConnectCmd(context);
		int counter = 0;
		// Up to 10 connect attempts, 60 s apart, about 9 minutes. If none succeeds, the last
		// attempt's error is thrown, and start fails.
		while(counter < 10){
			try{
				// The connect is done for its side effect as well. start then reuses this already
				// connected helper.
				helper.exec(connectCommandToExecute, true);
				return true;
			}catch(Exception e){
				if (counter == 9) {
					throw e;
				}
				Thread.sleep(60000);
				counter++;
			}
		}
		return false;
	}

	private void startOHSInstance(RehydrateContext context)throws Exception {
		// The returned path is ignored. Later calls rebuild the same path through
		// getScriptLocation.
		copyScriptFile(OHS_OPERATIONS_PY);
		// If the machine entry is never confirmed, start returns without error and does nothing
		// further.
		if (isOHSConfigAvailable(context)) {
			startNodeManager(context);
			if(isOHSInstanceAvailable(rehydrateContext.getDomainRoot(), context.getTargetAppliance().getName())){
				manageOHSInstance(context,"startOHSInstance");
			}
			if (!ping(context)) {
				// ping retries up to 5 times, 60 s apart, before this failure is raised.
				throw new OHSIntrospectorException(Resources.FAILED_OHS_START,context.getTargetAppliance().getName());
			}
		}
	}
	private boolean isOHSConfigAvailable(RehydrateContext context) throws Exception {
		String scriptLocation = getScriptLocation(OHS_OPERATIONS_PY);
		EmbeddedWlstHelper helper = rehydrateContext.getWlstHelper();
		String connectCommandToExecute = getWLSAdminConnectCmd(context);
		helper.exec(connectCommandToExecute, true);
		helper.execFile(scriptLocation);
		// Only the first machine of the target's physical interfaces is checked. An appliance with
		// no interfaces makes get(0) throw.
		String machineName = getMachineNames(context, context.getTargetAppliance()).get(0);
		int counter = 0;
		// Up to 5 checks, each followed by a 60 s wait. Exceptions from the script call count as a
		// failed check.
		while (counter < 5) {
			try {
				// The script signals success with the integer 1. Any other value is treated as not
				// yet created.
				if (((Integer) helper.callFunction("isMachineEntryCreated", new Object[] { machineName })) == 1)
					return true;
			} catch (Exception e) {
				// retried after the wait below
			} finally {
				Thread.sleep(60000);
				counter++;
			}

		}
		// return false if not confirmed within the retries
		helper = null;
		return false;
	}

	private void startNodeManager(final RehydrateContext context) throws Exception {
		// changing ownership of domain directory
		// TODO: hardcoded for oracle for now
		rehydrateUtil.chown("oracle:oracle", rehydrateContext.getDomainRoot(), true);

		String nmStartScriptPath = rehydrateUtil.createPath(new String[] { rehydrateContext.getWlsHome(),
				"server", "bin", "startNodeManager.sh" });
		Map<String, String> envMap = new HashMap<String, String>();
		// Node manager options: it listens on the target appliance's host, and its domain list
		// file comes from the node manager directory.
		envMap.put("JAVA_OPTIONS",
				" -DSecureListener=false " + " -DNativeVersionEnabled=false" + " -DListenAddress="
						+ context.getHostForTargetAppliance() + " -Dohs.product.home=" + rehydrateContext.getOHSHome()
						+ " -DDomainsFileEnabled=true" + " -DDomainsFile=" + rehydrateContext.getNodeManagerDir()
						+ "/nodemanager.domains");
		// Waits for the script's exit status. Any nonzero status becomes FAILED_START_NM.
		int retval = rehydrateUtil.runCommandAs("oracle", true, envMap, new String[] { nmStartScriptPath });
		// TODO: what error to return if retval > 0
		if (retval != 0) {
			throw new OHSIntrospectorException(Resources.FAILED_START_NM);
		}
	}

	private boolean isOHSInstanceAvailable(String domainRoot, String instanceName)  throws Exception{
		
		// Availability means httpd.conf exists under <domainRoot><OHS config
		// path>/instances/<instanceName>/.
		String confPath = rehydrateUtil.createPath(new String[]{domainRoot, Constants.OHS_CONFIG_PATH, "instances",instanceName,"httpd.conf"});
		int counter=0;
		// Polls up to 50 times, 6 s apart, about 5 minutes. If the file is still missing, start
		// skips startOHSInstance and relies on ping to fail.
		while(counter < 50){
			try{
				if(!new File(confPath).exists()){
					Thread.sleep(6000);
					counter++;
					continue;
				}
				return true;
			}catch(Exception e){
				Thread.sleep(6000);
				counter++;
			}
			
		}
		return false;
	}
	private void manageOHSInstance(RehydrateContext context,String functionName) throws Exception {
		String scriptLocation = getScriptLocation(OHS_OPERATIONS_PY);
		// The instance name passed to the script is the target appliance's name.
		String ohsInstance = context.getTargetAppliance().getName();
		EmbeddedWlstHelper helper = rehydrateContext.getWlstHelper();
		String connectCommandToExecute = getWLSAdminConnectCmd(context);
		helper.exec(connectCommandToExecute, true);
		helper.execFile(scriptLocation);
		helper.callFunction(functionName, new Object[] { ohsInstance });
		helper = null;
	}
	private boolean isOHSInstanceRunning(RehydrateContext context) throws Exception {
		String scriptLocation = getScriptLocation(OHS_OPERATIONS_PY);
		String instanceName = context.getTargetAppliance().getName();
		int counter = 0;
		EmbeddedWlstHelper helper = rehydrateContext.getWlstHelper();
		String connectCommandToExecute = getWLSAdminConnectCmd(context);
		// Each attempt reconnects and reloads the script, so a dropped session is re-established
		// on the next try.
		while (counter < 5) {
			try {
				helper.exec(connectCommandToExecute, true);
				helper.execFile(scriptLocation);
				// Only an integer 1 counts as running. Other results or exceptions lead to another
				// try, up to 5.
				if (((Integer) helper.callFunction("isOHSInstanceRunning", new Object[] { instanceName })) == 1)
					return true;
			} catch (Exception e) {
				// retried after the wait below
			} finally {
				Thread.sleep(60000);
				counter++;
			}
		}
		helper = null;
		return false;
	}
	
	private Properties loadRehydrateProperties(Appliance appliance) throws IOException {
		ContentResource rehydratePropertiesResource = appliance.getAllContent().get("rehydrate.properties");
		Properties rehydrateProperties = new Properties();
		InputStream in = null;
		if (rehydratePropertiesResource == null) {
			// Checked before any stream is opened. The message names the appliance so the missing
			// content can be traced.
			throw new FileNotFoundException("rehydrate.properties of appliance " + appliance.getName());
		}
		try {
			in = rehydratePropertiesResource.getAsStream();			
			rehydrateProperties.load(in);
		} finally {
			// A failure while closing is ignored, so it cannot hide a load error or replace the
			// result.
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException ignoreMe) { }					
		}	
		logger.log(Level.FINE, "Rehydration properties for appliance : " + appliance.getName() +" " + rehydrateProperties);
		return rehydrateProperties;
	}
	private List<Appliance> getOHSAppliances(RehydrateContext context){
		List<Appliance> ohsAppliances= new ArrayList<Appliance>();
		// Order follows the appliance map's values, and processors run per appliance in that
		// order.
		for (Appliance appliance : context.getTargetAppliance().getParent().getAppliances().values()) {
			if (isOHSAppliance(appliance)) {
				ohsAppliances.add(appliance);
			}
		}	
		return ohsAppliances;
	}
	/**
	 * Method to invoke WLST script file with given method name and it's arguments.
	 */
	private void invokeWlstScript(RehydrateContext context,String scriptLocation,String functionName,Map<String, String> parameters) throws Exception{
		EmbeddedWlstHelper helper = rehydrateContext.getWlstHelper();	
		// Re-executes the script file before each call so its functions are defined in the
		// helper's session.
		helper.execFile(scriptLocation);
		helper.callFunction(functionName, new Object[]{parameters});
	}
	private String getWLSAdminConnectCmd(RehydrateContext context) throws Exception {
		// Both credentials must be set. Otherwise the method throws IllegalStateException before
		// looking up the admin appliance.
		char[] connectionPassword = rehydrateContext.getAdminPassword();
		String connectionUsername = rehydrateContext.getAdminUser();

		if (connectionUsername != null && connectionPassword != null) {
			String admProtocol = rehydrateContext.getAdminProtocol();
			String inputName = rehydrateContext.getAdminInputName();
			// TODO need check for handle user providing incorrect inputname.

			ApplianceInput admInput = getAdminServerAppliance(context).getInputs().get(inputName);
			int admPort = admInput.getPort();
			// TODO need check for multiple admin
			String admHost = context.getHostsForInput(admInput).get(0);
			String connectionUrl = String.format("%s://%s:%d", admProtocol, admHost, admPort);
			StringBuilder sb = new StringBuilder();
			sb.append("connect(");
			sb.append("'").append(connectionUsername).append("'");
			sb.append(",");
			// StringBuilder.append(char[]) appends the characters themselves, so the password goes
			// into the command as text.
			sb.append("'").append(connectionPassword).append("'");
			if (connectionUrl != null) {
				sb.append(",");
				sb.append("'").append(connectionUrl).append("'");
			}
			sb.append(")");
			return sb.toString();
		} else {
			throw new IllegalStateException("Connection parameters are not set.");
		}
	}
	/**
	 * Returns all the logical host names from OHS appliance.
	 */
	private List<String> getMachineNames(RehydrateContext context, Appliance appliance) throws Exception {
		Iterator<Map.Entry<String, PhysicalInterface>> iterate = appliance.getPhysicalInterfaces().entrySet().iterator();
		ArrayList<String> listOfMachines = new ArrayList<String>();
		while (iterate.hasNext()) {
			// Takes only the first host of each physical interface. An interface with no hosts
			// makes get(0) throw.
			String machineName = context.getHostsForInterface(iterate.next().getValue()).get(0);
			listOfMachines.add(machineName);
		}
		return listOfMachines;
	}
	/**
	 * reads a file or class resource into a byte array
	 * 
	 * @param locn
	 *            the path or the name of a type of the class resource path must
	 *            have / separators
	 * 
	 * @return the byte array containing the contents of the resource
	 */
	private byte[] getResourceAsBytes(String locn) throws Exception {
		if (locn == null)
			throw new IllegalArgumentException("Location cannot be null");

		InputStream streamToReturn = null;

		// A path that exists on disk wins over a classpath resource with the same name.
		final File fileLocation = new File(locn);
		if (fileLocation.exists()) {
			streamToReturn = new FileInputStream(locn);

		} else {

			final ClassLoader classLoader = RehydratorImpl.class.getClassLoader();
			streamToReturn = classLoader.getResourceAsStream(locn);
		}
		if (streamToReturn == null)
			throw new FileNotFoundException("Unable to find file: " + locn);

		final ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			// Copies one byte at a time until read returns -1. The stream is closed even if a read
			// fails.
			for (int next = streamToReturn.read(); next > -1; next = streamToReturn.read())
				bos.write(next);
		} finally {
			streamToReturn.close();
		}
		bos.flush();
		return bos.toByteArray();
	}
	private boolean isOHSAppliance(Appliance appliance){
		// Exact, case-sensitive type match. OHS-CAM appliances are the only ones the rehydrator
		// treats as OHS.
		return "OHS-CAM".equals(appliance.getType());
	}
	private boolean isAdminServerAppliance(RehydrateContext context) {
		Appliance appliance = context.getTargetAppliance();
		// Requires both the WLS12 type and an isAdminserver property whose boolean value is true.
		// A false value does not match.
		if ("WLS12".equals(appliance.getType())) {
			for (Map.Entry<String, TypedValue> prop : appliance.getSystemProperties().entrySet()) {
				if ("isAdminserver".equals(prop.getKey())) {
					if (prop.getValue().getBooleanValue()) {
						return true;
					}
				}
			}
		}

		return false;
	}
	private Appliance getAdminServerAppliance(RehydrateContext context) {
		// Unlike isAdminServerAppliance, this does not check the appliance type. It returns the
		// first flagged appliance found, or null if none is flagged.
		for (Appliance existing : context.getTargetAppliance().getParent().getAppliances().values()) {
			for (Map.Entry<String, TypedValue> prop : existing.getSystemProperties().entrySet()) {
				if ("isAdminserver".equals(prop.getKey())) {
					if (prop.getValue().getBooleanValue()) {
						return existing;
					}
				}
			}
		}
		return null;
	}
	private String getScriptLocation(String fileName) throws Exception {
		// Must stay in step with copyScriptFile. ping, stop and the start checks read the script
		// from this path without copying it.
		return rehydrateUtil.createPath(new String[]{abTempDir.getAbsolutePath(),pyScriptLocation,fileName});
	}
}
