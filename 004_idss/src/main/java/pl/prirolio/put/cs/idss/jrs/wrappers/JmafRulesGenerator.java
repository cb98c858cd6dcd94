/*
 * Reads rule-induction settings from an array of Properties objects, loads an ISF information
 * table, and induces decision rules from its unions with VCDomLemOptMV. Settings are checked
 * first; the table is then loaded and registered with the Project and with
 * MemoryContainersUniqueIdentifiers, and is optionally converted to Lorenz evaluation space and
 * saved. Rules are then induced twice, once from upward unions and once from downward unions, into
 * one RulesContainer. Approximations and rules go to files only when asked. From just before
 * loading until the method returns, generate changes two static settings owned by StandardUnion
 * and VCDomLemOptMV, and it puts them back on each return path after that point. The two instance
 * methods write properties files whose lines the same parsing reads back.
 */
package pl.prirolio.put.cs.idss.jrs.wrappers;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Properties;

import pl.prirolio.put.cs.idss.jrs.approximations.StandardUnion;
import pl.prirolio.put.cs.idss.jrs.approximations.StandardUnionContainer;
import pl.prirolio.put.cs.idss.jrs.core.InvalidTypeException;
import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.ParseLog;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainersDescriptions;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainersUniqueIdentifiers;
import pl.prirolio.put.cs.idss.jrs.lorenz.LorenzVectorCalculator;
import pl.prirolio.put.cs.idss.jrs.output.OM;
import pl.prirolio.put.cs.idss.jrs.output.SystemOut;
import pl.prirolio.put.cs.idss.jrs.rules.Rule;
import pl.prirolio.put.cs.idss.jrs.rules.RulesContainer;
import pl.prirolio.put.cs.idss.jrs.rules.SimpleConditionValidator;
import pl.prirolio.put.cs.idss.jrs.rules.UnionDecisionsPredictor;
import pl.prirolio.put.cs.idss.jrs.rules.VCDomLemOpt;
import pl.prirolio.put.cs.idss.jrs.rules.VCDomLemOptMV;
import pl.prirolio.put.cs.idss.jrs.utilities.ISFLoader;
import pl.prirolio.put.cs.idss.jrs.utilities.ISFWriter;
import pl.prirolio.put.cs.idss.jrs.utilities.Project;

/**
 * Rule generation runs through the static generate method. The instance methods only write
 * properties files, which split the keys between a template with empty values and a file of
 * defaults.
 */
public class JmafRulesGenerator implements Wrapper
{
	/* NOTE Values are compared after removing a trailing '#' comment and the spaces before it */
	private static final String[] keys = new String[]{
		"dataFile",
		"lorenzDataFile",
		"apxFile",
		"rulesFile",
		"consistencyLevel",
		"typeOfRules",
		"dominance",
		"conditionsSelectionMethod",
		"negativeExamplesTreatmentForVCDRSA",
		"eachRuleMustHaveAtLeastOneCondition",
		"writeDominationInformation",
		"writeRulesStatistics",
		"writeLearningPositiveExamples",
		"rulesFileType"
	};
	/**
	 * Each index constant is a position in keys, so the two must stay in the same order; the
	 * parser, getDefaultValue and getComment all look values up through these indices.
	 */
	private static final int dataFileIndex = 0;
	private static final int lorenzDataFileIndex = 1;
	private static final int apxFileIndex = 2;
	private static final int rulesFileIndex = 3;
	private static final int consistencyLevelIndex = 4;
	private static final int typeOfRulesIndex = 5;
	private static final int dominanceIndex = 6;
	private static final int conditionsSelectionMethodIndex = 7;
	private static final int negativeExamplesTreatmentForVCDRSAIndex = 8;
	private static final int eachRuleMustHaveAtLeastOneConditionIndex = 9;
	private static final int writeDominationInformationIndex = 10;
	private static final int writeRulesStatisticsIndex = 11;
	private static final int writeLearningPositiveExamplesIndex = 12;
	private static final int rulesFileTypeIndex = 13;

