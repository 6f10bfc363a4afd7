/*
 * Caches Properties objects per file name in one process-wide instance. get loads a file on its
 * first request and returns the same cached object afterwards. The file format, XML or plain, is
 * chosen by the ".xml" suffix. save writes the file first and then replaces its cache entry.
 * loadCompositeConfiguration reads a file whose keys are file names and loads each of them into
 * the cache. Of these methods, only contains, containsKey, clear and get hold the instance lock.
 */
package it.jaime.configuration;

import it.jaime.utilities.file.FileUtility;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

public class ConfigurationFlyweigth {
	/**
	 * Keys are the file names exactly as they were requested. Values are the loaded Properties.
	 */
	private Hashtable configurationSet = null;
	private static ConfigurationFlyweigth INSTANCE = new ConfigurationFlyweigth();
	
	private ConfigurationFlyweigth() {
		configurationSet = new Hashtable();
	}

	public synchronized boolean contains(Properties configurazione) {
		return getConfigurationSet().contains(configurazione);
	}
	
	public synchronized boolean containsKey(String configName) {
		return configurationSet.containsKey(configName);
	}
	
	public synchronized void clear() {
		configurationSet.clear();
	}
	
	/**
	 * Returns the cached object itself, so changes a caller makes to it are seen by later callers.
	 */
	public synchronized Properties get(String filePropertiesName) throws ConfigLoadedException {
		if (!getConfigurationSet().containsKey(filePropertiesName)) {
			return add(filePropertiesName);
		}
		return (Properties) getConfigurationSet().get(filePropertiesName);
	}

	/**
	 * Always reloads from the file and overwrites any existing entry for that name.
	 */
	public Properties add(String filePropertiesName)
		throws ConfigLoadedException {

		Properties properties = loadConfiguration(filePropertiesName);
		getConfigurationSet().put(filePropertiesName, properties);
		return properties;
	}
	
	private Properties loadConfiguration(String filePropertiesName) throws ConfigLoadedException {
		Properties properties = new Properties();
		// The stream is closed on every path. Any exception from opening or parsing is wrapped in
		// ConfigLoadedException.
		try (InputStream inputStream = FileUtility.getInstance().getInputStream(filePropertiesName)) {
    		
    		if (filePropertiesName.endsWith(".xml")) {
				properties.loadFromXML(inputStream);
			}
			else {
				properties.load(inputStream);
			}
			System.out.println("--"+filePropertiesName+" -- PROPERTIES LOADED : "+properties);
			return properties;      
		}
		catch (Exception e) {			
	         throw new ConfigLoadedException( e);
		}
	}

    public void setConfigurationSet(Hashtable configurationSet) {
        this.configurationSet = configurationSet;
    }

    public Hashtable getConfigurationSet() {
        return configurationSet;
    }
    
    /**
     * Only the keys are used, as file names; the values are ignored. The composite file itself is
     * not cached.
     */
    public void loadCompositeConfiguration(String compositeConfigFileName) throws ConfigLoadedException {
    	Properties properties = loadConfiguration(compositeConfigFileName);
    	Enumeration enumeration = properties.keys();
    	while(enumeration.hasMoreElements()) {
    		String fileName = (String)enumeration.nextElement();
    		add(fileName);
    	}
    }

    /**
     * Replaces the instance that ConfigurationFacade reaches through getINSTANCE.
     */
    public static void setINSTANCE(ConfigurationFlyweigth iNSTANCE) {
        INSTANCE = iNSTANCE;
    }

    public static ConfigurationFlyweigth getINSTANCE() {
        return INSTANCE;
    }
    
    /**
     * The cache is updated only after the write succeeds, so a failed write leaves it unchanged.
     */
    public void save(String propertiesFileName, Properties newProperties) throws IOException {
    	saveProperties(propertiesFileName, newProperties);
    	getConfigurationSet().put(propertiesFileName, newProperties);
    }
    
    private void saveProperties(String propertiesFileName, Properties newProperties) throws IOException {
    	// Passing false truncates the file, so its whole content is replaced by newProperties.
    	try (OutputStream os = new FileOutputStream(propertiesFileName,false)) {
			if (propertiesFileName.endsWith(".xml")) {
				newProperties.storeToXML(os,"");
			}
			else {
				newProperties.store(os,"");
			}
    	}
    }
}
