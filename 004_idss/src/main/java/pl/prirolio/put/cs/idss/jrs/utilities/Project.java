package pl.prirolio.put.cs.idss.jrs.utilities;

import java.util.HashMap;
import java.util.Map;

/**
 * The resources (data files) of the running project, each under a unique identifier, with its
 * type (0 learning data, 2 other data).
 */
public final class Project
{
	private static final Project instance = new Project();

	private final Map<String, Integer> types = new HashMap<String, Integer>();

	private Project()
	{
	}

	public static Project getInstance()
	{
		return instance;
	}

	/** Adds a resource and gives its identifier: its path, numbered when added before. */
	public synchronized String addResourceToProject(String path, int type)
	{
		String id = path;
		for (int i = 2; types.containsKey(id); i++)
			id = path + "#" + i;
		types.put(id, type);
		return id;
	}

	/** @throws IllegalArgumentException for an identifier that was not given out. */
	public synchronized void changeResourceType(String id, int type)
	{
		if (!types.containsKey(id))
			throw new IllegalArgumentException("No resource " + id + ".");
		types.put(id, type);
	}
}
