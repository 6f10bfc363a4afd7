package it.jaime.configuration;

/**
 * Signals that a configuration file could not be loaded or a parameter path could not be resolved.
 */
public class ConfigLoadedException extends Exception {
	/**
	 * identifier under which the class has been serialized, see the interface javadoc for details
	 */
	private static final long serialVersionUID = -5123040263425662508L;

	public ConfigLoadedException() {
		super();
	}
	
	public ConfigLoadedException(String message) {
		super(message);
	}
	
	public ConfigLoadedException(String message, Throwable cause) {
		super(message, cause);
	}
	
	public ConfigLoadedException(Throwable cause) {
		super(cause);
	}
}
