/*
 * Splits an in-memory dataset into folds for k-fold cross-validation by keeping a permutation of
 * example indices in which each fold's test set is one contiguous block. Constructors set the
 * permutation to identity order. A stratify call may first shuffle it with a supplied generator,
 * then groups indices by decision class value and deals them out with a stride of numFolds, so
 * each block gets its share of every class. getTestDataSet and getTrainDataSet cut that
 * permutation into the test block and the rest, and the store methods write fold membership or
 * per-class counts to files. stratify must run with the same numFolds that is later used for
 * slicing.
 */
package pl.prirolio.put.cs.idss.jrs.validators;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Random;

import pl.prirolio.put.cs.idss.jrs.approximations.StandardDecisionClass;
import pl.prirolio.put.cs.idss.jrs.approximations.StandardDecisionClassContainer;
import pl.prirolio.put.cs.idss.jrs.core.ContainerFailureException;
import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainerDecisionsManager;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.utilities.MersenneTwisterFast;

public class CrossValidation{
	protected MemoryContainer learningContainer;
	/**
	 * Permutation of positions in learningContainer; fold f's test examples are a contiguous run
	 * of it, located by the size and offset arithmetic shared by getTestDataSet, getTrainDataSet
	 * and storeCrossValidationCSV.
	 */
	protected int stratifiedInstancesIndices[];
	protected int numFolds;
	protected int decisionAttributeIndex;
	/**
	 * Example count cached at construction; examples added to the container later are not
	 * reflected in the folds.
	 */
	protected int learningContinerSize;

	public CrossValidation() {
		learningContainer = new MemoryContainer();
		this.decisionAttributeIndex = MemoryContainerDecisionsManager.getFirstDecisionAttributeIndex(learningContainer);
		this.stratifiedInstancesIndices = null;
		this.numFolds = 1;
		this.learningContinerSize = learningContainer.size();
	}
	
	public CrossValidation(MemoryContainer mem_container) {
		this.learningContainer = mem_container;
		// The class attribute defaults to the first decision attribute the manager reports for the
		// container.
		this.decisionAttributeIndex = MemoryContainerDecisionsManager.getFirstDecisionAttributeIndex(mem_container);
		this.stratifiedInstancesIndices = null;
		this.numFolds = 1;
		this.learningContinerSize = learningContainer.size();
		this.fillStratifiedList();
	}
	
	public CrossValidation(MemoryContainer mem_container, int folds) {
		this.learningContainer = mem_container;
		this.decisionAttributeIndex = MemoryContainerDecisionsManager.getFirstDecisionAttributeIndex(mem_container);
		this.stratifiedInstancesIndices = null;
		// Non-positive fold counts fall back to 1, which stratify() accepts but getTestDataSet and
		// getTrainDataSet reject until at least 2 is set.
		if(folds>0)
			this.numFolds = folds;
		else
			this.numFolds = 1;
		this.learningContinerSize = learningContainer.size();
		this.fillStratifiedList();
	}
	
	public CrossValidation(MemoryContainer mem_container, int clsIdx, int folds) {
		this.learningContainer = mem_container;
		// Uses the given attribute index as the class instead of asking the manager; a negative
		// value is only rejected when stratify() runs.
		this.decisionAttributeIndex = clsIdx;
		this.stratifiedInstancesIndices = null;
		if(folds>0)
			this.numFolds = folds;
		else
			this.numFolds = 1;
		this.learningContinerSize = learningContainer.size();
		this.fillStratifiedList();
	}
	
	protected void fillStratifiedList(){
		// Identity order, so without stratification fold 0 holds the container's first examples in
		// their stored order.
		stratifiedInstancesIndices = new int [learningContinerSize];
		for(int j=0; j<learningContinerSize; j++){
			stratifiedInstancesIndices[j]=j;
		}
	}
	
	public void stratify (int folds)
	{
		if(folds<=0)
			throw new InvalidValueException("Number of folds must be greater than 0");
		else
			this.numFolds = folds;
		this.stratify();
	}
	
	public void stratify(Random rng)
	{	
		// Fisher-Yates shuffle: position j swaps with a random position in 0..j, which randomises
		// the order that the class grouping in stratify() later preserves within each class.
		for (int j = this.learningContinerSize - 1; j > 0; j--) {
			int randomIndex = rng.nextInt(j + 1);
			int tmp = stratifiedInstancesIndices[j];
			stratifiedInstancesIndices[j] = stratifiedInstancesIndices[randomIndex];
			stratifiedInstancesIndices[randomIndex] = tmp;
		}
		stratify();
	}
	
	public void stratify(MersenneTwisterFast rng)
	{	
		for (int j = this.learningContinerSize - 1; j > 0; j--) {
			int randomIndex = rng.nextInt(j + 1);
			int tmp = stratifiedInstancesIndices[j];
			stratifiedInstancesIndices[j] = stratifiedInstancesIndices[randomIndex];
			stratifiedInstancesIndices[randomIndex] = tmp;
		}
		stratify();
	}

