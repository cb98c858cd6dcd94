/*
 * Runs a command-line pipeline that reads settings from one or more properties files and loads a
 * training and a test information table from ISF files. It then builds unions of decision classes,
 * writes their approximations, induces decision rules from the upward and then the downward
 * unions, classifies the test table with those rules and writes the results. All of this happens
 * in main, which parses each setting into a local variable and checks that every required path was
 * given before any data is loaded. The static helpers getDefaultValue, getComment and
 * deleteTrailingWhiteSpacesAndComment serve both that parsing and the two methods that write
 * sample properties files. main changes the process-wide approximation calculation method held by
 * StandardUnion and writes the saved value back before each later return.
 */
package pl.prirolio.put.cs.idss.jrs.wrappers;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Properties;

import pl.prirolio.put.cs.idss.jrs.approximations.StandardUnion;
import pl.prirolio.put.cs.idss.jrs.approximations.StandardUnionContainer;
import pl.prirolio.put.cs.idss.jrs.classifiers.ClassificationResultsValidationContainer;
import pl.prirolio.put.cs.idss.jrs.classifiers.Classifier;
import pl.prirolio.put.cs.idss.jrs.classifiers.RulesDRSAClassificationMethod;
import pl.prirolio.put.cs.idss.jrs.core.InvalidTypeException;
import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainersDescriptions;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainersUniqueIdentifiers;
import pl.prirolio.put.cs.idss.jrs.lorenz.LorenzVectorCalculator;
import pl.prirolio.put.cs.idss.jrs.output.OM;
import pl.prirolio.put.cs.idss.jrs.output.SystemOut;
import pl.prirolio.put.cs.idss.jrs.rules.Rule;
import pl.prirolio.put.cs.idss.jrs.rules.RulesContainer;
import pl.prirolio.put.cs.idss.jrs.rules.SimpleConditionValidator;
import pl.prirolio.put.cs.idss.jrs.rules.StandardVCDomLem;
import pl.prirolio.put.cs.idss.jrs.rules.UnionDecisionsPredictor;
import pl.prirolio.put.cs.idss.jrs.utilities.ISFLoader;
import pl.prirolio.put.cs.idss.jrs.utilities.ISFWriter;
import pl.prirolio.put.cs.idss.jrs.utilities.Project;

/**
 * The two Wrapper methods write sample properties files built from keys, getDefaultValue and
 * getComment; everything else is static and driven from main.
 */
public class ClassificationGenerator implements Wrapper
{
	/**
	 * Names of the accepted configuration keys. The position of each name is its index, and the
	 * ...Index constants below, the parsing blocks in main, getDefaultValue and getComment all
	 * depend on that position, so inserting or reordering a name means renumbering the constants
	 * as well. The inline comments only document the accepted values; the code never reads them.
	 */
	static final String[] keys =
	{
		// Poprawne wartości podajemy w komentarzu w linijce zaczynającej się od znaku #

		"dataFile", 						// #ścieżka do pliku z zestawem danych w formacie ISF; separatory folderów muszą być '/' lub '\\'
		"lorenzDataFile",					// #ścieżka do pliku z zestawem danych przekonwertowanym do przestrzeni Lorenza (jeśli wykorzystana jest przestrzeń Lorenza) w formacie ISF; separatory folderów muszą być '/' lub '\\'	
		"apxFile",							// #ścieżka do pliku, gdzie ma zostać zapisana informacja dotycząca aproksymacji; separatory folderów muszą być '/' lub '\\'
		"rulesFile",						// #ścieżka do pliku, gdzie ma zostać zapisana informacja dotycząca wiązakowa reguł; separatory folderów muszą być '/' lub '\\'
		"consistencyLevel", 				// #wartość liczbowa zmiennoprzecinkowa z przedziału [0, 1]
		"typeOfRules",						// #certain|possible; uwaga: w przypadku poziomu niespójności mniejszego od 1.0 nie wolno stosować reguł możliwych
		"dominance",						// #pareto|lorenz; dominacja Pareto czy dominacja Lorenza? (dominacja Lorenza wymaga specjalnie przygotowanych danych)
		"conditionsSelectionMethod",		// #mix|object; sposób tworzenia warunków w algorytmie VC-DOMLEM, czyli czy mieszamy warunki z różnych obiektów, czy bierzemy wszystkie warunki z jednego obiektu
		"negativeExamplesTreatmentForVCDRSA", // #onlyInconsistent|onlyInconsistentAndBoundary|any; informacja o tym jak należy pokrywać obiekty negatywne w algorytmie VC-DOMLEM dla klasyfikacji w modelu VC-DRSA (wykorzystywane jest tylko, gdy consistencyLevel jest mniejszy od 1.0)
		"eachRuleMustHaveAtLeastOneCondition",		// #true|false; czy każda reguła musi mieć przynajmniej jeden warunek, czyli czy reguła z pustym warunkiem jest traktowana jako niepoprawna
		"writeDominationInformation",				// #true|false; czy do pliku *.apx mają zostać dodane sekcje [P-dominating sets] i [P-dominated sets]
		"writeRulesStatistics",						// #true|false; czy do pliku *.rules mają zostać dodane statystyki reguły
		"writeLearningPositiveExamples",			// #true|false; wypisanie learning positive examples w każdej regule (są tam tagi 'LearningPositiveExamples') w pliku *.rules w sekcji [RULESINFO] (wykorzystywane tylko przy zapisie standardowym rules file, czyli przy typie *.rules; jest poza tym wykorzystywane tylko, gdy writeRulesStatistics równa się true)
		"rulesFileType",							// #domlem|vcdomlem; plik reguł ma być zgodny ze standardem DomLem (*.rls) czy ze standardem StandardVCDomLem (*.rules)?
		"classificationFile",				// #ścieżka do pliku, gdzie ma zostać zapisana informacja dotycząca jakości klasyfikacji dla zbioru testowego; separatory folderów muszą być '/' lub '\\'
		"classificationFileType",			// #jamm|raw|matrix; twórz plik klasyfikacji w formacie JAMM, surowym (podobnym do klasyfikacji w WEKA) czy planie formatu JAMM zawierającym macierz pomyłek? 
		"testDataFile",						// #ścieżka do pliku z zestawem testowym w formacie ISF; separatory folderów muszą być '/' lub '\\'
		"classificator"						// #drsa|vcdrsa; czy klasyfikacja następuje zgodnie z DRSA czy VCDRSA?
	};

