package pl.prirolio.put.cs.idss.jrs.types;

import java.util.ArrayList;
import java.util.List;

/**
 * Information about a data file: date, author, format, character set, and remark lines.
 * Unset fields are <b>null</b>.
 */
public class FileInfo
{
	public String date;
	public String author;
	public String format;
	public String charset;
	private final List<String> rem = new ArrayList<String>();

	public FileInfo()
	{
	}

	/** Appends a remark line. */
	public void addRem(String remark)
	{
		rem.add(remark);
	}

	public String[] getRem()
	{
		return rem.toArray(new String[rem.size()]);
	}

	public int getRemSize()
	{
		return rem.size();
	}
}
