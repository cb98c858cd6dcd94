package pl.prirolio.put.cs.idss.jrs.wrappers;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.prirolio.put.cs.idss.jrs.Settings;
import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.UnknownValueException;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainerDecisionsManager;
import pl.prirolio.put.cs.idss.jrs.dominance.ParetoDominanceCalculator;
import pl.prirolio.put.cs.idss.jrs.output.OM;
import pl.prirolio.put.cs.idss.jrs.output.SystemOut;
import pl.prirolio.put.cs.idss.jrs.ranking.PairOfIndices;
import pl.prirolio.put.cs.idss.jrs.ranking.Ranker;
import pl.prirolio.put.cs.idss.jrs.ranking.RankerParameters;
import pl.prirolio.put.cs.idss.jrs.ranking.RankerResults;
import pl.prirolio.put.cs.idss.jrs.ranking.SimpleRanking;
import pl.prirolio.put.cs.idss.jrs.ranking.SimpleRankingPosition;
import pl.prirolio.put.cs.idss.jrs.ranking.WeightsType;
import pl.prirolio.put.cs.idss.jrs.rules.RulesContainer;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.utilities.ISFLoader;
import pl.prirolio.put.cs.idss.jrs.utilities.ISFWriter;
import pl.prirolio.put.cs.idss.jrs.utilities.NamedProperties;

/**
 * Class that facilitates the use of Ranker.
 *
 */
public class JRank implements Wrapper {
	
	// keys that can be used in Properties files
	private static final String pctFileKey = "pctFile";
	private static final String pctApxFileKey = "pctApxFile";
	private static final String pctRulesFileKey = "pctRulesFile";
	private static final String preferenceGraphFileKey = "preferenceGraphFile";
	private static final String rankingFileKey = "rankingFile";
	private static final String writeDominationInformationKey = "writeDominationInformation";
	private static final String writeRulesStatisticsKey = "writeRulesStatistics";
	private static final String writeLearningPositiveExamplesKey = "writeLearningPositiveExamples";
	private static final String precisionKey = "precision";
	
	// String keys that can be used in Properties files
	private static final String[] keys = {
		"learningDataFile",
		"testDataFile",
		pctFileKey,
		pctApxFileKey,
		pctRulesFileKey,	
		preferenceGraphFileKey,
		rankingFileKey,
		"referenceRanking",
		"pairs",
		"typeOfFamilyOfCriteria",
		"consistencyMeasure",
		"consistencyMeasureThreshold",
		"typeOfRules",
		"consideredSetOfRules",
		"satisfactionDegreesInPreferenceGraph",
		"fuzzySatisfactionDegreeCalculationMethod",
		"rankingProcedure",
		"dominance",
		"dominanceForPairsOfOrdinalValues",
		"negativeExamplesTreatmentForVCDRSA",
		"ruleConditionsSelectionMethodInVCDomLEM",
		"allowEmptyRulesInVCDomLEM",
		"useEdgeRegionsInVCDomLEM",
		"optimizeRuleConsistencyInVCDomLEMWrt",
		writeDominationInformationKey,		
		writeRulesStatisticsKey,
		writeLearningPositiveExamplesKey,
		precisionKey
	};
	
	/**
	 * The index constants below take their values from this counter in declaration order, so each
	 * one equals the position of its key in the keys array: learningDataFileIndex is 0 and
	 * precisionIndex is 27, for 28 keys. If the array or this list is reordered, extended or
	 * shortened without the other, every lookup through keys[index] reads the wrong key. The
	 * counter must also stay declared above the constants, because static initializers run in
	 * textual order.
	 */
	private static int keysCounter = 0;
	private static final int learningDataFileIndex = keysCounter++;
	private static final int testDataFileIndex = keysCounter++;
	private static final int pctFileIndex = keysCounter++;
	private static final int pctApxFileIndex = keysCounter++;
	private static final int pctRulesFileIndex = keysCounter++;	
	private static final int preferenceGraphFileIndex = keysCounter++;
	private static final int rankingFileIndex = keysCounter++;
	private static final int referenceRankingIndex = keysCounter++;
	private static final int pairsIndex = keysCounter++;
	private static final int typeOfFamilyOfCriteriaIndex = keysCounter++;
	private static final int consistencyMeasureIndex = keysCounter++;
	private static final int consistencyMeasureThresholdIndex = keysCounter++;
	private static final int typeOfRulesIndex = keysCounter++;
	private static final int consideredSetOfRulesIndex = keysCounter++;
	private static final int satisfactionDegreesInPreferenceGraphIndex = keysCounter++;
	private static final int fuzzySatisfactionDegreeCalculationMethodIndex = keysCounter++;
	private static final int rankingProcedureIndex = keysCounter++;
	private static final int dominanceIndex = keysCounter++;
	private static final int dominanceForPairsOfOrdinalValuesIndex = keysCounter++;
	private static final int negativeExamplesTreatmentForVCDRSAIndex = keysCounter++;
	private static final int ruleConditionsSelectionMethodInVCDomLEMIndex = keysCounter++;
	private static final int allowEmptyRulesInVCDomLEMIndex = keysCounter++;
	private static final int useEdgeRegionsInVCDomLEMIndex = keysCounter++;
	private static final int optimizeRuleConsistencyInVCDomLEMWrtIndex = keysCounter++;
	private static final int writeDominationInformationIndex = keysCounter++;
	private static final int writeRulesStatisticsIndex = keysCounter++;
	private static final int writeLearningPositiveExamplesIndex = keysCounter++;
	private static final int precisionIndex = keysCounter++;
	
	public static final String templatePropertiesFilePath = "template.properties";
	public static final String defaultPropertiesFilePath = "default.properties";
	
	/**
	 * With this empty, the derived default output files carry no directory and land relative to
	 * the working directory.
	 */
	private static final String resultsDir = "";
	/**
	 * This is inserted in place of ".isf" in the learning file name for the three derived pct
	 * output paths.
	 */
	public static String pctSuffix = "_partialPCT";
	private static final String reportFileSuffix = "_report";
	private static final String reportFileExtension = ".txt";
	
	public static String errorMessagePrefix = "  [ERROR] ";
	public static String warningMessagePrefix = "  [WARNING] ";
	public static String infoMessagePrefix = "  [INFO] ";
	
	private boolean[] keyRead;  // whether value of index-th key was explicitly given in at least one properties file;
							    // it is used to check if any key other than pct related was given, and if key related
							    // to preference information is given or not
	private Settings snapshot;  // snapshot of general settings from Settings.class
	
	private JRankParameters jRankParameters;  // parameters of the experiment
	private JRankResults jRankResults;  // results of the experiment
	private Ranker ranker;
	/**
	 * This is the latest step a resumed run may start from. 0 means nothing has been performed
	 * yet, and 5 is the final step. The setters lower it when a parameter affecting earlier steps
	 * changes.
	 */
	private int latestAllowedStartingStep;
	
	/**
	 * When false, defaulted output-only keys are assumed silently.
	 */
	public boolean printInfoConcerningParametersInfluencingOnlyOutputFiles = true;
	
	// CONSTRUCTOR
	
	public JRank() {
		// Every field starts null or 0. readJRankParameters, or initializeJRankParameters followed
		// by the setters, must run before any other method.
		initialize();
	}
	
	
	// METHODS

	protected void initialize() {
		keyRead = null;
		snapshot = null;
		jRankParameters = null;
		jRankResults = null;
		ranker = null;
		latestAllowedStartingStep = 0;
	}

	
	/**
	 * @param args paths of properties files
	 */
	public static void main(String[] args) {
		
		// initialize output manager
		SystemOut systemOut = new SystemOut();
		// Everything below prints through OM, so an output must be registered before any method of
		// this class is used.
		OM.addOutput(systemOut); // system.out is always on
		OM.setDefaultOutput(systemOut.getKey());
		
		OM.println();
		OM.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");

		// Nothing runs unless both validation and parameter reading succeed. run() may still throw
		// UnknownValueException for a value that cannot be assumed.
		JRank jRank = new JRank();
		// check if arguments describe properties files
		if (jRank.validateCommandLineArguments(args)) {
			// reading properties lists
			ArrayList<NamedProperties> namedPropertiesList = jRank.createNamedPropertiesList(args);
			
			// read pct related parameters and preference information
			if (jRank.readJRankParameters(namedPropertiesList)) {
				// run JRank
				jRank.run();
				jRank.saveJRankResults();
			}			
		}		
		OM.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
	}
	
	
	/**
	 * Calculates pairs of objects from learning data that cannot be preserved in preference relation obtained from application of all (induced or exhaustive) decision rules.
	 * @param rankerParameters ranker parameters containing learning data and preference information
	 * @return pairs of objects from learning data that cannot be preserved in preference relation obtained from application of all (induced or exhaustive) decision rules.
	 */
	public PairOfIndices[] calculateLearningPairsThatCannotBePreservedInOriginalRelation(RankerParameters rankerParameters) {
		// Both checks fail fast with a message. Preference information may be either a ranking or
		// pairs, but not absent.
		if (rankerParameters.learningInformationTable == null) {
			throw new NullPointerException("Learning information table is not set.");
		}
		if (rankerParameters.referenceRanking == null && rankerParameters.pairs == null) {
			throw new NullPointerException("Preference information is not set.");
		}		
		if (rankerParameters.useReferenceRanking()) {
			// information preference is given as reference ranking
			
			int numberOfPlacesInReferenceRanking = rankerParameters.referenceRanking.getQuantityOfPlaces();
			int[] exEquoObjects1;
			int[] exEquoObjects2;
			ArrayList<PairOfIndices> learningPairsThatCannotBePreservedInPreferenceRelation = new ArrayList<PairOfIndices>();
			int preferredObjectNumber;
			int inversePreferredObjectNumber;
			int checkDominanceResult;
			
			// Each object is compared only with objects at strictly later places, and never with
			// objects sharing its own place. The last place has no later place, so the outer loop
			// stops one short.
			for (int i = 0; i < numberOfPlacesInReferenceRanking - 1; i++) {
				exEquoObjects1 = rankerParameters.referenceRanking.getNumbersOfObjectsAtPlace(i);
				for (int j = i + 1; j < numberOfPlacesInReferenceRanking; j++) {
					exEquoObjects2 = rankerParameters.referenceRanking.getNumbersOfObjectsAtPlace(j);
					// ranking list[i] is better than or indifferent to ranking list[j]
					for (int k = 0; k < exEquoObjects1.length; k++) {
						for (int l = 0; l < exEquoObjects2.length; l++) {							
							preferredObjectNumber = exEquoObjects1[k];
							inversePreferredObjectNumber = exEquoObjects2[l];
							checkDominanceResult = ParetoDominanceCalculator.checkDominance(
									preferredObjectNumber, // index of preferred object
									inversePreferredObjectNumber, // index of inversePreferred object
									rankerParameters.learningInformationTable);
							// Results 2 and 0 mark a pair whose preference cannot be preserved.
							// The pair is stored as (better place, worse place).
							if (checkDominanceResult == 2
								|| checkDominanceResult == 0) {
								// preference relation between preferredObjectNumber and inversePreferredObjectNumber cannot be preserved
								learningPairsThatCannotBePreservedInPreferenceRelation.add(new PairOfIndices(preferredObjectNumber, inversePreferredObjectNumber));
							}
						}					
					}
				}
			}
			
			// An empty array is returned when nothing is found, never null. Callers test for null
			// to decide whether to recalculate.
			return learningPairsThatCannotBePreservedInPreferenceRelation.toArray(new PairOfIndices[0]);
		}
		else {
			// information preference is given as disjoint pairs of objects
			
			ArrayList<PairOfIndices> learningPairsThatCannotBePreservedInNonOutrankingRelation = new ArrayList<PairOfIndices>();
			int firstIndex;
			int secondIndex;
			int checkDominanceResult;
			
			for (int i = 0; i < rankerParameters.pairs.length; i++) {
				// preferences runs in parallel with pairs. In it, -1.0 marks Sc and 0.0 marks S,
				// as set when the pairs are read.
				if (rankerParameters.preferences[i].doubleValue() == -1.0) { // Sc pair
					firstIndex = rankerParameters.pairs[i].getIndex1();
					secondIndex = rankerParameters.pairs[i].getIndex2();
					checkDominanceResult = ParetoDominanceCalculator.checkDominance(
							firstIndex,
							secondIndex,
							rankerParameters.learningInformationTable);
					
					// Only Sc pairs are checked, and they use results 1 and 0 rather than the 2
					// and 0 used for the ranking branch.
					if (checkDominanceResult == 1
						|| checkDominanceResult == 0) {
						learningPairsThatCannotBePreservedInNonOutrankingRelation.add(new PairOfIndices(firstIndex, secondIndex));
					}
				}
			}
			
			return learningPairsThatCannotBePreservedInNonOutrankingRelation.toArray(new PairOfIndices[0]);
		}
	}
	

