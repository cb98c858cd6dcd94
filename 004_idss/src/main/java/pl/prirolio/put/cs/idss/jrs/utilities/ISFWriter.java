package pl.prirolio.put.cs.idss.jrs.utilities;

import java.io.FileNotFoundException;

import pl.prirolio.put.cs.idss.jrs.core.SerialIOException;
import pl.prirolio.put.cs.idss.jrs.core.Transfer;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.output.OM;

/**
 * Saves a table held in memory as an ISF file, and ends the current line of {@link OM} with
 * whether it was saved.
 */
public final class ISFWriter
{
	private ISFWriter()
	{
	}

	public static void saveMemoryContainerIntoISF(String path, MemoryContainer container)
	{
		try
		{
			Transfer.saveIsf(path, container);
			OM.println("Data saved to file '" + path + "'.");
		}
		catch (FileNotFoundException | SerialIOException | RuntimeException e)
		{
			OM.println("Could not save data to file '" + path + "': " + e.getMessage());
		}
	}
}
