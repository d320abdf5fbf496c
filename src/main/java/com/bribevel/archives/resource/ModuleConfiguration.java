package com.bribevel.archives.resource;

import java.io.InputStream;
import java.util.Properties;

/**
 * The module's settings, read once from module.properties beside this class on the class path.
 */
public class ModuleConfiguration {
	private static final Properties settings = new Properties();

	static {
		try {
			InputStream in = ModuleConfiguration.class.getResourceAsStream("module.properties");
			if (in != null) {
				settings.load(in);
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @return the address of the archive service.
	 */
	public static String getWebServiceURI() {
		return settings.getProperty("webServiceURI", "http://localhost:8080/axis/services/IOChannelServiceImplPort");
	}

	/**
	 * @return the backup folder, ending with a separator.
	 */
	public static String getBackupFolder() {
		return settings.getProperty("backupFolder", "backup/");
	}
}
