/*
 * When any appliance input uses a port below 1024, sets up the hasbind binary beside the OHS home.
 * It then appends a line listing those ports to /etc/cap.ora. The OHS home comes from
 * RehydrateContextImpl. With no such port, no file is changed. Any failure on the way becomes one
 * OHSIntrospectorException.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.rehydrator.processor;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import oracle.as.assemblybuilder.introspector.metadata.appliance.Appliance;
import oracle.as.assemblybuilder.introspector.metadata.appliance.ApplianceInput;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.bundles.Resources;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.exception.OHSIntrospectorException;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.rehydrator.RehydrateContextImpl;
import oracle.as.assemblybuilder.introspector.plugin.rehydrate.RehydrateContext;
import oracle.as.assemblybuilder.introspector.plugin.util.RehydrateUtil;
import oracle.as.assemblybuilder.introspector.plugin.wls.ohscam.OHSCAMContextImpl;
import oracle.as.assemblybuilder.progress.ProgressManager;
import oracle.as.assemblybuilder.progress.ProgressProxy;

public class PrivilegedPortRehydrateProcessor implements RehydrateConfigurationProcessor
{
    private RehydrateUtil rehydrateUtil;
    private volatile boolean initialized = false;
    /**
     * Filled by isUsingPrivilegedPort and read afterwards when building the capability line, so
     * that check must run before the loop.
     */
    List<Integer> portList = new ArrayList<Integer>();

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

        try
        {
            RehydrateContextImpl rehydrateContext = new RehydrateContextImpl(context);
            RehydrateUtil rehydrateUtil = OHSCAMContextImpl.getUtilFactory().getRehydrateUtil();
            String capFilePath;
            // Computed before the port check, so a missing or malformed WebLogic home fails even
            // when no privileged port is used.
            String ohsHome = rehydrateContext.getOHSHome();
            if (isUsingPrivilegedPort(appliance))
            {
                // Goes up one level from the OHS home, then down into oracle_common/bin/hasbind.
                String hasbindPath =
                    rehydrateUtil.createPath(new String[] { ohsHome, "..", "oracle_common", "bin", "hasbind" });
                rehydrateUtil.chown("root:oracle", hasbindPath, false);
                // Mode 6750 sets setuid and setgid, with owner rwx, group r-x and no access for
                // others. chown comes first because on common Unix systems changing the owner
                // clears set-id bits.
                rehydrateUtil.chmod("6750", hasbindPath, false);
                StringBuilder capFileData = new StringBuilder();
                // For inputs on ports 80 and 443 the line becomes "oracle: bind type stream port
                // 80 443" followed by a newline.
                capFileData.append("oracle: bind type stream port");
                for (Iterator<Integer> portIterator = portList.iterator(); portIterator.hasNext();)
                {
                    int nextPort = portIterator.next();
                    capFileData.append(" " + nextPort);
                }
                capFileData.append("\n");
                capFilePath = rehydrateUtil.createPath(new String[] { File.separator, "etc", "cap.ora" });
                createCapabilityFile(capFilePath, capFileData.toString());
                // Mode 600 leaves the capability file readable and writable only by its owner.
                rehydrateUtil.chmod("600", capFilePath, false);
            }
        }
        catch (Exception ex)
        {
            throw new OHSIntrospectorException(Resources.FAILED_CONFIGURE_OHS_FOR_PRIVILEGED_PORT, ex);
        }
    }

    // Collects every input port below 1024 into portList.
    private boolean isUsingPrivilegedPort(Appliance appliance)
    {
        boolean usingPrivilegedPort = false;
        Map<String, ApplianceInput> inputMap = appliance.getInputs();
        for (ApplianceInput input : inputMap.values())
        {
            if (input.getPort() < 1024)
            {
                portList.add(input.getPort());
                usingPrivilegedPort = true;
            }
        }
        return usingPrivilegedPort;
    }

    private void createCapabilityFile(String fileName, String data) throws IOException
    {
        // Opened in append mode, so the line is added after any existing content instead of
        // replacing it.
        FileWriter writer = new FileWriter(fileName, true);
        try
        {
            writer.write(data);
        }
        finally
        {
            writer.close();
        }
    }

    private void checkInitialized()
    {
        if (!this.initialized)
        {
            throw new IllegalStateException("Not initialized, unable to continue...");
        }
    }
}
