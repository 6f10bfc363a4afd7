package it.jaime.utilities.file;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens files on disk by name, relative to the working directory.
 */
public class FileUtility {
	private static FileUtility INSTANCE = new FileUtility();

	private FileUtility() {
	}

	public static FileUtility getInstance() {
		return INSTANCE;
	}

	/**
	 * Throws when the file does not exist or cannot be read.
	 */
	public InputStream getInputStream(String fileName) throws IOException {
		// The caller owns the returned stream and must close it; relative names resolve against
		// the working directory.
		return new FileInputStream(fileName);
	}
}
