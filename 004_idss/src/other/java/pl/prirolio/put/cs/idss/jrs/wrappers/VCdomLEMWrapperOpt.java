package pl.prirolio.put.cs.idss.jrs.wrappers;

import java.io.IOException;
import java.util.ArrayList;

import pl.prirolio.put.cs.idss.jrs.approximations.StandardUnion;
import pl.prirolio.put.cs.idss.jrs.approximations.StandardUnionContainer;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.rules.Rule;
import pl.prirolio.put.cs.idss.jrs.rules.RulesContainer;
import pl.prirolio.put.cs.idss.jrs.rules.SimpleConditionValidator;
import pl.prirolio.put.cs.idss.jrs.rules.UnionDecisionsPredictor;
import pl.prirolio.put.cs.idss.jrs.rules.VCDomLemOpt;
import pl.prirolio.put.cs.idss.jrs.utilities.ISFLoader;

/**
 * Class <b>VCdomLEMWrapperOpt</b> generates decision rules with the VCDomLemOpt algorithm
 * @see pl.prirolio.put.cs.idss.jrs.wrappers.RulesGeneratorWrapper
 * @see pl.prirolio.put.cs.idss.jrs.rules.VCDomLemOpt
 */
public class VCdomLEMWrapperOpt extends RulesGeneratorWrapper
{
	/**
	 * Built from the first non-null container passed to generateRules and kept until
	 * reinitializeAll or reinitializeUnionsContainer. Later calls with other examples reuse these unions.
	 */
	protected StandardUnionContainer unionContainer;
	/**
	 * Cached result. While it is non-null, generateRules returns it unchanged, whatever container
	 * or file name it is given.
	 */
	protected RulesContainer rulesContainer;
	protected int conditionsSelectionMethod;
	protected int negativeExamplesTreatment;
	protected double confidenceLevel = 0d;
	protected String fileName;

