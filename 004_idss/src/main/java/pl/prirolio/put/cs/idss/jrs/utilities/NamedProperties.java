package pl.prirolio.put.cs.idss.jrs.utilities;

import java.util.Properties;

/**
 * Properties together with a name (e.g. the file they were read from).
 */
public class NamedProperties
{
	private final String name;
	private final Properties properties;

	public NamedProperties(String name, Properties properties)
	{
		this.name = name;
		this.properties = properties;
	}

	public String getName()
	{
		return name;
	}

	public Properties getProperties()
	{
		return properties;
	}
}
