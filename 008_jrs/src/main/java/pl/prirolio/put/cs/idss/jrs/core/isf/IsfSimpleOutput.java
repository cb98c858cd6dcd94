package pl.prirolio.put.cs.idss.jrs.core.isf;

import java.io.OutputStream;

/**
 * Writes a table as a simple ISF text: the format of {@link IsfOutput} without the file
 * information.
 */
public class IsfSimpleOutput extends IsfOutput
{
	public IsfSimpleOutput(OutputStream stream)
	{
		super(stream, false);
	}
}
