package pl.prirolio.put.TimeSeries.Model;

/**
 * One imported record; the type that IDataImporter returns.
 */
public interface IRecord {
}