	/**
	 * Calculates pairs of objects from test data that cannot be preserved in preference relation obtained from application of all (induced or exhaustive) decision rules. 
	 * @param testInformationTable test data; there has to be one and only decision attribute with nonempty preference type
	 * @return pairs of objects from test data that cannot be preserved in preference relation obtained from application of all (induced or exhaustive) decision rules. 
	 * 			null is returned, if test information table does not contain decision attribute with nonempty preference type
	 */
	public PairOfIndices[] calculateTestPairsThatCannotBePreservedInPreferenceRelation(MemoryContainer testInformationTable) {
		if (testInformationTable == null) {
			throw new NullPointerException("Test information table is not set.");
		}
		
		int decisionAttributeIndex = MemoryContainerDecisionsManager.getFirstDecisionAttributeIndex(testInformationTable);
		if (decisionAttributeIndex < 0 || testInformationTable.getAttribute(decisionAttributeIndex).getPreferenceType() == Attribute.PRET_NONE) {
			// A null return means no usable decision attribute.
			// assumeAndPrintMissingJRankParameterValues then tries again on every call.
			return null;
		}
		
		int compareToMultiplier;
		// With a multiplier of -1 the comparison is reversed. If compareTo_2 gives -1 for i
		// against j, the product is 1, which is above 0, so i is treated as preferred.
		if (testInformationTable.getAttribute(decisionAttributeIndex).getPreferenceType() == Attribute.PRET_GAIN) {
			compareToMultiplier = 1;
		}
		else {
			compareToMultiplier = -1;
		}
		
		int n = testInformationTable.size();
		Field decisionClass1;
		Field decisionClass2;
		int checkDominanceResult;
		ArrayList<PairOfIndices> testPairsThatCannotBePreservedInPreferenceRelation = new ArrayList<PairOfIndices>();
		int preferredObjectNumber;
		int inversePreferredObjectNumber;		
		
		for (int i = 0; i < n; i++) {
			decisionClass1 = testInformationTable.getExample(i).getField(decisionAttributeIndex);
			// Only examples whose decision field passes isUnknown() == 2 take part, on either side
			// of a pair.
			if (decisionClass1.isUnknown() == Field.KNOWN) {
				for (int j = 0; j < n; j++) {
					decisionClass2 = testInformationTable.getExample(j).getField(decisionAttributeIndex);				
					if (decisionClass2.isUnknown() == Field.KNOWN) {
						// Every ordered pair (i, j) is visited, so each strictly preferred pair is
						// found once with the better object first. Equal decisions, including i ==
						// j, give 0 and are skipped.
						if (decisionClass1.compareTo_2(decisionClass2).intValue() * compareToMultiplier > 0) {
							preferredObjectNumber = i;
							inversePreferredObjectNumber = j;
							checkDominanceResult = ParetoDominanceCalculator.checkDominance(
									preferredObjectNumber, // index of preferred object
									inversePreferredObjectNumber, // index of inversePreferred object
									testInformationTable);
							if (checkDominanceResult == 2
								|| checkDominanceResult == 0) {
								// preference relation between preferredObjectNumber and inversePreferredObjectNumber cannot be preserved
								testPairsThatCannotBePreservedInPreferenceRelation.add(new PairOfIndices(preferredObjectNumber, inversePreferredObjectNumber));
							}
						}
					}					
				}				
			}
		}
		
		return testPairsThatCannotBePreservedInPreferenceRelation.toArray(new PairOfIndices[0]);
	}
	
	
	/**
	 * Creates list of properties from properties given in subsequent files.
	 * @param args each arg is a path of a properties file
	 * @return list of properties extracted from files
	 */
	public ArrayList<NamedProperties> createNamedPropertiesList(String[] args) {
		ArrayList<NamedProperties> namedPropertiesList = new ArrayList<NamedProperties>();
		// Files are kept in argument order, so later files override earlier ones. An unreadable
		// file is skipped, and an empty list later fails for lack of learningDataFile.
		for (int i = 0; i < args.length; i++) {
			Properties properties = new Properties();
			FileInputStream inputStream = null;
			try	{
				inputStream = new FileInputStream(args[i]);
				properties.load(inputStream);
				namedPropertiesList.add(new NamedProperties(args[i], properties));
				OM.println(infoMessagePrefix + properties.size() + " properties read from " + args[i] + " file.");
			}
			catch (IOException e) {
				OM.println(warningMessagePrefix + "File " + args[i] + " cannot be read and was skipped.");
			}
			finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					}
					catch (IOException e) {
						// nothing more can be done with this file
					}
				}
			}
		}
		
		return namedPropertiesList;
	}
	
	
	/**
	 * Validates command line arguments, checking if they describe Properties file(s) or not.
	 * @param args each arg is a path of a properties file
	 * @return true, if arguments describe properties file(s); false, otherwise
	 */
	private boolean validateCommandLineArguments(String[] args) {
		// check number of arguments
		if (args.length < 1) {
			OM.println("Synopsis: JRank configuration_file_1 configuration_file_2 ... configuration_file_n");
			OM.println("Each configuration file is a standard Java properties file (one key=value pair per line).");
			OM.println("In order to generate template *.properties file and *.properties file with default values of parameters write 'JRank ?'");
			OM.println("These files will be written to '" + templatePropertiesFilePath + "' and '" + defaultPropertiesFilePath + "' locations, respectively.");
			return false;
		}
		
		// "?" alone writes both files and returns false, so main stops without running. If the
		// first file cannot be written, the second is not attempted.
		if (args.length == 1 && args[0].equals("?")) {
			try {
				writeTemplatePropertiesFile(templatePropertiesFilePath);
				OM.println("Template *.properties file written to '" + templatePropertiesFilePath + "' location.");
				writeDefaultPropertiesFile(defaultPropertiesFilePath);
				OM.println("*.properties file with default values of parameters written to '" + defaultPropertiesFilePath + "' location.");
			}
			catch (IOException exception) {
				OM.println(exception.getMessage());
			}
			return false;
		}
		
		return true;
	}
	
	
	/**
	 * Reads jRank private parameters' values given in subsequent properties.
	 * @param namedPropertiesList list of properties from which parameters' values are to be read.
	 * @return true if reading is successful, false otherwise
	 */
	public boolean readJRankPrivateParameters(ArrayList<NamedProperties> namedPropertiesList) {
		// keyRead and jRankParameters must already be created, as initializeJRankParameters does;
		// otherwise this fails with a NullPointerException. Files are read in list order, so later
		// files override earlier ones.
		JRankPrivateParameters jRankPrivateParameters = jRankParameters.getjRankPrivateParameters();
		
		for (int i = 0; i < namedPropertiesList.size(); i++) {
			Properties properties = namedPropertiesList.get(i).getProperties();
			
			// reading learningDataFile
			int index = learningDataFileIndex;
			if (properties.containsKey(keys[index])) {
				// keyRead is set only when a value is accepted, so this notice appears only if an
				// earlier file gave a valid value.
				if (keyRead[index]) {
					OM.println(infoMessagePrefix + "Repeated parameter " + keys[index] + " in " + namedPropertiesList.get(i).getName() + ". New value overrides old one.");
				}
				
				jRankPrivateParameters.learningDataFile = deleteTrailingWhiteSpacesAndComment(
						properties.getProperty(keys[index]));
				keyRead[index] = true;
			}
			
			// reading testDataFile
			index = testDataFileIndex;
			if (properties.containsKey(keys[index])) {
				if (keyRead[index]) {
					OM.println(infoMessagePrefix + "Repeated parameter " + keys[index] + " in " + namedPropertiesList.get(i).getName() + ". New value overrides old one.");
				}
				
				jRankPrivateParameters.testDataFile = deleteTrailingWhiteSpacesAndComment(
						properties.getProperty(keys[index]));
				keyRead[index] = true;
			}
			
			// reading pctFile
			index = pctFileIndex;
			if (properties.containsKey(keys[index])) {
				if (keyRead[index]) {
					OM.println(infoMessagePrefix + "Repeated parameter " + keys[index] + " in " + namedPropertiesList.get(i).getName() + ". New value overrides old one.");
				}
				
				jRankPrivateParameters.pctFile = deleteTrailingWhiteSpacesAndComment(
						properties.getProperty(keys[index]));
				keyRead[index] = true;
			}
			
			// reading pctApxFile
			index = pctApxFileIndex;
			if (properties.containsKey(keys[index])) {
				if (keyRead[index]) {
					OM.println(infoMessagePrefix + "Repeated parameter " + keys[index] + " in " + namedPropertiesList.get(i).getName() + ". New value overrides old one.");
				}
				
				jRankPrivateParameters.pctApxFile = deleteTrailingWhiteSpacesAndComment(
						properties.getProperty(keys[index]));
				keyRead[index] = true;
			}
			
			// reading pctRulesFile
			index = pctRulesFileIndex;
			if (properties.containsKey(keys[index])) {
				if (keyRead[index]) {
					OM.println(infoMessagePrefix + "Repeated parameter " + keys[index] + " in " + namedPropertiesList.get(i).getName() + ". New value overrides old one.");
				}
				
				jRankPrivateParameters.pctRulesFile = deleteTrailingWhiteSpacesAndComment(
						properties.getProperty(keys[index]));
				keyRead[index] = true;
			}
			
			// reading preferenceGraphFile
			index = preferenceGraphFileIndex;
			if (properties.containsKey(keys[index])) {
				if (keyRead[index]) {
					OM.println(infoMessagePrefix + "Repeated parameter " + keys[index] + " in " + namedPropertiesList.get(i).getName() + ". New value overrides old one.");
				}
				
				jRankPrivateParameters.preferenceGraphFile = deleteTrailingWhiteSpacesAndComment(
						properties.getProperty(keys[index]));
				keyRead[index] = true;
			}
			
			// reading rankingFile
			index = rankingFileIndex;
			if (properties.containsKey(keys[index])) {
				if (keyRead[index]) {
					OM.println(infoMessagePrefix + "Repeated parameter " + keys[index] + " in " + namedPropertiesList.get(i).getName() + ". New value overrides old one.");
				}
				
				jRankPrivateParameters.rankingFile = deleteTrailingWhiteSpacesAndComment(
						properties.getProperty(keys[index]));
				keyRead[index] = true;
			}
			
			// reading writeDominationInformation
			index = writeDominationInformationIndex;
			if (properties.containsKey(keys[index])) {
				if (keyRead[index]) {
					OM.println(infoMessagePrefix + "Repeated parameter " + keys[index] + " in " + namedPropertiesList.get(i).getName() + ". New value overrides old one if it is correct.");
				}
				
				// The value is lowercased, so "TRUE" is accepted. An invalid value leaves keyRead
				// untouched, so an earlier valid value, or the default, stays.
				if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("true")) {
					jRankPrivateParameters.writeDominationInformation = true;
					keyRead[index] = true;
				}
				else if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("false")) {
					jRankPrivateParameters.writeDominationInformation = false;
					keyRead[index] = true;
				}
				else {
					OM.print(warningMessagePrefix + keys[index] + " parameter value is incorrect " +
							"in " + namedPropertiesList.get(i).getName() + ".");
					OM.println(" Should be 'true' or 'false' (case does not matter).");
				}
			}
			
			// reading writeRulesStatistics
			index = writeRulesStatisticsIndex;
			if (properties.containsKey(keys[index])) {
				if (keyRead[index]) {
					OM.println(infoMessagePrefix + "Repeated parameter " + keys[index] + " in " + namedPropertiesList.get(i).getName() + ". New value overrides old one if it is correct.");
				}
				
				if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("true")) {
					jRankPrivateParameters.writeRulesStatistics = true;
					keyRead[index] = true;
				}
				else if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("false")) {
					jRankPrivateParameters.writeRulesStatistics = false;
					keyRead[index] = true;
				}
				else {
					OM.print(warningMessagePrefix + keys[index] + " parameter value is incorrect " +
							"in " + namedPropertiesList.get(i).getName() + ".");
					OM.println(" Should be 'true' or 'false' (case does not matter).");
				}
			}
			
			// reading writeLearningPositiveExamples
			index = writeLearningPositiveExamplesIndex;
			if (properties.containsKey(keys[index])) {
				if (keyRead[index]) {
					OM.println(infoMessagePrefix + "Repeated parameter " + keys[index] + " in " + namedPropertiesList.get(i).getName() + ". New value overrides old one if it is correct.");
				}
				
				if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("true")) {
					jRankPrivateParameters.writeLearningPositiveExamples = true;
					keyRead[index] = true;
				}
				else if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("false")) {
					jRankPrivateParameters.writeLearningPositiveExamples = false;
					keyRead[index] = true;
				}
				else {
					OM.print(warningMessagePrefix + keys[index] + " parameter value is incorrect " +
							"in " + namedPropertiesList.get(i).getName() + ".");
					OM.println(" Should be 'true' or 'false' (case does not matter).");
				}
			}
			
			// reading precision
			index = precisionIndex;
			if (properties.containsKey(keys[index])) {
				if (keyRead[index]) {
					OM.println(infoMessagePrefix + "Repeated parameter " + keys[index] + " in " + namedPropertiesList.get(i).getName() + ". New value overrides old one if it is correct.");
				}
				
				try {
					int precisionTemp = Integer.parseInt(deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])));
					keyRead[index] = true;
					// Any integer counts as given, so no default is announced for it. A value below
					// -1 is not stored; precision keeps its earlier value.
					if (precisionTemp >= -1) {
						jRankPrivateParameters.precision = precisionTemp;
					}
				} catch (NumberFormatException exception) {
					OM.println(warningMessagePrefix + keys[index] + " parameter value is incorrect " +
							"in " + namedPropertiesList.get(i).getName() + ". Wrong format of integer number.");
				}
			}
		}
		
		// check if the learning data file is given
		if (!keyRead[learningDataFileIndex]) {
			// A missing learning data file is the only error that fails this method. Invalid
			// values elsewhere are warned about and skipped.
			OM.println(errorMessagePrefix + "Value of " + keys[learningDataFileIndex] + " parameter is not given.");
			return false;
		}
		
		// check if the test data file is given
		if (!keyRead[testDataFileIndex]) {
			// The default test path is copied from the learning path. readLearningAndTestData then
			// detects the equal strings and shares one table.
			String defaultValue = jRankPrivateParameters.learningDataFile; // default test data are the same as learning data
			jRankPrivateParameters.testDataFile = defaultValue;
			keyRead[testDataFileIndex] = true;
			OM.print(infoMessagePrefix + "Value of " + keys[testDataFileIndex] + " parameter is not given.");
			OM.println(" Assuming value '" + defaultValue + "'.");
		}
		
		return true;
	}
	
	
	/**
	 * Loads learning and test data based on given paths of appropriate ISF files.
	 * @param learningDataFile path of ISF file with learning data
	 * @param testDataFile path of ISF file with test data
	 * @return true if data are correctly read, false otherwise
	 */
	public boolean readLearningAndTestData(String learningDataFile, String testDataFile) {
		RankerParameters rankerParameters = jRankParameters.getRankerParameters();
		
		// reading learning data
		OM.print(infoMessagePrefix);
		rankerParameters.learningInformationTable = ISFLoader.loadISFIntoMemoryContainer(learningDataFile);
		if (rankerParameters.learningInformationTable == null) {
			OM.println(errorMessagePrefix + "Could not read learning data from " + learningDataFile + " file.");
			OM.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
			return false;
		}
		
		// reading test data
		if (testDataFile.equals(learningDataFile)) {
			// default test data are the same as learning data
			rankerParameters.testInformationTable = rankerParameters.learningInformationTable;
			OM.println(infoMessagePrefix + "Test data are the same as learning data.");
		}
		else {
			OM.print(infoMessagePrefix);
			rankerParameters.testInformationTable = ISFLoader.loadISFIntoMemoryContainer(testDataFile);
			if (rankerParameters.testInformationTable == null) {
				OM.println(errorMessagePrefix + "Could not read test data from " + testDataFile + " file.");
				OM.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
				return false;
			}
		}
		
		return true;
	}
	
	
	/**
	 * Reads preference information on learning data given in subsequent properties.
	 * @param namedPropertiesList list of properties from which parameters' values are to be read.
	 * @return true if reading is successful, false otherwise
	 */
	public boolean readPreferenceInformation(ArrayList<NamedProperties> namedPropertiesList) {
		RankerParameters rankerParameters = jRankParameters.getRankerParameters();
		ArrayList<SimpleRankingPosition> simpleRankingList = null;
		ArrayList<Integer> objectsNumbersList = null;
		ArrayList<PairOfIndices> temporaryPairs = null;
		ArrayList<Double> temporaryPreferences = null;
		int objectNumber;
		int[] objectsNumbers;
		
		for (int i = 0; i < namedPropertiesList.size(); i++) {
			Properties properties = namedPropertiesList.get(i).getProperties();
						
			// reading referenceRanking
			int index = referenceRankingIndex;
			if (properties.containsKey(keys[index])) {
				if (keyRead[index]) {
					OM.println(infoMessagePrefix + "Repeated parameter " + keys[index] + " in " + namedPropertiesList.get(i).getName() + ". New value overrides old one if it is correct.");
				}
				
				// spliting string in order to separate objects' numbers from various places
				String[] placesTokens = 
						deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).trim().split(",");
				// A value of only commas splits into zero tokens. An empty value splits into one
				// empty token. split also drops trailing empty tokens, so "1, 2," has two places.
				if ((placesTokens.length < 1) // no places in the ranking
					|| (placesTokens.length == 1 && placesTokens[0].equals(""))) { // empty string (probably there were no commas in the string)
					OM.println(warningMessagePrefix + "Ranking of objects is incorrect - it has to contain at least one place.");
				}
				else {
					simpleRankingList = new ArrayList<SimpleRankingPosition>();
					boolean referenceRankingCorrect = true;
					for (int j = 0; j < placesTokens.length; j++) {
						String objectsNumbersStr = placesTokens[j].trim();
						// Each place is split on whitespace into one-based numbers. "1 3, 2, 4 5"
						// gives places {0,2}, {1}, {3,4}. An empty place between two commas
						// becomes a place with no objects.
						int currentIndex = 0;
						objectsNumbersList = new ArrayList<Integer>();
						while (currentIndex < objectsNumbersStr.length()) {
							if (objectsNumbersStr.substring(currentIndex, currentIndex + 1).matches("\\s")) {
								currentIndex++;
								continue;
							}
							int beginIndex = currentIndex;
							// moving while beginIndex is a character that is not whitespace
							while (currentIndex < objectsNumbersStr.length() && !objectsNumbersStr.substring(currentIndex, currentIndex + 1).matches("\\s")) {
								currentIndex++;
							}
							// objectsNumbersStr has whitespace at currentIndex
							String objectNumberStr = objectsNumbersStr.substring(beginIndex, currentIndex);
							try {
								objectNumber = Integer.parseInt(objectNumberStr);
								if (objectNumber >= 1) {
									objectsNumbersList.add(objectNumber - 1); // startingIndexFromOne
									continue;
								}
								else {
									OM.println(warningMessagePrefix + keys[index] + " parameter value is incorrect " +
											"in " + namedPropertiesList.get(i).getName() + ". One of the numbers is less than 1 in the list for place " + (j + 1) + ".");
									referenceRankingCorrect = false;
								}							
							} catch (NumberFormatException exception) {
								OM.println(warningMessagePrefix + keys[index] + " parameter value is incorrect " +
										"in " + namedPropertiesList.get(i).getName() + ". Wrong format of integer number in the list of numbers for place " + (j + 1) + ".");
								referenceRankingCorrect = false;
							}
							// Reached only after an invalid number. It leaves the token loop, and
							// the check below then abandons the whole ranking.
							break;
						}
						if (!referenceRankingCorrect) {
							break;
						}
						
						objectsNumbers = new int[objectsNumbersList.size()];
						for (int k = 0; k < objectsNumbers.length; k++) {
							objectsNumbers[k] = objectsNumbersList.get(k);
						}
						
						simpleRankingList.add(new SimpleRankingPosition(objectsNumbers));
					}
					
					if (referenceRankingCorrect) {
						// There must be at least two places. "1 2 3" without commas is one place
						// with three objects and is rejected. Object numbers are not checked
						// against the size of the table here.
						if (simpleRankingList.size() <= 1) {
							OM.println(warningMessagePrefix + keys[index] + " parameter value is incorrect " +
									"in " + namedPropertiesList.get(i).getName() + ". There has to be more than one place in the ranking.");
						}
						else {
							// The ranking is assigned only when fully valid, so a rejected value
							// leaves any earlier accepted ranking in force.
							rankerParameters.referenceRanking = new SimpleRanking(simpleRankingList);
							keyRead[index] = true;
						}
					}
				}
			}
			
			// reading pairs
			index = pairsIndex;
			if (properties.containsKey(keys[index])) {
				// Within one file the ranking is read before the pairs, so a file giving both
				// keeps only the ranking. Pairs are dropped only when a ranking was accepted
				// earlier. A ranking from a later file does not remove pairs already accepted.
				if (keyRead[referenceRankingIndex]) {
					OM.println(warningMessagePrefix + "Reference ranking of objects has been already defined. Value of parameter " + keys[index] + " is ignored.");
				}
				else {
					boolean pairsCorrect = true;
					if (keyRead[index]) {
						OM.println(infoMessagePrefix + "Repeated parameter " + keys[index] + " in " + namedPropertiesList.get(i).getName() + ". New value overrides old one if it is correct.");
					}					
					
					String pairsString = deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index]));
					
					// One entry looks like "{1, 2} S". The trailing comma is optional, so
					// "{1,2}S{2,3}Sc" is accepted too. Indices must be unsigned digits. The flag
					// is S or Sc in any case.
					Pattern pattern = Pattern.compile("\\s*\\{\\s*(\\d+)\\s*,\\s*(\\d+)\\s*\\}\\s*([Ss][Cc]?)\\s*,?");

					Matcher matcher = pattern.matcher(pairsString);
					
					int lastEnd = 0;
					temporaryPairs = new ArrayList<PairOfIndices>();
					temporaryPreferences = new ArrayList<Double>();
					Double weakPreference = 0.0;
					Double notWeakPreference = -1.0;
					
					try {						
						// find(lastEnd) searches from the end of the previous match. Because the
						// pattern starts with \s*, any gap between lastEnd and the next match is
						// text the pattern cannot read, and it is reported.
						while (matcher.find(lastEnd)) {
							if (matcher.start() != lastEnd) {
								throw new InvalidValueException(String.format("The following characters could not be correctly recognized: \"%s\".",
										pairsString.substring(lastEnd, matcher.start())));						
							}
							// For example, "{1, 2} S, {2, 4} Sc" gives pairs (0,1) and (1,3) with
							// preferences 0.0 and -1.0. The numbers typed are one-based and are
							// stored zero-based.
							temporaryPairs.add(new PairOfIndices(
									Integer.valueOf(matcher.group(1)) - 1, 
									Integer.valueOf(matcher.group(2)) - 1));
							String pref = matcher.group(3);
							temporaryPreferences.add(pref.equalsIgnoreCase("S") ? weakPreference : notWeakPreference);
							lastEnd = matcher.end();
						}
						
						if (lastEnd != pairsString.length()) {
							throw new InvalidValueException(String.format("The following redundant characters have been encountered: \"%s\".",
									pairsString.substring(lastEnd)));	
						}
						
						if (temporaryPairs.size() == 0) {
							throw new InvalidValueException("No pairs have been provided.");
						}
						
						// indexOf compares with equals, so the boxed doubles are matched by value.
						// Both relations must be present.
						if (temporaryPreferences.indexOf(weakPreference) == -1 || temporaryPreferences.indexOf(notWeakPreference) == -1) {
							throw new InvalidValueException("There must be at least one pair from S and Sc relation.");
						}
						
					} catch (NumberFormatException ex) {
						OM.println(warningMessagePrefix + keys[index] + " parameter value is incorrect in " + 
								namedPropertiesList.get(i).getName() + ". Numeric format of indices of compared objects may be incorrect.");
						pairsCorrect = false;
						
					} catch (InvalidValueException ex) {
						OM.println(warningMessagePrefix + keys[index] + " parameter value is incorrect in " +
								namedPropertiesList.get(i).getName() + ". " + ex.getMessage());
						pairsCorrect = false;
					}	
					
					if (pairsCorrect) {
						// assigning read objects' comparisons to pairs and preferences arrays
						rankerParameters.pairs = new PairOfIndices[temporaryPairs.size()];
						rankerParameters.preferences = new Double[temporaryPreferences.size()];
						temporaryPairs.toArray(rankerParameters.pairs);
						temporaryPreferences.toArray(rankerParameters.preferences);
						keyRead[index] = true;
					}
					else {
						// Only the temporary lists are cleared. Pairs accepted from an earlier
						// file remain in rankerParameters.
						temporaryPairs.clear();
						temporaryPreferences.clear();
					}
				}
			}
		}
		
		// check if the preference information is given
		if (!keyRead[referenceRankingIndex] && !keyRead[pairsIndex]) {			
			try {
				if (calculateAndSetReferenceRanking()) {
					keyRead[referenceRankingIndex] = true;
					OM.println(infoMessagePrefix + "Reference ranking was calculated based on decision attribute values given in the learning data file.");
				}
				else {
					OM.println(errorMessagePrefix + "Values of " + keys[referenceRankingIndex] + " and " + keys[pairsIndex] + " parameters are not given.");
					return false;					
				}
			}
			catch (RuntimeException exception) {				
				OM.println(errorMessagePrefix + "Cannot calculate reference ranking based on decision attribute values given in the learning data file.");
				return false;
			}
		}
		
		return true;
	}
	
	
	/**
	 * Returns false when there is no decision attribute or its preference type is 0. Exceptions
	 * from building the ranking reach the caller, which catches them.
	 */
	private boolean calculateAndSetReferenceRanking() {
		RankerParameters rankerParameters = jRankParameters.getRankerParameters();
		int decisionAttributeIndex = MemoryContainerDecisionsManager.getFirstDecisionAttributeIndex(rankerParameters.learningInformationTable);
		if (decisionAttributeIndex < 0 || rankerParameters.learningInformationTable.getAttribute(decisionAttributeIndex).getPreferenceType() == Attribute.PRET_NONE) {
			// there is not a decision attribute or the decision attribute has empty preference type
			return false;
		}
		else {
			try {
				rankerParameters.referenceRanking = new SimpleRanking(rankerParameters.learningInformationTable);
			}
			catch (RuntimeException exception) {
				throw exception;
			}
		}
		
		return true;
	}
	
	
	/**
	 * Reads simple ranker parameters' values given in subsequent properties.
	 * @param namedPropertiesList list of properties from which parameters' values are to be read.
	 */
	public void readSimpleRankerParameters(ArrayList<NamedProperties> namedPropertiesList) {
		// This never fails. Each invalid value is warned about and ignored, leaving the earlier
		// value in place.
		RankerParameters rankerParameters = jRankParameters.getRankerParameters();
		
		for (int i = 0; i < namedPropertiesList.size(); i++) {
			Properties properties = namedPropertiesList.get(i).getProperties();
									
			// reading typeOfFamilyOfCriteria
			int index = typeOfFamilyOfCriteriaIndex;
			if (properties.containsKey(keys[index])) {
				if (keyRead[index]) {
					OM.println(infoMessagePrefix + "Repeated parameter " + keys[index] + " in " + namedPropertiesList.get(i).getName() + ". New value overrides old one if it is correct.");
				}
				
				if (setTypeOfFamilyOfCriteria(deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase())) {
					keyRead[index] = true;
				}
				else {
					OM.print(warningMessagePrefix + keys[index] + " parameter value is incorrect " +
							"in " + namedPropertiesList.get(i).getName() + ".");
					OM.println(" Should be 'consistent' or 'any' (case does not matter).");
				}
			}
			
			// reading consistencyMeasure
			index = consistencyMeasureIndex;
			if (properties.containsKey(keys[index])) {
				if (keyRead[index]) {
					OM.println(infoMessagePrefix + "Repeated parameter " + keys[index] + " in " + namedPropertiesList.get(i).getName() + ". New value overrides old one if it is correct.");
				}
				
				// The value is stored directly. Unlike the keys read through setters, changing it
				// does not lower latestAllowedStartingStep. The same holds for typeOfRules,
				// dominance and the VC-DomLEM keys below.
				if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("rough-membership")) {
					rankerParameters.consistencyMeasure = RankerParameters.ROUGH_MEMBERSHIP;
					keyRead[index] = true;
				}
				else if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("epsilon")) {
					rankerParameters.consistencyMeasure = 0;
					keyRead[index] = true;
				}
				else if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("epsilon*")) {
					rankerParameters.consistencyMeasure = 1;
					keyRead[index] = true;
				}
				else if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("epsilon'")) {
					rankerParameters.consistencyMeasure = 2;
					keyRead[index] = true;
				}
				else {
					OM.print(warningMessagePrefix + keys[index] + " parameter value is incorrect " +
							"in " + namedPropertiesList.get(i).getName() + ".");
					OM.println(" Should be 'rough-membership', 'epsilon', 'epsilon*' or 'epsilon'' (case does not matter).");
				}
			}
			
			// reading consistencyMeasureThreshold
			index = consistencyMeasureThresholdIndex;
			if (properties.containsKey(keys[index])) {
				if (keyRead[index]) {
					OM.println(infoMessagePrefix + "Repeated parameter " + keys[index] + " in " + namedPropertiesList.get(i).getName() + ". New value overrides old one if it is correct.");
				}

				try	{ // possible NumberFormatException

					// The setter throws NumberFormatException for unparsable text and returns
					// false only for negative numbers.
					if (setConsistencyMeasureThreshold(deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase())) {
						keyRead[index] = true;
					}
					else {
						OM.println(warningMessagePrefix + keys[index] + " parameter value is incorrect " +
								"in " + namedPropertiesList.get(i).getName() + ". Value has to be not smaller than 0.");
					}
					
				} catch (NumberFormatException exception) {
					OM.println(warningMessagePrefix + keys[index] + " parameter value is incorrect " +
							"in " + namedPropertiesList.get(i).getName() + ". Wrong format of floating-point number.");
				}
			}
			
			// reading typeOfRules
			index = typeOfRulesIndex;
			if (properties.containsKey(keys[index])) {
				if (keyRead[index]) {
					OM.println(infoMessagePrefix + "Repeated parameter " + keys[index] + " in " + namedPropertiesList.get(i).getName() + ". New value overrides old one if it is correct.");
				}
				
				if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("certain")) {
					rankerParameters.typeOfRules = 0;
					keyRead[index] = true;
				}
				else if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("possible")) {
					rankerParameters.typeOfRules = 1;
					keyRead[index] = true;
				}
				else {
					OM.print(warningMessagePrefix + keys[index] + " parameter value is incorrect " +
							"in " + namedPropertiesList.get(i).getName() + ".");
					OM.println(" Should be 'certain' or 'possible' (case does not matter).");
				}
			}
			
			// reading consideredSetOfRules
			index = consideredSetOfRulesIndex;
			if (properties.containsKey(keys[index])) {
				if (keyRead[index]) {
					OM.println(infoMessagePrefix + "Repeated parameter " + keys[index] + " in " + namedPropertiesList.get(i).getName() + ". New value overrides old one if it is correct.");
				}
				
				if (setConsideredSetOfRules(deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase())) {
					keyRead[index] = true;
				}
				else {
					OM.print(warningMessagePrefix + keys[index] + " parameter value is incorrect " +
							"in " + namedPropertiesList.get(i).getName() + ".");
					OM.println(" Should be 'minimal' or 'exhaustive' (case does not matter).");
				}
			}
			
			// reading satisfactionDegreesInPreferenceGraph
			index = satisfactionDegreesInPreferenceGraphIndex;
			if (properties.containsKey(keys[index])) {
				if (keyRead[index]) {
					OM.println(infoMessagePrefix + "Repeated parameter " + keys[index] + " in " + namedPropertiesList.get(i).getName() + ". New value overrides old one if it is correct.");
				}
				
				if (setSatisfactionDegreesInPreferenceGraph(deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase())) {
					keyRead[index] = true;
				}
				else {
					OM.print(warningMessagePrefix + keys[index] + " parameter value is incorrect " +
							"in " + namedPropertiesList.get(i).getName() + ".");
					OM.println(" Should be 'crisp' or 'fuzzy' (case does not matter).");
				}
			}
			
			// reading fuzzySatisfactionDegreeCalculationMethod
			index = fuzzySatisfactionDegreeCalculationMethodIndex;
			if (properties.containsKey(keys[index])) {
				if (keyRead[index]) {
					OM.println(infoMessagePrefix + "Repeated parameter " + keys[index] + " in " + namedPropertiesList.get(i).getName() + ". New value overrides old one if it is correct.");
				}
				
				if (setFuzzySatisfactionDegreeCalculationMethod(deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase())) {
					keyRead[index] = true;
				}
				else {
					OM.print(warningMessagePrefix + keys[index] + " parameter value is incorrect " +
							"in " + namedPropertiesList.get(i).getName() + ".");
					OM.println(" Should be 'max-credibility' or 'max-credibility-x-coverage-factor' (case does not matter).");
				}
			}
			
			// reading rankingProcedure
			index = rankingProcedureIndex;
			if (properties.containsKey(keys[index])) {
				if (keyRead[index]) {
					OM.println(infoMessagePrefix + "Repeated parameter " + keys[index] + " in " + namedPropertiesList.get(i).getName() + ". New value overrides old one if it is correct.");
				}
				
				if (setRankingProcedure(deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase())) {
					keyRead[index] = true;
				}
				else {
					OM.print(warningMessagePrefix + keys[index] + " parameter value is incorrect " +
							"in " + namedPropertiesList.get(i).getName() + ".");
					OM.println(" Should be 'nfs', 'rnfs', 'nfs-*', 'rnfs-*', 'nfs-p-*' or 'rnfs-p-*' (case does not matter).");
				}
			}			
			
			// reading dominance
			index = dominanceIndex;
			if (properties.containsKey(keys[index])) {
				if (keyRead[index]) {
					OM.println(infoMessagePrefix + "Repeated parameter " + keys[index] + " in " + namedPropertiesList.get(i).getName() + ". New value overrides old one if it is correct.");
				}
				
				if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("pareto")) {
					rankerParameters.dominance = 0;
					keyRead[index] = true;
				}
				else if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("lorenz")) {
					rankerParameters.dominance = 1;
					keyRead[index] = true;
				}			
				else {
					OM.print(warningMessagePrefix + keys[index] + " parameter value is incorrect " +
							"in " + namedPropertiesList.get(i).getName() + ".");
					OM.println(" Should be 'pareto' or 'lorenz' (case does not matter).");
				}
			}
						
			// reading dominanceForPairsOfOrdinalValues
			index = dominanceForPairsOfOrdinalValuesIndex;
			if (properties.containsKey(keys[index])) {
				if (keyRead[index]) {
					OM.println(infoMessagePrefix + "Repeated parameter " + keys[index] + " in " + namedPropertiesList.get(i).getName() + ". New value overrides old one if it is correct.");
				}
				
				if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("classic")) {
					rankerParameters.dominanceForPairsOfOrdinalValues = 5;
					keyRead[index] = true;
				}
				else if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("strict")) {
					rankerParameters.dominanceForPairsOfOrdinalValues = 4;
					keyRead[index] = true;
				}			
				else {
					OM.print(warningMessagePrefix + keys[index] + " parameter value is incorrect " +
							"in " + namedPropertiesList.get(i).getName() + ".");
					OM.println(" Should be 'classic' or 'strict' (case does not matter).");
				}
			}
			
			// reading negativeExamplesTreatmentForVCDRSA
			index = negativeExamplesTreatmentForVCDRSAIndex;
			if (properties.containsKey(keys[index])) {
				if (keyRead[index]) {
					OM.println(infoMessagePrefix + "Repeated parameter " + keys[index] + " in " + namedPropertiesList.get(i).getName() + ". New value overrides old one if it is correct.");
				}
				
				if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("only-inconsistent")) {
					rankerParameters.negativeExamplesTreatmentForVCDRSA = 1;
					keyRead[index] = true;
				}
				else if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("only-inconsistent-and-boundary")) {
					rankerParameters.negativeExamplesTreatmentForVCDRSA = 2;
					keyRead[index] = true;
				}
				else if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("any")) {
					rankerParameters.negativeExamplesTreatmentForVCDRSA = 3;
					keyRead[index] = true;
				}			
				else {
					OM.print(warningMessagePrefix + keys[index] + " parameter value is incorrect " +
							"in " + namedPropertiesList.get(i).getName() + ".");
					OM.println(" Should be 'only-inconsistent', 'only-inconsistent-and-boundary' or 'any' (case does not matter).");
				}
			}
			
			// reading ruleConditionsSelectionMethodInVCDomLEM
			index = ruleConditionsSelectionMethodInVCDomLEMIndex;
			if (properties.containsKey(keys[index])) {
				if (keyRead[index]) {
					OM.println(infoMessagePrefix + "Repeated parameter " + keys[index] + " in " + namedPropertiesList.get(i).getName() + ". New value overrides old one if it is correct.");
				}
				
				if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("mix")) {
					rankerParameters.ruleConditionsSelectionMethodInVCDomLEM = 1;
					keyRead[index] = true;
				}
				else if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("base")) {
					rankerParameters.ruleConditionsSelectionMethodInVCDomLEM = 0;
					keyRead[index] = true;
				}
				else {
					OM.print(warningMessagePrefix + keys[index] + " parameter value is incorrect " +
							"in " + namedPropertiesList.get(i).getName() + ".");
					OM.println(" Should be 'mix' or 'base' (case does not matter).");
				}
			}
			
			// reading allowEmptyRulesInVCDomLEM
			index = allowEmptyRulesInVCDomLEMIndex;
			if (properties.containsKey(keys[index])) {
				if (keyRead[index]) {
					OM.println(infoMessagePrefix + "Repeated parameter " + keys[index] + " in " + namedPropertiesList.get(i).getName() + ". New value overrides old one if it is correct.");
				}
				
				if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("true")) {
					rankerParameters.allowEmptyRulesInVCDomLEM = true;
					keyRead[index] = true;
				}
				else if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("false")) {
					rankerParameters.allowEmptyRulesInVCDomLEM = false;
					keyRead[index] = true;
				}			
				else {
					OM.print(warningMessagePrefix + keys[index] + " parameter value is incorrect " +
							"in " + namedPropertiesList.get(i).getName() + ".");
					OM.println(" Should be 'true' or 'false' (case does not matter).");
				}
			}
			
			// reading useEdgeRegionsInVCDomLEM
			index = useEdgeRegionsInVCDomLEMIndex;
			if (properties.containsKey(keys[index])) {
				if (keyRead[index]) {
					OM.println(infoMessagePrefix + "Repeated parameter " + keys[index] + " in " + namedPropertiesList.get(i).getName() + ". New value overrides old one if it is correct.");
				}
				
				if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("true")) {
					rankerParameters.useEdgeRegionsInVCDomLEM = true;
					keyRead[index] = true;
				}
				else if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("false")) {
					rankerParameters.useEdgeRegionsInVCDomLEM = false;
					keyRead[index] = true;
				}			
				else {
					OM.print(warningMessagePrefix + keys[index] + " parameter value is incorrect " +
							"in " + namedPropertiesList.get(i).getName() + ".");
					OM.println(" Should be 'true' or 'false' (case does not matter).");
				}
			}
			
			// reading optimizeRuleConsistencyInVCDomLEMWrt
			index = optimizeRuleConsistencyInVCDomLEMWrtIndex;
			if (properties.containsKey(keys[index])) {
				if (keyRead[index]) {
					OM.println(infoMessagePrefix + "Repeated parameter " + keys[index] + " in " + namedPropertiesList.get(i).getName() + ". New value overrides old one if it is correct.");
				}
				
				if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("approximation")) {
					rankerParameters.optimizeRuleConsistencyInVCDomLEMWrt = 0;
					keyRead[index] = true;
				}
				else if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("set")) {
					rankerParameters.optimizeRuleConsistencyInVCDomLEMWrt = 1;
					keyRead[index] = true;
				}
				else {
					OM.print(warningMessagePrefix + keys[index] + " parameter value is incorrect " +
							"in " + namedPropertiesList.get(i).getName() + ".");
					OM.println(" Should be 'approximation' or 'set' (case does not matter).");
				}
			}
			
		}
	}
	
	
	/**
	 * Calculates pairs of objects from learning and from test data that cannot be preserved in preference relation obtained from application of all (induced or exhaustive) decision rules.
	 */
	public void calculatePairsThatCannotBePreserved() {
		// This always recalculates both sets, unlike the selective update, which recalculates only
		// what changed.
		RankerParameters rankerParameters = jRankParameters.getRankerParameters();
				
		// calculating pairs from learning data
		rankerParameters.learningPairsThatCannotBePreservedInOriginalRelation =
				calculateLearningPairsThatCannotBePreservedInOriginalRelation(rankerParameters);
		
		// calculating pairs from test data
		rankerParameters.testPairsThatCannotBePreservedInPreferenceRelation =
				calculateTestPairsThatCannotBePreservedInPreferenceRelation(rankerParameters.testInformationTable);
	}
	
	
	/**
	 * Assumes and prints values that are not given.
	 */
	public void assumeAndPrintMissingJRankParameterValues() {
		RankerParameters rankerParameters = jRankParameters.getRankerParameters();
		JRankPrivateParameters jRankPrivateParameters = jRankParameters.getjRankPrivateParameters();
		
		// check if learning and test data are set
		if (rankerParameters.learningInformationTable == null) {
			throw new NullPointerException("Learning information table is not set.");
		}
		if (rankerParameters.testInformationTable == null) {
			throw new NullPointerException("Test information table is not set.");
		}
		
		// get paths of files with learning data and with test data
		String learningDataFile = jRankPrivateParameters.learningDataFile;
		String testDataFile = jRankPrivateParameters.testDataFile;

		// Assuming default values for missing parameters
		for (int i = 0; i < keyRead.length; i++) {
			if (!keyRead[i]) {
				// a parameter's value has not been given
				String defaultValue = getDefaultValue(i); // getting default value
				if (defaultValue != null) {
					// printInfoConcerningParametersInfluencingOnlyOutputFiles only silences these
					// messages for output-only keys. Values are still assumed.
					if (printInfoConcerningParametersInfluencingOnlyOutputFiles
						|| !parameterInfluencesOnlyOutputFiles(keys[i])) {
						// a parameter has a default value
						OM.print(infoMessagePrefix + "Value of " + keys[i] + " parameter is not given.");
						OM.println(" Assuming default value '" + defaultValue + "'.");
					}
				}
				else if (i == pairsIndex && keyRead[referenceRankingIndex] // if reference ranking was given then no need for pairs						
						|| i == referenceRankingIndex && keyRead[pairsIndex] // if pairs were given then no need for reference ranking
						|| i == pairsIndex) { // if neither pairs nor reference ranking is given, the missing preference information is handled for referenceRankingIndex
					// do nothing, because i-th preference parameter is not necessary in given situation
				}
				else if (i == referenceRankingIndex) {
					// reference ranking will be calculated based on decision attribute values if possible
					OM.println(infoMessagePrefix + "Value of " + keys[i] + " parameter is not given.");
					try {
						if (calculateAndSetReferenceRanking()) {
							keyRead[referenceRankingIndex] = true;
							OM.println(infoMessagePrefix + "Reference ranking was calculated based on decision attribute values given in the learning data file.");
						}
						else {
							// reference ranking cannot be calculated
							String errorMessage = errorMessagePrefix + "Cannot calculate reference ranking based on decision attribute values given in the learning data file.";
							OM.println(errorMessage);
							// UnknownValueException is unchecked, since this method declares no
							// throws. So the exception thrown here is also caught by the catch
							// below, which prints the message a second time and throws a new
							// exception.
							throw new UnknownValueException(errorMessage);
						}
					}
					catch (RuntimeException exception) {						
						String errorMessage = errorMessagePrefix + "Cannot calculate reference ranking based on decision attribute values given in the learning data file.";
						OM.println(errorMessage);
						throw new UnknownValueException(errorMessage);
					}					
				}
				else {
					// no default value exists
										
					// getting default value
					boolean parameterValueCanBeCalculated = false;
					if (i == pctFileIndex) {
						StringBuilder stringBuilder = new StringBuilder();
						stringBuilder.append(resultsDir).append(resultsDir.equals("") ? "" : "/");
						// This is the default file name beside the working directory, because
						// resultsDir is empty. "data/cars.isf" gives "cars" + pctSuffix + ".isf" =
						// "cars_partialPCT.isf". Only "/" is treated as a separator. Without
						// ".isf" in the name, pctSuffix is not inserted and only the extension is
						// appended.
						stringBuilder.append(
								learningDataFile.substring(learningDataFile.lastIndexOf("/") + 1).replaceFirst("[.]isf", pctSuffix));
						stringBuilder.append(".isf");
						defaultValue = stringBuilder.toString();
						jRankPrivateParameters.pctFile = defaultValue;
						parameterValueCanBeCalculated = true;
					}
					else if (i == pctApxFileIndex) {
						StringBuilder stringBuilder = new StringBuilder();
						stringBuilder.append(resultsDir).append(resultsDir.equals("") ? "" : "/");
						stringBuilder.append(
								learningDataFile.substring(learningDataFile.lastIndexOf("/") + 1).replaceFirst("[.]isf", pctSuffix));
						stringBuilder.append(".apx");
						defaultValue = stringBuilder.toString();
						jRankPrivateParameters.pctApxFile = defaultValue;
						parameterValueCanBeCalculated = true;
					}
					else if (i == pctRulesFileIndex) {
						StringBuilder stringBuilder = new StringBuilder();
						stringBuilder.append(resultsDir).append(resultsDir.equals("") ? "" : "/");
						stringBuilder.append(
								learningDataFile.substring(learningDataFile.lastIndexOf("/") + 1).replaceFirst("[.]isf", pctSuffix));
						stringBuilder.append(".rules");
						defaultValue = stringBuilder.toString();
						jRankPrivateParameters.pctRulesFile = defaultValue;
						parameterValueCanBeCalculated = true;
					}
					else if (i == preferenceGraphFileIndex) {
						StringBuilder stringBuilder = new StringBuilder();
						stringBuilder.append(resultsDir).append(resultsDir.equals("") ? "" : "/");
						// "data/test.isf" gives "test.graph"; the ranking file below gives
						// "test.ranking". Only the first ".isf" is replaced. A name without it is
						// taken unchanged.
						stringBuilder.append(
								testDataFile.substring(testDataFile.lastIndexOf("/") + 1).replaceFirst("[.]isf", ".graph"));
						defaultValue = stringBuilder.toString();
						jRankPrivateParameters.preferenceGraphFile = defaultValue;
						parameterValueCanBeCalculated = true;
					}
					else if (i == rankingFileIndex) {
						StringBuilder stringBuilder = new StringBuilder();
						stringBuilder.append(resultsDir).append(resultsDir.equals("") ? "" : "/");
						stringBuilder.append(
								testDataFile.substring(testDataFile.lastIndexOf("/") + 1).replaceFirst("[.]isf", ".ranking"));
						defaultValue = stringBuilder.toString();
						jRankPrivateParameters.rankingFile = defaultValue;
						parameterValueCanBeCalculated = true;
					}
					
					// This is reached for keys with no default and no derived value: the learning
					// and test data files. These are normally set by readJRankPrivateParameters or
					// by the setters.
					if (!parameterValueCanBeCalculated) {
						String errorMessage = errorMessagePrefix + "Value of " + keys[i] + " parameter is not given.";
						OM.println(errorMessage);
						throw new UnknownValueException(errorMessage);
					}
					else {
						// value of this parameter has been calculated
						if (printInfoConcerningParametersInfluencingOnlyOutputFiles
							|| !parameterInfluencesOnlyOutputFiles(keys[i])) {
							OM.print(infoMessagePrefix + "Value of " + keys[i] + " parameter is not given.");
							OM.println(" Assuming value '" + defaultValue + "'.");
						}
					}
				}
			}			
		}
		
		// pairs that cannot be preserved
		if (rankerParameters.learningPairsThatCannotBePreservedInOriginalRelation == null) {
			rankerParameters.learningPairsThatCannotBePreservedInOriginalRelation =
					calculateLearningPairsThatCannotBePreservedInOriginalRelation(rankerParameters);
		}
		if (rankerParameters.testPairsThatCannotBePreservedInPreferenceRelation == null) {
			rankerParameters.testPairsThatCannotBePreservedInPreferenceRelation =
					calculateTestPairsThatCannotBePreservedInPreferenceRelation(rankerParameters.testInformationTable);
		}
	}
	
	
	/**
	 * Initialize Ranker parameters.
	 */
	public void initializeJRankParameters() {
		// Creating a new array gives every key the value false. Each full read starts with no key
		// marked as given, and the run state is reset.
		keyRead = new boolean[keys.length];
		for (int i = 0; i < keyRead.length; i++) {
			keyRead[i] = false;
		}
		jRankParameters = new JRankParameters();
		jRankResults = null;
		ranker = null;
		latestAllowedStartingStep = 0;
	}
	
	
	/**
	 * Reads all jRank parameters' values given in subsequent properties.
	 * @param namedPropertiesList list of properties from which parameters' values are to be read
	 * @return true if reading is successful, false otherwise
	 */
	public boolean readJRankParameters(ArrayList<NamedProperties> namedPropertiesList) {
		initializeJRankParameters();
		
		//reading jRank private parameters
		if(!readJRankPrivateParameters(namedPropertiesList)) {
			return false;
		}
		
		// reading learning and test data
		if (!readLearningAndTestData(
				jRankParameters.getjRankPrivateParameters().learningDataFile,
				jRankParameters.getjRankPrivateParameters().testDataFile)) {
			return false;
		}
		
		// reading preference information
		if (!readPreferenceInformation(namedPropertiesList)) {
			return false;
		}
		
		// reading simple ranker parameters
		readSimpleRankerParameters(namedPropertiesList);
		
		// calculating pairs that cannot be preserved
		calculatePairsThatCannotBePreserved();
		
		return true;
	}
	
	
	/**
	 * Reads jRank parameters' values given in subsequent properties and updates them selectively in order to do not replace object in memory.
	 * @param namedPropertiesList list of properties from which parameters' values are to be read
	 * @param learningInformationTable learning data; if instance of learning information table has not been changed then will be used old one
	 * @param testInformationTable test data; if instance of test information table has not been changed then will be used old one
	 * @return true if reading is successful, false otherwise
	 */
	public boolean selectivelyUpdateJRankParameters(ArrayList<NamedProperties> namedPropertiesList,
			MemoryContainer learningInformationTable,
			MemoryContainer testInformationTable) {
		
		if (jRankParameters == null) {
			throw new NullPointerException("There are no jRank parameters to update.");
		}
		RankerParameters rankerParameters = jRankParameters.getRankerParameters();
		
		boolean updateLearningPairsThatCannotBePreservedInOriginalRelation = false;
		boolean updateTestPairsThatCannotBePreservedInPreferenceRelation = false;
		
		//reading jRank private parameters
		if(!readJRankPrivateParameters(namedPropertiesList)) {
			return false;
		}
		
		// updating learning and test data
		if (jRankParameters.getRankerParameters().learningInformationTable != learningInformationTable) {
			jRankParameters.getRankerParameters().learningInformationTable = learningInformationTable;
			updateLearningPairsThatCannotBePreservedInOriginalRelation = true;
		}
		if (jRankParameters.getRankerParameters().testInformationTable != testInformationTable) {
			jRankParameters.getRankerParameters().testInformationTable = testInformationTable;
			updateTestPairsThatCannotBePreservedInPreferenceRelation = true;
		}
		
		// These references are kept only for the identity test below. readPreferenceInformation
		// assigns new objects only when a value is accepted, so a changed reference means a value
		// was read again, even if its content is the same.
		SimpleRanking referenceRankingOriginal = rankerParameters.referenceRanking;
		PairOfIndices[] pairsOriginal = rankerParameters.pairs;
		
		// updating preference information
		if (!readPreferenceInformation(namedPropertiesList)) {
			return false;
		}
		
		// updating pairs that cannot be preserved if preference information has changed
		if (rankerParameters.referenceRanking != referenceRankingOriginal || rankerParameters.pairs != pairsOriginal) {
			updateLearningPairsThatCannotBePreservedInOriginalRelation = true;
		}
		
		// updating simple ranker parameters
		readSimpleRankerParameters(namedPropertiesList);
		
		// calculating pairs that cannot be preserved if any of factors influencing them has been changed
		if (updateLearningPairsThatCannotBePreservedInOriginalRelation) {
			// calculating pairs from learning data
			rankerParameters.learningPairsThatCannotBePreservedInOriginalRelation =
					calculateLearningPairsThatCannotBePreservedInOriginalRelation(rankerParameters);
		}
		
		if (updateTestPairsThatCannotBePreservedInPreferenceRelation) {
			// calculating pairs from test data
			rankerParameters.testPairsThatCannotBePreservedInPreferenceRelation =
					calculateTestPairsThatCannotBePreservedInPreferenceRelation(rankerParameters.testInformationTable);
		}
		
		return true;
	}
	

	/**
	 * Runs the entire experiment without any interruption.
	 * @return results of the experiment
	 */
	public JRankResults run() {
		// assuming and printing values that are not given
		assumeAndPrintMissingJRankParameterValues();
		
		// A full run always builds a new Ranker from step one and ignores
		// latestAllowedStartingStep. Missing values may raise UnknownValueException before
		// anything runs.
		ranker = new Ranker();
		ArrayList<String> rankerMessages = null;
		
		// run experiment
		RankerResults rankerResults = ranker.run(jRankParameters.getRankerParameters());
		// Step 5 is the final step. After a full run, any step can be resumed.
		latestAllowedStartingStep = 5; // final step
		
		// results have been obtained
		jRankResults = new JRankResults(rankerResults);
		rankerMessages = ranker.getMessages();
		for (int i = 0; i < rankerMessages.size(); i++) {
			OM.println(rankerMessages.get(i));
		}
		
		return jRankResults;
	}
	
	/**
	 * Runs the experiment starting from given step and stopping at the final step.
	 * @param startingStep step from which the experiment is to be resumed
	 * @return results of the experiment
	 */
	public JRankResults run(int startingStep) {
		// 5 is the final step.
		return run(startingStep, 5);
	}
	
	/**
	 * Runs the experiment starting from given step (inclusive) and ending at certain step (inclusive).
	 * @param startingStep step from which the experiment is to be resumed
	 * @param lastStep last step that is to be performed
	 * @return results of the experiment
	 */
	public JRankResults run(int startingStep, int lastStep) {
		// 0 means no step has been performed since the parameters were set or reset. This includes
		// a type-of-family-of-criteria change. In that state, missing values are filled in first;
		// doing so may throw UnknownValueException.
		if (latestAllowedStartingStep <= 0) {
			// default parameters need to be assumed and printed
			assumeAndPrintMissingJRankParameterValues();
		}
		if (startingStep > latestAllowedStartingStep) {
			throw new InvalidValueException("Starting step is incorrect.");
		}
		
		// The Ranker is created and handed the parameters only on the first call, and later calls
		// reuse it. Replacing the parameters object clears ranker, so a new one is made here then.
		if (ranker == null) {
			// first initialization
			
			// creating Ranker object
			ranker = new Ranker();
			
			// setting Ranker parameters
			ranker.setRankerParameters(jRankParameters.getRankerParameters());
		}
		ArrayList<String> rankerMessages = null;
		
		// run experiment
		RankerResults rankerResults = ranker.run(startingStep, lastStep);
		rankerMessages = ranker.getMessages();
		for (int i = 0; i < rankerMessages.size(); i++) {
			OM.println(rankerMessages.get(i));
		}
		
		// A null result leaves the allowed starting step unchanged, so the same steps can be
		// retried. After lastStep 5 the run can restart from any step up to 5.
		if (rankerResults != null) {
			// changing value of field latestAllowedStartingStep if experiment has been performed successfully
			latestAllowedStartingStep = lastStep == 5 ? 5 : Ranker.getNextStep(lastStep);
		}
		
		// results have been obtained
		if (jRankResults != null) {
			jRankResults.setRankerResults(rankerResults);
		}
		else {
			jRankResults = new JRankResults(rankerResults);
		}
		
		return jRankResults;
	}
	
	
	public JRankResults runLoadedRulesStep(RulesContainer rulesContainer) {
		// step 2 concerns decision rules
		if (2 > latestAllowedStartingStep) {
			throw new InvalidValueException("Cannot perform step concerning decision rules as previous steps have not been performed.");
		}	
		ArrayList<String> rankerMessages = null;
		
		// run experiment for loaded rules
		RankerResults rankerResults = ranker.runLoadedRulesStep(rulesContainer);		
		rankerMessages = ranker.getMessages();
		for (int i = 0; i < rankerMessages.size(); i++) {
			OM.println(rankerMessages.get(i));
		}
		
		if (rankerResults != null) {
			// changing value of field latestAllowedStartingStep if experiment has been performed successfully
			latestAllowedStartingStep = Ranker.getNextStep(2);
		}
		
		// results have been obtained
		if (jRankResults != null) {
			jRankResults.setRankerResults(rankerResults);
		}
		else {
			jRankResults = new JRankResults(rankerResults);
		}
		
		return jRankResults;
	}	
	
	
	/**
	 * Saves the results of the experiment to the locations given in jRank parameters.
	 */
	public void saveJRankResults() {
		// storing values from Settings.class
		storeGlobalSettings();
		// The global precision is overridden only while results are written. The snapshot above is
		// restored at the end, but only when no unchecked exception escapes the steps between.
		Settings.getInstance().precision = jRankParameters.getjRankPrivateParameters().precision;
		
		String testDataFile = jRankParameters.getjRankPrivateParameters().testDataFile;
		
		// getting paths of files to which the results are to be written
		String pctFile = jRankParameters.getjRankPrivateParameters().pctFile;
		String pctApxFile = jRankParameters.getjRankPrivateParameters().pctApxFile;
		String pctRulesFile = jRankParameters.getjRankPrivateParameters().pctRulesFile;
		String preferenceGraphFile = jRankParameters.getjRankPrivateParameters().preferenceGraphFile;
		String rankingFile = jRankParameters.getjRankPrivateParameters().rankingFile;
		
		// getting ranker parameters and jRank results
		RankerParameters rankerParameters = jRankParameters.getRankerParameters();
		// run() must have been called first; jRankResults is null until then.
		RankerResults rankerResults = jRankResults.getRankerResults();
		
		// getting output options
		boolean writeDominationInformation = jRankParameters.getjRankPrivateParameters().writeDominationInformation;
		boolean writeRulesStatistics = jRankParameters.getjRankPrivateParameters().writeRulesStatistics;
		boolean writeLearningPositiveExamples = jRankParameters.getjRankPrivateParameters().writeLearningPositiveExamples;
		
		// saving pct
		OM.print(infoMessagePrefix);
		ISFWriter.saveMemoryContainerIntoISF(pctFile, rankerResults.learningPct);
		
		// saving pct approximations
		try {
			// The consistency threshold is passed along so the written approximations match the
			// run.
			rankerResults.unionContainer.writeApproximations(pctApxFile, rankerParameters.consistencyMeasureThreshold, writeDominationInformation, null);
			OM.println(infoMessagePrefix + "Approximations written to " + pctApxFile + " file.");
		}
		catch (IOException exception) {
			OM.println(warningMessagePrefix + "Could not write approximations to " + pctApxFile + "file.");
			OM.println(exception.getMessage());
		}
		
		// saving pct rules; 0 denotes minimal set of rules
		if (rankerParameters.consideredSetOfRules == 0) {
			try {
				// "/" takes precedence and "\" is tried only when no "/" is present. For example,
				// "out/cars_partialPCT.isf" gives directory "out" and name "cars_partialPCT.isf".
				// With no separator, the directory is "".
				int lastIndexOf = pctFile.lastIndexOf("/");
				if (lastIndexOf == -1) {
					lastIndexOf = pctFile.lastIndexOf("\\");
				}
				String pctFileDirectory;
				String pctFileName;
				if (lastIndexOf == -1) {
					pctFileDirectory = "";
					pctFileName = pctFile;
				}
				else {
					pctFileDirectory = pctFile.substring(0, lastIndexOf);
					pctFileName = pctFile.substring(lastIndexOf + 1);
				}
				// The rules file records where the pct data file was written.
				rankerResults.rulesContainer.getFileInfo().putParameterValue("DataFileDirectory", pctFileDirectory);
				rankerResults.rulesContainer.getFileInfo().putParameterValue("DataFileName", pctFileName);
				rankerResults.rulesContainer.writeRules(pctRulesFile, writeRulesStatistics, writeLearningPositiveExamples);				
				OM.println(infoMessagePrefix + "Rules written to file " + pctRulesFile);
			}
			catch (IOException exception) {
				OM.println(warningMessagePrefix + "Could not write rules to " + pctRulesFile + "file.");
				OM.println(exception.getMessage());
			}
		}
		else {
			// exhaustive set of rules is used
			PrintWriter out = null;
			try	{
				out = new PrintWriter (new BufferedWriter ( new FileWriter (pctRulesFile)));
				out.println("[FILEINFO]");
				out.println("#There are no rules here, since used exhaustive set of decision rules is virtual.");
				OM.println(infoMessagePrefix + "Information concerning exhaustive set of decision rules written to file " + pctRulesFile);
			} catch (IOException exception) {				
				OM.println(warningMessagePrefix + "Could not write to file " + pctRulesFile + " information concerning exhaustive set of decision rules.");				
			} finally {
				if (out != null) {
					out.close();
				}
			}
		}
		
		// saving preference graph
		try {
			rankerResults.preferenceGraph.writeDOTPreferenceGraph(preferenceGraphFile);
			OM.println(infoMessagePrefix + "Preference graph written to file " + preferenceGraphFile);
		}
		catch (IOException exception) {
			OM.println(warningMessagePrefix + "Could not write preference graph to " + preferenceGraphFile + "file.");
			OM.println(exception.getMessage());
		}
		
		// saving ranking
		try {
			rankerResults.ranking.writeRanking(rankingFile);
			OM.println(infoMessagePrefix + "Ranking written to file " + rankingFile);
		}
		catch (IOException exception) {
			OM.println(warningMessagePrefix + "Could not write ranking to " + rankingFile + "file.");
			OM.println(exception.getMessage());
		}
		
		// saving ranking errors report
		String reportFilePath = testDataFile.replaceFirst("[.]isf", reportFileSuffix) + reportFileExtension;
		try {
			rankerResults.writeErrors(reportFilePath);
			OM.println(infoMessagePrefix + "Ranking errors report written to file " + reportFilePath);
		}
		catch (IOException exception) {
			OM.println(warningMessagePrefix + "Could not write ranking errors report to file " + reportFilePath + ".");
		}
		
		// restore values from Settings.class
		restoreGlobalSettings();
	}
	
	
	/**
	 * Writes template properties file.
	 * @param fileName name of the file
	 * @exception IOException cannot write this file
	 */
	@Override
	public void writeTemplatePropertiesFile(String fileName) throws IOException {		
		PrintWriter out = null;
		try	{
			out = new PrintWriter ( new BufferedWriter ( new FileWriter (fileName)));
		} catch (IOException exception) {
			// Only the failure to open the file is reported, and the new exception replaces the
			// original message.
			throw new IOException("File " + fileName + " can't be opened for write.");
		}
		
		// Only the first 17 keys, up to rankingProcedure, go into the template. The remaining 11
		// go into the default file, so the two files together list all 28 keys.
		int[] keyIndices = {
				learningDataFileIndex,
				testDataFileIndex,
				pctFileIndex,
				pctApxFileIndex,
				pctRulesFileIndex,
				preferenceGraphFileIndex,
				rankingFileIndex,
				referenceRankingIndex,
				pairsIndex,
				typeOfFamilyOfCriteriaIndex,
				consistencyMeasureIndex,
				consistencyMeasureThresholdIndex,
				typeOfRulesIndex,
				consideredSetOfRulesIndex,
				satisfactionDegreesInPreferenceGraphIndex,
				fuzzySatisfactionDegreeCalculationMethodIndex,
				rankingProcedureIndex};
		for (int i = 0; i < keyIndices.length; i++) {
			String defaultValue = getDefaultValue(keyIndices[i]);			
			// Each line is written as "key = value<TAB>#comment". When read back, load skips the
			// blanks after "=" and the comment is stripped here. A key left empty in the template
			// still counts as given, with the value "".
			out.println(keys[keyIndices[i]] + " = " + (defaultValue != null ? defaultValue : "") + "\t" + getComment(keyIndices[i]));
		}
		
		// PrintWriter never throws IOException on println; write errors after opening go
		// unreported.
		out.close();
	}
	
	
	/**
	 * Writes properties file describing default values of parameters.
	 * @param fileName name of the file
	 * @exception IOException cannot write this file
	 */
	@Override
	public void writeDefaultPropertiesFile(String fileName) throws IOException {
		PrintWriter out = null;
		try	{
			out = new PrintWriter ( new BufferedWriter ( new FileWriter (fileName)));
		} catch (IOException exception) {
			throw new IOException("File " + fileName + " can't be opened for write.");
		}
		
		// Every key listed here must have a non-null default, because the value is concatenated
		// directly and would be printed as "null".
		int[] keyIndices = {
				dominanceIndex,
				dominanceForPairsOfOrdinalValuesIndex,
				negativeExamplesTreatmentForVCDRSAIndex,
				ruleConditionsSelectionMethodInVCDomLEMIndex,
				allowEmptyRulesInVCDomLEMIndex,
				useEdgeRegionsInVCDomLEMIndex,
				optimizeRuleConsistencyInVCDomLEMWrtIndex,
				writeDominationInformationIndex,
				writeRulesStatisticsIndex,
				writeLearningPositiveExamplesIndex,
				precisionIndex};
		for (int i = 0; i < keyIndices.length; i++) {
			out.println(keys[keyIndices[i]] + " = " + getDefaultValue(keyIndices[i]) + "\t" + getComment(keyIndices[i]));
		}
		
		out.close();
	}
	
	
	/**
	 * Returns default value of the key.
	 * @param keyIndex index of a key
	 * @return default value of the key or null if the key has no defined default value
	 */
	private String getDefaultValue(int keyIndex) {
		// The defaults are used for messages and for the written properties files. A key returning
		// null is treated as having no default.
		if (keyIndex == typeOfFamilyOfCriteriaIndex) {
			return "any";
		}
		else if (keyIndex == consistencyMeasureIndex) {
			return "epsilon";
		}
		else if (keyIndex == consistencyMeasureThresholdIndex) {
			return "0.0";
		}
		else if (keyIndex == typeOfRulesIndex) {
			return "certain";
		}
		else if (keyIndex == consideredSetOfRulesIndex) {
			return "minimal";
		}
		else if (keyIndex == satisfactionDegreesInPreferenceGraphIndex) {
			return "fuzzy";
		}
		else if (keyIndex == fuzzySatisfactionDegreeCalculationMethodIndex) {
			// The switch is on a constant, so this always returns "max-credibility".
			switch (0) {
			case 0:
				return "max-credibility";
			case 1:
				return "max-max-credibility-x-coverage-factor";				
			default:
				return "max-credibility";
			}
		}
		else if (keyIndex == rankingProcedureIndex) {
			return "nfs";
		}
		else if (keyIndex == dominanceIndex) {
			return "pareto";
		}
		else if (keyIndex == dominanceForPairsOfOrdinalValuesIndex) {
			// The switch is on a constant, so this always returns "classic".
			switch (5) {
			case 4:
				return "strict";
			case 5:
				return "classic";
			default:
				return "classic";
			}
		}		
		else if (keyIndex == negativeExamplesTreatmentForVCDRSAIndex) {
			return "only-inconsistent";
		}
		else if (keyIndex == ruleConditionsSelectionMethodInVCDomLEMIndex) {
			return "mix";
		}
		else if (keyIndex == allowEmptyRulesInVCDomLEMIndex) {
			return "true";
		}
		else if (keyIndex == useEdgeRegionsInVCDomLEMIndex) {
			return "false";
		}
		else if (keyIndex == optimizeRuleConsistencyInVCDomLEMWrtIndex) {
			return "approximation";
		}
		else if (keyIndex == writeDominationInformationIndex) {
			return "true";
		}
		else if (keyIndex == writeRulesStatisticsIndex) {
			return "true";
		}
		else if (keyIndex == writeLearningPositiveExamplesIndex) {
			return "true";
		}
		else if (keyIndex == precisionIndex) {
			// "-1" is the documented value for unrounded output; see the precision reading.
			return String.valueOf(-1);
		}
		
		return null;
	}
	
	
	/**
	 * Returns comment related to the specified key.
	 * @param keyIndex index of a key
	 * @return comment related to the specified key
	 */
	private String getComment(int keyIndex) {
		// The text starts with "#" so it can follow the value on the same line and be stripped
		// when read.
		if (keyIndex == learningDataFileIndex) {
			return "#absolute or relative path to the learning ISF data file; folders must be separated by / or \\\\";
		}
		else if (keyIndex == testDataFileIndex) {
			return "#absolute or relative path to the test ISF data file; folders must be separated by / or \\\\; if not given, then assumed to be equal to learningDataFile";
		}
		else if (keyIndex == pctFileIndex) {
			return "#absolute or relative path to the ISF file where PCT created from preference information will be saved; folders must be separated by / or \\\\; if not given, then set automatically using value of learningDataFile parameter";
		}
		else if (keyIndex == pctApxFileIndex) {
			return "#absolute or relative path to the file where approximations for PCT created from preference information will be saved; folders must be separated by / or \\\\; if not given, then set automatically using value of learningDataFile parameter";
		}
		else if (keyIndex == pctRulesFileIndex) {
			return "#absolute or relative path to the file where rules for PCT created from preference information will be saved; folders must be separated by / or \\\\; if not given, then set automatically using value of learningDataFile parameter";
		}
		else if (keyIndex == preferenceGraphFileIndex) {
			return "#absolute or relative path to the file where preference graph resulting from application of rules to all pairs of objects will be saved; folders must be separated by / or \\\\; if not given, then set automatically using value of testDataFile parameter";		
		}
		else if (keyIndex == rankingFileIndex) {
			return "#absolute or relative path to the file where ranking of all objects will be saved; folders must be separated by / or \\\\; if not given, then set automatically using value of testDataFile parameter";		
		}
		else if (keyIndex == referenceRankingIndex) {
			return "#comma-separated list of places; at each place there may be just one or many objects' numbers, separated by white spaces (objects' numbers start from 1)";
		}
		else if (keyIndex == pairsIndex) {
			return "#comma-separated list of compared pairs; each entry consists of a pair of examples (comma-separated, in {}) and S or Sc flag indicating the result of comparison (e.g., {1, 2} S, {2, 4} Sc)";
		}
		else if (keyIndex == typeOfFamilyOfCriteriaIndex) {
			return "#consistent|any; considered type of family of criteria";
		}
		else if (keyIndex == consistencyMeasureIndex) {
			return "#epsilon|epsilon*|epsilon'|rough-membership; used consistency measure";
		}
		else if (keyIndex == consistencyMeasureThresholdIndex) {
			return "#floating-point value from interval [0,1] for measures: epsilon, epsilon*, and rough membership, or from interval [0,X] for measure epsilon', where X can be greater than 1";
		}
		else if (keyIndex == typeOfRulesIndex) {
			return "#certain|possible; possible rules may only be used for such value of consistency measure threshold, which for used consistency measure implies classical DRSA";
		}
		else if (keyIndex == consideredSetOfRulesIndex) {
			return "#minimal|exhaustive; used set of decision rules - either minimal (rules induced by VC-DomLEM algorithm) or exhaustive (virtual set of robust all rules)";
		}
		else if (keyIndex == satisfactionDegreesInPreferenceGraphIndex) {
			return "#fuzzy|crisp; use fuzzy (i.e., from interval [0,1]) or crisp (i.e., from set {0,1}) satisfaction degrees in preference graph?; fuzzy satisfaction degrees cannot be used for DRSA + exhaustive set of possible rules + rough membership";
		}
		else if (keyIndex == fuzzySatisfactionDegreeCalculationMethodIndex) {
			return "#max-credibility|max-credibility-x-coverage-factor; method of calculating fuzzy satisfaction degrees in preference graphs, if such satisfaction degrees are used; for given pair of objects, can be maximum of credibility over covering rules (for minimal or exhaustive set of rules) or maximum product of credibility and coverage factor over covering rules (for minimal set of rules only)";
		}
		else if (keyIndex == rankingProcedureIndex) {
			return "#nfs|rnfs|nfs-*|rnfs-*|nfs-p-*|rnfs-p-*; ranking procedure used for exploitation of the preference graph resulting from application of decision rules to all pairs of objects from the test data set";
		}
		else if (keyIndex == dominanceIndex) {
			return "#pareto|lorenz; use Pareto or Lorenz dominance relation? (for Lorenz dominance data must meet special requirements)";
		}
		else if (keyIndex == dominanceForPairsOfOrdinalValuesIndex) {
			return "#classic|strict; use classic or strict definition of dominance for ordinal criteria present in PCT?";
		}	
		else if (keyIndex == negativeExamplesTreatmentForVCDRSAIndex) {
			return "#only-inconsistent|only-inconsistent-and-boundary|any; strategy of covering negative examples by rules in case of VC-DRSA";
		}
		else if (keyIndex == ruleConditionsSelectionMethodInVCDomLEMIndex) {
			return "#mix|base; strategy of rule conditions selection in VC-DomLEM algorithm; mix conditions from different pairs of objects or take all rule conditions from the same base pair of objects?";
		}
		else if (keyIndex == allowEmptyRulesInVCDomLEMIndex) {
			return "#true|false; allow VC-DomLEM algorithm to induce rules with empty condition part if their consistency is good enough?";
		}
		else if (keyIndex == useEdgeRegionsInVCDomLEMIndex) {
			return "#true|false; use pairs of objects from EDGE region only or all (sufficiently consistent) pairs of objects from considered lower/upper approximation when creating rule's conditions in VC-DomLEM algorithm?";
		}
		else if (keyIndex == optimizeRuleConsistencyInVCDomLEMWrtIndex) {
			return "#approximation|set; set of pairs of objects with respect to which value of rule consistency measure optimized in VC-DomLEM algorithm is calculated; can be lower (or upper) approximation of the preference relation for which a certain (or possible, respectively) rule is generated or entire preference relation (for certain rules only)";
		}
		else if (keyIndex == writeDominationInformationIndex) {
			return "#true|false; insert sections [P-dominating sets] and [P-dominated sets] into *.apx file?";
		}
		else if (keyIndex == writeRulesStatisticsIndex) {
			return "#true|false; insert rules' statistics into *.rules file?";
		}
		else if (keyIndex == writeLearningPositiveExamplesIndex) {
			return "#true|false; list learning positive examples of each rule (write LearningPositiveExamples tag) inside [RULESINFO] section of *.rules file? (works only when writeRulesStatistics is true)";
		}
		else if (keyIndex == precisionIndex) {
			return "#integer value; denotes precision of floating-point numbers; set -1 in order to print floating-point numbers as they are, without rounding";
		}
		
		return "";
	}
	
	
	/**
	 * Deletes comment and trailing white spaces from given string.
	 * @param value the string
	 * @return string created from given one without comments and trailing white spaces
	 */
	private String deleteTrailingWhiteSpacesAndComment(String value) {
		if (value == null) {
			return null;
		}
		// Everything from the first "#" to the end of the line is cut, together with any spaces or
		// tabs just before it. For example, "0.5  # threshold" becomes "0.5". Trailing spaces and
		// tabs with no "#" after them are removed too, so "true " becomes "true". A value cannot
		// contain a literal "#". Properties.load does not treat a "#" in
		// the middle of a line as a comment, which is why this is needed.
		return value.replaceFirst("[ \t]*(#.*)?$", "");
	}
	
	
	/**
	 * Stores snapshot of general settings from Settings.class
	 */
	private void storeGlobalSettings() {
		snapshot = Settings.getInstance().makeSnapshot();
	}
	
	
	/**
	 * Restores general settings from Settings.class from previously stored snapshot of the settings
	 */
	private void restoreGlobalSettings() {		
		Settings.getInstance().restoreFromSnapshot(snapshot);
	}
	
	
	/**
	 * Gets jRank parameters of this experiment.
	 * @return jRank parameters of this experiment.
	 */
	public JRankParameters getJRankParameters() {
		return jRankParameters;
	}
	
	
	/**
	 * Sets new jRank parameters.
	 * @param jRankParameters new value of jRank parameters.
	 */
	public void setJRankParameters(JRankParameters jRankParameters) {
		// Passing the object already held changes nothing. A different object clears the results
		// and forces a restart from step 0.
		if (jRankParameters != this.jRankParameters) {
			this.jRankParameters = jRankParameters;
			jRankResults = null;
			ranker = null;
			latestAllowedStartingStep = 0;
		}
	}
	
	
	/**
	 * Gets jRank results of this experiment.
	 * @return jRank results of this experiment
	 */
	public JRankResults getJRankResults() {
		return jRankResults;
	}
	
	
	/**
	 * Sets new learning data.
	 * @param learningInformationTable new value of learning data
	 */
	public void setLearningData(MemoryContainer learningInformationTable) {
		// This neither recalculates the unsolved pairs nor lowers latestAllowedStartingStep.
		jRankParameters.getRankerParameters().learningInformationTable = learningInformationTable;
	}
	
	
	/**
	 * Sets new test data.
	 * @param testInformationTable new value of test data
	 */
	public void setTestData(MemoryContainer testInformationTable) {
		jRankParameters.getRankerParameters().testInformationTable = testInformationTable;
	}
	
	
	/**
	 * Sets new path of ISF file with learning data.
	 * @param learningDataFile path of ISF file with learning data
	 */
	public void setLearningDataFile(String learningDataFile) {
		jRankParameters.getjRankPrivateParameters().learningDataFile = learningDataFile;
		// Marking the key read keeps assumeAndPrintMissingJRankParameterValues from treating it as
		// missing.
		keyRead[learningDataFileIndex] = true;
	}
	
	
	/**
	 * Sets new path of ISF file with test data.
	 * @param testDataFile path of ISF file with test data
	 */
	public void setTestDataFile(String testDataFile) {
		jRankParameters.getjRankPrivateParameters().testDataFile = testDataFile;
		keyRead[testDataFileIndex] = true;
	}
	
	
	/**
	 * Sets new value of typeOfFamilyOfCriteria ranker parameter. 
	 * @param typeOfFamilyOfCriteria new value of typeOfFamilyOfCriteria ranker parameter
	 * @return true if value of the parameter has been recognized, false otherwise
	 */
	public boolean setTypeOfFamilyOfCriteria(String typeOfFamilyOfCriteria) {
		int previousTypeOfFamilyOfCriteria = jRankParameters.getRankerParameters().typeOfFamilyOfCriteria;
		
		// The caller lowercases the value before passing it. No trimming is done here.
		if (typeOfFamilyOfCriteria.equals("consistent")) {
			jRankParameters.getRankerParameters().typeOfFamilyOfCriteria = 1;
		}
		else if (typeOfFamilyOfCriteria.equals("any")) {
			jRankParameters.getRankerParameters().typeOfFamilyOfCriteria = 0;
		}
		else {
			return false;
		}
		
		keyRead[typeOfFamilyOfCriteriaIndex] = true;
		
		// Only a real change resets the experiment, and it resets to 0, so the next run starts
		// over and first fills in missing values.
		if (jRankParameters.getRankerParameters().typeOfFamilyOfCriteria != previousTypeOfFamilyOfCriteria &&
				latestAllowedStartingStep > 0) {
			latestAllowedStartingStep = 0; // experiment will be run from the beginning
		}

		return true;
	}
	

	/**
	 * Sets new value of consistencyMeasureThreshold ranker parameter.
	 * @param consistencyMeasureThreshold new value of consistencyMeasureThreshold ranker parameter
	 * @return true if value of the parameter is valid, false otherwise
	 * @exception NumberFormatException incorrect format of floating-point number
	 */
	public boolean setConsistencyMeasureThreshold(String consistencyMeasureThreshold) throws NumberFormatException {		
		try	{ // possible NumberFormatException
			double consistencyMeasureThresholdTemp = Double.parseDouble(consistencyMeasureThreshold);
			if (consistencyMeasureThresholdTemp < 0.0) {
				return false;
			}
			// The doubles are compared exactly, so re-reading the same threshold keeps the current
			// starting step.
			if (consistencyMeasureThresholdTemp != jRankParameters.getRankerParameters().consistencyMeasureThreshold) {
				jRankParameters.getRankerParameters().consistencyMeasureThreshold = consistencyMeasureThresholdTemp;
				// The allowed starting step is only ever lowered, never raised, so a run already
				// limited to an earlier step stays limited.
				if (latestAllowedStartingStep > 2) {
					latestAllowedStartingStep = 2; // experiment will be resumed from step 2
				}
			}
			
			keyRead[consistencyMeasureThresholdIndex] = true;
		} catch (NumberFormatException exception) {
			throw exception;
		}
		
		return true;
	}
	

	/**
	 * Sets new value of consideredSetOfRules ranker parameter.
	 * @param consideredSetOfRules new value of consideredSetOfRules ranker parameter
	 * @return true if value of the parameter has been recognized, false otherwise
	 */
	public boolean setConsideredSetOfRules(String consideredSetOfRules) {
		int previousConsideredSetOfRules = jRankParameters.getRankerParameters().consideredSetOfRules;
		
		if (consideredSetOfRules.equals("minimal")) {
			jRankParameters.getRankerParameters().consideredSetOfRules = 0;
		}
		else if (consideredSetOfRules.equals("exhaustive")) {
			jRankParameters.getRankerParameters().consideredSetOfRules = 1;			
		}
		else {
			return false;
		}
		
		keyRead[consideredSetOfRulesIndex] = true;
		
		if (jRankParameters.getRankerParameters().consideredSetOfRules != previousConsideredSetOfRules
				&& latestAllowedStartingStep > 2) {
			latestAllowedStartingStep = 2; // experiment will be resumed from step 2
		}

		return true;
	}
	
	
	/**
	 * Sets new value of satisfactionDegreesInPreferenceGraph ranker parameter.
	 * @param satisfactionDegreesInPreferenceGraph new value of satisfactionDegreesInPreferenceGraph ranker parameter
	 * @return true if value of the parameter has been recognized, false otherwise
	 */
	public boolean setSatisfactionDegreesInPreferenceGraph(String satisfactionDegreesInPreferenceGraph) {
		int previousSatisfactionDegreesInPreferenceGraph = jRankParameters.getRankerParameters().satisfactionDegreesInPreferenceGraph;
		
		if (satisfactionDegreesInPreferenceGraph.equals("crisp")) {
			jRankParameters.getRankerParameters().satisfactionDegreesInPreferenceGraph = 1;
		}
		else if (satisfactionDegreesInPreferenceGraph.equals("fuzzy")) {
			jRankParameters.getRankerParameters().satisfactionDegreesInPreferenceGraph = 0;			
		}
		else {
			return false;
		}
		
		keyRead[satisfactionDegreesInPreferenceGraphIndex] = true;
		
		if (jRankParameters.getRankerParameters().satisfactionDegreesInPreferenceGraph != previousSatisfactionDegreesInPreferenceGraph
				&& latestAllowedStartingStep > 3) {
			latestAllowedStartingStep = 3; // experiment will be resumed from step 3
		}
		
		return true;
	}
	

	/**
	 * Sets new value of fuzzySatisfactionDegreeCalculationMethod ranker parameter.
	 * @param fuzzySatisfactionDegreeCalculationMethod new value of fuzzySatisfactionDegreeCalculationMethod ranker parameter
	 * @return true if value of the parameter has been recognized, false otherwise
	 */
	public boolean setFuzzySatisfactionDegreeCalculationMethod(String fuzzySatisfactionDegreeCalculationMethod) {
		int previousFuzzySatisfactionDegreeCalculationMethod = jRankParameters.getRankerParameters().fuzzySatisfactionDegreeCalculationMethod;
		
		if (fuzzySatisfactionDegreeCalculationMethod.equals("max-credibility")) {
			jRankParameters.getRankerParameters().fuzzySatisfactionDegreeCalculationMethod = 0;
		}
		else if (fuzzySatisfactionDegreeCalculationMethod.equals("max-credibility-x-coverage-factor")) {
			jRankParameters.getRankerParameters().fuzzySatisfactionDegreeCalculationMethod = 1;			
		}
		else {
			return false;
		}
		
		keyRead[fuzzySatisfactionDegreeCalculationMethodIndex] = true;
		
		if (jRankParameters.getRankerParameters().fuzzySatisfactionDegreeCalculationMethod != previousFuzzySatisfactionDegreeCalculationMethod
				&& latestAllowedStartingStep > 3) {
			latestAllowedStartingStep = 3; // experiment will be resumed from step 3
		}
		
		return true;
	}
	

	/**
	 * Sets new value of rankingProcedure ranker parameter.
	 * @param rankingProcedure new value of rankingProcedure ranker parameter
	 * @return true if value of the parameter has been recognized, false otherwise
	 */
	public boolean setRankingProcedure(String rankingProcedure) {
		int previousRankingProcedure = jRankParameters.getRankerParameters().rankingProcedure;
		
		if (rankingProcedure.equals("nfs")) {
			jRankParameters.getRankerParameters().rankingProcedure = 0;
		}
		else if (rankingProcedure.equals("rnfs")) {
			jRankParameters.getRankerParameters().rankingProcedure = 1;			
		}
		else if (rankingProcedure.equals("nfs-*")) {
			jRankParameters.getRankerParameters().rankingProcedure = 2;
		}
		else if (rankingProcedure.equals("rnfs-*")) {
			jRankParameters.getRankerParameters().rankingProcedure = 3;			
		}
		else if (rankingProcedure.equals("nfs-p-*")) {
			jRankParameters.getRankerParameters().rankingProcedure = 4;
		}
		else if (rankingProcedure.equals("rnfs-p-*")) {
			jRankParameters.getRankerParameters().rankingProcedure = 5;			
		}
		else if (rankingProcedure.equals("mif")) {
			jRankParameters.getRankerParameters().rankingProcedure = 6;
		}
		else if (rankingProcedure.equals("rmif")) {
			jRankParameters.getRankerParameters().rankingProcedure = 7;			
		}
		else {
			return false;
		}
		
		keyRead[rankingProcedureIndex] = true;
		
		if (jRankParameters.getRankerParameters().rankingProcedure != previousRankingProcedure
				&& latestAllowedStartingStep > 4) {
			latestAllowedStartingStep = 4; // experiment will be resumed from step 4
		}
		
		return true;
	}
	

	/**
	 * Sets new value of weightsType ranker parameter.
	 * @param weightsType new value of weightsType ranker parameter
	 * @return true if value of the parameter has been recognized, false otherwise
	 */
	public boolean setWeightsType(String weightsType) {
		
		// This neither marks a key as read nor lowers latestAllowedStartingStep.
		if (weightsType.equals("ones")) {
			jRankParameters.getRankerParameters().weightsType = WeightsType.ONES;
		}
		else if (weightsType.equals("linear")) {
			jRankParameters.getRankerParameters().weightsType = WeightsType.LINEAR;			
		}
		else if (weightsType.equals("exponential")) {
			jRankParameters.getRankerParameters().weightsType = WeightsType.EXPONENTIAL;
		}
		else {
			return false;
		}
		
		return true;
	}
	

	/**
	 * Gets constant denoting the latest of currently allowed steps as a starting step of the experiment.
	 * @return constant denoting the latest of currently allowed steps as a starting step of the experiment.
	 */
	public int getLatestAllowedStartingStep() {
		return latestAllowedStartingStep;
	}
	
	
	/**
	 * Checks if parameter having given key influences only output files.
	 * @param key key of the parameter
	 * @return true if parameter having given key influences only output files, false otherwise
	 */
	private boolean parameterInfluencesOnlyOutputFiles(String key) {
		// This is used only to decide whether default-value messages are printed; it affects no
		// computation.
		if (key.equals(pctFileKey)
				|| key.equals(pctApxFileKey)
				|| key.equals(pctRulesFileKey)
				|| key.equals(preferenceGraphFileKey)
				|| key.equals(rankingFileKey)
				|| key.equals(writeDominationInformationKey)
				|| key.equals(writeRulesStatisticsKey)
				|| key.equals(writeLearningPositiveExamplesKey)
				|| key.equals(precisionKey)) {
			
			return true;
		}
		else {
			return false;
		}
	}
}