	// indeksy kluczy wyrażone jako int 
	private static final int dataFileIndex                             = 0;
	/**
	 * Each constant must equal the position of its name in keys; for example keys[14] is
	 * "classificationFile", hence classificationFileIndex is 14. Because they are compile-time
	 * constants they can be used as case labels in getDefaultValue and getComment.
	 */
	private static final int lorenzDataFileIndex                       = 1;
	private static final int apxFileIndex                              = 2;
	private static final int rulesFileIndex                            = 3;
	private static final int consistencyLevelIndex                     = 4;
	private static final int typeOfRulesIndex                          = 5;
	private static final int dominanceIndex                            = 6;
	private static final int conditionsSelectionMethodIndex            = 7;
	private static final int negativeExamplesTreatmentForVCDRSAIndex   = 8;
	private static final int eachRuleMustHaveAtLeastOneConditionIndex  = 9;
	private static final int writeDominationInformationIndex           = 10;
	private static final int writeRulesStatisticsIndex                 = 11;
	private static final int writeLearningPositiveExamplesIndex        = 12;
	private static final int rulesFileTypeIndex	                       = 13;
	private static final int classificationFileIndex				   = 14;
	private static final int classificationFileTypeIndex               = 15;
	private static final int testDataFileIndex                         = 16;
	/**
	 * The last index, 17, equals keys.length - 1; keyRead in main is sized from keys, so a new key
	 * also needs its own parsing block in main and entries in both switch methods.
	 */
	private static final int classifierIndex                           = 17;