	public void stratify(int folds, Random rng) 
	{
		if(folds<=0)
			throw new InvalidValueException("Number of folds must be greater than 0");
		else
			this.numFolds = folds;
		for (int j = this.learningContinerSize - 1; j > 0; j--) {
			int randomIndex = rng.nextInt(j + 1);
			int tmp = stratifiedInstancesIndices[j];
			stratifiedInstancesIndices[j] = stratifiedInstancesIndices[randomIndex];
			stratifiedInstancesIndices[randomIndex] = tmp;
		}
		stratify();
	}
	
	public void stratify(int folds, MersenneTwisterFast mt_rng) 
	{
		if(folds<=0)
			throw new InvalidValueException("Number of folds must be greater than 0");
		else
			this.numFolds = folds;
		for (int j = this.learningContinerSize - 1; j > 0; j--) {
			int randomIndex = mt_rng.nextInt(j + 1);
			int tmp = stratifiedInstancesIndices[j];
			stratifiedInstancesIndices[j] = stratifiedInstancesIndices[randomIndex];
			stratifiedInstancesIndices[randomIndex] = tmp;
		}
		stratify();
	}

	/**
	 * Reorders the current permutation so that each fold's contiguous block holds about 1/numFolds
	 * of every decision class.
	 */
	public void stratify() {

		//check for class attribute, otherwise exception
		if (this.decisionAttributeIndex < 0) {
			throw new InvalidValueException("Class index is negative (not set)!");
		}
		int index = 0;
		int[] orderedK = new int[learningContinerSize];
		// Pass 1: for each decision value in turn, collects the indices whose class field equals
		// it, in their current relative order, so orderedK lists indices sorted by class.
		Field[] decisionClasses = MemoryContainerDecisionsManager.getDecisionAttributeValues(learningContainer, decisionAttributeIndex);
		for (int i = 0; i < decisionClasses.length; i++) {
			for (int j = 0; j < this.learningContinerSize ; j++) {
				if (learningContainer.getExample(this.stratifiedInstancesIndices[j]).getField(this.decisionAttributeIndex).equals(decisionClasses[i])) {
					orderedK[index++] = this.stratifiedInstancesIndices[j];
				}
			}
		}

		int start = 0, i = 0, num = 0;
		this.stratifiedInstancesIndices = new int[this.learningContinerSize];
		// Pass 2 writes entries start, start+numFolds, … of orderedK consecutively for start = 0,
		// 1, …. With 7 examples and 3 folds, the result is orderedK positions 0,3,6,1,4,2,5. Fold
		// slicing then gives fold 0 the entries from orderedK 0,3,6, fold 1 those from 1,4, and
		// fold 2 those from 2,5, so each fold takes every third example of the class-sorted list.
		while (num < learningContinerSize) {
			for (int j = start; j < learningContinerSize; j += numFolds) {
				this.stratifiedInstancesIndices[i++] = orderedK[j];
				num++;
			}
			start++;
		}
	}
	
	public int[] getStratifiedInstancesIndices()
	{
		return this.stratifiedInstancesIndices;
	}
	
	public Random getRandomNumberGenerator(long seed)
	{	
		Random rand = new Random(seed);
		// Reseeds from the hash of a randomly chosen example's text plus the seed, so the stream
		// depends on both the seed and the data; an empty container makes nextInt(0) throw
		// IllegalArgumentException.
		rand.setSeed(learningContainer.getExample(rand.nextInt(learningContainer.size())).toString().hashCode() + seed);
		return rand;
	}
	
	public MersenneTwisterFast getMersenneTwiterNumberGenerator(long seed)
	{
		MersenneTwisterFast rand = new MersenneTwisterFast(seed);
		// Applies the same data-dependent reseeding as getRandomNumberGenerator to the Mersenne
		// Twister generator.
		rand.setSeed(learningContainer.getExample(rand.nextInt(learningContainer.size())).toString().hashCode() + seed);
		return rand;
	}
	
	public MemoryContainer getWholeDataSet() {
		return this.learningContainer;
	}

	public MemoryContainer getTestDataSet(int fold){
		if (this.numFolds < 2) {
			throw new InvalidValueException("Number of folds must be at least 2.");
		}
		if (this.numFolds > this.learningContinerSize) {
			throw new InvalidValueException("Can't have more folds than examples.");
		}
		// Base fold size is size/numFolds, and the first size%numFolds folds get one extra
		// example. With 10 examples and 3 folds, the base is 3 and the remainder 1. Fold 0 covers
		// positions 0-3, fold 1 starts at 1*3+1=4 and covers 4-6, and fold 2 starts at 2*3+1=7 and
		// covers 7-9.
		int numInstForFold = this.learningContinerSize / this.numFolds;
		int offset;
		if (fold < this.learningContinerSize % this.numFolds) {
			numInstForFold++;
			offset = fold;
		} else
			offset = this.learningContinerSize % this.numFolds;
		// offset counts the enlarged folds before this one, which shifts the start past their
		// extra examples.
		int first = fold * (this.learningContinerSize / this.numFolds) + offset;
		MemoryContainer test = new MemoryContainer();
			// A container failure is printed, and the partly filled test set is still returned.
			try {
				test.setAttributes(this.learningContainer.getAttributes());
				for (int i = 0; i < numInstForFold; i++) {
					test.addExample(this.learningContainer.getExample(this.stratifiedInstancesIndices[first + i]));
				}
			} catch (ContainerFailureException e) {
				e.printStackTrace();
			}
			return test;
	}

