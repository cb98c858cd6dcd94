package pl.prirolio.put.cs.idss.jrs.application;

import java.io.IOException;
import java.util.ArrayList;

import pl.prirolio.put.cs.idss.jrs.approximations.StandardUnionContainer;
import pl.prirolio.put.cs.idss.jrs.approximations.Union;
import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.ParseLog;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainersDescriptions;
import pl.prirolio.put.cs.idss.jrs.lorenz.LorenzVectorCalculator;
import pl.prirolio.put.cs.idss.jrs.output.OM;
import pl.prirolio.put.cs.idss.jrs.rules.Rule;
import pl.prirolio.put.cs.idss.jrs.rules.RulesContainer;
import pl.prirolio.put.cs.idss.jrs.rules.SimpleConditionValidator;
import pl.prirolio.put.cs.idss.jrs.rules.StandardVCDomLem;
import pl.prirolio.put.cs.idss.jrs.rules.UnionDecisionsPredictor;
import pl.prirolio.put.cs.idss.jrs.rules.VCDomLem;
import pl.prirolio.put.cs.idss.jrs.rules.VCDomLemOpt;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.utilities.ISFLoader;
import pl.prirolio.put.cs.idss.jrs.utilities.ISFWriter;

/**
 * The model behind the main frame (one instance): the decision table in memory and the settings
 * of approximations and rules. Messages go to {@link OM}. The frame's negative-example codes are
 * those of {@link VCDomLemOpt} (6..9); rules are induced by {@link StandardVCDomLem}, whose codes
 * are 0..3.
 */
public class AppModel
{
	private static AppModel instance = null;

	public boolean writeDominationInformation = true;
	public boolean writeRulesStatistics = true;
	public boolean writeLearningPositiveExamples = true;

	private MemoryContainer data = null;
	/** The attributes of the table; empty while a new table is being defined. */
	private Attribute[] attributes = new Attribute[0];
	private double consistencyLevel = 1.0;
	private boolean generateCertainRules = true;
	private boolean generatePossibleRules = false;
	private int conditionsSelectionMethod = VCDomLem.MIX_CONDITIONS_FROM_DIFFERENT_OBJECTS;
	private int negativeExamplesTreatment = VCDomLemOpt.COVER_NONE_OF_NEGATIVE_EXAMPLES;
	/** 0 Pareto, 1 Lorenz. */
	private int dominanceType = 0;

	private AppModel()
	{
	}

	public static synchronized AppModel getInstance()
	{
		if (instance == null)
			instance = new AppModel();
		return instance;
	}

	public MemoryContainer getData()
	{
		return data;
	}

	/** An empty table whose attributes are yet to be set. */
	public void createNewData()
	{
		data = new MemoryContainer();
		attributes = new Attribute[0];
	}

	public Attribute[] getAttributes()
	{
		return attributes;
	}

	/** Gives the table these attributes; false (with a message) when they don't fit it. */
	public boolean setAttributes(Attribute[] attributes)
	{
		try
		{
			if (data == null)
				data = new MemoryContainer();
			data.setAttributes(attributes);
			this.attributes = attributes;
			return true;
		}
		catch (Exception e)
		{
			OM.println("ERROR: " + e.getMessage());
			return false;
		}
	}

	public boolean loadDecisionTableFromISF(String path)
	{
		MemoryContainer table = ISFLoader.loadISFIntoMemoryContainer(path, new ParseLog()
		{
			public void logWarning(String message)
			{
				OM.println("Warning: " + message);
			}

			public void logError(String message)
			{
				OM.println("Error: " + message);
			}

			public void logFatal(String message)
			{
				OM.println("Error: " + message);
			}
		});
		if (table == null)
		{
			OM.println("Could not read data from file '" + path + "'.");
			return false;
		}
		data = table;
		attributes = table.getAttributes();
		OM.println("Data loaded from file '" + path + "': " + table.size() + " objects, " + attributes.length + " attributes.");
		return true;
	}

	public void saveDecisionTableToISF(String path)
	{
		ISFWriter.saveMemoryContainerIntoISF(path, data);
	}

	public double getConsistencyLevel()
	{
		return consistencyLevel;
	}

	public void setConsistencyLevel(double consistencyLevel)
	{
		this.consistencyLevel = consistencyLevel;
	}

	public boolean isGenerateCertainRules()
	{
		return generateCertainRules;
	}

	public void setGenerateCertainRules(boolean generateCertainRules)
	{
		this.generateCertainRules = generateCertainRules;
	}

	public boolean isGeneratePossibleRules()
	{
		return generatePossibleRules;
	}

	public void setGeneratePossibleRules(boolean generatePossibleRules)
	{
		this.generatePossibleRules = generatePossibleRules;
	}

	/** 0 robust rules (conditions from one object), 1 mix of conditions. */
	public void setConditionsSelectionMethod(int conditionsSelectionMethod)
	{
		if (conditionsSelectionMethod != VCDomLem.CHOOSE_CONDITIONS_FROM_ONE_OBJECT && conditionsSelectionMethod != VCDomLem.MIX_CONDITIONS_FROM_DIFFERENT_OBJECTS)
			throw new InvalidValueException("Wrong value of conditions selection method.");
		this.conditionsSelectionMethod = conditionsSelectionMethod;
	}

	/** The frame's code: 6 cover none (level 1.0), 7 only inconsistent, 8 also boundary, 9 any. */
	public void setNegativeExamplesTreatment(int negativeExamplesTreatment)
	{
		toVCDomLemNegativeExamplesTreatment(negativeExamplesTreatment);
		this.negativeExamplesTreatment = negativeExamplesTreatment;
	}

