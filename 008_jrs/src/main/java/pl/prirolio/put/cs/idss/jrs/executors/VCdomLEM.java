/*
 * Command-line entry point for VC-domLEM. It registers its options with jopt-simple and either
 * prints help or builds a command. buildCommandFrom creates the GenericVCdomLEMCommand subclass
 * named by -m through reflection, then copies each detected option into the matching setter. main
 * then executes the command once isReady accepts it.
 */
package pl.prirolio.put.cs.idss.jrs.executors;

import joptsimple.OptionParser;
import joptsimple.OptionSet;

/**
 * Main class for manual execution of VC-dominance-based Rough Set Approach.
 * Refer to documentation of class VCdomLEMCommand.
 */

public class VCdomLEM
{
	/**
	 * Option names as typed on the command line; "help" is the only long one, and several short
	 * ones share letters with longer ones, such as "r" and "rr".
	 */
	private static final String
			CONSISTENCY_OPTION = "p",
			VCDOMLEM_CONDITION_SELECTION_TYPE_OPTION = "c",
			VCDOMLEM_NEGATIVE_EXAMPLES_TREATMENT_TYPE_OPTION = "e",
			RULES_TYPE_OPTION = "r",
			GENERATE_INTERMEDIATE_FILES_OPTION = "g",
			IN_FILE_NAME_OPTION = "i",
			OUT_FILE_NAME_OPTION = "o",
			COMMAND_OPTION = "m",
			HELP_OPTION = "help",
			REPEAT_OPTION = "a",
			DELETE_REDUNDANT_CONDITIONS = "rc",
			DELETE_REDUNDANT_RULES = "rr",
			DELETE_NOT_MINIMAL_RULES = "nmr",
			CHECK_CONFIDENCE_DURING_MINIMALITY_TEST = "cmt",
			EACH_RULE_MUST_HAVE_AT_LEAST_ONE_CONDITION = "cr",
			MIN_RATE_OF_COVERED_POSITIVE_EXAMPLES = "mre",
			MAX_QUANTITIY_OF_RULES_FOR_POSITIVE_EXAMPLES = "mqr",
			CONSIDER_ALL_POSITIVE_EXAMPLES = "ap",
			CONSISTENCY_MEASURE = "pm",
			CROSS_VALIDATION_OPTION = "x",	// number of FOLDS for cross-validation
			SEED_OPTION = "s",
			CLASSIFIER_TYPE_OPTION = "t";
	
