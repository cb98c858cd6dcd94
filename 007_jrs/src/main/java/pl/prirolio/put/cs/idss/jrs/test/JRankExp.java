/*
 * Runs a batch experiment that cross-validates JRank rankings over every combination of configured
 * settings and records per-fold results, averages and seeds in files. main loads a properties
 * file, readParameters fills the setting lists, and run walks nested loops over data sets,
 * cross-validations, folds and six setting lists, calling JRank once per combination. Before each
 * combination run writes the loop indices to a state file, so a later start resumes at that
 * combination. A status file ending in .end marks completion and makes later starts skip all work.
 */
package pl.prirolio.put.cs.idss.jrs.test;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Properties;

import pl.prirolio.put.cs.idss.jrs.Settings;
import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.SimpleParseLog;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.output.OM;
import pl.prirolio.put.cs.idss.jrs.output.SystemOut;
import pl.prirolio.put.cs.idss.jrs.pct.InformationTable2PCTConverter;
import pl.prirolio.put.cs.idss.jrs.ranking.Ranker;
import pl.prirolio.put.cs.idss.jrs.ranking.RankerResults;
import pl.prirolio.put.cs.idss.jrs.rules.RulesContainer;
import pl.prirolio.put.cs.idss.jrs.utilities.DoubleRounding;
import pl.prirolio.put.cs.idss.jrs.utilities.HumanReadableListOfNumbers;
import pl.prirolio.put.cs.idss.jrs.utilities.ISFLoader;
import pl.prirolio.put.cs.idss.jrs.utilities.ISFWriter;
import pl.prirolio.put.cs.idss.jrs.utilities.MersenneTwisterFast;
import pl.prirolio.put.cs.idss.jrs.validators.CrossValidation;
import pl.prirolio.put.cs.idss.jrs.wrappers.JRank;

/**
 * Settings specific to this experiment live in the fields below. Data set paths, fold and
 * cross-validation selections, seeds, precision and most output flags are inherited from JExp,
 * whose readParameters must succeed before this class reads its own keys.
 */
public class JRankExp extends JExp {

  /**
   * Property names looked up in the configuration file; a line such as writeRules=true sets the
   * matching flag. The list-valued keys go through readParameterValues, and a null result from it
   * aborts parameter reading.
   */
  private static final String considerIndifferentObjectsKey = "considerIndifferentObjects";
  private static final String typesOfFamilyOfCriteriaKey = "typeOfFamilyOfCriteria";
  private static final String consistencyMeasureThresholdsKey = "consistencyMeasureThreshold";
  private static final String consideredSetsOfRulesKey = "consideredSetOfRules";
  private static final String satisfactionDegreesInPreferenceGraphsKey = "satisfactionDegreesInPreferenceGraph";
  private static final String fuzzySatisfactionDegreeCalculationMethodsKey = "fuzzySatisfactionDegreeCalculationMethod";
  private static final String rankingProceduresKey = "rankingProcedure";
  private static final String stopAfterGeneratingApproximationsKey = "stopAfterGeneratingApproximations";
  private static final String writeApproximationsKey = "writeApproximations";
  private static final String writeRulesKey = "writeRules";
  private static final String writeRulesStatisticsKey = "writeRulesStatistics";

  /**
   * Entry point expecting exactly two arguments: the experiment directory name, which run uses to
   * build the backup directory path, and the configuration file path, which also gives the names
   * of the state and status files. Any Exception or Error thrown by run is printed with its stack
   * trace instead of propagating, so the program ends normally after logging.
   */
  public static void main(String[] args) {

    // setting up output
    SystemOut systemOut = new SystemOut();
    // Standard output is registered and made the default target first, because the synopsis and
    // every later message go through OM.
    OM.addOutput(systemOut);
    OM.setDefaultOutput(systemOut.getKey());

    // program's synopsis
    if (args.length != 2) {
      OM.println("----------------------------------------");
      OM.println("Synopsis: JRankExp <experiment-directory-name> <configuration-file>");
      OM
          .println("Configuration file is a standard Java properties file (one key=value pair per line).");
      OM.println("----------------------------------------");
      return;
    }

    // reading a properties file
    Properties properties = new Properties();

    try {
      // A file that cannot be read ends the program before any experiment object is built. On
      // success the printed count is the number of distinct keys loaded, so a key repeated in the
      // file is counted once.
      loadProperties(properties, args[1]);
      OM.println("______________________________________________________________");
      OM.println(new StringBuilder().append(properties.size()).append(" properties read from ")
          .append(args[1]).append(" file.").toString());
    } catch (IOException ioException) {
      OM.println(new StringBuilder().append("File ").append(args[1]).append(" cannot be read.")
          .toString());
      return;
    }

    // The two path fields are set after construction and before run, which derives the state,
    // status, backup and success file paths from them.
    JRankExp jRankExp = new JRankExp(properties);
    jRankExp.experimentDirectoryName = args[0];
    jRankExp.experimentDefinitionFile = args[1];

    // reading experiment parameters
    if (!jRankExp.readParameters()) {
      return;
    }

    //running an experiment
    try {
      jRankExp.run();
    } catch (Exception e) {
      OM.println("[ERROR] An exception has occured during experiment run:");
      OM.println(e.toString());
      e.printStackTrace();
    } catch (Error e) {
      OM.println("[ERROR] An error has occured during experiment run:");
      OM.println(e.toString());
      e.printStackTrace();
    }
  }

  /**
   * When true the ranker parameters consider indifferent objects; when false every results, rules,
   * ranking, errors and averages file name gains the _only-P part, so both variants can share one
   * directory.
   */
  private boolean considerIndifferentObjects = true;
  /**
   * Setting lists read as text from the configuration file. run nests one loop per list in this
   * order, from family of criteria outermost to ranking procedure innermost, and passes each entry
   * to the matching JRank setter; an entry the setter does not accept makes run throw
   * InvalidValueException.
   */
  private String[] typesOfFamilyOfCriteria;
  private String[] consistencyMeasureThresholds;
  private String[] consideredSetsOfRules;
  private String[] satisfactionDegreesInPreferenceGraphs;
  private String[] fuzzySatisfactionDegreeCalculationMethods;
  private String[] rankingProcedures;
  /**
   * Output and stop flags; each defaults to false and keeps that value when its key is absent or
   * holds anything other than true or false.
   */
  private boolean stopAfterGeneratingApproximations = false;
  private boolean writeApproximations = false;
  private boolean writeRules = false;
  private boolean writeRulesStatistics = false;

  /**
   * When the family list has exactly this many entries, result and averages file names omit the
   * family suffix; with fewer entries the suffix lists the ones used.
   */
  private final int maxNumberOfTypesOfFamilyOfCriteria = 2;

  /**
   * The same rule for rule sets: listing this many entries drops the rule-set suffix from result
   * and averages names.
   */
  private final int maxNumberOfConsideredSetsOfRules = 2;

  /**
   * The backup prefix is a fixed directory; run adds the experiment directory name below it and
   * keeps there a duplicate of every results file and a second completion marker.
   */
  public JRankExp(Properties properties) {
    super(properties);
    backupDirectoryPathPrefix = "C:/Temp/__JRankExpBackup/experiments";
  }

  /**
   * Reads the common parameters first, then this class's keys in a fixed order. The list readers
   * return false when readParameterValues yields null and stop the chain, so later keys are not
   * read at all, while the boolean readers only print a note and keep their default.
   */
  @Override
  protected boolean readParameters() {

    // reading common parameters
    if (!super.readParameters()) {
      return false;
    }

    // reading JRankExp-specific parameters
    // considerIndifferentObjects
    readConsiderIndifferentObjects();

    // typesOfFamilyOfCriteria

    if (!readTypesOfFamilyOfCriteria()) {
      return false;
    }

    // consistencyMeasureThresholds
    if (!readConsistencyMeasureThresholds()) {
      return false;
    }

    // consideredSetsOfRules

    if (!readConsideredSetsOfRules()) {
      return false;
    }

    // satisfactionDegreesInPreferenceGraphs
    if (!readSatisfactionDegreesInPreferenceGraphs()) {
      return false;
    }

    // fuzzySatisfactionDegreeCalculationMethods
    if (!readFuzzySatisfactionDegreeCalculationMethods()) {
      return false;
    }

    // rankingProcedures
    if (!readRankingProcedures()) {
      return false;
    }

    // writeApproximations
    readWriteApproximations();

    // writeRules
    readWriteRules();

    // writeRulesStatistics
    readWriteRulesStatistics();

    // stopAfterGeneratingApproximations
    readStopAfterGeneratingApproximations();

    return true;
  }

