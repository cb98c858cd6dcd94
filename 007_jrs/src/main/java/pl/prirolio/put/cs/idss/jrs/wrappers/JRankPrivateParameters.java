package pl.prirolio.put.cs.idss.jrs.wrappers;

/**
 * Parameters of JRank that the ranker does not use: paths of the data and result files and
 * output options. The initial values are JRank's defaults.
 */
public class JRankPrivateParameters {
	public String learningDataFile = null;
	public String testDataFile = null;
	public String pctFile = null;
	public String pctApxFile = null;
	public String pctRulesFile = null;
	public String preferenceGraphFile = null;
	public String rankingFile = null;
	/** Decimal places of written numbers; -1 = no rounding. */
	public int precision = -1;
	public boolean writeDominationInformation = true;
	public boolean writeRulesStatistics = true;
	public boolean writeLearningPositiveExamples = true;
}