	public static void main(String[] args) throws Exception
	{
		// The anonymous subclass registers every option in its instance initializer, so the parser
		// is fully set up when it is constructed.
		OptionParser parser = new OptionParser()
		{
			{
				accepts(CONSISTENCY_OPTION, "consistency level").withRequiredArg().
						ofType(Double.class);
				accepts(VCDOMLEM_CONDITION_SELECTION_TYPE_OPTION, "strategy that VC-domLEM takes " +
						"while selecting elementary conditions").withRequiredArg().
						describedAs("possible values:\n" +
								"MIX_CONDITIONS_FROM_DIFFERENT_OBJECTS" + ",\n" +
								"CHOOSE_CONDITIONS_FROM_ONE_OBJECT").
						ofType(String.class);
				accepts(VCDOMLEM_NEGATIVE_EXAMPLES_TREATMENT_TYPE_OPTION, "strategy that VC-domLEM takes while " +
						"treating negative examples").withRequiredArg().
						describedAs("possible values:\n" +
								"COVER_NONE_OF_NEGATIVE_EXAMPLES" + ",\n" +
								"COVER_ONLY_INCONSISTENT_NEGATIVE_EXAMPLES" + ",\n" +
								"COVER_ANY_NEGATIVE_EXAMPLES" + ",\n" +
								"COVER_ONLY_INCONSISTENT_AND_BOUNDARY_NEGATIVE_EXAMPLES").
						ofType(String.class);
				accepts(RULES_TYPE_OPTION, "type of induced rules").withRequiredArg().
						describedAs("possible values:\n" +
								"CERTAIN" + ",\n" +
								"POSSIBLE").
						ofType(String.class);
				accepts(GENERATE_INTERMEDIATE_FILES_OPTION, "turns on a flag indicating whether to generate files with intermediate results");
				accepts(IN_FILE_NAME_OPTION, "input file").withRequiredArg().
						ofType(String.class);
				// The seed takes an optional argument, unlike most valued options here, which
				// require theirs.
				accepts(SEED_OPTION, "seed used for random generator in stratified cross validation").withOptionalArg().
						ofType(Long.class);
				accepts(OUT_FILE_NAME_OPTION, "output file").withRequiredArg().
						ofType(String.class);
				accepts(COMMAND_OPTION, "Classifier command class name").withRequiredArg().
						ofType(String.class);
				accepts(HELP_OPTION, "shows this help message");
				accepts(CROSS_VALIDATION_OPTION, "cross validation option").withRequiredArg().
						describedAs("number of folds").
						ofType(Integer.class);
				accepts(REPEAT_OPTION, "number of repetitions of cross validation").withRequiredArg().
						ofType(Integer.class);
				accepts(CLASSIFIER_TYPE_OPTION, "type of classifier").withRequiredArg().
						ofType(String.class);
				// These four flags turn features off: their presence passes false to the matching
				// setter, while "cr" and "ap" pass true.
				accepts(DELETE_REDUNDANT_CONDITIONS, "disables removing of redundant conditions");
				accepts(DELETE_REDUNDANT_RULES, "disables removing of redundant rules");
				accepts(DELETE_NOT_MINIMAL_RULES, "disables removing of not minimal rules");
				accepts(CHECK_CONFIDENCE_DURING_MINIMALITY_TEST, "disables checking confidence during rule minimality test");
				accepts(EACH_RULE_MUST_HAVE_AT_LEAST_ONE_CONDITION, "enables induction of majority class rules");
				// An optional argument means the flag may be given without a value.
				accepts(MIN_RATE_OF_COVERED_POSITIVE_EXAMPLES, "minimal rate of positive examples in class covered by rule").withOptionalArg().
						ofType(Double.class);
				accepts(MAX_QUANTITIY_OF_RULES_FOR_POSITIVE_EXAMPLES, "maximal quantitiy of rules induced for ech class").withOptionalArg().
						ofType(Integer.class);
				accepts(CONSIDER_ALL_POSITIVE_EXAMPLES, "rules are created on basis of all positive examples not only on boundary examples for monotonic VC-DomLEM");
				accepts(CONSISTENCY_MEASURE, "consistency measure used for calculation of positive regions in monotonic VC-DomLEM").withRequiredArg().
						describedAs("possible values:\n" +
						"EPSILON, EPSILON_PRIM, EPSILON_STAR").
						ofType(String.class);
			}
		};
		
		// jopt-simple throws an OptionException for unknown options or missing required arguments,
		// which escapes main.
		OptionSet options = parser.parse(args);
		
		if (options.wasDetected(HELP_OPTION))
		{
			parser.printHelpOn(System.out);
		}
		else
		{
			GenericVCdomLEMCommand command = buildCommandFrom(options);
			
			// A null command, meaning no -m or a failed instantiation, prints the not-ready
			// message; a command whose isReady throws ends main with that exception instead.
			if (command != null && command.isReady())
			{
				command.execute();
			}
			else
			{
				System.err.println("VCDomLEM command not ready");
			}
		}
	}
	
