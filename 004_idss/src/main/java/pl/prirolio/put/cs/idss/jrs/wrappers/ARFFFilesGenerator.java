package pl.prirolio.put.cs.idss.jrs.wrappers;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Properties;

import pl.prirolio.put.cs.idss.jrs.approximations.StandardUnion;
import pl.prirolio.put.cs.idss.jrs.approximations.StandardUnionContainer;
import pl.prirolio.put.cs.idss.jrs.core.InvalidTypeException;
import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.lorenz.LorenzVectorCalculator;
import pl.prirolio.put.cs.idss.jrs.output.OM;
import pl.prirolio.put.cs.idss.jrs.output.SystemOut;
import pl.prirolio.put.cs.idss.jrs.types.PairField;
import pl.prirolio.put.cs.idss.jrs.utilities.ISFLoader;

/**
 * Command-line wrapper that merges one or more properties files into a set of parameters. It loads
 * ISF data and optionally converts it to Lorenz evaluation space. It then builds standard unions
 * and writes their lower and upper approximations to two ARFF files.
 */
public class ARFFFilesGenerator implements Wrapper {
    // The array of property names to be read from the configuration file(s).
    // IMPORTANT: There is one-to-one correspondence between values in this array
    // and variables below.
    private static final String[] keys = { "dataFile",
    		"ARFFFileLowerBound", "ARFFFileUpperBound",
    		"dominance",
    		"VCDRSACalculationMethod", "consistencyLevel",
    		"dominanceForPairsOfOrdinalValues",
    		"writeDominationInformation" };

    private static final int dataFileIndex = 0;
    private static final int arffFileLowerBoundIndex = dataFileIndex + 1;
    private static final int arffFileUpperBoundIndex = dataFileIndex + 2;
    private static final int dominanceIndex = dataFileIndex + 3;
    private static final int VCDRSACalculationMethodIndex = dataFileIndex + 4;
    private static final int consistencyLevelIndex = dataFileIndex + 5;
    private static final int dominanceForPairsOfOrdinalValuesIndex = dataFileIndex + 6;
    private static final int writeDominationInformationIndex = dataFileIndex + 7;


    public static void main(String[] args) {
        SystemOut systemOut = new SystemOut();
        OM.addOutput(systemOut);
        OM.setDefaultOutput(systemOut.getKey());

        // paths to template and default configuration files
        String templatePropertiesFilePath = "ARFFFilesGenerator.template.properties";
        String defaultPropertiesFilePath = "ARFFFilesGenerator.default.properties";

        if (args.length < 1) {
            // no configuration file is provided as argument
            System.out.println("----------------------------------------");
            System.out.println("Synopsis: ARFFFilesGenerator configuration_file_1 configuration_file_2 ... configuration_file_n");
            System.out.println("Each configuration file is a standard Java properties file (one key=value pair per line).");
            System.out.println("In order to generate template *.properties file and *.properties file with default values of parameters write 'ApproximationsGenerator ?'");
            System.out.println("These files will be written to '" + templatePropertiesFilePath + "' and '" + defaultPropertiesFilePath + "' locations, respectively.");
            System.out.println("----------------------------------------");
            return;
        } else {
            // The "?" request is recognised only when it is the sole argument. Otherwise every
            // argument is treated as a configuration file path.
            if ((args.length == 1) && (args[0].equals("?"))) {
                // template and default configuration files are requested to be generated
                try {
                    ARFFFilesGenerator arffFilesGenerator = new ARFFFilesGenerator();

                    // write template configuration file
                    arffFilesGenerator.writeTemplatePropertiesFile(templatePropertiesFilePath);
                    System.out.println("Template *.properties file written to '" + templatePropertiesFilePath + "' location.");

                    // write file with default values of parameters
                    arffFilesGenerator.writeDefaultPropertiesFile(defaultPropertiesFilePath);
                    System.out.println("*.properties file with default values of parameters written to '" + defaultPropertiesFilePath + "' location.");
                } catch (IOException exception) {
                    // I/O Error occurred
                    System.out.println(exception.getMessage());

                    return;
                }

                return;
            }
        }

        // actual work of this module begins here
        // array of flags for checking if all keys have been read (at least once)
        boolean[] keyRead = new boolean[keys.length];
        for (int i = 0; i < keyRead.length; ++i) {
            keyRead[i] = false;
        } // for

        // variables for storing the values of parameters from keys array
        // initialized to default values (used when a parameter is not given)
        String dataFile = null;
        String arffLowerBoundFile = null;
        String arffUpperBoundFile = null;
        int dominance = 0;
        int VCDRSACalculationMethod = 2;
        double consistencyLevel = 1.0;
        int dominanceForPairsOfOrdinalValues = 5;
        MemoryContainer memoryContainer = null;
        StandardUnionContainer unionContainer = null;

        // information lines
        System.out.println("----------------------------------------");

        // try to open each file consecutively
        int index; // index of currently processed key (name of parameter)
        Properties properties;
        double consistencyLevelTemp; // temporary value of consistency level found in one of the configuration files
        
        // Files are read in argument order, so a valid value in a later file overrides one from an
        // earlier file. A file that cannot be opened or parsed is skipped. If none can be read,
        // dataFile stays unset and main stops at the default check.
        for (int i = 0; i < args.length; ++i) {
            // try to read the file
            properties = new Properties();
            try (FileInputStream in = new FileInputStream(args[i])) {
                properties.load(in);
            } catch (IOException e) {
                // problem with the file encountered (doesn't exist or wrong format?)
                System.out.println("File " + args[i] + " cannot be read.");

                // proceed to the next file
                continue;
            } // catch

            System.out.println(properties.size() + " properties read from " + args[i] + " file.");

            // try to read each parameter
            index = dataFileIndex;
            if (properties.containsKey(keys[index])) {
                if (keyRead[index]) {
                    System.out.println("Warning: repeated parameter " + keys[index] +
                            " in " + args[i] + " file. New value overrides old one.");
                } // if
                dataFile = deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index]));