	protected final String DEFAULT_FILE_NAME		= new String("new_test");
	protected final double DEFAULT_CONFIDENCE_LEVEL	= 1d;



/**
 * empty constructor: creates wrapper with default values for confidence level and rules treatment
 */
public VCdomLEMWrapperOpt()
{
	confidenceLevel = DEFAULT_CONFIDENCE_LEVEL;
	conditionsSelectionMethod = 1;
	negativeExamplesTreatment = 7;
	inducePossibleRules = false;
	resultsFileName = null;
}



/**
 * reads examples from <i>.isf<i> file and prepares the wrapper to use default parameters of Rule Induction algorithm
 * @param	fileName					name of the file with examples to be used for rules generation
 */
public VCdomLEMWrapperOpt(String fileName)
{
	this.fileName = fileName;
	confidenceLevel = DEFAULT_CONFIDENCE_LEVEL;
	// The extension is appended here, so pass the bare name: "iris" loads "iris.isf" and is also
	// the base name for saved rules.
	learningMemoryContainer = ISFLoader.loadISFIntoMemoryContainer(fileName + ".isf");
	conditionsSelectionMethod = 1;
	negativeExamplesTreatment = 7;
	inducePossibleRules = false;
	resultsFileName = null;
}



/**
 * prepares the wrapper to use default parameters of Rule Induction algorithm and reuses existing MemoryContainer for rules generation
 * @param	memoryContainer				MemoryContainer with examples to be used for rules generation
 */
public VCdomLEMWrapperOpt(MemoryContainer memoryContainer)
{
	// No file name is set, so saved rules go to DEFAULT_FILE_NAME unless setFileName is called.
	this.fileName = null;
	confidenceLevel = DEFAULT_CONFIDENCE_LEVEL;
	learningMemoryContainer = memoryContainer;
	conditionsSelectionMethod = 1;
	negativeExamplesTreatment = 7;
	inducePossibleRules = false;
	resultsFileName = null;
}



/**
 * reads examples from <i>.isf<i> file and prepares the wrapper to use for Rule Induction algorithm specified parameters and default confidence level
 * @param	fileName					name of the file with examples to be used for rules generation
 * @param	conditionsSelectionMethod	selection method for condition attributes
 * @param	negativeExamplesTreatment	negative examples validation method
 */
public VCdomLEMWrapperOpt(String fileName, int conditionsSelectionMethod, int negativeExamplesTreatment)
{
	this.fileName = fileName;
	confidenceLevel = DEFAULT_CONFIDENCE_LEVEL;
	learningMemoryContainer =
		ISFLoader.loadISFIntoMemoryContainer(fileName + ".isf");
	this.conditionsSelectionMethod = conditionsSelectionMethod;
	this.negativeExamplesTreatment = negativeExamplesTreatment;
	inducePossibleRules = false;
	resultsFileName = null;
}



/**
 * prepares the wrapper to use for Rule Induction algorithm specified parameters and default confidence level
 * @param	memoryContainer				MemoryContainer with examples to be used for rules generation
 * @param	conditionsSelectionMethod	selection method for condition attributes
 * @param	negativeExamplesTreatment	negative examples validation method
 */
public VCdomLEMWrapperOpt(MemoryContainer memoryContainer, int conditionsSelectionMethod, int negativeExamplesTreatment)
{
	this.fileName = null;
	confidenceLevel = DEFAULT_CONFIDENCE_LEVEL;
	learningMemoryContainer = memoryContainer;
	this.conditionsSelectionMethod = conditionsSelectionMethod;
	this.negativeExamplesTreatment = negativeExamplesTreatment;
	inducePossibleRules = false;
	resultsFileName = null;
}



/**
 * reads examples from <i>.isf<i> file and prepares the wrapper to use for Rule Induction algorithm specified parameters
 * @param	fileName					name of the file with examples to be used for rules generation
 * @param	confidenceLevel				confidence level
 * @param	conditionsSelectionMethod	selection method for condition attributes
 * @param	negativeExamplesTreatment	negative examples validation method
 */
public VCdomLEMWrapperOpt(String fileName, double confidenceLevel, int conditionsSelectionMethod, int negativeExamplesTreatment)
{
	this.fileName = fileName;
	this.confidenceLevel = confidenceLevel;
	learningMemoryContainer =
		ISFLoader.loadISFIntoMemoryContainer(fileName + ".isf");
	this.conditionsSelectionMethod = conditionsSelectionMethod;
	this.negativeExamplesTreatment = negativeExamplesTreatment;
	inducePossibleRules = false;
	resultsFileName = null;
}



/**
 * prepares the wrapper to use for Rule Induction algorithm specified parameters
 * @param	memoryContainer				MemoryContainer with examples to be used for rules generation
 * @param	confidenceLevel				confidence level
 * @param	conditionsSelectionMethod	selection method for condition attributes
 * @param	negativeExamplesTreatment	negative examples validation method
 */
public VCdomLEMWrapperOpt(MemoryContainer memoryContainer, double confidenceLevel, int conditionsSelectionMethod, int negativeExamplesTreatment)
{
	this.fileName = null;
	this.confidenceLevel = confidenceLevel;
	learningMemoryContainer = memoryContainer;
	this.conditionsSelectionMethod = conditionsSelectionMethod;
	this.negativeExamplesTreatment = negativeExamplesTreatment;
	inducePossibleRules = false;
	resultsFileName = null;
}



/**
 * prepares the wrapper to use for Rule Induction algorithm specified parameters
 * @param	memoryContainer				MemoryContainer with examples to be used for rules generation
 * @param	fileName					name of the file for saving rules
 * @param	confidenceLevel				confidence level
 * @param	conditionsSelectionMethod	selection method for condition attributes
 * @param	negativeExamplesTreatment	negative examples validation method
 */
public VCdomLEMWrapperOpt(MemoryContainer memoryContainer, String fileName, double confidenceLevel, int conditionsSelectionMethod, int negativeExamplesTreatment)
{
	this.fileName = fileName;
	this.confidenceLevel = confidenceLevel;
	learningMemoryContainer = memoryContainer;
	this.conditionsSelectionMethod = conditionsSelectionMethod;
	this.negativeExamplesTreatment = negativeExamplesTreatment;
	inducePossibleRules = false;
	resultsFileName = null;
}



/**
 * generates rules using stored parameters and file name for stored learning examples
 */
@Override
public RulesContainer generateRules()
{
	return generateRules(learningMemoryContainer, fileName);
}



/**
 * generates rules using stored parameters and file name for given memory containter of learning examples
 * @param	memoryContainer				MemoryContainer with learning examples
 */
@Override
public RulesContainer generateRules(MemoryContainer memoryContainer)
{
	return generateRules(memoryContainer, fileName);
}



