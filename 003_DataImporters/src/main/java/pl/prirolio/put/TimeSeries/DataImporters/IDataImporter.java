package pl.prirolio.put.TimeSeries.DataImporters;

import java.io.IOException;
import java.util.List;

import pl.prirolio.put.TimeSeries.Model.IRecord;

/**
 * IDataImporter interface is used to load data into objects that implement the IRecord
 * interface.
 */
public interface IDataImporter {

	/**
	 * importData method is used to import the data to objects of the specific type
	 *
	 * @return imported records implementing the IRecord interface
	 */
	public List<? extends IRecord> importData() throws IOException;
}