	public MemoryContainer getTrainDataSet(int fold) {
		if (this.numFolds < 2) {
			throw new InvalidValueException("Number of folds must be at least 2.");
		}
		if (this.numFolds > this.learningContinerSize) {
			throw new InvalidValueException("Can't have more folds than examples.");
		}
		int numInstForFold = this.learningContinerSize / this.numFolds;
		int offset;
		if (fold < this.learningContinerSize % this.numFolds) {
			numInstForFold++;
			offset = fold;
		} else
			offset = this.learningContinerSize % this.numFolds;
		int first = fold * (learningContinerSize / this.numFolds) + offset;
		MemoryContainer train = new MemoryContainer();
			try {
				train.setAttributes(this.learningContainer.getAttributes());
				// The training set is everything before and after the test block in permutation
				// order, so a fold's train and test sets together cover the permutation exactly
				// once.
				for (int i = 0; i < first; i++) {
					train.addExample(this.learningContainer.getExample(this.stratifiedInstancesIndices[i]));
				}
				for (int i = first + numInstForFold; i < this.learningContinerSize; i++) {
					train.addExample(this.learningContainer.getExample(this.stratifiedInstancesIndices[i]));
				}
			} catch (ContainerFailureException e) {
				e.printStackTrace();
			}
			return train;
	}
	
	public void storeCrossValidationCSV(String cvfileName) 
			throws IOException{
		// Row i marks with 1 each example in fold i's test block, using the same block arithmetic
		// as getTestDataSet but without its fold-count checks.
		int[][] crossValidationTable = new int[this.numFolds][this.learningContinerSize];
		for(int i=0; i<this.numFolds; i++)
			Arrays.fill(crossValidationTable[i], 0);
		for(int i=0; i<this.numFolds; i++){
			int offset = 0;
			int foldSize = this.learningContinerSize/numFolds;
			if(i < this.learningContinerSize % this.numFolds){
				foldSize++;
				offset = i;
			} else
				offset = this.learningContinerSize % this.numFolds;
			int first = i * (this.learningContinerSize / this.numFolds) + offset;
			for(int j=0; j<foldSize;j++)
				crossValidationTable[i][this.stratifiedInstancesIndices[first + j]] = 1;
		}
		PrintWriter out = null;
		try{
			out = new PrintWriter(new BufferedWriter(new FileWriter(cvfileName)));
		} catch(IOException e){
			// A failure to open the file is rethrown as a new IOException with a fixed message.
			throw new IOException("File can't be opened for write.");
		}
		// Output is transposed: one line per example in container order and one comma-separated
		// column per fold, with a 1 under the fold whose test block holds that example.
		for(int i=0; i<this.learningContinerSize;i++){
			out.print(crossValidationTable[0][i]);
			for(int j=1; j<this.numFolds;j++)
				out.print(", " + crossValidationTable[j][i]);
			out.println();
		}
		out.close();		
	}
	
	/**
	 * Method prints number of objects of each decision class in each test set
	 * in a specified file.
	 * @param cvfileName - file name
	 * @throws IOException - exception when file can't be accessed.
	 */
	public void storeClassesNumerosity(String cvfileName) 
			throws IOException{
		PrintWriter out = null;
		try
		{
			out = new PrintWriter(new BufferedWriter(new FileWriter(cvfileName)));
		} catch(IOException e){
			throw new IOException("File can't be opened for write.");
		}
		try {
			for(int i=0; i<this.numFolds;i++){
				// Despite the variable name, this is fold i's test block; getTestDataSet throws
				// when fewer than 2 folds are set.
				MemoryContainer train = this.getTestDataSet(i);
				StandardDecisionClassContainer trainDecisionClassContainer = new StandardDecisionClassContainer(train, this.decisionAttributeIndex);
				StandardDecisionClass[] trainDecisionClasses = (StandardDecisionClass[])trainDecisionClassContainer.getDecisionClasses();
				// Writes one space-separated count per decision class found by the container, with
				// one line per fold.
				for(int j=0; j<trainDecisionClasses.length; j++)
					out.print(trainDecisionClasses[j].size() + " ");
				out.println();
			}
		} finally {
			out.close();
		}
	}

	public int getDecisionAttributeIndex() {
		return decisionAttributeIndex;
	}

	/**
	 * Takes effect only on later stratify() and storeClassesNumerosity calls.
	 */
	public void setDecisionAttributeIndex(int decisionAttributeIndex) {
		this.decisionAttributeIndex = decisionAttributeIndex;
	}

	public int getNumFolds() {
		return numFolds;
	}

	/**
	 * Not validated here; re-run stratify after changing the count, because the stride used there
	 * must match the block sizes used when slicing.
	 */
	public void setNumFolds(int numFolds) {
		this.numFolds = numFolds;
	}
}
