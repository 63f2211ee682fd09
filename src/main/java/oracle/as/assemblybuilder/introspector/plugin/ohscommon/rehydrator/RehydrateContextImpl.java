/*
 * Wraps a RehydrateContext to expose the target domain's settings as plain values: paths, admin
 * credentials and JMX connection details. It also supplies a WLST helper taken from the shared OHS
 * context. getOHSHome is derived from the WebLogic home instead of being read directly.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.rehydrator;

import oracle.as.assemblybuilder.external.common.security.Password;
import oracle.as.assemblybuilder.introspector.metadata.TypedValue;
import oracle.as.assemblybuilder.introspector.metadata.assembly.Assembly;
import oracle.as.assemblybuilder.introspector.plugin.rehydrate.RehydrateContext;
import oracle.as.assemblybuilder.introspector.plugin.wls.ohscam.OHSCAMContextImpl;
import oracle.as.assemblybuilder.introspector.plugin.wls12.rehydrator.EmbeddedWlstHelper;

/**
 * Every getter reads a property of the parent assembly of the target appliance. A missing property
 * key makes get return null, and that value is then dereferenced, so it fails with
 * NullPointerException.
 */
public class RehydrateContextImpl
{
	
	/**
	 * Every getter reads through this; it is set once in the constructor.
	 */
	private RehydrateContext context;
	
	public RehydrateContextImpl(RehydrateContext context)
	{
		this.context = context;
	}
	
	
	
	public String getDomainRoot()
	{
		Assembly assembly = context.getTargetAppliance().getParent();
		TypedValue prop = assembly.getSystemProperties().get("domain-root");
		return prop.getStringValue();
	}
	
	public String getWlsHome()
	{
		Assembly assembly = context.getTargetAppliance().getParent();
		return assembly.getSystemProperties().get("wls-home").getStringValue();
	}

	public String getOHSHome()
	{
	    String wlsHome =  getWlsHome();
	    // Cuts the path at the last occurrence of "wlserver" and appends "ohs", so
	    // "/u01/mw/wlserver" becomes "/u01/mw/ohs". If "wlserver" is absent, lastIndexOf gives -1
	    // and substring throws StringIndexOutOfBoundsException.
	    return wlsHome.substring(0, wlsHome.lastIndexOf("wlserver")).concat("ohs");
	}

	public String getNodeManagerDir()
	{
		Assembly assembly = context.getTargetAppliance().getParent();
		return assembly.getSystemProperties().get("node-manager-dir").getStringValue();
	}
	
	public EmbeddedWlstHelper getWlstHelper()
	{
		try
		{
			return OHSCAMContextImpl.getWlstHelperService().getWlstHelper(context,OHSCAMContextImpl.getUtilFactory());
		}
		catch (Exception e)
		{
			// Any checked or unchecked failure from the helper service surfaces as this unchecked
			// exception, so callers need no throws clause.
			throw new IllegalStateException("Error getting wlst helper",e);
		}
	}
	
	public String getAdminUser()
	{
		Assembly assembly = context.getTargetAppliance().getParent();
		return assembly.getSystemProperties().get("admin-username").getStringValue();

	}
	
	public char [] getAdminPassword()
	{
		Assembly assembly = context.getTargetAppliance().getParent();
		// Unlike the other getters, this reads user properties, not system properties. A property
		// without a password value yields null instead of an array.
		Password pwd = assembly.getUserProperties().get("admin-password").getPasswordValue();
		return pwd == null ? null : pwd.getAsChar();
	}
	
	public String getAdminProtocol()
	{
		Assembly assembly = context.getTargetAppliance().getParent();
		return assembly.getSystemProperties().get("admsvr-jmx-protocol").getValueAsString();

	}
	
	public String getAdminInputName()
	{
		Assembly assembly = context.getTargetAppliance().getParent();
		return assembly.getSystemProperties().get("admsvr-jmx-input").getValueAsString();
	}
	
	
	
}