	/**
	 * Returns null when a required path is missing, when possible rules are requested with a
	 * consistency level below 1, or when loading, describing, Lorenz conversion or union building
	 * fails. Otherwise it returns the container from the last of repeatCounter repetitions. If
	 * repeatCounter is zero or negative, no repetition runs and null is returned.
	 */
	public static RulesContainer generate( Properties[] propertiesArray, boolean saveContainer, int repeatCounter )
	{
		// Each call adds a new SystemOut to OM and makes it the default output before any work is
		// done.
		SystemOut systemOut = new SystemOut();
		OM.addOutput( systemOut );
		OM.setDefaultOutput( systemOut.getKey() );
		
		// keyRead[i] records that keys[i] got a valid value from some Properties object; the check
		// after parsing uses it.
		boolean[] keyRead = new boolean[keys.length];
		for( int i = 0; i < keyRead.length; i++ )
		{
			keyRead[i] = false;
		}

		String dataFile = null;
		String lorenzDataFile = null;
		String apxFile = null;
		String rulesFile = null;
		// These starting values equal what getDefaultValue returns as text, for example 1 for mix
		// and 7 for onlyInconsistent, so a key that is never read silently keeps its default.
		double consistencyLevel = 1.00;
		int typeOfRules = 0;
		// This value is not taken from the properties; it is installed in StandardUnion for the
		// whole run.
		int VCDRSACalculationMethod = 2;
		int dominance = 0;
		int conditionsSelectionMethod = 1;
		int negativeExamplesTreatmentForVCDRSA = 7;
		boolean eachRuleMustHaveAtLeastOneCondition = false;
		boolean writeDominationInformation = true;
		boolean writeRulesStatistics = true;
		boolean writeLearningPositiveExamples = true;
		MemoryContainer informationTable = null;
		StandardUnionContainer unionContainer = null;
		RulesContainer rulesContainer = null;
		
		// Code 6 is used for every run whose consistency level is exactly 1; codes 7 to 9 apply
		// only below 1.
		final int negativeExamplesTreatmentForDRSA = 6;
		String uniqueId = null;
		
		System.out.println();

		// Later Properties objects override earlier ones. Path keys change only when a later
		// object supplies them. Enumerated keys change only when
		// a later value matches, but a later object that lacks them still prints a warning.
		for( int i = 0; i < propertiesArray.length; i++ )
		{
			Properties properties = propertiesArray[i];

			// Path values keep only the text before the first '#', so a path that itself contains
			// '#' is cut short.
			if( properties.getProperty( keys[dataFileIndex] ) != null )
			{
				dataFile = deleteTrailingWhiteSpacesAndComment( properties.getProperty( keys[dataFileIndex] ) );
				keyRead[dataFileIndex] = true;
			}

			if( properties.getProperty( keys[lorenzDataFileIndex] ) != null )
			{
				lorenzDataFile = deleteTrailingWhiteSpacesAndComment( properties.getProperty( keys[lorenzDataFileIndex] ) );
				keyRead[lorenzDataFileIndex] = true;
			}

			if( properties.getProperty( keys[apxFileIndex] ) != null )
			{
				apxFile = deleteTrailingWhiteSpacesAndComment( properties.getProperty( keys[apxFileIndex] ) );
				keyRead[apxFileIndex] = true;
			}

			if( properties.getProperty( keys[rulesFileIndex] ) != null )
			{
				rulesFile = deleteTrailingWhiteSpacesAndComment( properties.getProperty( keys[rulesFileIndex] ) );
				keyRead[rulesFileIndex] = true;
			}

			{
				// Each key is handled in its own block so that every block can declare its own
				// local index.
				int index = consistencyLevelIndex;
				if( properties.getProperty( keys[index] ) != null )
				{
					try
					{
						double consistencyLevelTemp = Double.parseDouble( deleteTrailingWhiteSpacesAndComment( properties
								.getProperty( keys[index] ) ) );
						// A parsed value outside [0, 1], such as 1.5, only prints a warning and
						// keeps the earlier value, which is 1.00 unless an earlier Properties
						// object set one.
						if( consistencyLevelTemp < 0.00 || consistencyLevelTemp > 1.00 )
						{
							System.out
									.println( "Warning: " + keys[index]
											+ " parameter value is incorrect. Value must be in [0, 1] range." );
						}
						else
						{
							consistencyLevel = consistencyLevelTemp;
							keyRead[index] = true;
						}
					}
					catch( NumberFormatException e )
					{
						System.out.println( "Warning: " + keys[index]
								+ " parameter value is incorrect. Wrong format of floating-point number." );
					}
				}
			}

			{
				int index = typeOfRulesIndex;
				// del returns false for a missing key, so an absent key reaches the warning branch
				// as well as a wrong value.
				if( del( properties.getProperty( keys[index] ), "certain" ) )
				{
					typeOfRules = 0;
					keyRead[index] = true;
				}
				else if( del( properties.getProperty( keys[index] ), "possible" ) )
				{
					typeOfRules = 1;
					keyRead[index] = true;
				}
				else
				{
					System.out.print( "Warning: " + keys[index] + " parameter value is incorrect." );
					System.out.println( " Should be 'certain' or 'possible' (case does not matter)." );
				}
			}

			{
				int index = dominanceIndex;
				if( del( properties.getProperty( keys[index] ), "pareto" ) )
				{
					dominance = 0;
					keyRead[index] = true;
				}
				else if( del( properties.getProperty( keys[index] ), "lorenz" ) )
				{
					dominance = 1;
					keyRead[index] = true;
				}
				else
				{
					System.out.print( "Warning: " + keys[index] + " parameter value is incorrect." );
					System.out.println( " Should be 'pareto' or 'lorenz' (case does not matter)." );
				}
			}

			{
				int index = conditionsSelectionMethodIndex;
				if( del( properties.getProperty( keys[index] ), "mix" ) )
				{
					conditionsSelectionMethod = 1;
					keyRead[index] = true;
				}
				else if( del( properties.getProperty( keys[index] ), "object" ) )
				{
					conditionsSelectionMethod = 0;
					keyRead[index] = true;
				}
				else
				{
					System.out.print( "Warning: " + keys[index] + " parameter value is incorrect." );
					System.out.println( " Should be 'mix' or 'object' (case does not matter)." );
				}
			}

			{
				int index = negativeExamplesTreatmentForVCDRSAIndex;
				// Matching uses whole-string equality, so the lowercased value
				// "onlyinconsistentandboundary" does not match "onlyinconsistent" here and falls
				// through to the next test.
				if( del( properties.getProperty( keys[index] ), "onlyinconsistent" ) )
				{
					negativeExamplesTreatmentForVCDRSA = 7;
					keyRead[index] = true;
				}
				else if( del( properties.getProperty( keys[index] ), "onlyinconsistentandboundary" ) )
				{
					negativeExamplesTreatmentForVCDRSA = 8;
					keyRead[index] = true;
				}
				else if( del( properties.getProperty( keys[index] ), "any" ) )
				{
					negativeExamplesTreatmentForVCDRSA = 9;
					keyRead[index] = true;
				}
				else
				{
					System.out.print( "Warning: " + keys[index] + " parameter value is incorrect." );
					System.out
							.println( " Should be 'onlyInconsistent', 'onlyInconsistentAndBoundary' or 'any' (case does not matter)." );
				}
			}

			{
				int index = eachRuleMustHaveAtLeastOneConditionIndex;
				if( del( properties.getProperty( keys[index] ), "true" ) )
				{
					eachRuleMustHaveAtLeastOneCondition = true;
					keyRead[index] = true;
				}
				else if( del( properties.getProperty( keys[index] ), "false" ) )
				{
					eachRuleMustHaveAtLeastOneCondition = false;
					keyRead[index] = true;
				}
				else
				{
					System.out.print( "Warning: " + keys[index] + " parameter value is incorrect." );
					System.out.println( " Should be 'true' or 'false' (case does not matter)." );
				}
			}

			{
				int index = writeDominationInformationIndex;
				if( del( properties.getProperty( keys[index] ), "true" ) )
				{
					writeDominationInformation = true;
					keyRead[index] = true;
				}
				else if( del( properties.getProperty( keys[index] ), "false" ) )
				{
					writeDominationInformation = false;
					keyRead[index] = true;
				}
				else
				{
					System.out.print( "Warning: " + keys[index] + " parameter value is incorrect." );
					System.out.println( " Should be 'true' or 'false' (case does not matter)." );
				}
			}

			{
				int index = writeRulesStatisticsIndex;
				if( del( properties.getProperty( keys[index] ), "true" ) )
				{
					writeRulesStatistics = true;
					keyRead[index] = true;
				}
				else if( del( properties.getProperty( keys[index] ), "false" ) )
				{
					writeRulesStatistics = false;
					keyRead[index] = true;
				}
				else
				{
					System.out.print( "Warning: " + keys[index] + " parameter value is incorrect." );
					System.out.println( " Should be 'true' or 'false' (case does not matter)." );
				}
			}

			{
				int index = writeLearningPositiveExamplesIndex;
				if( del( properties.getProperty( keys[index] ), "true" ) )
				{
					writeLearningPositiveExamples = true;
					keyRead[index] = true;
				}
				else if( del( properties.getProperty( keys[index] ), "false" ) )
				{
					writeLearningPositiveExamples = false;
					keyRead[index] = true;
				}
				else
				{
					System.out.print( "Warning: " + keys[index] + " parameter value is incorrect." );
					System.out.println( " Should be 'true' or 'false' (case does not matter)." );
				}
			}

			{
				int index = rulesFileTypeIndex;
				if( del( properties.getProperty( keys[index] ), "domlem" ) )
				{
					keyRead[index] = true;
				}
				else if( del( properties.getProperty( keys[index] ), "vcdomlem" ) )
				{
					keyRead[index] = true;
				}
				else
				{
					System.out.print( "Warning: " + keys[index] + " parameter value is incorrect." );
					System.out.println( " Should be 'domlem' or 'vcdomlem' (case does not matter)." );
				}
			}
		}

		// Any unread key without a default aborts the run. The four path keys have no default, so
		// this rejects them unless some Properties object supplies them.
		for( int i = 0; i < keyRead.length; i++ )
		{
			// The Lorenz output path is checked only when Lorenz dominance was chosen. With
			// dominance 0 (pareto), index 1 is skipped even if it was never supplied.
			if( i != lorenzDataFileIndex || dominance != 0 )
			{
				if( !keyRead[i] )
				{
					// A non-null default means the local variable already holds that value, so an
					// unread key with a default is accepted without another message.
					String defaultValue = getDefaultValue( i );
					if( defaultValue == null )
					{
						return null;
					}
				}
			}
		}
		
		// Possible rules need a consistency level of exactly 1. For example, consistencyLevel 0.9
		// with typeOfRules possible stops here and returns null.
		if( consistencyLevel < 1.00 && typeOfRules == 1 )
		{
			System.out.println( "Consistency level may be lower than 1.0 only for certain rules." );
			return null;
		}
		
		int negativeExamplesTreatment;
		// For example, 0.9 selects the VC-DRSA treatment (7, 8 or 9 from the properties), while
		// 1.0 selects the fixed DRSA code 6.
		if( consistencyLevel < 1.00 )
		{
			negativeExamplesTreatment = negativeExamplesTreatmentForVCDRSA;
		}
		else
		{
			negativeExamplesTreatment = negativeExamplesTreatmentForDRSA;
		}

		// The current static values are saved before being overwritten, and every later return
		// restores them, so other users of StandardUnion and VCDomLemOptMV see no lasting change.
		int VCDRSACalculationMethodOriginal = StandardUnion.getVCDRSACalculationMethod();
		boolean eachRuleMustHaveAtLeastOneConditionOriginal = VCDomLemOptMV.eachRuleMustHaveAtLeastOneCondition;
		StandardUnion.setVCDRSACalculationMethod( VCDRSACalculationMethod );
		VCDomLemOptMV.eachRuleMustHaveAtLeastOneCondition = eachRuleMustHaveAtLeastOneCondition;
		// Fatal, error and warning messages from parsing all go to standard error. A null result
		// means the file could not be turned into a table.
		informationTable = ISFLoader.loadISFIntoMemoryContainer( dataFile, new ParseLog(){ public void logFatal(String message){ System.err.println(message); } public void logError(String message){ System.err.println(message); } public void logWarning(String message){ System.err.println(message); } } );
		if( informationTable == null )
		{
			System.out.println( "Could not read data from " + dataFile + " file." );
			StandardUnion.setVCDRSACalculationMethod( VCDRSACalculationMethodOriginal );
			VCDomLemOptMV.eachRuleMustHaveAtLeastOneCondition = eachRuleMustHaveAtLeastOneConditionOriginal;
			return null;
		}
		try
		{
			MemoryContainersDescriptions.createAndStoreBasicDescription( informationTable, 0, 11 );
		}
		catch( InvalidValueException e )
		{
			System.out.println( e.getMessage() );
			StandardUnion.setVCDRSACalculationMethod( VCDRSACalculationMethodOriginal );
			VCDomLemOptMV.eachRuleMustHaveAtLeastOneCondition = eachRuleMustHaveAtLeastOneConditionOriginal;
			return null;
		}
		// The data file is registered as a project resource, and the returned id is paired with
		// the loaded table so later lookups by id find it.
		uniqueId = Project.getInstance().addResourceToProject( dataFile, 0 );
		MemoryContainersUniqueIdentifiers.storeMemoryContainerAndIdPair( informationTable, uniqueId );
		
		if( dominance == 1 )
		{
			try
			{
				// The converted table replaces informationTable, so unions and rules below are
				// computed in Lorenz space.
				informationTable = LorenzVectorCalculator.applyTo( informationTable );
			}
			catch( InvalidTypeException e1 )
			{
				System.out.println( "Data can not be converted to Lorenz evaluation space." );
				System.out.println( e1.getMessage() );
				StandardUnion.setVCDRSACalculationMethod( VCDRSACalculationMethodOriginal );
				VCDomLemOptMV.eachRuleMustHaveAtLeastOneCondition = eachRuleMustHaveAtLeastOneConditionOriginal;
				return null;
			}
			catch( InvalidValueException e1 )
			{
				System.out.println( "Data can not be converted to Lorenz evaluation space." );
				System.out.println( e1.getMessage() );
				StandardUnion.setVCDRSACalculationMethod( VCDRSACalculationMethodOriginal );
				VCDomLemOptMV.eachRuleMustHaveAtLeastOneCondition = eachRuleMustHaveAtLeastOneConditionOriginal;
				return null;
			}
			// The converted data is saved first. The original resource then has its type changed,
			// and the Lorenz file is registered and paired with the converted table, so uniqueId
			// now refers to the converted table.
			ISFWriter.saveMemoryContainerIntoISF( lorenzDataFile, informationTable );
			Project.getInstance().changeResourceType( uniqueId, 2 );
			uniqueId = Project.getInstance().addResourceToProject( lorenzDataFile, 0 );
			MemoryContainersUniqueIdentifiers.storeMemoryContainerAndIdPair( informationTable, uniqueId );
		}

		// Each repetition redoes union building and both induction passes on the same table. Only
		// the rulesContainer from the final repetition survives.
		for( int j = 0; j < repeatCounter; j++ )
		{
			try
			{
				// Unions are rebuilt from informationTable in every repetition rather than reused
				// from an earlier one.
				unionContainer = new StandardUnionContainer( informationTable );
			}
			catch( InvalidValueException e )
			{
				System.out.println( e.getMessage() );
				StandardUnion.setVCDRSACalculationMethod( VCDRSACalculationMethodOriginal );
				VCDomLemOptMV.eachRuleMustHaveAtLeastOneCondition = eachRuleMustHaveAtLeastOneConditionOriginal;
				return null;
			}
			// A failed approximation write is only reported, and induction still goes on.
			if( saveContainer )
			{
				try
				{
					unionContainer.writeApproximations( apxFile, consistencyLevel, writeDominationInformation, null );
					System.out.println( "Approximations written to " + apxFile + " file." );
				}
				catch( IOException e )
				{
					System.out.println( "Could not write approximations to " + apxFile + "file." );
					System.out.println( e.getMessage() );
				}
			}

			// A fresh container per repetition means rules and durations from earlier repetitions
			// are not carried over.
			rulesContainer = new RulesContainer( informationTable, consistencyLevel );
			// Tip 3 makes this first pass use the upward unions; the second pass switches to tip 4
			// and the downward unions.
			int characteristicDecisionClassUsageTip = 3;
			StandardUnion[] unions;
			if( characteristicDecisionClassUsageTip == 3 )
			{
				unions = (StandardUnion[])unionContainer.getUpwardUnions();
			}
			else
			{
				unions = (StandardUnion[])unionContainer.getDownwardUnions();
			}
			System.out.println( "Starting induction of rules (" + Rule.getTypeAsText( typeOfRules ) + ", "
					+ Rule.getCharacteristicDecisionClassUsageTipAsText( characteristicDecisionClassUsageTip )
					+ ")." );
			// Only the generateRules call is timed; increaseDuration adds each pass's time to the
			// container, so its duration covers both passes.
			long currentTimeMillis = System.currentTimeMillis();
			// The same algorithm object serves both passes; only the unions and the tip change
			// between them.
			VCDomLemOpt algorithm = new VCDomLemOptMV();
			ArrayList rules = algorithm.generateRules( unions, consistencyLevel, new UnionDecisionsPredictor(),
					typeOfRules, characteristicDecisionClassUsageTip, new SimpleConditionValidator(),
					informationTable, conditionsSelectionMethod, negativeExamplesTreatment );
			rulesContainer.increaseDuration( System.currentTimeMillis() - currentTimeMillis );
			System.out.println( "Finishing induction of rules (" + Rule.getTypeAsText( typeOfRules ) + ", "
					+ Rule.getCharacteristicDecisionClassUsageTipAsText( characteristicDecisionClassUsageTip )
					+ ")." );
			for( int i = 0; i < rules.size(); i++ )
			{
				rulesContainer.storeRule( (Rule)rules.get( i ) );
			}

			// The second pass stores its rules in the same container, so the result holds rules
			// from both upward and downward unions.
			characteristicDecisionClassUsageTip = 4;
			if( characteristicDecisionClassUsageTip == 3 )
			{
				unions = (StandardUnion[])unionContainer.getUpwardUnions();
			}
			else
			{
				unions = (StandardUnion[])unionContainer.getDownwardUnions();
			}
			System.out.println( "Starting induction of rules (" + Rule.getTypeAsText( typeOfRules ) + ", "
					+ Rule.getCharacteristicDecisionClassUsageTipAsText( characteristicDecisionClassUsageTip )
					+ ")." );
			currentTimeMillis = System.currentTimeMillis();
			rules = algorithm.generateRules( unions, consistencyLevel, new UnionDecisionsPredictor(), typeOfRules,
					characteristicDecisionClassUsageTip, new SimpleConditionValidator(), informationTable,
					conditionsSelectionMethod, negativeExamplesTreatment );
			rulesContainer.increaseDuration( System.currentTimeMillis() - currentTimeMillis );
			System.out.println( "Finishing induction of rules (" + Rule.getTypeAsText( typeOfRules ) + ", "
					+ Rule.getCharacteristicDecisionClassUsageTipAsText( characteristicDecisionClassUsageTip )
					+ ")." );
			for( int i = 0; i < rules.size(); i++ )
			{
				rulesContainer.storeRule( (Rule)rules.get( i ) );
			}
			
			// Rules are written once both passes are stored. A write failure is reported but does
			// not change the returned container.
			if( saveContainer )
			{
				try
				{
					rulesContainer.writeRules( rulesFile, writeRulesStatistics, writeLearningPositiveExamples );
				}
				catch( IOException e )
				{
					System.out.println( "Could not write rules to " + rulesFile + "file." );
					System.out.println( e.getMessage() );
				}
			}
		}
		// Restores the static settings saved before loading, on the normal exit path.
		StandardUnion.setVCDRSACalculationMethod( VCDRSACalculationMethodOriginal );
		VCDomLemOptMV.eachRuleMustHaveAtLeastOneCondition = eachRuleMustHaveAtLeastOneConditionOriginal;
		return rulesContainer;
	}

