package pl.prirolio.put.cs.idss.jrs.types;

/**
 * What a table holds besides its examples: the attributes and the file information.
 */
public class Metadata
{
	public Attribute[] attributes;
	/** File information, or <b>null</b>. */
	public FileInfo fileInfo;

	public Metadata(Attribute[] attributes, FileInfo fileInfo)
	{
		this.attributes = attributes;
		this.fileInfo = fileInfo;
	}
}
