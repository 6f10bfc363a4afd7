/*
 * Resolves a parameter expression such as "main.xml/dbConf/url" to a property value. The part
 * before the last slash is a path handed to add: its first segment names a properties file, and
 * each later segment is a key whose value names the next file. The last segment is the key read
 * from the final file. Files are loaded and cached through the shared ConfigurationFlyweigth, and
 * save writes through that same cache.
 */
package it.jaime.configuration;

import java.io.IOException;
import java.util.Properties;
import java.util.StringTokenizer;

public class ConfigurationFacade {
	public static String propertiesFile = "esupport.properties.xml";
	public static String defaultPropertiesFile = "esupport.default.properties.xml"; 
	
	public static String get(String parameterExpression) throws ConfigLoadedException, MalFormedParameterExpression {
		// For "main.xml/dbConf/url", the path is "main.xml/dbConf" and the key is "url".
		int lastIndexOf = parameterExpression.lastIndexOf('/');
		if(lastIndexOf == -1)
			throw new MalFormedParameterExpression();
		
		try {
			Properties properties = add(parameterExpression.substring(0,lastIndexOf));
			return properties.getProperty(parameterExpression.substring(lastIndexOf+1));
		}catch(NullPointerException e) {
			throw new ConfigLoadedException(e);
		}
	}

	public static Properties add(String parameterExpression) throws ConfigLoadedException {		
		StringTokenizer tokenizer = new StringTokenizer(parameterExpression,"/");
		
		Properties properties = null;
		
		// An empty or slash-only path yields no tokens, so null is returned.
		if(tokenizer.hasMoreTokens()) {
			properties = ConfigurationFlyweigth.getINSTANCE().get(tokenizer.nextToken());
		}
		
		// each further token is a key whose value names the next properties file to follow
		while(tokenizer.hasMoreTokens()) {
			String confParam = properties.getProperty(tokenizer.nextToken());
			properties = ConfigurationFlyweigth.getINSTANCE().get(confParam);
		}		
		
		return properties;
	}
	
	public static void save(String propertiesFileName, Properties newProperties) throws IOException {
		ConfigurationFlyweigth.getINSTANCE().save(propertiesFileName, newProperties);
	}
}
