/*
 * Converts filter parameters between text and int codes. An index is either a named position
 * (first, last, minor, major) or a one-based number stored zero-based, and a version is one of
 * three names mapped to 0 to 2.
 */
package pl.prirolio.put.cs.idss.jrs.filters;

public class Params
{
	final static int INDEX_FIRST = 0;
	/**
	 * Symbolic positions use non-positive codes so they can share the int range with zero-based
	 * indices.
	 */
	final static int INDEX_LAST = -1;
	final static int INDEX_MINOR = -2;
	final static int INDEX_MAJOR = -3;
	
	final static int VERSION_PASSTHROUGH = 0;
	final static int VERSION_BASIC = 1;
	final static int VERSION_ADVANCED = 2;
	

	/**
	 * Names match ignoring case. Any other text is read as a one-based number, so "3" gives 2, and
	 * non-numeric text makes Integer.parseInt throw NumberFormatException.
	 */
	public static int parseIndex(String indexString, int defaultIndex)
	{
		// an empty string cannot be parsed
		if (indexString.length() == 0)
			return defaultIndex;
		
		// try parsing the common string patterns
		if (indexString.compareToIgnoreCase("first") == 0)
			return INDEX_FIRST;
		else if (indexString.compareToIgnoreCase("last") == 0)
			return INDEX_LAST;
		else if (indexString.compareToIgnoreCase("minor") == 0)
			return INDEX_MINOR;
		else if (indexString.compareToIgnoreCase("major") == 0)
			return INDEX_MAJOR;
		else
			return Integer.parseInt(indexString) - 1;
	}
	
	/**
	 * Unlike parseIndex, unknown names fall back to defaultVersion instead of throwing.
	 */
	public static int parseVersion(String versionString, int defaultVersion)
	{
		// an empty string cannot be parsed
		if (versionString.length() == 0)
			return defaultVersion;
		
		// try parsing the common string patterns
		if (versionString.compareToIgnoreCase("passthrough") == 0)
			return VERSION_PASSTHROUGH;
		else if (versionString.compareToIgnoreCase("basic") == 0)
			return VERSION_BASIC;
		else if (versionString.compareToIgnoreCase("advanced") == 0)
			return VERSION_ADVANCED;
		else
			return defaultVersion;
	}
	
	public static String indexToString(int index)
	{
		switch (index)
		{
		case INDEX_FIRST:
			return "first";
		case INDEX_LAST:
			return "last";
		case INDEX_MINOR:
			return "minor";
		case INDEX_MAJOR:
			return "major";
		default:
			// Restores the one-based form, so 2 becomes "3".
			return String.format("%d", index + 1);
		}
	}
	
	public static String versionToString(int version)
	{
		switch (version)
		{
		case VERSION_PASSTHROUGH:
			return "passthrough";
		case VERSION_BASIC:
			return "basic";
		case VERSION_ADVANCED:
			return "advanced";
		}
		// Codes outside 0 to 2 yield an empty string.
		return "";
	}
}