  /**
   * Performs the whole experiment. Loops nest as data set, cross-validation, fold, family of
   * criteria, consistency threshold, set of rules, satisfaction degrees, fuzzy method and ranking
   * procedure; each innermost pass writes the state file, runs JRank, and appends one row to the
   * results file and to its backup. When a state file exists, every loop starts at the stored
   * index on its first pass and at zero afterwards. Averages are rewritten after each
   * cross-validation, and at the end state files are deleted and the .end markers written.
   */
  private void run() {

    // allFolds holds only when the number of selected fold indices equals numFolds; for example
    // five folds with fold indices {0, 1, 2} selected gives false.
    boolean allFolds = foldIndices.size() == numFolds;

    // A partial-fold run may not draw fresh seeds, so without useSeeds run refuses to start. Later
    // checks keep the same rule: with allFolds false, a data set with no seeds file or a
    // cross-validation whose seed is missing or unparsable is skipped instead of getting a new
    // seed.
    if (!allFolds && !useSeeds) {
      OM
          .println("[ERROR] Not all folds are considered in each cross-validation but a new seed is required to be generated for each cross-validation.");
      return;
    }

    // Message prefixes of Ranker and JRank are static, so the change affects every instance;
    // tagging them -R and -J shows which component printed a line. The pattern only matches the
    // bare [ERROR], [WARNING] and [INFO] forms, so a second call in the same JVM leaves already
    // tagged prefixes unchanged.
    Ranker.errorMessagePrefix = Ranker.errorMessagePrefix.replaceFirst("\\[ERROR\\]", "[ERROR-R]");
    Ranker.warningMessagePrefix = Ranker.warningMessagePrefix.replaceFirst("\\[WARNING\\]",
        "[WARNING-R]");
    Ranker.infoMessagePrefix = Ranker.infoMessagePrefix.replaceFirst("\\[INFO\\]", "[INFO-R]");
    JRank.errorMessagePrefix = JRank.errorMessagePrefix
        .replaceFirst("\\[ERROR\\]", "[ERROR-J]");
    JRank.warningMessagePrefix = JRank.warningMessagePrefix.replaceFirst("\\[WARNING\\]",
        "[WARNING-J]");
    JRank.infoMessagePrefix = JRank.infoMessagePrefix.replaceFirst("\\[INFO\\]", "[INFO-J]");

    // suffixes and extensions
    String useInverseModeSuffix = useInverseMode ? "_inv" : "";
    // These suffixes go into output file names so runs with different flag values do not overwrite
    // each other's files: inverse mode adds _inv, excluding indifferent objects adds _only-P, and
    // stopping after approximations adds _apx to results names.
    String considerIndifferentObjectsSuffix = considerIndifferentObjects ? "" : "_only-P";
    String stopAfterGeneratingApproximationsSufix = stopAfterGeneratingApproximations ? "_apx" : "";
    // State and status paths come from the definition file path by dropping or replacing its first
    // .expdef; for exp.expdef the state goes to exp.state, its copy to exp-backup.state, and the
    // completion marker to exp.end.
    String experimentStateFileNamePrefix = experimentDefinitionFile.replaceFirst("[.]expdef", "");
    String experimentStateFileExtension = ".state";
    String experimentStateBackupFileNameSuffix = "-backup";
    String experimentStateMainFilePath = new StringBuilder().append(experimentStateFileNamePrefix)
        .append(experimentStateFileExtension).toString();
    String experimentStateBackupFilePath = new StringBuilder().append(experimentStateFileNamePrefix)
        .append(experimentStateBackupFileNameSuffix).append(experimentStateFileExtension).toString();
    // The backup directory is the fixed prefix, a slash and the experiment directory name;
    // assureDirectoryExists is called for it before any file is written there.
    String backupDirectoryPath = new StringBuilder().append(backupDirectoryPathPrefix).append("/")
        .append(experimentDirectoryName).toString();
    assureDirectoryExists(backupDirectoryPath);
    String experimentSuccessFilePath = experimentDefinitionFile.replaceFirst("[.]expdef", ".end");
    // A second completion marker of the same name goes under the backup directory, keeping any
    // folders of the definition path; only the marker beside the definition file is checked below.
    String experimentSuccessFilePath2 = new StringBuilder(String.valueOf(backupDirectoryPath)).append("/").append(
        experimentDefinitionFile.replaceFirst("[.]expdef", ".end")).toString();
    
    // A finished experiment leaves its .end file next to its definition file; while that file
    // exists every restart does nothing, so it has to be removed to run the experiment again.
    if (new File(experimentSuccessFilePath).exists()) {
    	OM.println(new StringBuilder().append("Status file ").append(experimentSuccessFilePath).append(" present - skipping calculations.").toString());
    	return;
    }

    // Static switches of the converter and of JRank, set once before any JRank object exists;
    // being class-wide they stay in force for every data set, fold and combination of this run.
    InformationTable2PCTConverter.superviseConversionToPCT = true;
    InformationTable2PCTConverter.throwExceptionOnUnexpectedAssignmentToNonOutrankingRelation = false;
    // Every JRank instance gets this value for allLearningObjectsAreReferenceObjects, and
    // typeOfRules is the first argument of both rule counts taken from each result.
    boolean defaultAllLearningObjectsAreReferenceObjects = true;
    int typeOfRules = 0;
    JRank.pctSuffix = "_fullPCT";
    
    // creating heading for average values for each data set
    StringBuilder avgHeadingLineStringBuilder = new StringBuilder();
    addCSVField(avgHeadingLineStringBuilder, "family-crit");
    addCSVField(avgHeadingLineStringBuilder, "thresh");
    addCSVField(avgHeadingLineStringBuilder, "set-of-rules");
    addCSVField(avgHeadingLineStringBuilder, "family-crit");
    addCSVField(avgHeadingLineStringBuilder, "sat-degrees");
    addCSVField(avgHeadingLineStringBuilder, "fuzz-degrees-meth");
    addCSVField(avgHeadingLineStringBuilder, "rank-proc");
    addCSVField(avgHeadingLineStringBuilder, "err-type");
    String avgHeadingLine = avgHeadingLineStringBuilder.toString();

    // Reset for each full calculation path before rules loading is tried: the first records that a
    // rules file exists for a new min rule set, the second that loading it succeeded.
    boolean newRulesCanBeLoadedFromFile = false;
    boolean newRulesLoadedFromFile = false;

    // Holds the seed of the current cross-validation, read or generated; -1 only until the first
    // seed is set.
    long seed = -1;

    // printing parameters read from the experiment definition file
    printParameterValues();

    // starting an experiment
    OM.println("______________________________________________________________");
    OM.println("The experiment has started.");

    // storing the global settings
    storeGlobalSettings();

    // getting the precision value
    Settings.getInstance().precision = precision;

    // should the values be rounded?
    boolean roundDecimals = (Settings.getInstance().precision >= 0);

    // suffixes and extensions
    String cvAndFoldSuffix;
    // Both stay empty when every cross-validation or every fold is selected, so full runs get the
    // shortest file names.
    String cvSuffix = "";
    String foldSuffix = "";

    // The family and rule-set suffixes vanish when every option is listed and otherwise name the
    // listed ones through stringArray2Txt, while the threshold suffix is always present; listing
    // one family type, for instance, adds an underscore and that single entry.
    String typesOfFamilyOfCriteriaSuffix = typesOfFamilyOfCriteria.length == maxNumberOfTypesOfFamilyOfCriteria ? ""
        : new StringBuilder().append("_").append(stringArray2Txt(typesOfFamilyOfCriteria)).toString();
    String consistencyMeasureThresholdsSuffix = new StringBuilder().append("_")
        .append(stringArray2Txt(consistencyMeasureThresholds)).toString();
    String consideredSetsOfRulesSuffix = consideredSetsOfRules.length == maxNumberOfConsideredSetsOfRules ? ""
        : new StringBuilder().append("_").append(stringArray2Txt(consideredSetsOfRules)).toString();

    // Fixed extensions: .seed for seeds, .avg for averages and .res for results; errors reports
    // end in _kendall.errors.
    String seedsFileExtension = ".seed";
    String errorsSuffix = "_kendall";
    String averagesFileExtension = ".avg";

    // ranker results
    RankerResults rankerResults = null;

    // cross validation experiment results
    RepeatedCrossValidationResults[] repeatedCrossValidationResults = new RepeatedCrossValidationResults[dataSetsPaths.length];

    // calculation path steps
    CrossValidationFoldPathStep rulesStep = null;
    // Step objects for the stages after approximations, declared outside the loops; they are
    // rebuilt only on full paths, and only full paths add them to a fold path.
    CrossValidationFoldPathStep preferenceGraphStep = null;
    CrossValidationFoldPathStep rankingStep = null;
    CrossValidationFoldPathStep performanceCalculationStep = null;

    // values describing approximations and rules
    double qualityOfSorting = -1.0;
    // Approximation measures and rule counts survive across iterations: the measures are refreshed
    // only on the first result of a threshold and the counts only when a rules container is
    // present, so later combinations under one threshold repeat the measures of the first.
    double accuracyOfApproximationS = -1.0;
    double accuracyOfApproximationSc = -1.0;
    int numberOfRulesS = 0;
    int numberOfRulesSc = 0;

    // short names of the settings of the calculation path
    String familyOfCriteriaShortName = "";
    // Short names of the current settings, derived inside the loops from the JRank parameter codes
    // and used in ranking, errors and rules file names and in the results rows.
    String setOfRulesShortName = "";
    String satisfactionDegreesInPreferenceGraphsShortName = "";
    String fuzzySatisfactionDegreeCalculationMethodShortName = "";
    String rankingProcedureShortName = "";

    // printWriter is reused for every small file in run; each use sets it to null first so a
    // failed open is detected by the null check rather than by a writer left from an earlier file.
    PrintWriter printWriter = null;
    long previousCurrentTimeMillis = 0L;
    // Stays -1 until the first approximation measures are read; that value would appear in the
    // approximations step otherwise.
    long approximationsCalculationTime = -1L;

    // results file names
    String resultsFileExtension = ".res";

    // results headings
    String resultsHeadingLine1;
    String resultsHeadingLine2;

    // creating result headings
    StringBuilder resultsHeadingLine1StringBuilder = new StringBuilder();
    // The first heading line labels groups of columns in the second: pct above column 3,
    // approximations above column 6, rules above column 11, preference-graph above column 15,
    // ranking above column 19 and errors above column 21, with empty fields filling the rest of
    // the 26 columns.
    addEmptyCSVField(resultsHeadingLine1StringBuilder);
    addEmptyCSVField(resultsHeadingLine1StringBuilder);
    addCSVField(resultsHeadingLine1StringBuilder, "pct");
    addEmptyCSVField(resultsHeadingLine1StringBuilder);
    addEmptyCSVField(resultsHeadingLine1StringBuilder);
    addCSVField(resultsHeadingLine1StringBuilder, "approximations");
    addEmptyCSVField(resultsHeadingLine1StringBuilder);
    addEmptyCSVField(resultsHeadingLine1StringBuilder);
    addEmptyCSVField(resultsHeadingLine1StringBuilder);
    addEmptyCSVField(resultsHeadingLine1StringBuilder);
    addCSVField(resultsHeadingLine1StringBuilder, "rules");
    addEmptyCSVField(resultsHeadingLine1StringBuilder);
    addEmptyCSVField(resultsHeadingLine1StringBuilder);
    addEmptyCSVField(resultsHeadingLine1StringBuilder);
    addCSVField(resultsHeadingLine1StringBuilder, "preference-graph");
    addEmptyCSVField(resultsHeadingLine1StringBuilder);
    addEmptyCSVField(resultsHeadingLine1StringBuilder);
    addEmptyCSVField(resultsHeadingLine1StringBuilder);
    addCSVField(resultsHeadingLine1StringBuilder, "ranking");
    addEmptyCSVField(resultsHeadingLine1StringBuilder);
    addCSVField(resultsHeadingLine1StringBuilder, "errors");
    addEmptyCSVField(resultsHeadingLine1StringBuilder);
    addEmptyCSVField(resultsHeadingLine1StringBuilder);
    addEmptyCSVField(resultsHeadingLine1StringBuilder);
    addEmptyCSVField(resultsHeadingLine1StringBuilder);
    addEmptyCSVField(resultsHeadingLine1StringBuilder);
    resultsHeadingLine1 = resultsHeadingLine1StringBuilder.toString();

    StringBuilder resultsHeadingLine2StringBuilder = new StringBuilder();
    // Column names mirroring the values each step below carries, each step group closing with its
    // time column, followed by the four error kinds of a full path.
    addCSVField(resultsHeadingLine2StringBuilder, "cv");
    addCSVField(resultsHeadingLine2StringBuilder, "fold");
    addCSVField(resultsHeadingLine2StringBuilder, "family-crit");
    addCSVField(resultsHeadingLine2StringBuilder, "#corr(Sc)");
    addCSVField(resultsHeadingLine2StringBuilder, "time [ms]");
    addCSVField(resultsHeadingLine2StringBuilder, "thresh");
    addCSVField(resultsHeadingLine2StringBuilder, "q(appr)");
    addCSVField(resultsHeadingLine2StringBuilder, "acc(S)");
    addCSVField(resultsHeadingLine2StringBuilder, "acc(Sc)");
    addCSVField(resultsHeadingLine2StringBuilder, "time [ms]");
    addCSVField(resultsHeadingLine2StringBuilder, "set-of-rules");
    addCSVField(resultsHeadingLine2StringBuilder, "#rules(S)");
    addCSVField(resultsHeadingLine2StringBuilder, "#rules(Sc)");
    addCSVField(resultsHeadingLine2StringBuilder, "time [ms]");
    addCSVField(resultsHeadingLine2StringBuilder, "family-crit");
    addCSVField(resultsHeadingLine2StringBuilder, "sat-degrees");
    addCSVField(resultsHeadingLine2StringBuilder, "fuzz-degrees-meth");
    addCSVField(resultsHeadingLine2StringBuilder, "time [ms]");
    addCSVField(resultsHeadingLine2StringBuilder, "rank-proc");
    addCSVField(resultsHeadingLine2StringBuilder, "time [ms]");
    addCSVField(resultsHeadingLine2StringBuilder, "err-type");
    addCSVField(resultsHeadingLine2StringBuilder, "time [ms]");
    addCSVField(resultsHeadingLine2StringBuilder, "err");
    addCSVField(resultsHeadingLine2StringBuilder, "err!p");
    addCSVField(resultsHeadingLine2StringBuilder, "err!i");
    addCSVField(resultsHeadingLine2StringBuilder, "err!ip");
    resultsHeadingLine2 = resultsHeadingLine2StringBuilder.toString();

    // Cross-validation and fold suffixes appear only when a subset is selected; the combined
    // suffix begins the results file names, and the cross-validation part also enters seeds and
    // averages names.
    if (crossValidationIndices.size() != numCrossValidations) {
      cvSuffix = new StringBuilder().append("_cv-").append(indices2Txt(crossValidationIndices))
          .toString();
    }

    if (foldIndices.size() != numFolds) {
      foldSuffix = new StringBuilder().append("_f-").append(indices2Txt(foldIndices)).toString();
    }

    cvAndFoldSuffix = new StringBuilder().append(cvSuffix).append(foldSuffix).toString();

    String dataSetResultsFilePath;
    String dataSetAveragesFilePath;

    // A fresh start is assumed unless a state file is found; either the main file or its backup
    // copy is enough to resume.
    boolean experimentStartsFromScratch = true;
    File experimentStateFile = new File(experimentStateMainFilePath);
    File experimentStateBackupFile = new File(experimentStateBackupFilePath);
    String initialDataSetIndexKey = "dataSetIndex";
    String initialCrossValidationIndexKey = "crossValidationIndex";
    String initialFoldIndexKey = "foldIndex";
    String initialTypesOfFamilyOfCriteriaIndexKey = "typesOfFamilyOfCriteriaIndex";
    String initialConsistencyMeasureThresholdsIndexKey = "consistencyMeasureThresholdsIndex";
    String initialConsideredSetsOfRulesIndexKey = "consideredSetsOfRulesIndex";
    String initialSatisfactionDegreesInPreferenceGraphsIndexKey = "satisfactionDegreesInPreferenceGraphsIndex";
    String initialFuzzySatisfactionDegreeCalculationMethodsIndexKey = "fuzzySatisfactionDegreeCalculationMethodsIndex";
    String initialRankingProceduresIndexKey = "rankingProceduresIndex";
    // The key order fixes the order of initialIndices, which is unpacked below in the same order;
    // adding a loop level needs a key here, an unpack step and a line in the state text written
    // inside the innermost loop.
    String[] initialIndicesKeys = new String[] { initialDataSetIndexKey,
        initialCrossValidationIndexKey, initialFoldIndexKey, initialTypesOfFamilyOfCriteriaIndexKey,
        initialConsistencyMeasureThresholdsIndexKey, initialConsideredSetsOfRulesIndexKey,
        initialSatisfactionDegreesInPreferenceGraphsIndexKey,
        initialFuzzySatisfactionDegreeCalculationMethodsIndexKey, initialRankingProceduresIndexKey };
    int initialDataSetIndex;
    int initialCrossValidationIndex;
    int initialFoldIndex;
    int initialTypesOfFamilyOfCriteriaIndex;
    int initialConsistencyMeasureThresholdsIndex;
    int initialConsideredSetsOfRulesIndex;
    int initialSatisfactionDegreesInPreferenceGraphsIndex;
    int initialFuzzySatisfactionDegreeCalculationMethodsIndex;
    int initialRankingProceduresIndex;

    if (experimentStateFile.exists() || experimentStateBackupFile.exists()) {
      // Resuming changes three things below: loops start at stored indices, the resumed data set
      // appends to its existing main results file, and the resumed cross-validation is registered
      // as incomplete.
      experimentStartsFromScratch = false;

      // reading the experiment state file
      experimentStateProperties = new Properties();
      // The main state file is preferred and the backup is read only when the main one is absent.
      String experimentStateFilePath = experimentStateFile.exists() ? experimentStateMainFilePath
          : experimentStateBackupFilePath;

      try {
        // experimentStateProperties is an inherited field; a read failure ends run before any data
        // set is touched.
        loadProperties(experimentStateProperties, experimentStateFilePath);
        OM.println(new StringBuilder().append("Experiment state read from ")
            .append(experimentStateFilePath).append(" file.").toString());
      } catch (IOException ioException) {
        OM.println(new StringBuilder().append("[ERROR] Experiment state cannot be read from ")
            .append(experimentStateFilePath).append(" file.").toString());
        return;
      }

      int[] initialIndices = new int[initialIndicesKeys.length];

      // Every key must be present and parse as an integer, otherwise run ends with an error.
      // Stored values are 1-based, so dataSetIndex=2 resumes at array index 1.
      for (int i = 0; i < initialIndicesKeys.length; ++i) {
        String key = initialIndicesKeys[i];

        if (!experimentStateProperties.containsKey(key)) {
          OM.println(new StringBuilder().append("[ERROR] The value of parameter ").append(key)
              .append(" is not given in ").append(experimentStateFilePath).append(" file.")
              .toString());
          return;
        } else {
          try {
            initialIndices[i] = Integer.valueOf(experimentStateProperties.getProperty(key))
                .intValue() - 1;
          } catch (NumberFormatException e) {
            OM.println(new StringBuilder().append("[ERROR] Could not parse value ")
                .append(experimentStateProperties.getProperty(key)).append(" of ").append(key)
                .append(" parameter from ").append(experimentStateFilePath).append(" file.")
                .toString());
            return;
          }
        }
      }

      // Unpacking must follow the order of initialIndicesKeys.
      int tempIndex = 0;
      initialDataSetIndex = initialIndices[tempIndex++];
      initialCrossValidationIndex = initialIndices[tempIndex++];
      initialFoldIndex = initialIndices[tempIndex++];
      initialTypesOfFamilyOfCriteriaIndex = initialIndices[tempIndex++];
      initialConsistencyMeasureThresholdsIndex = initialIndices[tempIndex++];
      initialConsideredSetsOfRulesIndex = initialIndices[tempIndex++];
      initialSatisfactionDegreesInPreferenceGraphsIndex = initialIndices[tempIndex++];
      initialFuzzySatisfactionDegreeCalculationMethodsIndex = initialIndices[tempIndex++];
      initialRankingProceduresIndex = initialIndices[tempIndex++];
    } else {
      // A fresh run starts every loop at index 0.
      initialDataSetIndex = 0;
      initialCrossValidationIndex = 0;
      initialFoldIndex = 0;
      initialTypesOfFamilyOfCriteriaIndex = 0;
      initialConsistencyMeasureThresholdsIndex = 0;
      initialConsideredSetsOfRulesIndex = 0;
      initialSatisfactionDegreesInPreferenceGraphsIndex = 0;
      initialFuzzySatisfactionDegreeCalculationMethodsIndex = 0;
      initialRankingProceduresIndex = 0;
    }

    // for each data set
    for (int dataSetIndex = initialDataSetIndex; dataSetIndex < dataSetsPaths.length; ++dataSetIndex) {

      // Message indent, reset for each data set and set to two spaces once its first
      // cross-validation starts.
      String spaces = "";

      MemoryContainer decisionTable;

      OM.println();

      // Seed use can be switched off for this data set alone when its seeds file is missing and
      // all folds run.
      boolean useSeedsForCurrentDataSet = useSeeds;
      // Headings are written to the main results file unless this is the data set a resumed run
      // starts in. That data set appends to the file it left behind, while later data sets get
      // their files prepared as in a run started from scratch.
      boolean mainDataSetResultsFileShouldBePreparedForStoringResults = ((experimentStartsFromScratch || dataSetIndex > initialDataSetIndex) && !stopAfterGeneratingDataSets);
      // On a data set that does not need preparing, such as the one a resumed run starts in, the
      // main file counts as prepared already and rows are appended below the existing ones. The
      // backup file is recreated with headings on the first result of every data set.
      boolean mainDataSetResultsFileIsPrepared = !mainDataSetResultsFileShouldBePreparedForStoringResults;
      boolean backupDataSetResultsFileIsPrepared = false;

      // A null container means loading failed; the data set is then skipped with a warning and
      // produces no files.
      decisionTable = ISFLoader.loadISFIntoMemoryContainer(dataSetsPaths[dataSetIndex],
          new SimpleParseLog());
      // Averages path tracking starts empty for each data set, so deleting an outdated averages
      // file only concerns files written earlier for this same data set.
      dataSetAveragesFilePath = null;

      String previousDataSetAveragesFilePath = dataSetAveragesFilePath;

      // if the data set has been correctly loaded
      if (decisionTable != null) {
        // creating repeated cross validation structures
        // for storing intermediate results
        repeatedCrossValidationResults[dataSetIndex] = new RepeatedCrossValidationResults();

        String crossValidationSeedsFilePath;
        String crossValidationSeedsFallbackFilePath;
        // The seeds path replaces the first .isf with the cross-validation suffix and .seed, e.g.
        // data.isf becomes data.seed when every cross-validation is selected; the fallback always
        // leaves the suffix out, so it differs only when a subset is selected.
        crossValidationSeedsFilePath = dataSetsPaths[dataSetIndex].replaceFirst("[.]isf",
            new StringBuilder(String.valueOf(cvSuffix)).append(seedsFileExtension).toString());
        crossValidationSeedsFallbackFilePath = dataSetsPaths[dataSetIndex].replaceFirst("[.]isf",
            seedsFileExtension);

        // results file paths (main and backup)
        StringBuilder sb = new StringBuilder().append(cvAndFoldSuffix).append(useInverseModeSuffix)
            .append(considerIndifferentObjectsSuffix).append(typesOfFamilyOfCriteriaSuffix)
            .append(consistencyMeasureThresholdsSuffix).append(stopAfterGeneratingApproximationsSufix)
            .append(stopAfterGeneratingApproximations ? "" : consideredSetsOfRulesSuffix)
            .append(resultsFileExtension);

        // Results go beside the data set: its first .isf is replaced by the combined suffixes and
        // .res, with the rule-set suffix left out when stopping after approximations. The backup
        // copy uses the same path, including its folders, under the backup directory.
        dataSetResultsFilePath = dataSetsPaths[dataSetIndex].replaceFirst("[.]isf", sb.toString());
        String dataSetResultsFilePath2 = new StringBuilder().append(backupDirectoryPath).append(
            "/").append(dataSetsPaths[dataSetIndex].replaceFirst("[.]isf", sb.toString()))
            .toString();

        // initializing cross validation seeds
        if (useSeedsForCurrentDataSet) {
          // seedsProperties is an inherited field, refilled for each data set.
          seedsProperties = new Properties();

          boolean seedsFileFound = false;

          try {
            loadProperties(seedsProperties, crossValidationSeedsFilePath);
            OM.println(new StringBuilder().append(spaces).append("Chosen seeds file: ").append(
                crossValidationSeedsFilePath).append(".").toString());
            seedsFileFound = true;
          } catch (IOException ioException) {
            OM.println(new StringBuilder().append(spaces)
                .append("Seeds cannot be read from file ").append(crossValidationSeedsFilePath)
                .append(".").toString());
            // The fallback is tried only when it is a different path; with every cross-validation
            // selected both names are the same and a single attempt is made.
            if (!crossValidationSeedsFallbackFilePath.equals(crossValidationSeedsFilePath)) {
              try {
                loadProperties(seedsProperties, crossValidationSeedsFallbackFilePath);
                OM.println(new StringBuilder().append(spaces).append("Chosen seeds file: ")
                    .append(crossValidationSeedsFallbackFilePath).append(".").toString());
                seedsFileFound = true;
              } catch (IOException ioException2) {
                OM.println(new StringBuilder().append(spaces).append(
                    "Seeds also cannot be read from file ").append(
                    crossValidationSeedsFallbackFilePath).append(".").toString());
              }
            }
          }

          // Without a seeds file a full-fold run switches to fresh seeds for this data set only,
          // while a partial-fold run skips the whole data set.
          if (!seedsFileFound) {
            if (allFolds) {
              OM.println(new StringBuilder().append(spaces).append(
                  "New seeds will be generated for the current data set.").toString());
              useSeedsForCurrentDataSet = false;
            } else {
              OM.println(new StringBuilder().append(spaces).append("[WARNING] Skipping data set ")
                  .append(dataSetsPaths[dataSetIndex]).append(".").toString());
              continue;
            }
          }
        }

        // When fresh seeds will be drawn the seeds file is emptied, so each generated seed
        // appended below starts from a clean file; failing to open or close it ends run.
        if (!useSeedsForCurrentDataSet) {
          // creating an empty seeds file
          FileWriter fileWriter = null;

          try {
            fileWriter = new FileWriter(crossValidationSeedsFilePath, false);
            OM.println(new StringBuilder().append(spaces).append("File ").append(
                crossValidationSeedsFilePath).append(" cleared for storing new seeds.").toString());
          } catch (IOException e) {
            OM.println(new StringBuilder().append(spaces).append("[ERROR] File ").append(
                crossValidationSeedsFilePath).append(" cannot be opened for write.").toString());
            return;
          }

          try {
            fileWriter.close();
          } catch (IOException e) {
            OM.println(new StringBuilder().append(spaces).append("[ERROR] File ").append(
                crossValidationSeedsFilePath).append(" cannot be closed.").toString());
            return;
          }
        }

        // for each cross validation
        for (int crossValidationIndex = initialCrossValidationIndex; crossValidationIndex < numCrossValidations; ++crossValidationIndex) {

          // Cross-validations outside the selection are skipped; the first one of a resumed data
          // set starts at the stored index.
          if (!crossValidationIndices.contains(crossValidationIndex)) {
            continue;
          }

          spaces = "  ";

          // A new CrossValidation over the same decision table for each cross-validation; its
          // folds are fixed by the stratify call with this cross-validation's seed.
          CrossValidation crossValidation = new CrossValidation(decisionTable,
              numFolds);

          OM.println();
          OM.println(new StringBuilder().append(spaces).append("Starting cross validation no. ")
              .append(crossValidationIndex + 1).append(".").toString());

          // Cleared only when a seed is read and parsed from the seeds file; in every other case a
          // fresh seed is drawn below.
          boolean generateNewSeed = true;

          if (useSeedsForCurrentDataSet) {
            // Seeds are looked up under seed_ followed by the 1-based index, e.g. seed_1 for index
            // 0; a trailing comment and spaces are stripped before the value is parsed as a long.
            String key = new StringBuilder().append("seed_").append(crossValidationIndex + 1)
                .toString();

            if (seedsProperties.containsKey(key)) {
              try {
                seed = Long.valueOf(
                    deleteTrailingWhiteSpacesAndComment(seedsProperties.getProperty(key)).trim())
                    .longValue();
                OM.println(new StringBuilder().append(spaces).append("Seed no. ").append(
                    crossValidationIndex + 1).append(" read from file (").append(seed).append(").")
                    .toString());
                generateNewSeed = false;
              } catch (NumberFormatException e) {
                // An unparsable seed leads to a fresh one when all folds run; otherwise only this
                // cross-validation is skipped.
                OM.println(new StringBuilder().append(spaces).append(
                    "Cannot parse seed no. ").append(crossValidationIndex + 1).toString());
                // a new seed is generated if all folds are considered
                if (!allFolds) {
                  OM
                      .println(new StringBuilder().append(spaces).append(
                          "Skipping cross-validation no.").append(crossValidationIndex + 1).append(
                          ".").toString());
                  continue;
                }
              }
            } else {
              OM.println(new StringBuilder().append(spaces).append("[WARNING] Seed no. ").append(
                  crossValidationIndex + 1).append(" not specified.").toString());
              // a new seed is generated if all folds are considered
              if (!allFolds) {
                OM.println(new StringBuilder().append(spaces).append(
                    "[WARNING] Skipping cross-validation no.").append(crossValidationIndex + 1)
                    .append(".").toString());
                continue;
              }
            }
          }

          // generating a new seed for this cross validation
          if (generateNewSeed) {
            // A fresh seed is drawn below Long.MAX_VALUE from a generator seeded with the current
            // time, then shifted by the hash code of the index multiplied by four constants and
            // written as digits; for index 1 that text is 261532926572213, for index 0 it is 0000.
            seed = (new MersenneTwisterFast(System.currentTimeMillis()).nextLong(Long.MAX_VALUE));
            seed += new StringBuilder().append(crossValidationIndex*26153).append(crossValidationIndex*29).append(crossValidationIndex*26572).append(crossValidationIndex*213).toString().hashCode();
            OM.println(new StringBuilder().append(spaces).append("Seed no. ").append(
                crossValidationIndex + 1).append(" generated (").append(seed).append(").")
                .toString());
          }

          // stratifying decision table
          crossValidation.stratify(crossValidation.getMersenneTwiterNumberGenerator(seed));

          // registering the cross-validation (as incomplete if not all folds are considered
          // or the experiment is resumed within this cross-validation)
          if (allFolds
              && (experimentStartsFromScratch || dataSetIndex > initialDataSetIndex || crossValidationIndex > initialCrossValidationIndex)) {
            // Only a cross-validation run from its first selected fold with all folds selected
            // counts as complete; the resumed cross-validation is marked incomplete because its
            // earlier folds belong to the interrupted run.
            repeatedCrossValidationResults[dataSetIndex]
                .registerCrossValidation(crossValidationIndex);
          } else {
            repeatedCrossValidationResults[dataSetIndex]
                .registerIncompleteCrossValidation(crossValidationIndex);
          }

          // The seed is recorded for every cross-validation that gets this far, whether read or
          // generated.
          repeatedCrossValidationResults[dataSetIndex].setCrossValidationSeed(crossValidationIndex,
              seed);

          // Only a generated seed is appended to the seeds file, so a later run can stratify the
          // same way; an append failure only prints a message and the calculations go on.
          if (generateNewSeed) {
            try {
              repeatedCrossValidationResults[dataSetIndex].appendCrossValidationSeedToFile(
                  crossValidationSeedsFilePath, crossValidationIndex);
              OM.println(new StringBuilder().append(spaces).append("Seed no. ").append(
                  crossValidationIndex + 1).append(" appended to file ").append(
                  crossValidationSeedsFilePath).append(".").toString());
            } catch (IOException e) {
              OM.println(new StringBuilder().append(spaces).append(
                  "Cannot append seed of cross validation no. ").append(crossValidationIndex + 1)
                  .append(" to file ").append(crossValidationSeedsFilePath).append(".").toString());
            }
          }

          // calculations for each fold 
          for (int foldIndex = initialFoldIndex; foldIndex < numFolds; ++foldIndex) {

            // Folds outside the selection are skipped; the first pass of a resumed
            // cross-validation starts at the stored fold.
            if (!foldIndices.contains(foldIndex)) {
              continue;
            }

            OM.println(new StringBuilder().append(spaces)
                .append(
                    "______________________________________________________________").toString());
            OM.println(new StringBuilder().append(spaces).append("[Cross-validation ").append(
                crossValidationIndex + 1).append("] Starting fold no. ").append(foldIndex + 1)
                .append(".").toString());

            // cross-validation fold paths
            CrossValidationFoldPaths crossValidationFoldPaths = new CrossValidationFoldPaths();
            // Each fold gets its own path list, registered before any computation; every
            // combination that yields results adds one fold path to it.
            repeatedCrossValidationResults[dataSetIndex].setCrossValidationFoldPaths(
                crossValidationIndex, foldIndex, crossValidationFoldPaths);

            // take training/learning and test data
            MemoryContainer learningDecisionTable = !useInverseMode ? crossValidation
                .getTrainDataSet(foldIndex) : crossValidation.getTestDataSet(foldIndex);

            // Inverse mode swaps the parts: the learning data is the fold's test part and the test
            // data its training part. The learning name adds the 1-based cross-validation and fold
            // numbers, e.g. data.isf becomes data_1-2_learn.isf for index 0 and fold index 1, or
            // data_1-2_learn_inv.isf in inverse mode; the path is used for JRank and rules names
            // even when nothing is written there.
            String learningDecisionTableFilePath = dataSetsPaths[dataSetIndex].replaceFirst(
                "[.]isf",
                new StringBuilder().append("_").append(crossValidationIndex + 1).append("-").append(
                    foldIndex + 1).append("_learn").append(useInverseModeSuffix).append(".isf")
                    .toString());
            if (writeDataSets) {
              OM.print(spaces);
              ISFWriter.saveMemoryContainerIntoISF(learningDecisionTableFilePath,
                  learningDecisionTable);
            }

            MemoryContainer testDecisionTable = !useInverseMode ? crossValidation
                .getTestDataSet(foldIndex) : crossValidation.getTrainDataSet(foldIndex);

            // A test part with fewer than two objects skips the whole fold, so it gets no JRank
            // run and no result rows.
            if (testDecisionTable.size() < 2) {
              OM
                  .println(new StringBuilder().append(spaces).append(
                      "[WARNING] Test decision table contains less than two objects. Skipping fold.")
                      .toString());
            } else {
              // Test file names follow the learning pattern with _test; this path is the base of
              // the ranking and errors file names.
              String testDecisionTableFilePath = dataSetsPaths[dataSetIndex].replaceFirst("[.]isf",
                  new StringBuilder().append("_").append(crossValidationIndex + 1).append("-")
                      .append(foldIndex + 1).append("_test").append(useInverseModeSuffix).append(
                          ".isf").toString());
              if (writeDataSets) {
                OM.print(spaces);
                ISFWriter.saveMemoryContainerIntoISF(testDecisionTableFilePath, testDecisionTable);
              }

              OM
                  .println(new StringBuilder().append(spaces)
                      .append(
                          "______________________________________________________________")
                      .toString());

              OM.println();

              // With stopAfterGeneratingDataSets only the learning and test files are produced and
              // no state file is written.
              if (!stopAfterGeneratingDataSets) {

                // running JRank
                JRank jRank = new JRank();

                // init JRank parameters
                jRank.initializeJRankParameters();
                // One JRank per fold: its parameters are initialized, the reference-object and
                // indifference flags overridden, and the learning and test data attached, before
                // the setting loops change the remaining parameters one at a time.
                jRank.getJRankParameters().getRankerParameters().allLearningObjectsAreReferenceObjects = defaultAllLearningObjectsAreReferenceObjects;
                jRank.getJRankParameters().getRankerParameters().considerIndifferentObjects = considerIndifferentObjects;
                jRank.printInfoConcerningParametersInfluencingOnlyOutputFiles = false;

                // set learning and test data
                jRank.setLearningDataFile(learningDecisionTableFilePath);
                jRank.setLearningData(learningDecisionTable);
                jRank.setTestDataFile(testDecisionTableFilePath);
                jRank.setTestData(testDecisionTable);

                // for every type of family of criteria
                for (int typesOfFamilyOfCriteriaIndex = initialTypesOfFamilyOfCriteriaIndex; typesOfFamilyOfCriteriaIndex < typesOfFamilyOfCriteria.length; ++typesOfFamilyOfCriteriaIndex) {
                  // Each list entry is passed to JRank as text; a false return throws
                  // InvalidValueException, which ends the whole experiment. Every setting loop
                  // below follows the same pattern.
                  if (!jRank.setTypeOfFamilyOfCriteria(typesOfFamilyOfCriteria[typesOfFamilyOfCriteriaIndex])) {
                    throw new InvalidValueException(new StringBuilder().append(
                        "Incorrect type of family of criteria: ").append(
                        typesOfFamilyOfCriteria[typesOfFamilyOfCriteriaIndex]).toString());
                  }

                  // startingStep is the first step JRank runs for the next combination: 0 at each
                  // family type, raised to 2, 3 or 4 when a threshold or rule set, a satisfaction
                  // or fuzzy option, or a ranking procedure advances past its starting index. With
                  // thresholds a and b and procedures p and q, the combinations start at 0, 4, 2
                  // and 4.
                  int startingStep = 0;
                  // Family code 1 is named cons and any other code any; newLearningPCT marks the
                  // first combination of this family type and is cleared after its first result.
                  familyOfCriteriaShortName = (jRank.getJRankParameters().getRankerParameters().typeOfFamilyOfCriteria == 1) ? "cons" : "any";
                  boolean newLearningPCT = true;

                  // for every threshold of a consistency measure used in rough approximations
                  for (int consistencyMeasureThresholdsIndex = initialConsistencyMeasureThresholdsIndex; consistencyMeasureThresholdsIndex < consistencyMeasureThresholds.length; ++consistencyMeasureThresholdsIndex) {

                    if (!jRank
                        .setConsistencyMeasureThreshold(consistencyMeasureThresholds[consistencyMeasureThresholdsIndex])) {
                      throw new InvalidValueException(new StringBuilder().append(
                          "Incorrect consistency measure threshold: ").append(
                          consistencyMeasureThresholds[consistencyMeasureThresholdsIndex])
                          .toString());
                    }

                    // A raise is never undone within this family type; inner loops that restart at
                    // index 0 do not lower it, so the value reflects the outermost loop that
                    // advanced since the previous combination.
                    if (consistencyMeasureThresholdsIndex > initialConsistencyMeasureThresholdsIndex) {
                      startingStep = 2;
                    }

                    // Marks the first result of this threshold; approximation measures and the
                    // .apx file are taken only then.
                    boolean newApproximations = true;

                    // for every considered set of rules
                    for (int consideredSetsOfRulesIndex = initialConsideredSetsOfRulesIndex; consideredSetsOfRulesIndex < consideredSetsOfRules.length; ++consideredSetsOfRulesIndex) {

                      if (!jRank.setConsideredSetOfRules(consideredSetsOfRules[consideredSetsOfRulesIndex])) {
                        throw new InvalidValueException(new StringBuilder().append(
                            "Incorrect considered set of rules: ").append(
                            consideredSetsOfRules[consideredSetsOfRulesIndex]).toString());
                      }

                      if (consideredSetsOfRulesIndex > initialConsideredSetsOfRulesIndex) {
                        startingStep = 2;
                      }

                      // Rule-set code 0 is named min and any other exh; newRules holds only for
                      // min and stays set until the first result of this rule set, so loading and
                      // writing a rules file are limited to those combinations.
                      setOfRulesShortName = (jRank.getJRankParameters().getRankerParameters().consideredSetOfRules == 0) ? "min"
                          : "exh";
                      boolean newRules = (jRank.getJRankParameters().getRankerParameters().consideredSetOfRules == 0);

                      // for every technique of satisfaction degrees calculation technique in preference graphs
                      for (int satisfactionDegreesInPreferenceGraphsIndex = initialSatisfactionDegreesInPreferenceGraphsIndex; satisfactionDegreesInPreferenceGraphsIndex < satisfactionDegreesInPreferenceGraphs.length; ++satisfactionDegreesInPreferenceGraphsIndex) {

                        if (!jRank
                            .setSatisfactionDegreesInPreferenceGraph(satisfactionDegreesInPreferenceGraphs[satisfactionDegreesInPreferenceGraphsIndex])) {
                          throw new InvalidValueException(new StringBuilder().append(
                              "Incorrect satisfaction degrees in preference graph: ").append(
                              satisfactionDegreesInPreferenceGraphs[satisfactionDegreesInPreferenceGraphsIndex])
                              .toString());
                        }

                        if (satisfactionDegreesInPreferenceGraphsIndex > initialSatisfactionDegreesInPreferenceGraphsIndex) {
                          startingStep = 3;
                        }

                        // Satisfaction code 1 is named crisp and any other code fuzzy; only fuzzy
                        // degrees add the fuzzy method to names and rows.
                        satisfactionDegreesInPreferenceGraphsShortName = (jRank
                            .getJRankParameters().getRankerParameters().satisfactionDegreesInPreferenceGraph == 1) ? "crisp"
                            : "fuzzy";

                        // for every fuzzy satisfaction degrees calculation technique in preference graphs
                        for (int fuzzySatisfactionDegreeCalculationMethodsIndex = initialFuzzySatisfactionDegreeCalculationMethodsIndex; fuzzySatisfactionDegreeCalculationMethodsIndex < fuzzySatisfactionDegreeCalculationMethods.length; ++fuzzySatisfactionDegreeCalculationMethodsIndex) {

                          if (!jRank
                              .setFuzzySatisfactionDegreeCalculationMethod(fuzzySatisfactionDegreeCalculationMethods[fuzzySatisfactionDegreeCalculationMethodsIndex])) {
                            throw new InvalidValueException(new StringBuilder().append(
                                "Incorrect fuzzy satisfaction degree calculation method: ").append(
                                fuzzySatisfactionDegreeCalculationMethods[fuzzySatisfactionDegreeCalculationMethodsIndex])
                                .toString());
                          }

                          // skipping redundant combinations of satisfaction degrees, calculation methods and sets of rules
                          if (jRank.getJRankParameters().getRankerParameters().satisfactionDegreesInPreferenceGraph == 1
                              && fuzzySatisfactionDegreeCalculationMethodsIndex > 0) {
                            // With crisp degrees only the first fuzzy method entry runs; fuzzy
                            // degrees with method code 1 are skipped when the rule-set code is 1.
                            // Both skips happen before the fuzzy loop can raise startingStep.
                            continue;
                          } else if (jRank.getJRankParameters().getRankerParameters().satisfactionDegreesInPreferenceGraph == 0
                              && jRank.getJRankParameters().getRankerParameters().fuzzySatisfactionDegreeCalculationMethod == 1
                              && jRank.getJRankParameters().getRankerParameters().consideredSetOfRules == 1) {
                            continue;
                          }

                          if (fuzzySatisfactionDegreeCalculationMethodsIndex > initialFuzzySatisfactionDegreeCalculationMethodsIndex) {
                            startingStep = 3;
                          }

                          // Fuzzy method code 0 is named cred and any other code cred-x-cf.
                          fuzzySatisfactionDegreeCalculationMethodShortName = (jRank
                              .getJRankParameters().getRankerParameters().fuzzySatisfactionDegreeCalculationMethod == 0) ? "cred"
                              : "cred-x-cf";

                          // for every ranking procedure
                          for (int rankingProceduresIndex = initialRankingProceduresIndex; rankingProceduresIndex < rankingProcedures.length; ++rankingProceduresIndex) {

                            if (!jRank
                                .setRankingProcedure(rankingProcedures[rankingProceduresIndex])) {
                              throw new InvalidValueException(new StringBuilder().append(
                                  "Incorrect ranking procedure: ").append(
                                  rankingProcedures[rankingProceduresIndex]).toString());
                            }

                            if (rankingProceduresIndex > initialRankingProceduresIndex) {
                              startingStep = 4;
                            }

                            // Ranking procedure codes 0 to 7 map to the short names used in
                            // ranking and errors file names and in the results rows.
                            switch (jRank.getJRankParameters().getRankerParameters().rankingProcedure) {
                              case 0:
                                rankingProcedureShortName = "nfs";
                                break;
                              case 1:
                                rankingProcedureShortName = "rnfs";
                                break;
                              case 2:
                                rankingProcedureShortName = "nfs-c";
                                break;
                              case 3:
                                rankingProcedureShortName = "rnfs-c";
                                break;
                              case 4:
                                rankingProcedureShortName = "nfs-p-c";
                                break;
                              case 5:
                                rankingProcedureShortName = "rnfs-p-c";
                                break;
                              case 6:
                                rankingProcedureShortName = "mif";
                                break;
                              case 7:
                                rankingProcedureShortName = "rmif";
                                break;
                            }

                            // The state text stores every loop index 1-based under the keys read
                            // at start, e.g. foldIndex=3 for fold index 2. It is written before
                            // JRank runs, so a run interrupted during this combination resumes by
                            // computing it again.
                            StringBuilder calculationPathSettingsStringBuilder = new StringBuilder();
                            calculationPathSettingsStringBuilder.append(initialDataSetIndexKey)
                                .append("=").append(dataSetIndex + 1).append(
                                    System.getProperty("line.separator"));
                            calculationPathSettingsStringBuilder.append(
                                initialCrossValidationIndexKey).append("=").append(
                                crossValidationIndex + 1).append(
                                System.getProperty("line.separator"));
                            calculationPathSettingsStringBuilder.append(initialFoldIndexKey)
                                .append("=").append(foldIndex + 1).append(
                                    System.getProperty("line.separator"));
                            calculationPathSettingsStringBuilder.append(
                                initialTypesOfFamilyOfCriteriaIndexKey).append("=").append(
                                typesOfFamilyOfCriteriaIndex + 1).append(
                                System.getProperty("line.separator"));
                            calculationPathSettingsStringBuilder.append(
                                initialConsistencyMeasureThresholdsIndexKey).append("=").append(
                                consistencyMeasureThresholdsIndex + 1).append(
                                System.getProperty("line.separator"));
                            calculationPathSettingsStringBuilder.append(
                                initialConsideredSetsOfRulesIndexKey).append("=").append(
                                consideredSetsOfRulesIndex + 1).append(
                                System.getProperty("line.separator"));
                            calculationPathSettingsStringBuilder.append(
                                initialSatisfactionDegreesInPreferenceGraphsIndexKey).append("=")
                                .append(satisfactionDegreesInPreferenceGraphsIndex + 1).append(
                                    System.getProperty("line.separator"));
                            calculationPathSettingsStringBuilder.append(
                                initialFuzzySatisfactionDegreeCalculationMethodsIndexKey)
                                .append("=").append(
                                    fuzzySatisfactionDegreeCalculationMethodsIndex + 1).append(
                                    System.getProperty("line.separator"));
                            calculationPathSettingsStringBuilder.append(
                                initialRankingProceduresIndexKey).append("=").append(
                                rankingProceduresIndex + 1).append(
                                System.getProperty("line.separator"));

                            String experimentStateDescription = calculationPathSettingsStringBuilder
                                .toString();

                            // storing state file
                            printWriter = null;
                            // The main state file is truncated and rewritten for every
                            // combination; an open failure only warns, and the copy below still
                            // records the position.
                            try {
                              printWriter = new PrintWriter(new BufferedWriter(new FileWriter(
                                  experimentStateMainFilePath, false)));
                            } catch (IOException e) {
                              OM.println(new StringBuilder().append(spaces).append(
                                  "[WARNING] File ").append(experimentStateMainFilePath).append(
                                  " cannot be opened for write.").toString());
                            }
                            if (printWriter != null) {
                              printWriter.println(experimentStateDescription);
                              printWriter.close();
                            }

                            // storing backup of the state file
                            printWriter = null;
                            // The backup copy is written the same way; at start it is read only
                            // when the main file is absent.
                            try {
                              printWriter = new PrintWriter(new BufferedWriter(new FileWriter(
                                  experimentStateBackupFilePath, false)));
                            } catch (IOException ioException) {
                              OM.println(new StringBuilder().append(spaces).append(
                                  "[WARNING] File ").append(experimentStateBackupFilePath).append(
                                  " cannot be opened for write.").toString());
                            }
                            if (printWriter != null) {
                              printWriter.println(experimentStateDescription);
                              printWriter.close();
                            }

                            // displaying the current calculation path on standard output
                            calculationPathSettingsStringBuilder = new StringBuilder();
                            // Console description of the path: cross-validation, fold, family and
                            // threshold, extended below with the remaining settings unless
                            // stopping after approximations.
                            calculationPathSettingsStringBuilder.append(spaces);

                            calculationPathSettingsStringBuilder.append("Cross-validation ").append(
                                crossValidationIndex + 1).append(", ");
                            calculationPathSettingsStringBuilder.append("fold ").append(
                                foldIndex + 1).append(", ");
                            calculationPathSettingsStringBuilder.append(
                                "calculation path: ").append(
                                typesOfFamilyOfCriteria[typesOfFamilyOfCriteriaIndex]).append(", ");
                            calculationPathSettingsStringBuilder
                                .append(consistencyMeasureThresholds[consistencyMeasureThresholdsIndex]);

                            String rulesFilePath;
                            File rulesFile;

                            // only learning PCT and approximations are calculated when stopping after generating approximations
                            if (stopAfterGeneratingApproximations) {

                              // calculate PCT only for first considered consistency measure thresholds
                              if (newLearningPCT) {
                                // JRank runs from step 0 to step 1 here only for the first
                                // combination of each family type that yields a result.
                                OM.println(calculationPathSettingsStringBuilder.toString());
                                rankerResults = jRank.run(0, 1).getRankerResults();
                              } else {
                                // After a threshold has given its row, newApproximations is false
                                // and every further combination under it is skipped without a row.
                                if (newApproximations) {
                                  OM.println(calculationPathSettingsStringBuilder.toString());
                                } else {
                                  // calculate approximations only for first considered set of rules
                                  continue;
                                }
                              }

                            } else {

                              // The full description adds the rule set, the satisfaction degrees,
                              // the fuzzy method only for fuzzy degrees, and the ranking
                              // procedure.
                              OM
                                  .println(calculationPathSettingsStringBuilder
                                      .append(", ").append(
                                          consideredSetsOfRules[consideredSetsOfRulesIndex]).append(
                                          ", ").append(
                                          satisfactionDegreesInPreferenceGraphs[satisfactionDegreesInPreferenceGraphsIndex])
                                      .append(
                                          ", ")
                                      .append(
                                          jRank.getJRankParameters().getRankerParameters().satisfactionDegreesInPreferenceGraph == 0 ? new StringBuilder()
                                              .append(
                                                  fuzzySatisfactionDegreeCalculationMethods[fuzzySatisfactionDegreeCalculationMethodsIndex])
                                              .append(", ")
                                          : "").append(rankingProcedures[rankingProceduresIndex])
                                      .toString());
                            
                              // Both flags are cleared for each combination, so a rules file
                              // loaded for an earlier one is not assumed here.
                              newRulesCanBeLoadedFromFile = false;
                              newRulesLoadedFromFile = false;

                              // construct rules file name
                              rulesFilePath = constructRulesFilePath(
                                  learningDecisionTableFilePath,
                                  considerIndifferentObjectsSuffix, familyOfCriteriaShortName,
                                  jRank.getJRankParameters().getRankerParameters().consistencyMeasureThreshold,
                                  setOfRulesShortName);

                              // rules can be loaded only if the rules file already exists
                              if (newRules) {
                                // Loading is considered only while newRules holds and the rules
                                // file exists, e.g. data_1-2_learn_fullPCT-diff_cons_0.0_min.rules
                                // for threshold 0.0 with indifferent objects considered.
                                rulesFile = new File(rulesFilePath);
                                if (rulesFile.exists()) {
                                  newRulesCanBeLoadedFromFile = true;
                                }
                              }

                              // With loaded rules the calls are split: steps up to 1 run from
                              // startingStep when it is at most 1, the loaded rules go through
                              // runLoadedRulesStep, and JRank continues from step 3.
                              if (newRules && newRulesCanBeLoadedFromFile) {
                                RulesContainer loadedRulesContainer = null;
                                ArrayList<String> loadRulesMessages = new ArrayList<String>();

                                try {
                                  // A FileNotFoundException leaves newRulesLoadedFromFile false
                                  // and JRank then computes rules itself from startingStep.
                                  // Messages are collected and printed after the step 1 run, so
                                  // they appear next to the step 2 output.
                                  loadedRulesContainer = RulesContainer.loadRules(rulesFilePath);
                                  newRulesLoadedFromFile = true;
                                  loadRulesMessages.add(new StringBuilder().append(spaces).append(
                                      "[INFO] Rules loaded from file ").append(rulesFilePath)
                                      .toString());
                                } catch (FileNotFoundException e) {
                                  loadRulesMessages.add(new StringBuilder().append(spaces).append(
                                      "[WARNING] Could not load rules from file ").append(
                                      rulesFilePath).toString());
                                  loadRulesMessages.add(new StringBuilder().append(spaces).append(
                                      "[INFO] New rules will be generated").toString());
                                }

                                if (newRulesLoadedFromFile) {

                                  // calculate learning PCT and approximations
                                  if (startingStep <= 1) {
                                    OM.println(new StringBuilder().append(spaces).append("<1>")
                                        .toString());
                                    jRank.run(startingStep, 1);
                                    OM.println(new StringBuilder().append(spaces).append("</1>")
                                        .toString());
                                  }

                                  // supplement rules and run further steps
                                  for (String loadRulesMessage : loadRulesMessages) {
                                    OM.println(loadRulesMessage);
                                  }

                                  OM.println(new StringBuilder().append(spaces).append("<2>")
                                      .toString());
                                  jRank.runLoadedRulesStep(loadedRulesContainer);
                                  OM.println(new StringBuilder().append(spaces).append("</2>")
                                      .toString());

                                  OM.println(new StringBuilder().append(spaces).append("<3>")
                                      .toString());
                                  rankerResults = jRank.run(3).getRankerResults();
                                  OM.println(new StringBuilder().append(spaces).append("</3>")
                                      .toString());

                                } else {
                                  for (String loadRulesMessage : loadRulesMessages) {
                                    OM.println(loadRulesMessage);
                                  }
                                  OM.println(new StringBuilder().append(spaces).append("<1-3>")
                                      .toString());
                                  rankerResults = jRank.run(startingStep).getRankerResults();
                                  OM.println(new StringBuilder().append(spaces).append("</1-3>")
                                      .toString());
                                }
                              } else {
                                // Paths that do not load rules, including every exh rule set and
                                // every combination after the first result of a min rule set, run
                                // JRank from startingStep in a single call.
                                OM.println(new StringBuilder().append(spaces).append("<4>")
                                    .toString());
                                rankerResults = jRank.run(startingStep).getRankerResults();
                                OM.println(new StringBuilder().append(spaces).append("</4>")
                                    .toString());
                              }

                            }

                            // A null result writes no row and leaves newLearningPCT,
                            // newApproximations and newRules set, so the next combination again
                            // counts as the first of its family, threshold and rule set.
                            if (rankerResults == null) {
                              OM
                                  .println(new StringBuilder()
                                      .append(spaces)
                                      .append(
                                          "[WARNING] No results could be obtained for the current calculation path.")
                                      .toString());
                            } else {

                              // retrieve results for approximations
                              if (newApproximations) {
                                // The time recorded covers only the three measure lookups below on
                                // the union container with the current threshold; upward union 0
                                // gives acc(S) and downward union 0 gives acc(Sc).
                                previousCurrentTimeMillis = System.currentTimeMillis();
                                qualityOfSorting = rankerResults.unionContainer.getQualityOfApproximation(jRank.getJRankParameters().getRankerParameters().consistencyMeasureThreshold);
                                accuracyOfApproximationS = rankerResults.unionContainer.getUpwardUnions()[0]
                                    .getAccuracyOfApproximation(jRank.getJRankParameters().getRankerParameters().consistencyMeasureThreshold);
                                accuracyOfApproximationSc = rankerResults.unionContainer.getDownwardUnions()[0]
                                    .getAccuracyOfApproximation(jRank.getJRankParameters().getRankerParameters().consistencyMeasureThreshold);
                                approximationsCalculationTime = System.currentTimeMillis()
                                    - previousCurrentTimeMillis;
                              }

                              // retrieve results for rules
                              if (rankerResults.rulesContainer != null) {
                                // Counts use typeOfRules and the codes 3 and 4 for the #rules(S)
                                // and #rules(Sc) columns; without a rules container the previous
                                // counts are kept but the row leaves those cells empty.
                                numberOfRulesS = rankerResults.rulesContainer.getQuantityOfRules(
                                    typeOfRules, 3);
                                numberOfRulesSc = rankerResults.rulesContainer.getQuantityOfRules(
                                    typeOfRules, 4);
                              }

                              if (newApproximations) {
                                // write approximations calculated on learning data
                                if (writeApproximations) {
                                  // Example name: data_1-2_learn.isf becomes
                                  // data_1-2_learn_fullPCT-diff_cons_0.0.apx; a write failure only
                                  // warns.
                                  String learningFullPCTApxFilePath = learningDecisionTableFilePath
                                      .replaceFirst(
                                          "[.]isf",
                                          new StringBuilder()
                                              .append("_fullPCT-diff_")
                                              .append(considerIndifferentObjectsSuffix)
                                              .append(familyOfCriteriaShortName)
                                              .append(
                                                  "_")
                                              .append(
                                                  jRank.getJRankParameters().getRankerParameters().consistencyMeasureThreshold)
                                              .append(
                                                  ".apx").toString());

                                  try {
                                    rankerResults.unionContainer.writeApproximations(
                                        learningFullPCTApxFilePath,
                                        jRank.getJRankParameters().getRankerParameters().consistencyMeasureThreshold,
                                        false, "");
                                    OM
                                        .println(new StringBuilder()
                                            .append(spaces)
                                            .append(
                                                "[INFO] Approximations for learning PCT written to file ")
                                            .append(learningFullPCTApxFilePath).toString());
                                  } catch (IOException e) {
                                    OM.println(new StringBuilder().append(spaces).append(
                                        "[WARNING] Cannot write approximations to file ").append(
                                        learningFullPCTApxFilePath).append(".").toString());
                                  }
                                } // if (writeApproximations)
                              } // if (newApproximations)

                              // Rules, ranking and errors files belong only to full paths.
                              if (!stopAfterGeneratingApproximations) {

                                // write rules calculated on learning data
                                if (newRules) {
                                  if (writeRules) {

                                    // construct rules file name
                                    rulesFilePath = constructRulesFilePath(
                                        learningDecisionTableFilePath,
                                        considerIndifferentObjectsSuffix,
                                        familyOfCriteriaShortName,
                                        jRank.getJRankParameters().getRankerParameters().consistencyMeasureThreshold,
                                        setOfRulesShortName);

                                    // Fresh rules never overwrite an existing rules file: if one
                                    // exists, e.g. after a failed load, the first .rules in the
                                    // path becomes .rules-new. Rules loaded from a file are not
                                    // written back to it.
                                    if (!newRulesLoadedFromFile) {

                                      rulesFile = new File(rulesFilePath);

                                      if (rulesFile.exists()) {
                                        rulesFilePath = rulesFilePath.replaceFirst(
                                            "[.]rules",
                                            ".rules-new");
                                      }

                                      try {
                                        rankerResults.rulesContainer.writeRules(rulesFilePath,
                                            writeRulesStatistics, false);
                                        OM
                                            .println(new StringBuilder()
                                                .append(spaces)
                                                .append(
                                                    "[INFO] Rules for learning PCT written to file ")
                                                .append(rulesFilePath).append(".").toString());
                                      } catch (IOException e) {
                                        OM.println(new StringBuilder().append(spaces).append(
                                            "[WARNING] Cannot write rules to file ").append(
                                            rulesFilePath).append(".").toString());
                                      }

                                    } else {
                                      OM
                                          .println(new StringBuilder()
                                              .append(spaces)
                                              .append(
                                                  "[INFO] Rules for learning PCT not written to file ")
                                              .append(rulesFilePath).append(" - they were loaded from that file.").toString());
                                    }
                                  } // if (writeRules)
                                } // if (newRules)

                                // write rankings calculated on test data
                                if (writeRankings) {
                                  // Example for data_1-2_test.isf:
                                  // data_1-2_test_cons_0.0_min_fuzzy_cred_nfs.ranking, or
                                  // data_1-2_test_cons_0.0_min_crisp_nfs.ranking for crisp
                                  // degrees, which carry no fuzzy method part.
                                  String rankingFilePath = testDecisionTableFilePath
                                      .replaceFirst(
                                          "[.]isf",
                                          new StringBuilder()
                                              .append(considerIndifferentObjectsSuffix)
                                              .append("_").append(
                                                  familyOfCriteriaShortName).append("_")
                                              .append(
                                                  jRank.getJRankParameters().getRankerParameters().consistencyMeasureThreshold)
                                              .append(
                                                  "_")
                                              .append(setOfRulesShortName)
                                              .append("_")
                                              .append(satisfactionDegreesInPreferenceGraphsShortName)
                                              .append(
                                                  jRank.getJRankParameters().getRankerParameters().satisfactionDegreesInPreferenceGraph == 0 ? new StringBuilder()
                                                      .append("_").append(
                                                          fuzzySatisfactionDegreeCalculationMethodShortName)
                                      .toString()
                                      : "").append("_").append(rankingProcedureShortName).append(
                                      ".ranking").toString());

                                  try {
                                    rankerResults.ranking.writeRanking(rankingFilePath);
                                    OM.println(new StringBuilder().append(spaces).append(
                                        "[INFO] Ranking written to file ").append(rankingFilePath)
                                        .append(".").toString());
                                  } catch (IOException e) {
                                    OM.println(new StringBuilder().append(spaces).append(
                                        "[WARNING] Cannot write ranking to file ").append(
                                        rankingFilePath).append(".").toString());
                                  }
                                }

                                // write ranking errors report
                                if (writeErrors) {
                                  // Errors names follow the ranking pattern with _kendall before
                                  // .errors, e.g.
                                  // data_1-2_test_cons_0.0_min_fuzzy_cred_nfs_kendall.errors; a
                                  // failed write only warns.
                                  String errorsFilePath = testDecisionTableFilePath
                                      .replaceFirst(
                                          "[.]isf",
                                          new StringBuilder()
                                              .append(considerIndifferentObjectsSuffix)
                                              .append(
                                                  "_").append(familyOfCriteriaShortName).append(
                                                  "_").append(
                                                  jRank.getJRankParameters().getRankerParameters().consistencyMeasureThreshold)
                                              .append("_").append(setOfRulesShortName).append(
                                                  "_").append(
                                                  satisfactionDegreesInPreferenceGraphsShortName).append(
                                                  jRank.getJRankParameters().getRankerParameters().satisfactionDegreesInPreferenceGraph == 0 ? new StringBuilder()
                                                      .append("_").append(
                                                          fuzzySatisfactionDegreeCalculationMethodShortName)
                                      .toString()
                                      : "").append("_").append(rankingProcedureShortName).append(
                                      errorsSuffix).append(".errors").toString());

                                  try {
                                    rankerResults.writeErrors(errorsFilePath);
                                    OM.println(new StringBuilder().append(spaces).append(
                                        "[INFO] Ranking errors report written to file ").append(
                                        errorsFilePath).append(".").toString());
                                  } catch (IOException e) {
                                    OM.println(new StringBuilder()
                                        .append(spaces)
                                        .append(
                                            "[WARNING] Could not write ranking errors report to file ")
                                        .append(errorsFilePath).append(".").toString());
                                  }
                                }
                              }

                              // create calculation path
                              // and add steps to it
                              CrossValidationFoldPathStep pctStep = new CrossValidationFoldPathStep(
                                  new StringBuilder()
                                      .append(familyOfCriteriaShortName)
                                      .append(";")
                                      .append(
                                          rankerResults.numberOfCorrectedUnexpectedAssignmentsToNonOutrankingRelation)
                                      .toString(), familyOfCriteriaShortName,
                                  rankerResults.learningPCTCalculationTime);
                              // The pct step joins the family short name and the count of
                              // corrected unexpected assignments with ';', the values under
                              // family-crit and #corr(Sc), and carries JRank's learning PCT time;
                              // printTimeUnit is switched off for every step.
                              pctStep.printTimeUnit = false;

                              CrossValidationFoldPathStep approximationsStep = new CrossValidationFoldPathStep(
                                  new StringBuilder()
                                      .append(
                                          jRank.getJRankParameters().getRankerParameters().consistencyMeasureThreshold)
                                      .append(
                                          ";")
                                      .append(
                                          roundDecimals ? DoubleRounding.round(qualityOfSorting,
                                              precision)
                                              : qualityOfSorting).append(";").append(
                                          roundDecimals ? DoubleRounding.round(
                                              accuracyOfApproximationS,
                                              precision)
                                              : accuracyOfApproximationS).append(";").append(
                                          roundDecimals ? DoubleRounding.round(
                                              accuracyOfApproximationSc,
                                              precision)
                                              : accuracyOfApproximationSc).toString(),
                                  String.valueOf(jRank.getJRankParameters().getRankerParameters().consistencyMeasureThreshold),
                                  approximationsCalculationTime);
                              // The approximations step joins the threshold and the three
                              // measures, each rounded when roundDecimals holds; its time is the
                              // lookup time measured above.
                              approximationsStep.printTimeUnit = false;

                              if (!stopAfterGeneratingApproximations) {
                                // Later steps carry the rule-set name and counts, the family and
                                // degree settings with the fuzzy method only for fuzzy degrees,
                                // the ranking procedure, and the fixed kendall error type, each
                                // with its JRank time.
                                rulesStep = new CrossValidationFoldPathStep(new StringBuilder()
                                    .append(setOfRulesShortName).append(";").append(
                                        (rankerResults.rulesContainer != null) ? String
                                            .valueOf(numberOfRulesS) : "").append(";").append(
                                        (rankerResults.rulesContainer != null) ? String
                                            .valueOf(numberOfRulesSc) : "").toString(),
                                    setOfRulesShortName, rankerResults.rulesCalculationTime);
                                rulesStep.printTimeUnit = false;

                                preferenceGraphStep = new CrossValidationFoldPathStep(
                                    new StringBuilder()
                                        .append(familyOfCriteriaShortName)
                                        .append(";")
                                        .append(satisfactionDegreesInPreferenceGraphsShortName)
                                        .append(
                                            ";")
                                        .append(
                                            jRank.getJRankParameters().getRankerParameters().satisfactionDegreesInPreferenceGraph == 0 ? String
                                                .valueOf(fuzzySatisfactionDegreeCalculationMethodShortName)
                                    : "").toString(), new StringBuilder().append(
                                    familyOfCriteriaShortName).append(";").append(
                                    satisfactionDegreesInPreferenceGraphsShortName).append(";")
                                    .append(
                                        jRank.getJRankParameters().getRankerParameters().satisfactionDegreesInPreferenceGraph == 0 ? String
                                            .valueOf(fuzzySatisfactionDegreeCalculationMethodShortName)
                                            : "").toString(),
                                    rankerResults.preferenceGraphCalculationTime);
                                preferenceGraphStep.printTimeUnit = false;

                                rankingStep = new CrossValidationFoldPathStep(
                                    rankingProcedureShortName, rankingProcedureShortName,
                                    rankerResults.rankingCalculationTime);
                                rankingStep.printTimeUnit = false;

                                performanceCalculationStep = new CrossValidationFoldPathStep(
                                    "kendall",
                                    "kendall",
                                    rankerResults.rankingErrorsCalculationTime);
                                performanceCalculationStep.printTimeUnit = false;
                              }

                              // Every fold path gets the pct and approximations steps; only full
                              // paths add the other four steps and the errors.
                              CrossValidationFoldPath crossValidationFoldPath = new CrossValidationFoldPath();
                              crossValidationFoldPath.useFieldHeadings = false;
                              crossValidationFoldPath.addStep(pctStep);
                              crossValidationFoldPath.addStep(approximationsStep);

                              if (!stopAfterGeneratingApproximations) {
                                crossValidationFoldPath.addStep(rulesStep);
                                crossValidationFoldPath.addStep(preferenceGraphStep);
                                crossValidationFoldPath.addStep(rankingStep);
                                crossValidationFoldPath.addStep(performanceCalculationStep);

                                // Four error values, in heading order err, err!p, err!i and
                                // err!ip, taken from the ranker results.
                                double[] errors = new double[4];
                                String[] errorsNames = new String[errors.length];

                                errors[0] = rankerResults.errorWrtTrueGlobalRanking;
                                errorsNames[0] = "err";

                                errors[1] = rankerResults.errorWrtTrueGlobalRankingIgnoringPairsThatCannotBePreserved;
                                errorsNames[1] = "err!p";

                                errors[2] = rankerResults.errorWrtTrueGlobalRankingIgnoringCorrectIndifferenceRelation;
                                errorsNames[2] = "err!i";

                                errors[3] = rankerResults.errorWrtTrueGlobalRankingIgnoringCorrectIndifferenceRelationAndPairsThatCannotBePreserved;
                                errorsNames[3] = "err!ip";

                                crossValidationFoldPath.setErrors(errors);
                                crossValidationFoldPath.setErrorsNames(errorsNames);
                              }

                              // The main results file is truncated and headed on the first result
                              // of a data set that needs it; the flag is then cleared so later
                              // rows of this data set append.
                              if (mainDataSetResultsFileShouldBePreparedForStoringResults) {
                                // creating empty results file
                                printWriter = null;
                                try {
                                  printWriter = new PrintWriter(new BufferedWriter(new FileWriter(
                                      dataSetResultsFilePath, false)));
                                } catch (IOException e) {
                                  OM.println(new StringBuilder().append(spaces).append(
                                      "[WARNING] File ").append(dataSetResultsFilePath).append(
                                      " cannot be opened for write.").toString());
                                }
                                if (printWriter != null) {
                                  printWriter.println(resultsHeadingLine1);
                                  printWriter.println(resultsHeadingLine2);
                                  printWriter.close();
                                  mainDataSetResultsFileIsPrepared = true;
                                  mainDataSetResultsFileShouldBePreparedForStoringResults = false;
                                  OM.println(new StringBuilder().append(spaces)
                                      .append("[INFO] ").append(dataSetResultsFilePath).append(
                                          " file has been prepared for storing results.")
                                      .toString());
                                }
                              }

                              // creating empty results backup file
                              if (!backupDataSetResultsFileIsPrepared) {
                                // The backup results file is recreated on the first result of
                                // every data set, including a resumed one, so it holds only rows
                                // written by this run.
                                printWriter = null;
                                try {
                                  printWriter = new PrintWriter(new BufferedWriter(new FileWriter(
                                      dataSetResultsFilePath2, false)));
                                } catch (IOException e) {
                                  OM.println(new StringBuilder().append(spaces).append(
                                      "[WARNING] File ").append(dataSetResultsFilePath2).append(
                                      " cannot be opened for write.").toString());
                                }
                                if (printWriter != null) {
                                  printWriter.println(resultsHeadingLine1);
                                  printWriter.println(resultsHeadingLine2);
                                  printWriter.close();
                                  backupDataSetResultsFileIsPrepared = true;
                                  OM.println(new StringBuilder().append(spaces)
                                      .append("[INFO] ").append(dataSetResultsFilePath2).append(
                                          " file has been prepared for storing backup of the results.")
                                      .toString());
                                }
                              }

                              // run stops only when neither file could be prepared; one working
                              // file is enough to go on.
                              if (!mainDataSetResultsFileIsPrepared
                                  && !backupDataSetResultsFileIsPrepared) {
                                OM
                                    .println(new StringBuilder()
                                        .append(spaces)
                                        .append(
                                            "[ERROR] Neither main nor backup file could be prepared for storing results.")
                                        .toString());
                                return;
                              }

                              // write results to main results file
                              if (mainDataSetResultsFileIsPrepared) {
                                // Each row is appended with the 0-based cross-validation and fold
                                // indices; an append failure only warns.
                                try {
                                  crossValidationFoldPath.appendToFile(dataSetResultsFilePath,
                                      crossValidationIndex, foldIndex);
                                  OM.println(new StringBuilder().append(spaces).append(
                                      "[INFO] Results has been added to file ").append(
                                      dataSetResultsFilePath).append(".").toString());
                                } catch (IOException e) {
                                  OM.println(new StringBuilder().append(spaces).append(
                                      "[WARNING] Could not append results to file ").append(
                                      dataSetResultsFilePath).append(".").toString());
                                }
                              }

                              // write a copy of the results to the backup file
                              if (backupDataSetResultsFileIsPrepared) {
                                try {
                                  crossValidationFoldPath.appendToFile(dataSetResultsFilePath2,
                                      crossValidationIndex, foldIndex);
                                  OM.println(new StringBuilder().append(spaces).append(
                                      "[INFO] Backup of the results has been added to file ")
                                      .append(dataSetResultsFilePath2).append(".").toString());
                                } catch (IOException e) {
                                  OM.println(new StringBuilder().append(spaces).append(
                                      "[WARNING] Could not append backup of the results to file ")
                                      .append(dataSetResultsFilePath2).append(".").toString());
                                }
                              }

                              OM.println();

                              // Only paths with results join this fold's list; clearing the three
                              // first-of-group flags makes the next combination skip approximation
                              // measures, the .apx file and rules loading.
                              crossValidationFoldPaths.addPath(crossValidationFoldPath);

                              newLearningPCT = false;
                              newApproximations = false;
                              newRules = false;

                            } // if (rankerResults == null)
                          }
                          // Resetting each initial index after its loop makes the stored position
                          // apply to the first pass only; a state with rankingProceduresIndex=2
                          // starts the first ranking loop at index 1 and every later one at 0.
                          initialRankingProceduresIndex = 0;
                        }
                        initialFuzzySatisfactionDegreeCalculationMethodsIndex = 0;
                      }
                      initialSatisfactionDegreesInPreferenceGraphsIndex = 0;
                    }
                    initialConsideredSetsOfRulesIndex = 0;
                  }
                  initialConsistencyMeasureThresholdsIndex = 0;
                }
                initialTypesOfFamilyOfCriteriaIndex = 0;
              }
            }
          }
          // The same reset for folds, made after each cross-validation.
          initialFoldIndex = 0;

          // averages calculation
          if (!stopAfterGeneratingDataSets && !stopAfterGeneratingApproximations) {
            // Averages are rewritten after every cross-validation. When the registered count
            // equals the selected count the usual cross-validation suffix is used; otherwise the
            // name lists the registered indices, telling which cross-validations the averages
            // cover.
            String tempCVAndFoldSuffix = new StringBuilder().append(
                repeatedCrossValidationResults[dataSetIndex].getRegisteredCrossValidationIndices()
                    .size() == crossValidationIndices.size() ? cvSuffix : new StringBuilder().append("_")
                    .append(
                        indices2Txt(repeatedCrossValidationResults[dataSetIndex]
                            .getRegisteredCrossValidationIndices())).toString()).append(foldSuffix)
                .toString();

            // Unlike the results name, the averages name has no _apx part, since this block runs
            // only for full paths.
            dataSetAveragesFilePath = dataSetsPaths[dataSetIndex].replaceFirst("[.]isf",
                new StringBuilder().append(tempCVAndFoldSuffix).append(useInverseModeSuffix).append(
                    considerIndifferentObjectsSuffix)
                    .append(typesOfFamilyOfCriteriaSuffix).append(consistencyMeasureThresholdsSuffix)
                    .append(consideredSetsOfRulesSuffix).append(averagesFileExtension)
                    .toString());

            // write averages
            boolean pathAveragesWrittenToDisk = false;
            boolean pathAveragesWriteCausedAnException = false;
            // A false return from writePathAverages is reported as a file not saved because it
            // would be empty; an IOException gives a warning and leaves the flag false.
            try {
              pathAveragesWrittenToDisk = repeatedCrossValidationResults[dataSetIndex]
                  .writePathAverages(dataSetAveragesFilePath, numCrossValidations, avgHeadingLine);
            } catch (IOException e) {
              pathAveragesWriteCausedAnException = true;
            }

            if (pathAveragesWriteCausedAnException) {
              OM.println(new StringBuilder().append(spaces).append(
                  "[WARNING] Could not write averages to file ").append(dataSetAveragesFilePath)
                  .append(".").toString());
            } else if (pathAveragesWrittenToDisk) {
              OM.println(new StringBuilder().append(spaces).append("[INFO] File ").append(
                  dataSetAveragesFilePath).append(" has been saved.").toString());
            } else {
              OM.println(new StringBuilder().append(spaces).append("[INFO] File ").append(
                  dataSetAveragesFilePath).append(" has not been saved - it would be empty.")
                  .toString());
            }

            // delete obsolete averages file
            if (previousDataSetAveragesFilePath != null) {
              // The averages file from the previous cross-validation of this data set is deleted;
              // a failed delete only warns.
              File file = new File(previousDataSetAveragesFilePath);
              if (file.delete()) {
                OM.println(new StringBuilder().append(spaces).append("[INFO] Outdated file ")
                    .append(previousDataSetAveragesFilePath).append(" has been deleted.").toString());
              } else {
                OM.println(new StringBuilder().append(spaces).append(
                    "[WARNING] Could not delete outdated file ").append(
                    previousDataSetAveragesFilePath).toString());
              }
            }

            // Only a file that was actually written becomes the next candidate for deletion.
            previousDataSetAveragesFilePath = pathAveragesWrittenToDisk ? dataSetAveragesFilePath
                : null;
          }
        }
        // Reset for cross-validations, so the next data set starts at its first one.
        initialCrossValidationIndex = 0;
      } else {
        // A data set that fails to load is skipped with a warning and produces no files.
        OM.println(new StringBuilder().append(spaces).append(
            "[WARNING] Could not load data set ").append(dataSetsPaths[dataSetIndex]).toString());
      }
    } // for dataSetIndex

    initialDataSetIndex = 0;

    OM.println("______________________________________________________________");
    OM.println("The experiment has finished.");
    OM.println();

    // State files are deleted after the loops unless stopAfterGeneratingDataSets is set; that mode
    // never writes them, so any state left by an earlier run is kept.
    if (!stopAfterGeneratingDataSets) {
      // delete experiment state files as experiment has been ended
      if (experimentStateBackupFile.exists()) {
        if (experimentStateBackupFile.delete()) {
          OM.println(new StringBuilder().append("Obsolete file ").append(
              experimentStateBackupFilePath).append(" has been deleted.").toString());
        } else {
          OM.println(new StringBuilder().append("[WARNING] Could not delete obsolete file ").append(
              experimentStateBackupFilePath).toString());
        }
      }
      if (experimentStateFile.exists()) {
        if (experimentStateFile.delete()) {
          OM.println(new StringBuilder().append("Obsolete file ").append(
              experimentStateMainFilePath).append(" has been deleted.").toString());
        } else {
          OM.println(new StringBuilder().append("[WARNING] Could not delete obsolete file ").append(
              experimentStateMainFilePath).toString());
        }
      }
    }

    // Both completion markers hold DONE and are written whatever mode ran; the one beside the
    // definition file makes later starts skip the experiment, and each write failure only warns.
    printWriter = null;
    try {
      printWriter = new PrintWriter(new BufferedWriter(new FileWriter(experimentSuccessFilePath, false)));
    } catch (IOException e) {
     OM.println(new StringBuilder().append("[WARNING] File ").append(experimentSuccessFilePath).append(" cannot be opened for write.").toString());
    }
    if(printWriter != null) {
      printWriter.print("DONE");
      printWriter.close();
    }
    
    printWriter = null;
    try {
      printWriter = new PrintWriter(new BufferedWriter(new FileWriter(experimentSuccessFilePath2, false)));
    } catch (IOException e) {
     OM.println(new StringBuilder().append("[WARNING] File ").append(experimentSuccessFilePath2).append(" cannot be opened for write.").toString());
    }
    if(printWriter != null) {
      printWriter.print("DONE");
      printWriter.close();
    }
    
    // Restores the global settings stored before the loops.
    restoreGlobalSettings();
  } // run()

