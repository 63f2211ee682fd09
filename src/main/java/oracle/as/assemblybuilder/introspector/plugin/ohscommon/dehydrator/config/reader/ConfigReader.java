/*
 * Declares the contract for reading configuration: a reader is given an ApplianceContextImpl and a
 * ConfigElementFactory through init, and readConfig returns the root FileConfigElement, the type
 * ConfigWriter.writeConfig accepts as input.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.reader;

import java.io.FileNotFoundException;
import java.io.IOException;

import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.ApplianceContextImpl;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.ConfigElementFactory;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.dehydrator.config.FileConfigElement;
import oracle.as.assemblybuilder.introspector.plugin.ohscommon.exception.OHSIntrospectorException;

public interface ConfigReader {
    public void init(ApplianceContextImpl context, ConfigElementFactory factory);

    public FileConfigElement readConfig() throws FileNotFoundException, IOException, OHSIntrospectorException;

}