 /**
 * generates rules for memory containter of learning examples, adding the fold index to the file name
 * @param	memoryContainer	MemoryContainer with learning examples
 * @param	foldNumber		index added to file name in cross-validation
 */
@Override
public RulesContainer generateRules(MemoryContainer memoryContainer, int foldNumber)
{
	// For example, fileName "iris" with fold 2 gives "iris_2_l". A null fileName turns into
	// "null_2_l" through concatenation, so the default-name fallback below is not reached.
	return generateRules(memoryContainer, fileName + "_" + foldNumber + "_l");
}




/**
 * generates rules using specified parameters for given memory containter of learning examples
 * @param	memoryContainer	MemoryContainer with learning examples
 * @param	fileName		name of the file for saving rules
 */
@Override
public RulesContainer generateRules(MemoryContainer memoryContainer, String fileName)
{
	// Only the parameter changes. The fileName field stays null.
	if(fileName == null)
		fileName = DEFAULT_FILE_NAME;
	
	// With null examples nothing is built, and whatever is cached, possibly null, is returned.
	if(memoryContainer != null)
	{
		if(unionContainer == null)
		{
			unionContainer = new StandardUnionContainer(memoryContainer);
			// The .apx and .reg files are written only when the unions are first built. A write
			// failure is printed and rule induction still goes ahead.
			if(resultsFileName != null)
			{
				try
				{
					unionContainer.writeApproximations(resultsFileName + ".apx", confidenceLevel, false, null);
					unionContainer.writePosNegBndRegionsExamples(resultsFileName + ".reg", confidenceLevel, null);
				}
				catch(IOException ex)
				{ ex.printStackTrace(); }
			}
		}
		
		if(rulesContainer == null)
		{
			rulesContainer = new RulesContainer(memoryContainer, confidenceLevel);
			// The timing starts after the unions exist, so building them is not counted.
			long timeTemp = System.currentTimeMillis();

			//downward certain (tip 3 selects upward unions, otherwise downward; rule type 0 = certain, 1 = possible)
			int characteristicDecisionClassUsageTip = 4;
			StandardUnion[] unions = (characteristicDecisionClassUsageTip == 3) ? (StandardUnion[])unionContainer.getUpwardUnions() : (StandardUnion[])unionContainer.getDownwardUnions();			

			// One instance serves all four induction calls of this run. A new one is made each
			// time the rules are rebuilt.
			VCDomLemOpt vcDomLEMOpt = new VCDomLemOpt();

			ArrayList rules = vcDomLEMOpt.generateRules(unions, confidenceLevel, new UnionDecisionsPredictor(), 0, characteristicDecisionClassUsageTip, new SimpleConditionValidator(), memoryContainer, conditionsSelectionMethod, negativeExamplesTreatment);
			// Downward rules are stored first, ahead of the upward ones.
			for(int j = 0; j < rules.size(); j++)
				rulesContainer.storeRule((Rule)rules.get(j));
			//possible
			if((confidenceLevel == 1.0d) && (inducePossibleRules == true))
			{
				rules = vcDomLEMOpt.generateRules(unions, confidenceLevel, new UnionDecisionsPredictor(), 1, characteristicDecisionClassUsageTip, new SimpleConditionValidator(), memoryContainer, conditionsSelectionMethod, negativeExamplesTreatment);
				for(int j = 0; j < rules.size(); j++)
					rulesContainer.storeRule((Rule)rules.get(j));
			}
			rulesContainer.increaseDuration((System.currentTimeMillis() - timeTemp));
			timeTemp = System.currentTimeMillis();

			//upward certain
			characteristicDecisionClassUsageTip = 3;
			unions = (characteristicDecisionClassUsageTip == 3) ? (StandardUnion[])unionContainer.getUpwardUnions() : (StandardUnion[])unionContainer.getDownwardUnions();

			rules = vcDomLEMOpt.generateRules(unions, confidenceLevel, new UnionDecisionsPredictor(), 0, characteristicDecisionClassUsageTip, new SimpleConditionValidator(), memoryContainer, conditionsSelectionMethod, negativeExamplesTreatment);
			for(int j = 0; j < rules.size(); j++)
				rulesContainer.storeRule((Rule)rules.get(j));
			//possible
			if((confidenceLevel == 1.0d) && (inducePossibleRules == true))
			{
				rules = vcDomLEMOpt.generateRules(unions, confidenceLevel, new UnionDecisionsPredictor(), 1, characteristicDecisionClassUsageTip, new SimpleConditionValidator(), memoryContainer, conditionsSelectionMethod, negativeExamplesTreatment);
				for(int j = 0; j < rules.size(); j++)
					rulesContainer.storeRule((Rule)rules.get(j));
			}
			// timeTemp was taken again before the upward pass, so this value covers that pass only.
			rulesContainer.increaseDuration((System.currentTimeMillis() - timeTemp));

			// Saving is switched by resultsFileName, but the rules file name comes from fileName
			// or its default.
			if(resultsFileName != null)
			{
				try
				{
					rulesContainer.writeRules(fileName, true, true);
				}
				catch(IOException ex)
				{ ex.printStackTrace(); }
			}
		}
	}

	return rulesContainer;
}



/**
 * reinitializes values in stored object <i>unionContainer</i> and <i>rulesContainer</i> to <b>null</b>
 */
@Override
public void reinitializeAll()
{
	// The next generateRules rebuilds unions and rules from the container it receives.
	unionContainer = null;
	rulesContainer = null;
}



/**
 * reinitializes values in stored object <i>unionContainer</i> and <i>rulesContainer</i> to <b>null</b>
 */
public void reinitializeUnionsContainer()
{
	unionContainer = null;
	rulesContainer = null;
}



/**
 * reinitializes values in stored object <i>rulesContainer</i> to <b>null</b>
 */
public void reinitializeRulesContainer()
{
	rulesContainer = null;
}



/**
 * gets value for selection method of condition attributes
 */
public int getConditionsSelectionMethod()
{
	return conditionsSelectionMethod;
}



/**
 * sets value for selection method of condition attributes
 * @param	conditionsSelectionMethod	selection method for condition attributes
 */
public void setConditionsSelectionMethod(int conditionsSelectionMethod)
{
	this.conditionsSelectionMethod = conditionsSelectionMethod;
	// Unions are built without this setting, so only the rules are dropped.
	reinitializeRulesContainer();
}



/**
 * gets confidence level
 */
public double getConfidenceLevel()
{
	return confidenceLevel;
}



/**
 * sets confidence level
 * @param	confidenceLevel	confidence level
 */
public void setConfidenceLevel(double confidenceLevel)
{
	this.confidenceLevel = confidenceLevel;
	// The unions are cleared as well, so the .apx and .reg files are rewritten at the new level on
	// the next run when resultsFileName is set.
	reinitializeAll();
}



/**
 * gets the name of the file with rules to be created or used
 */
public String getFileName()
{
	return this.fileName;
}



/**
 * sets the name of the file with rules to be created or used
 * @param	fileName	name of the file
 */
public void setFileName(String fileName)
{
	this.fileName = fileName;
	// Both caches are dropped, so the next run saves rules under the new name instead of returning
	// the cached result.
	reinitializeAll();
}



/**
 * gets negative examples validation method
 */
public int getNegativeExamplesTreatment()
{
	return negativeExamplesTreatment;
}



/**
 * sets negative examples validation method
 * @param	negativeExamplesTreatment	negative examples validation method
 */
public void setNegativeExamplesTreatment(int negativeExamplesTreatment)
{
	this.negativeExamplesTreatment = negativeExamplesTreatment;
	reinitializeRulesContainer();
}



/**
 * gets MemoryContainer with learning examples
 */
public MemoryContainer getLearningMemoryContainer()
{
	return this.learningMemoryContainer;
}



/**
 * sets MemoryContainer with learning examples
 * @param	memoryContainer	MemoryContainer with learning examples
 */
public void setLearningMemoryContainer(MemoryContainer memoryContainer)
{
	this.learningMemoryContainer = memoryContainer;
	// The cached unions and rules belong to the old examples, so both are dropped.
	reinitializeAll();
}



/**
 * gets RulesContainer with rules
 * @return	RulesContainer with rules
 */
public RulesContainer getRulesContainer()
{
	return rulesContainer;
}



/**
 * sets RulesContainer with rules
 * @param	rulesContainer	RulesContainer with rules
 */
public void setRulesContainer(RulesContainer rulesContainer)
{
	// This must run before the assignment. In the other order it would null the container just
	// set. The union cache is cleared too.
	reinitializeAll();
	this.rulesContainer = rulesContainer;
}

}
