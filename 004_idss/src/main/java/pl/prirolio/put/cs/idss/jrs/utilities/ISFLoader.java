package pl.prirolio.put.cs.idss.jrs.utilities;

import java.io.FileNotFoundException;

import pl.prirolio.put.cs.idss.jrs.core.ParseLog;
import pl.prirolio.put.cs.idss.jrs.core.SerialIOException;
import pl.prirolio.put.cs.idss.jrs.core.SimpleParseLog;
import pl.prirolio.put.cs.idss.jrs.core.Transfer;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;

/**
 * Loads an ISF file into memory. A file that can't be read gives <b>null</b>; the reason goes to
 * the parse log.
 */
public final class ISFLoader
{
	private ISFLoader()
	{
	}

	/** Loads the file, reporting faults through {@link SimpleParseLog}. */
	public static MemoryContainer loadISFIntoMemoryContainer(String path)
	{
		return loadISFIntoMemoryContainer(path, new SimpleParseLog());
	}

	/** @param log where faults are reported; may be <b>null</b>. */
	public static MemoryContainer loadISFIntoMemoryContainer(String path, ParseLog log)
	{
		try
		{
			return Transfer.loadIsf(path, log);
		}
		catch (FileNotFoundException e)
		{
			if (log != null)
				log.logFatal(e.getMessage());
		}
		catch (SerialIOException e)
		{
			// IsfInput has reported the fault to the log already.
		}
		catch (RuntimeException e)
		{
			if (log != null)
				log.logFatal(e.toString());
		}
		return null;
	}
}
