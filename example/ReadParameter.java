import it.jaime.configuration.ConfigurationFacade;

/**
 * Prints the parameter that the expression on the command line names, e.g. "a.xml/next/port".
 */
public class ReadParameter {
	public static void main(String[] args) throws Exception {
		// With no argument, args[0] throws ArrayIndexOutOfBoundsException before any lookup.
		System.out.println(ConfigurationFacade.get(args[0]));
	}
}