	/**
	 * Returns null when -m is absent or its class cannot be created; otherwise every option left
	 * out keeps the command's constructor default.
	 */
	private static GenericVCdomLEMCommand buildCommandFrom(OptionSet options) throws Exception
	{
		GenericVCdomLEMCommand command = null;
		
		if(options.wasDetected(COMMAND_OPTION))
		{
			try
			{
				// The named class needs a public no-argument constructor and must extend
				// GenericVCdomLEMCommand; a failed cast is caught here like any other error.
				command = (GenericVCdomLEMCommand) Class.forName((String)options.valueOf(COMMAND_OPTION)).newInstance();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
		if(command == null)
		{
			return null;
		}
		
		if(options.wasDetected(CONSISTENCY_OPTION))
		{
			// The value is a Double because the option was registered with ofType(Double.class).
			command.setGenericConsistencyParameter((Double) options.valueOf(CONSISTENCY_OPTION));
		}
		
		if(options.wasDetected(VCDOMLEM_CONDITION_SELECTION_TYPE_OPTION))
		{
			// The strategy names are passed as strings; converting and checking them is left to
			// the command's setters.
			command.setConditionsSelectionMethod((String) options.valueOf(VCDOMLEM_CONDITION_SELECTION_TYPE_OPTION));
		}
		
		if(options.wasDetected(VCDOMLEM_NEGATIVE_EXAMPLES_TREATMENT_TYPE_OPTION))
		{
			command.setNegativeExamplesTreatment((String) options.valueOf(VCDOMLEM_NEGATIVE_EXAMPLES_TREATMENT_TYPE_OPTION));
		}

		if(options.wasDetected(RULES_TYPE_OPTION))
		{
			command.setRulesType((String) options.valueOf(RULES_TYPE_OPTION));
		}
		
		if(options.wasDetected(GENERATE_INTERMEDIATE_FILES_OPTION))
		{
			command.setGenerateIntermediateFiles(true);
		}

		if(options.wasDetected(IN_FILE_NAME_OPTION))
		{
			command.setInputFileName((String) options.valueOf(IN_FILE_NAME_OPTION));
		}

		if(options.wasDetected(OUT_FILE_NAME_OPTION))
		{
			command.setOutputFileName((String) options.valueOf(OUT_FILE_NAME_OPTION));
		}
		
		if(options.wasDetected(CROSS_VALIDATION_OPTION))
		{
			command.setNumberOfFolds((Integer) options.valueOf(CROSS_VALIDATION_OPTION));
		}

		if(options.wasDetected(SEED_OPTION))
		{
			command.setSeed((Long) options.valueOf(SEED_OPTION));
		}
		
		if(options.wasDetected(CLASSIFIER_TYPE_OPTION))
		{
			command.setClassificationMethod((String) options.valueOf(CLASSIFIER_TYPE_OPTION));
		}

		if(options.wasDetected(REPEAT_OPTION))
		{
			command.setNumberOfRepetitions((Integer) options.valueOf(REPEAT_OPTION));
		}

		if(options.wasDetected(DELETE_REDUNDANT_CONDITIONS))
		{
			command.setDeleteRedundantConditions(false);
		}

		if(options.wasDetected(DELETE_REDUNDANT_RULES))
		{
			command.setDeleteRedundantRules(false);
		}

		if(options.wasDetected(DELETE_NOT_MINIMAL_RULES))
		{
			command.setDeleteNotMinimalRules(false);
		}

		if(options.wasDetected(CHECK_CONFIDENCE_DURING_MINIMALITY_TEST))
		{
			command.setCheckConfidenceDuringMinimalityTest(false);
		}

		if(options.wasDetected(EACH_RULE_MUST_HAVE_AT_LEAST_ONE_CONDITION))
		{
			command.setEachRuleMustHaveAtLeastOneCondition(true);
		}

		if(options.wasDetected(MIN_RATE_OF_COVERED_POSITIVE_EXAMPLES))
		{
			command.setMinRateOfCoveredPositiveExamples((Double) options.valueOf(MIN_RATE_OF_COVERED_POSITIVE_EXAMPLES));
		}

		if(options.wasDetected(MAX_QUANTITIY_OF_RULES_FOR_POSITIVE_EXAMPLES))
		{
			command.setMaxQuantityOfRulesForPositiveExamples((Integer) options.valueOf(MAX_QUANTITIY_OF_RULES_FOR_POSITIVE_EXAMPLES));
		}

		if(options.wasDetected(CONSIDER_ALL_POSITIVE_EXAMPLES))
		{
			command.setAllPositiveExamples(true);
		}
		
		// A consistency measure given to any command other than MonotonicVCdomLEMCommand is
		// ignored without a message.
		if(options.wasDetected(CONSISTENCY_MEASURE) && command instanceof MonotonicVCdomLEMCommand)
		{
			((MonotonicVCdomLEMCommand)command).setConsistencyMeasure((String) options.valueOf(CONSISTENCY_MEASURE));
		}

		return command;
	}
}
