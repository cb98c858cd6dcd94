/*
 * Loads a decision table from an ISF file, builds its upward and downward unions, and writes their
 * approximations. It then induces rules from both union families into one container and writes
 * them out. Finally it reloads the same file as a test table, classifies every object with those
 * rules, and writes the results and a misclassification matrix. A failed load or union
 * construction ends the run; a failed write is reported and the run goes on.
 */
package pl.prirolio.put.cs.idss.jrs.test;

import java.io.IOException;
import java.util.ArrayList;

import pl.prirolio.put.cs.idss.jrs.approximations.MonotonicUnionContainer;
import pl.prirolio.put.cs.idss.jrs.classifiers.AllRulesVCDRSAClassificationMethod;
import pl.prirolio.put.cs.idss.jrs.classifiers.ClassificationResultsContainer;
import pl.prirolio.put.cs.idss.jrs.classifiers.ClassificationResultsValidationContainer;
import pl.prirolio.put.cs.idss.jrs.classifiers.Classifier;
import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.rules.MonotonicVCDomLem;
import pl.prirolio.put.cs.idss.jrs.rules.Rule;
import pl.prirolio.put.cs.idss.jrs.rules.RulesContainer;
import pl.prirolio.put.cs.idss.jrs.rules.SimpleConditionValidator;
import pl.prirolio.put.cs.idss.jrs.rules.UnionDecisionsPredictor;
import pl.prirolio.put.cs.idss.jrs.rules.VCDomLem;
import pl.prirolio.put.cs.idss.jrs.utilities.ISFLoader;

public class Main {

	public static void main(String [] args)
	{
		String fileName = "data/denbosch.isf";
		// The same consistency level is passed to the approximation writer, the rules container
		// and both rule induction calls.
		double alphaConsistency = 0.0;
		
		MemoryContainer decTable;
		decTable = ISFLoader.loadISFIntoMemoryContainer(fileName);
		// A null table means the file could not be read, and every later step needs it, so the
		// program stops here.
		if(decTable == null)
		{
			System.out.println("Could not read data from "+fileName+" file.");
			return;
		}
		else
		{
			System.out.println("Loaded "+fileName);
		}
		
		MonotonicUnionContainer unions;
		try {
			unions = new MonotonicUnionContainer(decTable);
		} catch (InvalidValueException e) {
			System.out.println(e.getMessage());
			return;
		}

        // replaceFirst reads its first argument as a regular expression, so for data/denbosch.isf
        // this yields data/denbosch.apx.
        String approxFileName = fileName.replaceFirst(".isf",".apx");
        try {
			// A write failure is only reported, because rule induction below uses the unions held
			// in memory, not the written file.
			unions.writeApproximations(approxFileName, alphaConsistency, true, "This is a dummy comment");
			System.out.println("Approximations written to "+approxFileName+" file.");
		} catch (IOException e) {
			System.out.println("Could not write approximations to "+approxFileName+" file.");
			System.out.println(e.getMessage());
		}
		
		RulesContainer rules = new RulesContainer(decTable, alphaConsistency);
		
		VCDomLem vcDomLem = new MonotonicVCDomLem();
		// One call takes the upward unions and the other the downward ones; apart from that they
		// differ only in the fifth argument, 3 versus 4.
		ArrayList<Rule> atLeastRules = vcDomLem.generateRules(unions.getUpwardUnions(), alphaConsistency, new UnionDecisionsPredictor(), 0, 3, new SimpleConditionValidator(), decTable, 1, 0);
		ArrayList<Rule> atMostRules = vcDomLem.generateRules(unions.getDownwardUnions(), alphaConsistency, new UnionDecisionsPredictor(), 0, 4, new SimpleConditionValidator(), decTable, 1, 0);
		
		// Both lists go into the one container, at-least rules first, so the classifier sees them
		// together.
		for(int counter=0;counter<atLeastRules.size();counter++)
			rules.storeRule(atLeastRules.get(counter));
		for(int counter=0;counter<atMostRules.size();counter++)
			rules.storeRule(atMostRules.get(counter));
		
        String ruleFileName = fileName.replaceFirst(".isf",".rules");
        try {
            rules.writeRules(ruleFileName, true, true);
			System.out.println("Induced rules written to "+ruleFileName+" file.");
		} catch (IOException e) {
			// A failed rules write is printed and skipped; classification still uses the in-memory
			// rules.
			e.printStackTrace();
		}
		
        //Make here classification
		MemoryContainer testTable = ISFLoader.loadISFIntoMemoryContainer(fileName);
		if(testTable == null)
		{
			System.out.println("Could not read data from "+fileName+" file.");
			return;
		}
		else
		{
			System.out.println("Loaded "+fileName);
		}
		
        AllRulesVCDRSAClassificationMethod classMethodOnlyCertain = new AllRulesVCDRSAClassificationMethod(testTable, rules);
        classMethodOnlyCertain.setRuleType(1);
        Classifier classifierOnlyCertain = new Classifier(classMethodOnlyCertain, rules.getNumberOfUsedActiveDecisionAttribute());
        
        ClassificationResultsContainer classResultsOnlyCertain = new ClassificationResultsValidationContainer(classifierOnlyCertain, decTable, testTable);
        classResultsOnlyCertain.classifyAllObjects();

        String classFileName = fileName.replaceFirst(".isf",".cls");
        String classMatrixFileName = fileName.replaceFirst(".isf",".mtx");
	    try {
	    	((ClassificationResultsValidationContainer)classResultsOnlyCertain).writeClassificationResultsRAW(classFileName);
			System.out.println("Classification results written to "+classFileName+" file.");
			((ClassificationResultsValidationContainer)classResultsOnlyCertain).writeMisclassificationMatrix(classMatrixFileName);
			System.out.println("Misclassification matrix written to "+classMatrixFileName+" file.");
		} catch (IOException e) {
			// The matrix write shares this handler, so this message names the results file even
			// when the matrix write fails.
			System.out.println("Could not write classification results to "+classFileName+" file.");
			System.out.println(e.getMessage());
		}
	}
}