	/** 0 Pareto, 1 Lorenz (the table is turned into Lorenz vectors first). */
	public void setDominanceType(int dominanceType)
	{
		if (dominanceType != 0 && dominanceType != 1)
			throw new InvalidValueException("Wrong dominance type.");
		this.dominanceType = dominanceType;
	}

	/** The frame's negative-example code (6..9, as {@link VCDomLemOpt}) as {@link VCDomLem}'s (0..3). */
	static int toVCDomLemNegativeExamplesTreatment(int code)
	{
		switch (code)
		{
			case VCDomLemOpt.COVER_NONE_OF_NEGATIVE_EXAMPLES:
				return VCDomLem.COVER_NONE_OF_NEGATIVE_EXAMPLES;
			case VCDomLemOpt.COVER_ONLY_INCONSISTENT_NEGATIVE_EXAMPLES:
				return VCDomLem.COVER_ONLY_INCONSISTENT_NEGATIVE_EXAMPLES;
			case VCDomLemOpt.COVER_ONLY_INCONSISTENT_AND_BOUNDARY_NEGATIVE_EXAMPLES:
				return VCDomLem.COVER_ONLY_INCONSISTENT_AND_BOUNDARY_NEGATIVE_EXAMPLES;
			case VCDomLemOpt.COVER_ANY_NEGATIVE_EXAMPLES:
				return VCDomLem.COVER_ANY_NEGATIVE_EXAMPLES;
			default:
				throw new InvalidValueException("Invalid value of negative examples treatment: " + code + ".");
		}
	}

	/**
	 * The path without the extension, extended (when asked) with the dominance and the
	 * consistency level, then the extension. For example "a.apx" at level 0.8 with Pareto
	 * dominance gives "a_pareto_0.8.apx".
	 */
	public String getApproximationsRealFilePath(String path, boolean extendName)
	{
		return realFilePath(path, extendName ? "" : null, ".apx");
	}

	/**
	 * As {@link #getApproximationsRealFilePath}, with the rules' type, their conditions selection
	 * and, below 1.0, the negative examples treatment, e.g. "r_pareto_0.8_certain_mix_inconsistent.rules".
	 */
	public String getRulesRealFilePath(String path, boolean extendName)
	{
		String suffix = (generateCertainRules ? "_certain" : "") + (generatePossibleRules ? "_possible" : "")
				+ (conditionsSelectionMethod == VCDomLem.MIX_CONDITIONS_FROM_DIFFERENT_OBJECTS ? "_mix" : "_robust");
		if (consistencyLevel < 1.0)
			suffix += new String[] { "", "_inconsistent", "_boundary", "_any" }[toVCDomLemNegativeExamplesTreatment(negativeExamplesTreatment)];
		return realFilePath(path, extendName ? suffix : null, ".rules");
	}

	private String realFilePath(String path, String suffix, String extension)
	{
		String base = path.endsWith(extension) ? path.substring(0, path.length() - extension.length()) : path;
		if (suffix != null)
			base += (dominanceType == 0 ? "_pareto_" : "_lorenz_") + consistencyLevel + suffix;
		return base + extension;
	}

	/** The table the unions are built on: the data, or its Lorenz vectors. */
	private MemoryContainer learningData()
	{
		if (dominanceType == 1)
			MemoryContainersDescriptions.createAndStoreBasicDescription(data, 0, 11);
		return dominanceType == 0 ? data : LorenzVectorCalculator.applyTo(data);
	}

	/** @return the path written, or <b>null</b> when nothing was written (the reason goes to OM) */
	public String generateAndSaveApproximations(String path)
	{
		try
		{
			new StandardUnionContainer(learningData()).writeApproximations(path, consistencyLevel, writeDominationInformation, null);
			OM.println("Approximations written to file '" + path + "'.");
			return path;
		}
		catch (IOException | RuntimeException e)
		{
			OM.println("Could not generate approximations: " + e.getMessage());
			return null;
		}
	}

	/**
	 * Induces the chosen types of rules (at least and at most) from the unions of the table and
	 * writes them to the file.
	 *
	 * @return the path written, or <b>null</b> when nothing was written (the reason goes to OM)
	 */
	public String generateAndSaveRules(String path)
	{
		try
		{
			MemoryContainer table = learningData();
			StandardUnionContainer unions = new StandardUnionContainer(table);
			RulesContainer rules = new RulesContainer(table, consistencyLevel);
			StandardVCDomLem algorithm = new StandardVCDomLem();
			algorithm.eachRuleMustHaveAtLeastOneCondition = VCDomLem.eachRuleMustHaveAtLeastOneCondition;
			ArrayList<Integer> types = new ArrayList<Integer>();
			if (generateCertainRules)
				types.add(Rule.CERTAIN);
			if (generatePossibleRules)
				types.add(Rule.POSSIBLE);
			for (int type : types)
				for (int tip = Rule.AT_LEAST; tip <= Rule.AT_MOST; tip++)
				{
					Union[] entities = tip == Rule.AT_LEAST ? unions.getUpwardUnions() : unions.getDownwardUnions();
					long start = System.currentTimeMillis();
					for (Rule rule : algorithm.generateRules(entities, consistencyLevel, new UnionDecisionsPredictor(), type, tip, new SimpleConditionValidator(),
							table, conditionsSelectionMethod, toVCDomLemNegativeExamplesTreatment(negativeExamplesTreatment)))
						rules.storeRule(rule);
					rules.increaseDuration(System.currentTimeMillis() - start);
				}
			rules.writeRules(path, writeRulesStatistics, writeLearningPositiveExamples);
			OM.println(rules.getRules().size() + " rules written to file '" + path + "'.");
			return path;
		}
		catch (IOException | RuntimeException e)
		{
			OM.println("Could not generate rules: " + e.getMessage());
			return null;
		}
	}
}