	/**
	 * Writes the six keys that are meant to be filled in by hand, each with an empty value
	 * followed by its '#' comment. Read back unchanged, each value strips to an empty string:
	 * consistencyLevel then fails to parse and typeOfRules matches no choice, so both warn and
	 * keep their defaults.
	 */
	public void writeTemplatePropertiesFile( String fileName ) throws IOException
	{
		PrintWriter out = null;
		try
		{
			out = new PrintWriter( new BufferedWriter( new FileWriter( fileName ) ) );
		}
		catch( IOException e )
		{
			// The original exception's message is replaced by a fixed one.
			throw new IOException( "File can't be opened for write." );
		}
		
		{
			int[] keyIndices = new int[]{
				dataFileIndex,
				lorenzDataFileIndex,
				apxFileIndex,
				rulesFileIndex,
				consistencyLevelIndex,
				typeOfRulesIndex
			};
			for( int i = 0; i < keyIndices.length; i++ )
			{
				out.println( keys[keyIndices[i]] + " =\t" + getComment( keyIndices[i] ) );
			}
		}
		
		// Closing flushes the BufferedWriter; without it, buffered lines could never reach the
		// file.
		out.close();
	}

	/**
	 * Writes the other eight keys with their default values; together with the template file, this
	 * covers all fourteen keys.
	 */
	public void writeDefaultPropertiesFile( String fileName ) throws IOException
	{
		PrintWriter out = null;
		try
		{
			out = new PrintWriter( new BufferedWriter( new FileWriter( fileName ) ) );
		}
		catch( IOException e )
		{
			throw new IOException( "File can't be opened for write." );
		}
		
		{
			int[] keyIndices = new int[]{
				dominanceIndex,
				conditionsSelectionMethodIndex,
				negativeExamplesTreatmentForVCDRSAIndex,
				eachRuleMustHaveAtLeastOneConditionIndex,
				writeDominationInformationIndex,
				writeRulesStatisticsIndex,
				writeLearningPositiveExamplesIndex,
				rulesFileTypeIndex
			};
			for( int i = 0; i < keyIndices.length; i++ )
			{
				// A line such as "dominance = pareto" followed by a tab and "#pareto|lorenz; ..."
				// reads back as the value "pareto", because the tab and comment are stripped.
				out.println( keys[keyIndices[i]] + " = " + getDefaultValue( keyIndices[i] ) + "\t" + getComment( keyIndices[i] ) );
			}
		}
		
		out.close();
	}

