/*
 * Tests the configuration facade and its cache against files written into the working directory.
 * Before each test, setUp empties the cache and rewrites a.xml, whose entry "next" names
 * b.properties. An expression such as "a.xml/next/port" thus follows the chain from an XML
 * properties file to a plain one.
 */
package it.jaime.configuration;

import static org.junit.Assert.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;

/**
 * Runs in the build folder (see pom.xml), where it writes the files that the expressions name.
 */
public class ConfigurationTest {
	private final ConfigurationFlyweigth cache = ConfigurationFlyweigth.getINSTANCE();

	@Before
	public void setUp() throws IOException {
		// Clearing first keeps Properties cached by an earlier test from hiding the files
		// rewritten below.
		cache.clear();
		write("a.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<!DOCTYPE properties SYSTEM \"http://java.sun.com/dtd/properties.dtd\">\n"
				+ "<properties><entry key=\"next\">b.properties</entry></properties>\n");
		write("b.properties", "port=8080\n");
	}

	private static void write(String name, String text) throws IOException {
		Files.writeString(Paths.get(name), text);
	}

	@Test
	public void getReadsParameterAcrossXmlAndPlainFiles() throws Exception {
		assertEquals("8080", ConfigurationFacade.get("a.xml/next/port"));
	}

	@Test
	public void getRejectsBadExpressionsAndMissingFiles() {
		// A lone file name with no key is malformed, while a missing file or a chain key with no
		// entry fails during loading.
		assertThrows(MalFormedParameterExpression.class, () -> ConfigurationFacade.get("a.xml"));
		assertThrows(ConfigLoadedException.class, () -> ConfigurationFacade.get("missing.xml/port"));
		assertThrows(ConfigLoadedException.class, () -> ConfigurationFacade.get("a.xml/absent/port"));
	}

	@Test
	public void addResolvesChainToLastFile() throws Exception {
		assertEquals("8080", ConfigurationFacade.add("a.xml/next").getProperty("port"));
		// An empty expression yields null rather than throwing.
		assertNull(ConfigurationFacade.add(""));
	}

	@Test
	public void saveOverwritesInEachFormatAndLoadsBack() throws Exception {
		Properties old = new Properties();
		old.setProperty("old", "1");
		Properties saved = new Properties();
		saved.setProperty("key", "value");
		// Saving twice per format checks that the second save replaces the file instead of
		// merging, so "old" must be gone.
		for (String name : new String[] { "s.xml", "s.properties" }) {
			ConfigurationFacade.save(name, old);
			ConfigurationFacade.save(name, saved);
		}
		// Clearing forces the gets below to read the saved files from disk.
		cache.clear();
		assertEquals("value", ConfigurationFacade.get("s.xml/key"));
		assertNull(ConfigurationFacade.get("s.xml/old"));
		assertEquals("value", ConfigurationFacade.get("s.properties/key"));
		assertNull(ConfigurationFacade.get("s.properties/old"));
		assertThrows(IOException.class, () -> ConfigurationFacade.save("nodir/s.properties", saved));
		// A failed save must leave no cache entry under that name.
		assertFalse(cache.containsKey("nodir/s.properties"));
	}

	@Test
	public void cacheSharesReloadsAndClears() throws Exception {
		Properties first = cache.get("b.properties");
		assertSame(first, cache.get("b.properties"));
		write("b.properties", "port=9090\n");
		// get returns the cached object, while add rereads the file, so the new port appears.
		assertEquals("9090", cache.add("b.properties").getProperty("port"));
		cache.clear();
		assertFalse(cache.containsKey("b.properties"));
	}

	@Test
	public void compositeLoadsEachNamedFile() throws Exception {
		// Each key names a file to load, and the values are left empty.
		write("composite.properties", "a.xml=\nb.properties=\n");
		cache.loadCompositeConfiguration("composite.properties");
		assertTrue(cache.containsKey("a.xml"));
		assertTrue(cache.containsKey("b.properties"));
	}
}
