package it.jaime.configuration;

/**
 * Thrown when a parameter expression has no '/' separating the file path from the key.
 */
public class MalFormedParameterExpression extends Exception {
	/**
	 * identifier under which the class has been serialized, see the interface javadoc fo details
	 */
	private static final long serialVersionUID = 1L;

	public MalFormedParameterExpression() {
		super();
	}
	
	public MalFormedParameterExpression(String message) {
		super(message);
	}
	
	public MalFormedParameterExpression(String message, Throwable cause) {
		super(message, cause);
	}
	
	public MalFormedParameterExpression(Throwable cause) {
		super(cause);
	}
}