	/**
	 * Returns null for each of the four path keys; generate treats a null here as a required key
	 * and aborts when that key was not read.
	 */
	private static String getDefaultValue( int keyIndex )
	{
		switch( keyIndex )
		{
			case consistencyLevelIndex:
				return "1.0";
			case typeOfRulesIndex:
				return "certain";
			case dominanceIndex:
				return "pareto";
			case conditionsSelectionMethodIndex:
				return "mix";
			case negativeExamplesTreatmentForVCDRSAIndex:
				return "onlyInconsistent";
			case eachRuleMustHaveAtLeastOneConditionIndex:
				return "false";
			case writeDominationInformationIndex:
				return "true";
			case writeRulesStatisticsIndex:
				return "true";
			case writeLearningPositiveExamplesIndex:
				return "true";
			case rulesFileTypeIndex:
				return "domlem";
			default:
				return null;
		}
	}

	/**
	 * Every non-empty comment starts with '#', so text written after a value is removed again when
	 * the file is parsed.
	 */
	private static String getComment( int keyIndex )
	{
		switch( keyIndex )
		{
			case dataFileIndex:
				return "#absolute or relative path to the ISF data file; folders must be separated by / or \\\\";
			case lorenzDataFileIndex:
				return "#absolute or relative path to the ISF file where data converted to Lorenz evaluation space will be saved (if Lorenz evaluation space is used); folders must be separated by / or \\\\";
			case apxFileIndex:
				return "#absolute or relative path to the file where approximations will be saved; folders must be separated by / or \\\\";
			case rulesFileIndex:
				return "#absolute or relative path to the file where rules will be saved; folders must be separated by / or \\\\";
			case consistencyLevelIndex:
				return "#floating-point value from [0, 1] range";
			case typeOfRulesIndex:
				return "#certain|possible; possible rules may only be used if consistencyLevel equals 1";
			case dominanceIndex:
				return "#pareto|lorenz; use Pareto or Lorenz dominance relation? (for Lorenz dominance data must meet special requirements)";
			case conditionsSelectionMethodIndex:
				return "#mix|object; strategy of conditions' creation in VC-DOMLEM algorithm; mix conditions from different objects or take all conditions from the same object?";
			case negativeExamplesTreatmentForVCDRSAIndex:
				return "#onlyInconsistent|onlyInconsistentAndBoundary|any; strategy of covering negative examples in VC-DOMLEM algorithm when VC-DRSA is used (only when consistency level is less than 1.0)";
			case eachRuleMustHaveAtLeastOneConditionIndex:
				return "#true|false; does each rule has to have at least one condition or it can have no condition if its confidence is good enough at the beginning?";
			case writeDominationInformationIndex:
				return "#true|false; insert sections [P-dominating sets] and [P-dominated sets] into *.apx file?";
			case writeRulesStatisticsIndex:
				return "#true|false; insert rules' statistics into *.rules or *.rls file?";
			case writeLearningPositiveExamplesIndex:
				return "#true|false; list learning positive examples of each rule (write 'LearningPositiveExamples' tags) inside [RULESINFO] section of *.rules file? (works only when 'writeRulesStatistics' is 'true' and 'rulesFileType' is 'vcdomlem')";
			case rulesFileTypeIndex:
				return "#domlem|vcdomlem; save rules' file in DomLem (JAMM) *.rls format or VCDomLem *.rules format?";
			default:
				return "";
		}
	}

	/**
	 * The regex removes the first '#' and all that follows, along with any spaces or tabs just
	 * before it. For example, "0.8  # level" becomes "0.8". Trailing spaces with no '#' after them
	 * are kept.
	 */
	private static String deleteTrailingWhiteSpacesAndComment( String value )
	{
		if( value == null )
		{
			return null;
		}
		else
		{
			return value.replaceFirst( "[ \\t]*#.*", "" );
		}
	}

	/**
	 * Compares the comment-stripped, lowercased value with expected, so expected must be given in
	 * lower case. A value with trailing spaces and no comment, such as "pareto " , does not match.
	 */
	private static boolean del( String value, String expected )
	{
		if( value == null )
		{
			return false;
		}
		String tmp = deleteTrailingWhiteSpacesAndComment( value );
		return tmp == null ? false : tmp.toLowerCase().equals( expected );
	}
}