	/**
	 * Arguments are paths of properties files, read in the order given. With none, only a synopsis
	 * is printed; a lone "?" writes the two sample files. Otherwise the settings are parsed and
	 * checked and the pipeline runs. Every failure is reported on standard output and ends the
	 * method with a plain return, not with an exception or an exit code.
	 */
	public static void main(String[] args)
	{	
		// Registers a SystemOut sink with OM and makes its key the default output before any
		// library call in the pipeline runs.
		SystemOut systemOut = new SystemOut();
		OM.addOutput(systemOut);
		OM.setDefaultOutput(systemOut.getKey());

		String templatePropertiesFilePath = "ClassificationGenerator.template.properties";
		String defaultPropertiesFilePath  = "ClassificationGenerator.default.properties";

		// With no arguments nothing is read or written; only the synopsis appears.
		if ((args.length < 1))
		{
			System.out.println("----------------------------------------");
			System.out.println("Synopsis: ClassificationGenerator configuration_file_1 configuration_file_2 ... configuration_file_n");
			System.out.println("Each configuration file is a standard Java properties file (one key=value pair per line).");	
			System.out.println("In order to generate template *.properties file and *.properties file with default values of parameters write 'ClassificationGenerator ?'");
			System.out.println("These files will be written to '" + templatePropertiesFilePath + "' and '" + defaultPropertiesFilePath + "' locations, respectively.");
			System.out.println("----------------------------------------");
			return;
		}

		// Only a single "?" argument selects this branch; a "?" given together with other
		// arguments is treated as an ordinary properties file path.
		if ((args.length == 1) && args[0].equals("?"))
		{
			try
			{
				// The sample files are produced by a RulesGenerator instance. An IOException from
				// either write is printed and the method returns without running the pipeline.
				RulesGenerator rulesGenerator = new RulesGenerator();
				rulesGenerator.writeTemplatePropertiesFile(templatePropertiesFilePath);			
				System.out.println("Template *.properties file written to '" + templatePropertiesFilePath +"' location.");
				rulesGenerator.writeDefaultPropertiesFile(defaultPropertiesFilePath);
				System.out.println("*.properties file with default values of parameters written to '" + defaultPropertiesFilePath +"' location.");
			}
			catch(IOException exception)
			{
				System.out.println(exception.getMessage());
			}
			
			return;
		}

		//informacje o przeczytanych parametrach
		boolean[] keyRead = new boolean[keys.length];
		// keyRead[i] records whether any file supplied an accepted value for keys[i]; it drives
		// the repeated-parameter warnings and the missing-value check after all files are read.
		for (int i = 0; i < keyRead.length; i++) keyRead[i] = false;

		//wartości domyślne zmiennych
		int PARETO = 0, LORENZ = 1,
			DOMLEM = 2, VCDOMLEM = 3,
			CLASSIFICATION_FILE_JAMM = 4, CLASSIFICATION_FILE_RAW = 5, CLASSIFICATION_FILE_MATRIX = 6,		
			CLASSIFICATION_DRSA = 7;				

		int informationTableMemoryCotainerType = 0;
		int informationTableMemoryCotainerEvaluationSpaceUsed = 11;
		int informationTableResourceType = 0;
		int tempInformationTableResourceType = 2;

		// The path settings have no default: getDefaultValue returns null for them, so main stops
		// after parsing if one stays unset (lorenzDataFile counts only under Lorenz dominance).
		String dataFile = null,
			testDataFile = null,
			lorenzDataFile = null,
			apxFile = null, 
			rulesFile = null,
			classificationFile = null;

		// These initial values are the defaults actually used when a key is absent or invalid;
		// getDefaultValue only supplies the text printed for them, so the two must agree. Example:
		// conditionsSelectionMethod starts at 1, the code the parser assigns for "mix", which is
		// the text getDefaultValue returns.
		double consistencyLevel = 1;

		// typeOfRules: 0 - reguły pewne (certain), 1 - reguły możliwe (possible)
		int typeOfRules = 0,
		    VCDRSACalculationMethod = 2,
			dominance = PARETO,
			conditionsSelectionMethod = 1,
			negativeExamplesTreatmentForVCDRSA = 1;

		boolean eachRuleMustHaveAtLeastOneCondition = false,
			writeDominationInformation = true,
			writeRulesStatistics = true,
			writeLearningPositiveExamples = true;

		int rulesFileType = DOMLEM;		
	
		int classificationFileType = CLASSIFICATION_FILE_JAMM;
		int classificationMethod = CLASSIFICATION_DRSA;		
							
		// These containers are filled in pipeline order: training and test tables, unions, rules,
		// and finally classification results.
		MemoryContainer         informationTable = null;
		MemoryContainer		testInformationTable = null;
		StandardUnionContainer  unionContainer = null;		
		RulesContainer 			rulesContainer = null;
		ClassificationResultsValidationContainer classificationContainer = null;
		// No key sets this, so it stays 0 and becomes the negative-example treatment whenever
		// consistencyLevel is 1.
		int negativeExamplesTreatmentForDRSA = 0;
		String uniqueId = null;

		//READING AND CHECKING CONFIGURATION FILE **************************************************************************************

		System.out.println();
	    // Files are processed one after another. A key found in a later file replaces the earlier
	    // value with a warning, but a rejected later value leaves the earlier one in place. Within
	    // each file the keys are checked in index order, not in the order they appear in the file.
	    for (int i=0; i < args.length; i++)
		{		
			Properties properties = new Properties();
			// The inner finally closes the stream even when load throws; any IOException from
			// opening or reading skips only this file, and the remaining files are still
			// processed.
			try
			{
				FileInputStream propertiesStream = new FileInputStream(args[i]);
				try
				{
					properties.load(propertiesStream);
				}
				finally
				{
					propertiesStream.close();
				}
			}
			catch (IOException e)
			{
				System.out.println("File " + args[i] + " cannot be read.");				
				continue;
			}
			System.out.println(properties.size() + " properties read from " + args[i] + " file.");

			// Each block below follows one pattern: strip a trailing # comment, compare the
			// lower-cased value with the accepted words, and set keyRead only when the value is
			// accepted. A rejected value therefore counts as not given unless another file
			// supplied a valid one.
			int index = 0;

			if (properties.containsKey(keys[index]))
			{
			    if (keyRead[index])	System.out.println("Warning: repeated parameter " + keys[index] + " in " + args[i] + " file. New value overrides old one.");
			    // Path values are taken as given after the # comment is stripped, with no further
			    // check; an empty value is accepted and marks the key as read. Example: a template
			    // line "dataFile =\t#absolute..." loads as "#absolute...", which is stripped to
			    // "".
			    dataFile = deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index]));
			    keyRead[index] = true;  			    					
			}

			index = 1;

			if (properties.containsKey(keys[index]))
			{
			    if (keyRead[index])	System.out.println("Warning: repeated parameter " + keys[index] + " in " + args[i] + " file. New value overrides old one.");
			    lorenzDataFile = deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index]));
			    keyRead[index] = true;  			    					
			}

			index = 2;

			if (properties.containsKey(keys[index]))
			{			    
			    if (keyRead[index])	System.out.println("Warning: repeated parameter " + keys[index] + " in " + args[i] + " file. New value overrides old one.");
			    apxFile = deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index]));
			    keyRead[index] = true;  			    				    
			}

			index = 3;

			if (properties.containsKey(keys[index]))
			{			   
			    if (keyRead[index])	System.out.println("Warning: repeated parameter " + keys[index] + " in " + args[i] + " file. New value overrides old one.");
			    rulesFile = deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index]));
			    keyRead[index] = true;  			    				    
			}

			index = 4;

			if (properties.containsKey(keys[index]))
			{
			    if (keyRead[index])	System.out.println("Warning: repeated parameter " + keys[index] + " in " + args[i] + " file. New value overrides old one if it is correct.");
			    try
			    {
			         // Double.parseDouble ignores leading and trailing whitespace, so "0.9 "
			         // parses as 0.9, while text such as "abc" ends in the NumberFormatException
			         // handler with the previous value kept.
			         double consistencyLevelTemp = Double.parseDouble(deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])));
			         // Both ends of the range are accepted: 0 and 1 pass, while 1.01 or -0.1 is
			         // rejected with a warning and the earlier value stays.
			         if ((consistencyLevelTemp < 0) || (consistencyLevelTemp > 1))
				 {
				     System.out.println("Warning: " + keys[index] + " parameter value is incorrect " + "in " + args[i] + " file. Value must be in [0, 1] range.");
			    	    } 
			         else
			         {
				     consistencyLevel = consistencyLevelTemp;
				     keyRead[index] = true;  			    				    
			         }                
			    }
			    catch(NumberFormatException exception)
			    {
				System.out.println("Warning: " + keys[index] + " parameter value is incorrect " + "in " + args[i] + " file. Wrong format of floating-point number.");
			    }			    
			}

			index = 5;

			if (properties.containsKey(keys[index]))
			{
			    if (keyRead[index])	System.out.println("Warning: repeated parameter " + keys[index] + " in " + args[i] + " file. New value overrides old one if it is correct.");
			    // The comparison ignores case through toLowerCase, but whitespace is removed only
			    // when a # follows it, so "certain " with a trailing space and no comment is
			    // rejected.
			    if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("certain"))
			    {
			        typeOfRules = 0;
			        keyRead[index] = true;  			    				    
			    }
			    else 
			    {
			    	if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("possible"))
				{
				    typeOfRules = 1;
				    keyRead[index] = true;  			    				    
				}
			        else 
			        {
			        	System.out.print("Warning: " + keys[index] + " parameter value is incorrect " + "in " + args[i] + " file.");
				        System.out.println(" Should be 'certain' or 'possible' (case does not matter).");				 				
			        }
			    }
			}

			index = 6;

			if (properties.containsKey(keys[index]))
			{			   
				if (keyRead[index])	System.out.println("Warning: repeated parameter " + keys[index] + " in " + args[i] + " file. New value overrides old one if it is correct.");
				if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("pareto"))
			    {
			        dominance = PARETO;
			        keyRead[index] = true;  			    				    
			    }
			    else 
			    {
			    	if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("lorenz"))
				{
				    dominance = LORENZ;
				    keyRead[index] = true;  			    				    
				}
			        else 
			        {
			        	System.out.print("Warning: " + keys[index] + " parameter value is incorrect " + "in " + args[i] + " file.");
				        System.out.println(" Should be 'pareto' or 'lorenz' (case does not matter).");				 				
			        }
			    }
			}

			index = 7;

			if (properties.containsKey(keys[index]))
			{			   
				if (keyRead[index])	System.out.println("Warning: repeated parameter " + keys[index] + " in " + args[i] + " file. New value overrides old one if it is correct.");
				if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("mix"))
			    {
			        conditionsSelectionMethod = 1;
			        keyRead[index] = true;  			    				    
			    }
			    else 
			    {
			    	if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("object"))
				{
				    conditionsSelectionMethod = 0;
				    keyRead[index] = true;  			    				    
				}			        
			        else 
			        {
			        	System.out.print("Warning: " + keys[index] + " parameter value is incorrect " + "in " + args[i] + " file.");
				        System.out.println(" Should be 'mix' or 'object' (case does not matter).");				 				
			        }
			    }
			}

			index = 8;

			if (properties.containsKey(keys[index]))
			{			   
				if (keyRead[index])	System.out.println("Warning: repeated parameter " + keys[index] + " in " + args[i] + " file. New value overrides old one if it is correct.");
				// The accepted words are compared in lower case, so "onlyInconsistentAndBoundary"
				// as written in the comments matches after toLowerCase; the three words map to
				// codes 1, 2 and 3.
				if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("onlyinconsistent"))
			    {
			        negativeExamplesTreatmentForVCDRSA = 1;
			        keyRead[index] = true;  			    				    
			    }
			    else 
			    {
			    	if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("onlyinconsistentandboundary"))
				{
				    negativeExamplesTreatmentForVCDRSA = 2;
				    keyRead[index] = true;  			    				    
				}
			    	else 
			    		if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("any"))
				{
				    negativeExamplesTreatmentForVCDRSA = 3;
				    keyRead[index] = true;  			    				    
				}		        
				else 
				{
				    System.out.print("Warning: " + keys[index] + " parameter value is incorrect " + "in " + args[i] + " file.");
				    System.out.println(" Should be 'onlyInconsistent', 'onlyInconsistentAndBoundary' or 'any' (case does not matter).");				 				
				}
			    }
			}

			index = 9;

			if (properties.containsKey(keys[index]))
			{			   
				if (keyRead[index])	System.out.println("Warning: repeated parameter " + keys[index] + " in " + args[i] + " file. New value overrides old one if it is correct.");
				if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("true"))
			    {
			        eachRuleMustHaveAtLeastOneCondition = true;
			        keyRead[index] = true;  			    				    
			    }
			    else 
			    {
			    	if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("false"))
				{
				    eachRuleMustHaveAtLeastOneCondition = false;
				    keyRead[index] = true;  			    				    
				}			        
			        else 
			        {
			        	System.out.print("Warning: " + keys[index] + " parameter value is incorrect " + "in " + args[i] + " file.");
				        System.out.println(" Should be 'true' or 'false' (case does not matter).");				 				
			        }
			    }
			}

			index = 10;

			if (properties.containsKey(keys[index]))
			{			   
				if (keyRead[index])	System.out.println("Warning: repeated parameter " + keys[index] + " in " + args[i] + " file. New value overrides old one if it is correct.");
				if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("true"))
			    {
			        writeDominationInformation = true;
			        keyRead[index] = true;  			    				    
			    }
			    else 
			    {
			    	if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("false"))
				{
				    writeDominationInformation = false;
				    keyRead[index] = true;  			    				    
				}			        
			        else 
			        {
			        	System.out.print("Warning: " + keys[index] + " parameter value is incorrect " + "in " + args[i] + " file.");
				        System.out.println(" Should be 'true' or 'false' (case does not matter).");				 				
			        }
			    }
			}

			index = 11;

			if (properties.containsKey(keys[index]))
			{			   
				if (keyRead[index])	System.out.println("Warning: repeated parameter " + keys[index] + " in " + args[i] + " file. New value overrides old one if it is correct.");
				if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("true"))
			    {
			        writeRulesStatistics = true;
			        keyRead[index] = true;  			    				    
			    }
			    else 
			    {
			    	if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("false"))
				{
				    writeRulesStatistics = false;
				    keyRead[index] = true;  			    				    
				}			        
			        else 
			        {
			        	System.out.print("Warning: " + keys[index] + " parameter value is incorrect " + "in " + args[i] + " file.");
				        System.out.println(" Should be 'true' or 'false' (case does not matter).");				 				
			        }
			    }
			}


			index = 12;

			if (properties.containsKey(keys[index]))
			{			   
				if (keyRead[index])	System.out.println("Warning: repeated parameter " + keys[index] + " in " + args[i] + " file. New value overrides old one if it is correct.");
				if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("true"))
			    {
			        writeLearningPositiveExamples = true;
			        keyRead[index] = true;  			    				    
			    }
			    else 
			    {
			    	if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("false"))
				{
				    writeLearningPositiveExamples = false;
				    keyRead[index] = true;  			    				    
				}			        
			        else 
			        {
			        	System.out.print("Warning: " + keys[index] + " parameter value is incorrect " + "in " + args[i] + " file.");
				        System.out.println(" Should be 'true' or 'false' (case does not matter).");				 				
			        }
			    }
			}

			index = 13;

			if (properties.containsKey(keys[index]))
			{			   
				if (keyRead[index])	System.out.println("Warning: repeated parameter " + keys[index] + " in " + args[i] + " file. New value overrides old one if it is correct.");
				if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("domlem"))
			    {
			        rulesFileType = DOMLEM;
			        keyRead[index] = true;  			    				    
			    }
			    else 
			    {
			    	if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("vcdomlem"))
				{
				    rulesFileType = VCDOMLEM;
				    keyRead[index] = true;  			    				    
				}			        
			        else 
			        {
			        	System.out.print("Warning: " + keys[index] + " parameter value is incorrect " + "in " + args[i] + " file.");
				        System.out.println(" Should be 'domlem' or 'vcdomlem' (case does not matter).");				 				
			        }
			    }
			}

			// From here on the index comes from the named constants instead of literals; both name
			// the same positions in keys.
			index = classificationFileIndex;

			if (properties.containsKey(keys[index]))
			{			   
			    if (keyRead[index])	System.out.println("Warning: repeated parameter " + keys[index] + " in " + args[i] + " file. New value overrides old one.");
			    classificationFile = deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index]));
			    keyRead[index] = true;  			    				    
			}

			index = classificationFileTypeIndex;

			if (properties.containsKey(keys[index]))
			{			   
				if (keyRead[index])	System.out.println("Warning: repeated parameter " + keys[index] + " in " + args[i] + " file. New value overrides old one if it is correct.");
				if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("jamm"))
			    {
			        classificationFileType = CLASSIFICATION_FILE_JAMM;
			        keyRead[index] = true;  			    				    
			    }
			    else 
			    {
			    	if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("raw"))
				{
				    classificationFileType = CLASSIFICATION_FILE_RAW;
				    keyRead[index] = true;  			    				    
				}
				else 
				{
					if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("matrix"))
				    {
				        classificationFileType = CLASSIFICATION_FILE_MATRIX;
				        keyRead[index] = true;  			    				    
				    }					
				    else 
				    {
				        System.out.print("Warning: " + keys[index] + " parameter value is incorrect " + "in " + args[i] + " file.");
					    System.out.println(" Should be 'jamm' or 'raw' or 'matrix' (case does not matter).");				 				
				    }	
				}			        
			    }
			}

			index = testDataFileIndex;

			if (properties.containsKey(keys[index]))
			{
			    if (keyRead[index])	System.out.println("Warning: repeated parameter " + keys[index] + " in " + args[i] + " file. New value overrides old one.");
			    testDataFile = deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index]));
			    keyRead[index] = true;  			    					
			}

			index = classifierIndex;                                             

			if (properties.containsKey(keys[index]))
			{			   
				if (keyRead[index])	System.out.println("Warning: repeated parameter " + keys[index] + " in " + args[i] + " file. New value overrides old one if it is correct.");
				// Only "drsa" is accepted here, so classificationMethod can hold no value other
				// than CLASSIFICATION_DRSA when parsing ends.
				if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("drsa"))
			    {
			        classificationMethod = CLASSIFICATION_DRSA;
			        keyRead[index] = true;  			    				    
			    }
			    else 
			    {
			        System.out.print("Warning: " + keys[index] + " parameter value is incorrect " + "in " + args[i] + " file.");
				    System.out.println(" Should be 'drsa' (case does not matter).");
			    }			        
			}
	    }

	    // zapisanie wartości domyślnych dla parametrów niepodanych w configuration file
	    for (int i=0; i < keyRead.length; i++)
		if (!((i == lorenzDataFileIndex) && (dominance == PARETO)) && (!keyRead[i]))
	        {
		    // lorenzDataFile is skipped under Pareto dominance because the Lorenz file is only
		    // written when dominance is LORENZ. For any other unread key the printed default comes
		    // from getDefaultValue, and a null there ends main before any data is loaded. Example:
		    // without testDataFile, index 16 yields null and the program stops; only the first
		    // missing path is reported.
		    System.out.println("Value of " + keys[i] + " parameter is not given.");
		    String defaultValue = getDefaultValue(i);
		    if (defaultValue == null) return;
	            System.out.println("Preserving default value '" + defaultValue + "'.");
		}

		// GENEROWANIE REGUŁ **************************************************************************************

		if ((consistencyLevel < 1) && (typeOfRules == 1))
		{
		    // Checked after all files are read, so the combination is rejected whichever files
		    // supplied the two values; for example consistencyLevel 0.9 with possible rules stops
		    // here.
		    System.out.println("Consistency level may be lower than 1.0 only for certain rules.");
		    return;
		}

		// sposób pokrywania przykładów negatywnych zależy od tego czy używamy VC-DRSA czy standardowej DRSA

		int negativeExamplesTreatment;

		// Example: consistencyLevel 0.8 with onlyInconsistentAndBoundary passes code 2 to rule
		// induction, while consistencyLevel 1.0 passes 0 whatever that key said.
		if (consistencyLevel < 1) negativeExamplesTreatment = negativeExamplesTreatmentForVCDRSA;
		else negativeExamplesTreatment = negativeExamplesTreatmentForDRSA;

		StandardVCDomLem standardVCDomLem = new StandardVCDomLem();
		// Pamiętamy jaka jest ustawiona metoda wyznaczenia aproksymacji,
		// żeby pod koniec programu przywrócić pierwotną wartość dla klasy StandardUnion.
		int VCDRSACalculationMethodOriginal = StandardUnion.getVCDRSACalculationMethod(); 
		// StandardUnion holds this calculation method in static state shared by the whole process.
		// The value saved just above is written back before each later return and once the rules
		// are written, so any new early exit must restore it too.
		StandardUnion.setVCDRSACalculationMethod(VCDRSACalculationMethod);
		// Set directly on the inducer's public field before generateRules runs, so both induction
		// passes below use it.
		standardVCDomLem.eachRuleMustHaveAtLeastOneCondition = eachRuleMustHaveAtLeastOneCondition;
		// wczytanie danych
		informationTable = ISFLoader.loadISFIntoMemoryContainer(dataFile);

		// A null from ISFLoader signals that the file could not be read; the test table is loaded
		// only after the training table succeeded.
		if (informationTable == null)
		{
	     	System.out.println("Could not read data from " + dataFile + " file.");
		    StandardUnion.setVCDRSACalculationMethod(VCDRSACalculationMethodOriginal);
		    return;
		}

		testInformationTable = ISFLoader.loadISFIntoMemoryContainer(testDataFile);

		if (testInformationTable == null)
		{
		    System.out.println("Could not read data from " + testDataFile + " file.");
		    StandardUnion.setVCDRSACalculationMethod(VCDRSACalculationMethodOriginal);
		    return;
		}
				
		try
		{		    
		    // Both tables receive a basic description with the same arguments; an
		    // InvalidValueException from either one aborts the run.
		    MemoryContainersDescriptions.createAndStoreBasicDescription(informationTable, 0, 11);					
		    MemoryContainersDescriptions.createAndStoreBasicDescription(testInformationTable, 0, 11);					
		}
		catch(InvalidValueException exception)
		{
		    System.out.println(exception.getMessage());
		    StandardUnion.setVCDRSACalculationMethod(VCDRSACalculationMethodOriginal);
		    return;
		}
		// Each table is paired with the id its source file receives in the Project singleton,
		// resource type 0 for the training file and 2 for the test file. dataFileUniqueId keeps
		// the training id because uniqueId is reused just below.
		uniqueId = Project.getInstance().addResourceToProject(dataFile, 0);
		MemoryContainersUniqueIdentifiers.storeMemoryContainerAndIdPair(informationTable, uniqueId);
		String dataFileUniqueId = uniqueId;
		uniqueId = Project.getInstance().addResourceToProject(testDataFile, 2);
		MemoryContainersUniqueIdentifiers.storeMemoryContainerAndIdPair(testInformationTable, uniqueId);

		//przejście do przestrzeni Lorenza
		if (dominance == LORENZ)
		{
		    try
		    {
		        // Both tables are converted, so rules learned from the converted training data are
		        // later applied to test objects in the same evaluation space. Only the converted
		        // training table is saved to a file; the converted test table stays in memory.
		        informationTable = LorenzVectorCalculator.applyTo(informationTable);
			testInformationTable = LorenzVectorCalculator.applyTo(testInformationTable);
		    }
		    catch(InvalidTypeException exception)
		    {
			System.out.println("Data can not be converted to Lorenz evaluation space.");
	      	System.out.println(exception.getMessage());
			StandardUnion.setVCDRSACalculationMethod(VCDRSACalculationMethodOriginal);
			return;
	    	    }
		    catch(InvalidValueException exception)
		    {
		        System.out.println("Data can not be converted to Lorenz evaluation space.");
	      		System.out.println(exception.getMessage());
			StandardUnion.setVCDRSACalculationMethod(VCDRSACalculationMethodOriginal);
			return;	         
		    }

		    ISFWriter.saveMemoryContainerIntoISF(lorenzDataFile, informationTable);
		    // The original training data id changes its resource type; uniqueId is then
		    // reassigned to the Lorenz file's id.
		    Project.getInstance().changeResourceType(dataFileUniqueId, 2);
		    // The Lorenz file takes resource type 0, the type the training file had, and the
		    // converted table is paired with its id. From here on informationTable is the
		    // converted table for unions, approximations, rules and classification.
		    uniqueId = Project.getInstance().addResourceToProject(lorenzDataFile, 0);
		    MemoryContainersUniqueIdentifiers.storeMemoryContainerAndIdPair(informationTable, uniqueId);
		}

		//wyznaczenie unii	
		try
		{
            // Unions are built from informationTable as it stands now, which under Lorenz
            // dominance is the converted table.
            unionContainer = new StandardUnionContainer(informationTable);
		}	
		catch(InvalidValueException exception)
		{
	      	System.out.println(exception.getMessage());
		    StandardUnion.setVCDRSACalculationMethod(VCDRSACalculationMethodOriginal);
		    return;
		}
				
		//zapisywanie aproksymacji
		try
		{
		    // The same consistencyLevel is passed here and to rule induction below. A write
		    // failure is only reported, and rule induction still runs.
		    unionContainer.writeApproximations(apxFile, consistencyLevel, writeDominationInformation, null);
			System.out.println("Approximations written to " + apxFile + " file.");
		}
		catch (IOException exception)
		{
		    System.out.println("Could not write approximations to " + apxFile + "file."); 
		    System.out.println(exception.getMessage());
		}
		
		//utworzenie obiektu reprezentującego wiązkę reguł
		rulesContainer = new RulesContainer(informationTable, consistencyLevel);

		//wyznaczenie reguł (3 - unie w górę, 4 - unie w dół)
		int characteristicDecisionClassUsageTip = 3;

		StandardUnion[] unions = null;
		if (characteristicDecisionClassUsageTip == 3)
		{
		    // With the tip just set to 3, the upward unions are taken. The array cast needs the
		    // returned array's runtime type to be StandardUnion[] or a subtype, otherwise a
		    // ClassCastException is thrown.
		    unions = (StandardUnion[])unionContainer.getUpwardUnions();
		}
		else
		{
		    unions = (StandardUnion[])unionContainer.getDownwardUnions();
		}
	    System.out.println("Starting induction of rules (" + Rule.getTypeAsText(typeOfRules) + ", " + Rule.getCharacteristicDecisionClassUsageTipAsText(characteristicDecisionClassUsageTip) + ").");
		long currentTimeMillis = System.currentTimeMillis(); // do zmierzenia czasu znalezienia reguł		
		// Each call gets fresh predictor and validator objects together with the settings parsed
		// above, including the negative-example treatment chosen for the consistency level.
		ArrayList<Rule> rules = standardVCDomLem.generateRules(unions, consistencyLevel, new UnionDecisionsPredictor(), typeOfRules, characteristicDecisionClassUsageTip, new SimpleConditionValidator(), informationTable, conditionsSelectionMethod, negativeExamplesTreatment);
		// Only the time spent inside generateRules is measured, and it is passed to the container
		// once per induction pass.
		rulesContainer.increaseDuration(System.currentTimeMillis() - currentTimeMillis);
		System.out.println("Finishing induction of rules (" + Rule.getTypeAsText(typeOfRules) + ", " + Rule.getCharacteristicDecisionClassUsageTipAsText(characteristicDecisionClassUsageTip) + ").");

		//dodanie reguł do obiektu rulesContainer
		for (int i=0; i < rules.size(); i++)
		{
			rulesContainer.storeRule(rules.get(i));
		}
		
		// Setting the tip to 4 repeats the same induction on the downward unions; their rules are
		// stored in the same container after the upward ones.
		characteristicDecisionClassUsageTip = 4;
		      		
		if (characteristicDecisionClassUsageTip == 3)
		{
		    unions = (StandardUnion[])unionContainer.getUpwardUnions();
		}
		else
		{
		   unions = (StandardUnion[])unionContainer.getDownwardUnions();
		}
		  
		System.out.println("Starting induction of rules (" + Rule.getTypeAsText(typeOfRules) + ", " + Rule.getCharacteristicDecisionClassUsageTipAsText(characteristicDecisionClassUsageTip) + ").");
		currentTimeMillis = System.currentTimeMillis(); // do zmierzenia czasu znalezienia reguł		
		rules = standardVCDomLem.generateRules(unions, consistencyLevel, new UnionDecisionsPredictor(), typeOfRules, characteristicDecisionClassUsageTip, new SimpleConditionValidator(), informationTable, conditionsSelectionMethod, negativeExamplesTreatment);
		rulesContainer.increaseDuration(System.currentTimeMillis() - currentTimeMillis);
		System.out.println("Finishing induction of rules (" + Rule.getTypeAsText(typeOfRules) + ", " + Rule.getCharacteristicDecisionClassUsageTipAsText(characteristicDecisionClassUsageTip) + ").");

		//dodanie reguł do obiektu rulesContainer
		for (int i=0; i < rules.size(); i++)
		{
		    rulesContainer.storeRule(rules.get(i));
		}		
		
		//zapisywanie reguł
		try
		{
		    // The DomLem format is written by writeRulesJAMM, which gets no
		    // writeLearningPositiveExamples argument, so that setting only affects the vcdomlem
		    // format. A write failure is reported, and classification still proceeds.
		    if (rulesFileType == DOMLEM) rulesContainer.writeRulesJAMM(rulesFile, writeRulesStatistics);
		    else rulesContainer.writeRules(rulesFile, writeRulesStatistics, writeLearningPositiveExamples);
		    System.out.println("Rules written to file " + rulesFile);
		}
		catch (IOException exception)
		{
		    System.out.println("Could not write rules to " + rulesFile + "file."); 
		    System.out.println(exception.getMessage());
		}

		// przywrócenie pierwotnej wersji metody wyznaczenia aproksymacji
		StandardUnion.setVCDRSACalculationMethod(VCDRSACalculationMethodOriginal);       

		// Klasyfikacja

		if (classificationMethod == CLASSIFICATION_DRSA)
		{
		    // The classifier works from the in-memory rules container, so classification does not
		    // depend on whether the rules file was written. By this point the calculation method
		    // of StandardUnion has already been restored.
		    Classifier classifier = new Classifier(new RulesDRSAClassificationMethod(rulesContainer), rulesContainer.getNumberOfUsedActiveDecisionAttribute());
		    // The validation container receives the training table and the test table, both in
		    // converted form when Lorenz dominance is used.
		    classificationContainer = new ClassificationResultsValidationContainer(classifier, informationTable, testInformationTable);
		}

		try
		{
		    // JAMM and RAW are checked explicitly; any other code, which after parsing can only be
		    // MATRIX, writes the misclassification matrix.
		    if (classificationFileType == CLASSIFICATION_FILE_JAMM) classificationContainer.writeClassificationResults(classificationFile);
		    else if (classificationFileType == CLASSIFICATION_FILE_RAW) classificationContainer.writeClassificationResultsRAW(classificationFile);
		    else classificationContainer.writeMisclassificationMatrix(classificationFile);
		}
		catch(IOException exception)
		{
		    System.out.println("Could not write classification results to " + classificationFile + "file."); 
		    System.out.println(exception.getMessage());
		}
	}

	/**
	 * Writes a template with the path keys plus consistencyLevel and typeOfRules, each with an
	 * empty value followed by a tab and its # comment. When such a line is loaded, Properties
	 * skips the whitespace after '=', so the value is the comment text and
	 * deleteTrailingWhiteSpacesAndComment reduces it to an empty string; the user has to fill the
	 * values in. An open failure is rethrown as an IOException with a fixed message.
	 */
	@Override
	public void writeTemplatePropertiesFile(String fileName) throws IOException
	{
		PrintWriter out = null;
		try
		{
			out = new PrintWriter(new BufferedWriter(new FileWriter(fileName)));
		}
		catch (IOException exception)
		{
			throw new IOException("File can't be opened for write.");
		}

        // This array fixes which keys appear in the template and in what order; lorenzDataFile is
        // listed even though main needs it only under Lorenz dominance.
        int[] keyIndices = {dataFileIndex, lorenzDataFileIndex, apxFileIndex, rulesFileIndex, 
        	consistencyLevelIndex, typeOfRulesIndex, testDataFileIndex, classificationFileIndex};

		for (int i=0; i < keyIndices.length; i++)
		{
			out.println(keys[keyIndices[i]] + " =\t" + getComment(keyIndices[i]));
		}

		// Closing flushes the buffered writer. PrintWriter does not throw on write errors, so only
		// the failure to open the file reaches the caller.
		out.close();
	}

	/**
	 * Writes the ten keys that have a usable default, each as key = default, a tab and its
	 * comment, for example "dominance = pareto\t#pareto|lorenz; ...". On loading, the tab and
	 * comment are stripped, leaving "pareto". consistencyLevel and typeOfRules also have defaults
	 * but are written by the template method instead.
	 */
	@Override
	public void writeDefaultPropertiesFile(String fileName) throws IOException
	{
		PrintWriter out = null;
		try
		{
			out = new PrintWriter(new BufferedWriter(new FileWriter(fileName)));
		}
		catch (IOException exception)
		{
			throw new IOException("File can't be opened for write.");
		}

        int[] keyIndices = {dominanceIndex, conditionsSelectionMethodIndex, 
        	negativeExamplesTreatmentForVCDRSAIndex, eachRuleMustHaveAtLeastOneConditionIndex,
			writeDominationInformationIndex, writeRulesStatisticsIndex, writeLearningPositiveExamplesIndex,
			rulesFileTypeIndex, classificationFileTypeIndex, classifierIndex
		};

		for (int i=0; i < keyIndices.length; i++)
		{
			out.println(keys[keyIndices[i]] + " = " + getDefaultValue(keyIndices[i]) + "\t" + getComment(keyIndices[i]));
		}

		out.close();
	}

	/**
	 * Returns the text form of a key's default, or null for every path key. main treats null as a
	 * required value that is missing and stops; writeDefaultPropertiesFile asks only for keys that
	 * have a non-null value.
	 */
	static String getDefaultValue(int keyIndex)
	{
		switch(keyIndex)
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
		case classificationFileTypeIndex:
			return "jamm";
		case classifierIndex:
			return "drsa";

		default:
		    return null;
		}
	}
	
	/**
	 * Returns the English # comment written after a key in the sample files; the leading # lets
	 * deleteTrailingWhiteSpacesAndComment remove it when the file is read back. An unknown index
	 * gives an empty string, and the Java literal \\\\ writes two backslashes to the file.
	 */
	static String getComment(int keyIndex)
	{
		switch(keyIndex)
		{
		case  dataFileIndex:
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
			return "#domlem|vcdomlem; save rules' file in DomLem (JAMM) *.rls format or StandardVCDomLem *.rules format?";
		case classificationFileIndex:
			return "#absolute or relative path to the classification file (where results of classification are stored); folders must be separated by / or \\\\";
		case classificationFileTypeIndex:
		    return "#jamm|raw|matrix; save classification file in JAMM, raw (similar to WEKA) or JAMM + matrix of misclassification file format?";
		case testDataFileIndex:
			return "#absolute or relative path to the ISF test data file; folders must be separated by / or \\\\";
		case classifierIndex:
			return "#drsa|vcdrsa; classificate according to DRSA or VCDRSA classification scheme";
		default: 
			return "";
		}
	}	
		
	// usuwa #komentarz wraz z poprzedzającymi go spacjami i tabulatorami z wczytanych wartości
	private static String deleteTrailingWhiteSpacesAndComment(String value)
	{
		// Properties.getProperty returns null for an absent key, and that null passes straight
		// through; main calls this only after containsKey has succeeded.
		if (value == null) return null;
		// replaceFirst removes the first # together with the spaces and tabs right before it and
		// everything after it. Example: "0.75 \t# note" becomes "0.75", and a path such as
		// "data#1.isf" is cut to "data". Whitespace that no # follows is kept.
		return value.replaceFirst("[ \t]*#.*", "");		
	}	
}