                // register that the key has been read
                keyRead[index] = true;
            } // if
            
            index = arffFileLowerBoundIndex;
            if (properties.containsKey(keys[index])) {
                if (keyRead[index]) {
                    System.out.println("Warning: repeated parameter " + keys[index] +
                            " in " + args[i] + " file. New value overrides old one.");
                } // if
                arffLowerBoundFile = deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index]));

                // register that the key has been read
                keyRead[index] = true;
            } // if
            
            index = arffFileUpperBoundIndex;
            if (properties.containsKey(keys[index])) {
                if (keyRead[index]) {
                    System.out.println("Warning: repeated parameter " + keys[index] +
                            " in " + args[i] + " file. New value overrides old one.");
                } // if
                arffUpperBoundFile = deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index]));

                // register that the key has been read
                keyRead[index] = true;
            } // if
            
            index = dominanceIndex;
            if (properties.containsKey(keys[index])) {
                if (keyRead[index]) {
                    System.out.println("Warning: repeated parameter " + keys[index] +
                            " in " + args[i] + " file. New value overrides old one if it is correct.");
                } // if
                // An unrecognised value leaves keyRead unset, so any valid value from an earlier
                // file stays in effect. Text matching ignores case.
                if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("pareto")) {
                	dominance = 0;

                    // register that the key has been read
                    keyRead[index] = true;
                } else {
                    if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("lorenz")) {
                    	// Dominance codes used below: 0 selects the original data and 1 selects
                    	// conversion to Lorenz evaluation space.
                    	dominance = 1;

                        // register that the key has been read
                        keyRead[index] = true;
                    } else {
                        System.out.print("Warning: " + keys[index] + " parameter value is incorrect ");
                        System.out.println("in " + args[i] + " file. Should be 'pareto' or 'lorenz' (case does not matter).");
                    } // else
                } // else
            } // if
            
            index = VCDRSACalculationMethodIndex;
            if (properties.containsKey(keys[index])) {
                if (keyRead[index]) {
                    System.out.println("Warning: repeated parameter " + keys[index] +
                            " in " + args[i] + " file. New value overrides old one if it is correct.");
                } // if
                if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("new")) {
                	VCDRSACalculationMethod = 2;

                    // register that the key has been read
                    keyRead[index] = true;
                } else {
                    if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("old")) {
                    	VCDRSACalculationMethod = 3;

                        // register that the key has been read
                        keyRead[index] = true;
                    } else {
                        System.out.print("Warning: " + keys[index] + " parameter value is incorrect ");
                        System.out.println("in " + args[i] + " file. Should be 'new' or 'old' (case does not matter).");
                    } // else
                } // else
            } // if
            
            index = consistencyLevelIndex;
            if (properties.containsKey(keys[index])) {
                if (keyRead[index]) {
                    System.out.println("Warning: repeated parameter " + keys[index] +
                            " in " + args[i] + " file. New value overrides old one if it is correct.");
                } // if

                // try to parse floating-point number
                try {
                    // The value is parsed into a temporary first, so an out-of-range or malformed
                    // value never replaces one accepted earlier. The bounds 0 and 1 are both
                    // accepted.
                    consistencyLevelTemp = Double.parseDouble(deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])));

                    // if consistency level is from range [0,1], we preserve it
                    if ((consistencyLevelTemp < 0.0) || (consistencyLevelTemp > 1.0)) {
                        System.out.println("Warning: " + keys[index] + " parameter value is incorrect " + "in " +
                                args[i] + " file. Value must be in [0, 1] range.");
                    } else {
                    	consistencyLevel = consistencyLevelTemp;

                        // register that the key has been read
                        keyRead[index] = true;
                    } // else
                } catch (NumberFormatException e) {
                    System.out.println("Warning: " + keys[index] + " parameter value is incorrect " + "in " +
                            args[i] + " file. Wrong format of floating-point number.");
                } // catch
            } // if
            
            index = dominanceForPairsOfOrdinalValuesIndex;
            if (properties.containsKey(keys[index])) {
                if (keyRead[index]) {
                    System.out.println("Warning: repeated parameter " + keys[index] +
                            " in " + args[i] + " file. New value overrides old one if it is correct.");
                } // if
                if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("classic")) {
                    dominanceForPairsOfOrdinalValues = 5;

                    // register that the key has been read
                    keyRead[index] = true;
                } else {
                    if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("strict")) {
                        dominanceForPairsOfOrdinalValues = 4;

                        // register that the key has been read
                        keyRead[index] = true;
                    } else {
                        System.out.print("Warning: " + keys[index] + " parameter value is incorrect ");
                        System.out.println("in " + args[i] + " file. Should be 'classic' or 'strict' (case does not matter).");
                    } // else
                } // else
            } // if
            
            index = writeDominationInformationIndex;
            if (properties.containsKey(keys[index])) {
                if (keyRead[index]) {
                    System.out.println("Warning: repeated parameter " + keys[index] +
                            " in " + args[i] + " file. New value overrides old one if it is correct.");
                } // if
                if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("true")) {
                    // register that the key has been read
                    keyRead[index] = true;
                } else {
                    if (deleteTrailingWhiteSpacesAndComment(properties.getProperty(keys[index])).toLowerCase().equals("false")) {
                        // register that the key has been read
                        keyRead[index] = true;
                    } else {
                        System.out.print("Warning: " + keys[index] + " parameter value is incorrect ");
                        System.out.println("in " + args[i] + " file. Should be 'true' or 'false' (case does not matter).");
                    } // else
                } // else
            } // if
        } // for

        // check if values for all parameters have been read; if not, default values are kept
        for (int i = 0; i < keyRead.length; ++i) {
            // A key whose valid value was never read falls back to its default. If it has no
            // default, main returns after printing only the "not given" line.
            if (!keyRead[i]) {
                System.out.println("Value of " + keys[i] + " parameter is not given.");
                String defaultValue = getDefaultValue(i);
                if (defaultValue == null) {
                    // this key has no default value --> cannot continue
                    return;
                }

                System.out.println("Preserving default value '" + defaultValue + "'.");
            } // if
        } // for

        // read data from ISF file
        memoryContainer = ISFLoader.loadISFIntoMemoryContainer(dataFile);
        if (memoryContainer == null) {
            System.out.println("Could not read data from " + dataFile + " file.");
            return;
        }

        // check if data must be converted to Lorenz evaluation space
        if (dominance == 1) {
            // try to convert data to Lorenz evaluation space
            try {
                memoryContainer = LorenzVectorCalculator.applyTo(memoryContainer);
            } catch (InvalidTypeException exception) {
                System.out.println("Data can not be converted to Lorenz evaluation space.");
                System.out.println(exception.getMessage());
                return;
            } catch (InvalidValueException exception) {
                System.out.println("Data can not be converted to Lorenz evaluation space.");
                System.out.println(exception.getMessage());
                return;
            } // catch
        } // if

        // construct union(s)
        try {
            unionContainer = new StandardUnionContainer(memoryContainer);
        } catch (InvalidValueException exception) {
            System.out.println(exception.getMessage());
            return;
        } // catch

        // convert unions to ARFF files
        // remember current selector values
        int VCDRSACalculationMethodOriginal = StandardUnion.getVCDRSACalculationMethod();
        int dominanceForPairsOfOrdinalValuesOriginal = PairField.getDominanceCheckMethod();
        // set selector values read from configuration file
        StandardUnion.setVCDRSACalculationMethod(VCDRSACalculationMethod);
        PairField.setDominanceCheckMethod(dominanceForPairsOfOrdinalValues);

        try {
            // Only IOException is caught here. Any other exception still passes through the
            // finally block, which restores the selectors.
            unionContainer.saveArffFile(arffLowerBoundFile, arffUpperBoundFile, consistencyLevel);

            System.out.println("Lower bound written to " + arffLowerBoundFile + " file and upper bound written to " + arffUpperBoundFile + " file.");
        } catch (IOException exception) {
            System.out.println("Could not write approximations to " + arffLowerBoundFile + " and/or " + arffUpperBoundFile + "file.");
            exception.printStackTrace();
        } finally {
        	// restore selector values
            StandardUnion.setVCDRSACalculationMethod(VCDRSACalculationMethodOriginal);
            PairField.setDominanceCheckMethod(dominanceForPairsOfOrdinalValuesOriginal);
        } // finally

        // information lines
        System.out.println("----------------------------------------");
    } // main


    /**
     * Writes only the keys that have no usable default, plus consistencyLevel, each with an empty
     * value followed by its comment. A line such as "dataFile =\t#absolute..." loads as
     * "#absolute...", which the comment stripping reduces to "". Together with
     * writeDefaultPropertiesFile, this covers every key in the array.
     */
    public void writeTemplatePropertiesFile(String fileName) throws IOException {
        // try to open file for write
        PrintWriter out = null;
        try {
            out = new PrintWriter(new BufferedWriter(new FileWriter(fileName)));
        } catch (IOException e) {
            // problem with the file encountered (should not happen)
            // exception should be caught at a higher level
            throw new IOException("File can't be opened for write.");
        } // catch

        // write properties one by one
        int[] keyIndices = new int[4];
        keyIndices[0] = dataFileIndex;
        keyIndices[1] = arffFileLowerBoundIndex;
        keyIndices[2] = arffFileUpperBoundIndex;
        keyIndices[3] = consistencyLevelIndex;
        
        for (int i = 0; i < keyIndices.length; ++i) {
            out.println(keys[keyIndices[i]] + " =\t" + getComment(keyIndices[i]));
        } // for

        // close the file
        out.close();
    } // writeTemplatePropertiesFile


    /**
     * Writes the four keys that have defaults, each as "key = default\tcomment". After loading and
     * comment stripping, each line yields exactly its default value, e.g. "dominance =
     * pareto\t#pareto|lorenz" yields "pareto".
     */
    public void writeDefaultPropertiesFile(String fileName) throws IOException {
        PrintWriter out = null;
        try {
            out = new PrintWriter(new BufferedWriter(new FileWriter(fileName)));
        } catch (IOException e) {
            // problem with the file encountered (should not happen)
            // exception should be caught at a higher level
            throw new IOException("File can't be opened for write.");
        } // catch

        // write properties one by one
        int[] keyIndices = { dominanceIndex, VCDRSACalculationMethodIndex, dominanceForPairsOfOrdinalValuesIndex, writeDominationInformationIndex };
        for (int i = 0; i < keyIndices.length; ++i) {
            out.println(keys[keyIndices[i]] + " = " + getDefaultValue(keyIndices[i]) + "\t" + getComment(keyIndices[i]));
        } // for

        // close the file
        out.close();
    } // writeDefaultPropertiesFile


    /**
     * Returns null for dataFile and, through the default branch, for both ARFF output paths. main
     * therefore stops when any of these three is absent. The strings here must describe the same
     * settings as the initial values of the variables in main, e.g. "pareto" for dominance 0 and
     * "classic" for 5.
     */
    private static String getDefaultValue(int keyIndex) {
        switch (keyIndex) {
        case dataFileIndex:
            return null; // no default value
        case dominanceIndex:
        	return "pareto";
        case VCDRSACalculationMethodIndex:
        	return "new";
        case consistencyLevelIndex:
            return "1.0";
        case dominanceForPairsOfOrdinalValuesIndex:
            return "classic";
        case writeDominationInformationIndex:
            return "true";
        default:
            return null;
        } // switch
    } // getDefaultValue


    private static String getComment(int keyIndex) {
        switch (keyIndex) {
        case dataFileIndex:
            return "#absolute or relative path to the ISF data file; folders must be separated by / or \\\\";
        case arffFileLowerBoundIndex:
            return "#absolute or relative path to the file where arff lower bound file will be saved; folders must be separated by / or \\\\";
        case arffFileUpperBoundIndex:
            return "#absolute or relative path to the file where arff upper bound file will be saved; folders must be separated by / or \\\\";
        case dominanceIndex:
            return "#pareto|lorenz";
        case VCDRSACalculationMethodIndex:
            return "#new|old";
        case consistencyLevelIndex:
            return  "#floating-point value from [0, 1] range";
        case dominanceForPairsOfOrdinalValuesIndex:
            return "#classic|strict";
        case writeDominationInformationIndex:
            return "#true|false";
        default:
            return "";
        } // switch
    } // getComment


    /**
     * Removes the first run of spaces or tabs before a '#' together with everything after it, e.g.
     * "pareto\t#pareto|lorenz" gives "pareto". Only whitespace directly before a '#' is removed,
     * so a value with no '#' comes back unchanged. Any '#' inside a value, including in a file
     * path, cuts the value at that point. Callers pass only values of keys found by containsKey.
     */
    private static String deleteTrailingWhiteSpacesAndComment(String value) {
        return value.replaceFirst("[ \t]*#.*", "");
    } // deleteTrailingWhiteSpacesAndComment
} // ARFFFilesGenerator
