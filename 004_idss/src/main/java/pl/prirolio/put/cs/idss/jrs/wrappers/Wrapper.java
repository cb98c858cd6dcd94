package pl.prirolio.put.cs.idss.jrs.wrappers;

import java.io.IOException;

/**
 * A command-line program configured by properties files, which writes a template and a default
 * properties file when asked ('?').
 */
public interface Wrapper
{
	/** Writes the keys without a default value, with their comments. */
	void writeTemplatePropertiesFile(String fileName) throws IOException;

	/** Writes the keys with their default values and comments. */
	void writeDefaultPropertiesFile(String fileName) throws IOException;
}