  /**
   * Accepts true or false in any letter case after a trailing comment and spaces are stripped; any
   * other text or a missing key keeps the default true and prints a note.
   */
  private void readConsiderIndifferentObjects() {
    if (this.properties.containsKey(considerIndifferentObjectsKey)) {
      String token = deleteTrailingWhiteSpacesAndComment(this.properties
          .getProperty(considerIndifferentObjectsKey)).trim().toLowerCase();
      if (token.equals("true")) {
        this.considerIndifferentObjects = true;
      } else if (token.equals("false")) {
        this.considerIndifferentObjects = false;
      } else {
        OM.print("Consideration of indifferent objects specified incorrectly.");
        OM.print(" Should be 'true' or 'false' (case does not matter).");
        OM.println(new StringBuilder().append(" Leaving default value ").append(
            this.considerIndifferentObjects).append(".").toString());
      }
    } else {
      OM.print("Consideration of indifferent objects not specified.");
      OM.println(new StringBuilder().append(" Assuming default value ").append(
          this.considerIndifferentObjects).append(".").toString());
    }
  }

  /**
   * Each list reader stores what readParameterValues returns for its key; a null, reported as
   * false, stops readParameters.
   */
  private boolean readTypesOfFamilyOfCriteria() {
    if ((typesOfFamilyOfCriteria = readParameterValues(typesOfFamilyOfCriteriaKey)) != null) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Thresholds stay text here; JRank parses each entry when run sets it, and an entry it rejects
   * throws in run.
   */
  private boolean readConsistencyMeasureThresholds() {
    if ((consistencyMeasureThresholds = readParameterValues(consistencyMeasureThresholdsKey)) != null) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Rule-set entries map to codes where 0 is named min; the entry count also decides whether
   * result names carry a rule-set suffix.
   */
  private boolean readConsideredSetsOfRules() {
    if ((consideredSetsOfRules = readParameterValues(consideredSetsOfRulesKey)) != null) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Satisfaction degree entries; run treats code 1 as crisp and any other code as fuzzy.
   */
  private boolean readSatisfactionDegreesInPreferenceGraphs() {
    if ((satisfactionDegreesInPreferenceGraphs = readParameterValues(satisfactionDegreesInPreferenceGraphsKey)) != null) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Fuzzy method entries; with crisp degrees only the first entry is used.
   */
  private boolean readFuzzySatisfactionDegreeCalculationMethods() {
    if ((fuzzySatisfactionDegreeCalculationMethods = readParameterValues(fuzzySatisfactionDegreeCalculationMethodsKey)) != null) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Ranking procedure entries, mapped in run to eight short names by code.
   */
  private boolean readRankingProcedures() {
    if ((rankingProcedures = readParameterValues(rankingProceduresKey)) != null) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Same true/false parsing as the other flag readers; when true, run computes approximations
   * only, skips rules, ranking and errors files and the averages, and adds _apx to results names.
   */
  private void readStopAfterGeneratingApproximations() {
    if (this.properties.containsKey(stopAfterGeneratingApproximationsKey)) {
      String token = deleteTrailingWhiteSpacesAndComment(
          this.properties.getProperty(stopAfterGeneratingApproximationsKey)).trim().toLowerCase();
      if (token.equals("true")) {
        this.stopAfterGeneratingApproximations = true;
      } else if (token.equals("false")) {
        this.stopAfterGeneratingApproximations = false;
      } else {
        OM.print("stopAfterGeneratingApproximations key specified incorrectly.");
        OM.print(" Should be 'true' or 'false' (case does not matter).");
        OM.println(new StringBuilder().append(" Leaving default value ").append(
            this.stopAfterGeneratingApproximations).append(".").toString());
      }
    } else {
      OM.print("stopAfterGeneratingApproximations key not specified.");
      OM.println(new StringBuilder().append(" Leaving default value ").append(
          this.stopAfterGeneratingApproximations).append(".").toString());
    }
  }

  /**
   * When true, run writes the approximations of each threshold's first result to an .apx file
   * beside the learning data file.
   */
  private void readWriteApproximations() {
    if (this.properties.containsKey(writeApproximationsKey)) {
      String token = deleteTrailingWhiteSpacesAndComment(
          this.properties.getProperty(writeApproximationsKey)).trim().toLowerCase();
      if (token.equals("true")) {
        this.writeApproximations = true;
      } else if (token.equals("false")) {
        this.writeApproximations = false;
      } else {
        OM.print("writeApproximations key specified incorrectly.");
        OM.print(" Should be 'true' or 'false' (case does not matter).");
        OM.println(new StringBuilder().append(" Leaving default value ").append(
            this.writeApproximations).append(".").toString());
      }
    } else {
      OM.print("writeApproximations key not specified.");
      OM.println(new StringBuilder().append(" Leaving default value ").append(
          this.writeApproximations).append(".").toString());
    }
  }

  /**
   * When true, run writes rules of a min rule set's first result to a .rules file, unless they
   * were loaded from that file.
   */
  private void readWriteRules() {
    if (this.properties.containsKey(writeRulesKey)) {
      String token = deleteTrailingWhiteSpacesAndComment(
          this.properties.getProperty(writeRulesKey)).trim().toLowerCase();
      if (token.equals("true")) {
        this.writeRules = true;
      } else if (token.equals("false")) {
        this.writeRules = false;
      } else {
        OM.print("writeRules key specified incorrectly.");
        OM.print(" Should be 'true' or 'false' (case does not matter).");
        OM.println(new StringBuilder().append(" Leaving default value ").append(this.writeRules)
            .append(".").toString());
      }
    } else {
      OM.print("writeRules key not specified.");
      OM.println(new StringBuilder().append(" Leaving default value ").append(this.writeRules)
          .append(".").toString());
    }
  }

  /**
   * Passed to writeRules as its second argument whenever rules are written, so it matters only
   * when writeRules is true.
   */
  private void readWriteRulesStatistics() {
    if (this.properties.containsKey(writeRulesStatisticsKey)) {
      String token = deleteTrailingWhiteSpacesAndComment(
          this.properties.getProperty(writeRulesStatisticsKey)).trim().toLowerCase();
      if (token.equals("true")) {
        this.writeRulesStatistics = true;
      } else if (token.equals("false")) {
        this.writeRulesStatistics = false;
      } else {
        OM.print("writeRulesStatistics key specified incorrectly.");
        OM.print(" Should be 'true' or 'false' (case does not matter).");
        OM.println(new StringBuilder().append(" Leaving default value ").append(
            this.writeRulesStatistics).append(".").toString());
      }
    } else {
      OM.print("writeRulesStatistics key not specified.");
      OM.println(new StringBuilder().append(" Leaving default value ").append(
          this.writeRulesStatistics).append(".").toString());
    }
  }

  /**
   * Echoes every parameter run will use, inherited ones included; it is called from run after
   * readParameters succeeded, since every setting list must be set for the loops below.
   */
  private void printParameterValues() {
    OM.println();

    OM.println("Data sets paths:");
    for (int i = 0; i < dataSetsPaths.length; ++i) {
      OM.println(new StringBuilder().append("  ").append(dataSetsPaths[i]).toString());
    }

    OM.println(new StringBuilder().append("Number of folds = ").append(numFolds).toString());
    OM.println(new StringBuilder().append("Considered folds: ").append(
        HumanReadableListOfNumbers.getIntegerHashSetAsText(foldIndices)).toString());
    OM.println(new StringBuilder().append("Number of cross validations = ").append(
        numCrossValidations).toString());
    OM.println(new StringBuilder().append("Considered cross validations: ").append(
        HumanReadableListOfNumbers.getIntegerHashSetAsText(crossValidationIndices)).toString());
    OM.println(new StringBuilder().append("Use seeds = ").append(useSeeds).toString());
    OM.println(new StringBuilder().append("Use inverse mode = ").append(useInverseMode).toString());

    OM.println(new StringBuilder().append("considerIndifferentObjects = ").append(
        this.considerIndifferentObjects).toString());

    OM.println("Types of family of criteria:");
    for (int i = 0; i < this.typesOfFamilyOfCriteria.length; ++i) {
      OM.println(new StringBuilder().append("  ").append(this.typesOfFamilyOfCriteria[i])
          .toString());
    }

    OM.println("Consistency measure thresholds:");
    for (int i = 0; i < this.consistencyMeasureThresholds.length; ++i) {
      OM.println(new StringBuilder().append("  ").append(this.consistencyMeasureThresholds[i])
          .toString());
    }

    OM.println("Considered sets of rules:");
    for (int i = 0; i < this.consideredSetsOfRules.length; ++i) {
      OM.println(new StringBuilder().append("  ").append(this.consideredSetsOfRules[i]).toString());
    }

    OM.println("Satisfaction degrees in preference graphs:");
    for (int i = 0; i < this.satisfactionDegreesInPreferenceGraphs.length; ++i) {
      OM.println(new StringBuilder().append("  ").append(
          this.satisfactionDegreesInPreferenceGraphs[i]).toString());
    }

    OM.println("Fuzzy satisfaction degree calculation methods:");
    for (int i = 0; i < this.fuzzySatisfactionDegreeCalculationMethods.length; ++i) {
      OM.println(new StringBuilder().append("  ").append(
          this.fuzzySatisfactionDegreeCalculationMethods[i]).toString());
    }

    OM.println("Ranking procedures:");
    for (int i = 0; i < this.rankingProcedures.length; ++i) {
      OM.println(new StringBuilder().append("  ").append(this.rankingProcedures[i]).toString());
    }

    OM.println(new StringBuilder().append("stopAfterGeneratingDataSets = ").append(
        stopAfterGeneratingDataSets).toString());
    OM.println(new StringBuilder().append("stopAfterGeneratingApproximations = ").append(
        this.stopAfterGeneratingApproximations).toString());
    OM.println(new StringBuilder().append("writeDataSets = ").append(writeDataSets).toString());
    OM.println(new StringBuilder().append("writeApproximations = ").append(
        this.writeApproximations).toString());
    OM.println(new StringBuilder().append("writeRules = ").append(this.writeRules).toString());
    OM.println(new StringBuilder().append("writeRulesStatistics = ").append(
        this.writeRulesStatistics).toString());
    OM.println(new StringBuilder().append("writeRankings = ").append(writeRankings).toString());
    OM.println(new StringBuilder().append("writeErrors = ").append(writeErrors).toString());
    // A precision of -1 is shown as default.
    OM.println(new StringBuilder().append("Precision = ").append(
        (precision != -1) ? String.valueOf(precision) : "default").toString());
  }

  /**
   * Builds the rules path shared by loading and writing by replacing the first .isf of the
   * learning path. The threshold is appended as a double, so 1 appears as 1.0, and the
   * indifference suffix is followed by the family name with no separator:
   * data_1-2_learn_fullPCT-diff__only-Pcons_1.0_min.rules when indifferent objects are excluded.
   */
  private String constructRulesFilePath(String learningDecisionTableFilePath,
      String considerIndifferentObjectsSuffix, String familyOfCriteriaShortName,
      double consistencyMeasureThreshold, String setOfRulesShortName) {
    return learningDecisionTableFilePath.replaceFirst("[.]isf", new StringBuilder().append(
        "_fullPCT-diff_").append(considerIndifferentObjectsSuffix).append(
        familyOfCriteriaShortName).append("_").append(consistencyMeasureThreshold).append("_")
        .append(setOfRulesShortName).append(".rules").toString());
  }

} // class JRankExp
