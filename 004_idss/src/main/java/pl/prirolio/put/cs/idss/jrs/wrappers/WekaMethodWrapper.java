/*
 * Wraps a Weka classification method so it can be trained on a memory-container table, classify
 * single examples, be cloned as an ensemble base classifier, and be validated. The learning data
 * is kept as a WekaTransferableMemoryContainer. A constructor sets it from a container or loads it
 * from a name plus ".isf", and build replaces it. validate scores an already built method against
 * a test container. crossValidate stratifies the learning data with a seed, retrains the method on
 * each fold's training part and collects every fold into one results container. When
 * resultsFileName is set, result files and per-fold ARFF splits are written beside it.
 */
package pl.prirolio.put.cs.idss.jrs.wrappers;

import java.io.File;
import java.io.IOException;

import pl.prirolio.put.cs.idss.jrs.classifiers.ClassificationResult;
import pl.prirolio.put.cs.idss.jrs.classifiers.ClassificationResultsFoldValidationContainer;
import pl.prirolio.put.cs.idss.jrs.classifiers.ClassificationResultsValidationContainer;
import pl.prirolio.put.cs.idss.jrs.classifiers.WekaClassificationMethod;
import pl.prirolio.put.cs.idss.jrs.classifiers.WekaClassifier;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainerDecisionsManager;
import pl.prirolio.put.cs.idss.jrs.core.mem.WekaTransferableMemoryContainer;
import pl.prirolio.put.cs.idss.jrs.types.Example;
import pl.prirolio.put.cs.idss.jrs.utilities.ISFLoader;
import pl.prirolio.put.cs.idss.jrs.validators.CrossValidation;

import weka.core.Instances;
import weka.core.converters.ArffSaver;

public class WekaMethodWrapper implements SimpleClassifierWrapper
{
    /**
     * Learning data read by validate(method), the crossValidate overloads and the results
     * containers. It is null after the no-argument constructor until build sets it.
     */
    WekaTransferableMemoryContainer learningMemoryContainer;
    /** As a base classifier of an ensemble: the Weka method built and classifying. */
    protected WekaClassificationMethod classificationMethod;
    /**
     * Base name given to the String constructor; its ".isf" file supplies the learning data.
     */
    protected String fileName;
    /**
     * Base name for output files, where null turns all file output off. crossValidate appends "_"
     * plus the fold number during each fold and then restores it.
     */
    protected String resultsFileName;

    public WekaMethodWrapper()
    {
        this.learningMemoryContainer = null;
    }

    /**
     * Only the learning data is set here; classificationMethod stays null with this constructor.
     */
    public WekaMethodWrapper(MemoryContainer learningMemoryContainer)
    {
        this.learningMemoryContainer = new WekaTransferableMemoryContainer(learningMemoryContainer);
    }

    public WekaMethodWrapper(WekaClassificationMethod classificationMethod)
    {
        // this() leaves the learning data null, so build has to supply it before the validation
        // methods read it.
        this();
        this.classificationMethod = classificationMethod;
    }

    /** Builds the Weka classifier on the table. */
    public void build(MemoryContainer learningMemoryContainer) throws Exception
    {
        // The stored learning data is replaced first, so later validate and crossValidate calls
        // use this table.
        this.learningMemoryContainer = new WekaTransferableMemoryContainer(learningMemoryContainer);
        // Trains the method's classifier object in place; classify uses that same object, so it
        // sees this model.
        classificationMethod.getClassifier().buildClassifier(this.learningMemoryContainer.convertToInstances());
    }

    public ClassificationResult classify(Example example)
    {
        return classificationMethod.classify(example);
    }

    /** A base classifier with a copy of the Weka classifier. */
    @Override
    public Object clone()
    {
        try
        {
            // makeCopy gives an independent deep copy, so the clone can be built on another table
            // without changing this model. The clone has no learning data until build.
            return new WekaMethodWrapper(new WekaClassificationMethod(weka.classifiers.Classifier.makeCopy(classificationMethod.getClassifier())));
        }
        catch (Exception ex)
        {
            // clone declares no checked exceptions, so a failed copy is rethrown unchecked.
            throw new IllegalStateException(ex);
        }
    }

    public WekaMethodWrapper(String fileName)
    {
        this.fileName = fileName;
        // For example, the name "iris" reads "iris.isf". No result files are written until
        // setResultsFileName is called.
        this.learningMemoryContainer = new WekaTransferableMemoryContainer(ISFLoader.loadISFIntoMemoryContainer(fileName + ".isf"));
        this.resultsFileName = null;
    }
    
    public ClassificationResultsValidationContainer validate(WekaClassificationMethod method)
    {
        ClassificationResultsValidationContainer result = null;
        
        // The learning data serves as the test set too, judged on its first decision attribute.
        result = validate(method, learningMemoryContainer, MemoryContainerDecisionsManager.getFirstDecisionAttributeIndex(learningMemoryContainer));
        
        return result;
    }
    
    public ClassificationResultsValidationContainer validate(WekaClassificationMethod method, MemoryContainer testMemoryContainer)
    {
        if (testMemoryContainer != null)
        {
            return validate(method, testMemoryContainer, MemoryContainerDecisionsManager.getFirstDecisionAttributeIndex(testMemoryContainer));
        }

        // A null test container gives null, not an empty result.
        return null;
    }

    public ClassificationResultsValidationContainer validate(WekaClassificationMethod method, MemoryContainer testMemoryContainer, int decisionAttributeIndex)
    {
        ClassificationResultsValidationContainer result = null;
        
        if ((method != null) && (testMemoryContainer != null))
        {
            try
            {
                // No buildClassifier call happens here, so the method's classifier is used as it
                // was last trained.
                result = new ClassificationResultsValidationContainer(new WekaClassifier(method, decisionAttributeIndex), learningMemoryContainer, testMemoryContainer);

                if (resultsFileName != null)
                {
                    try
                    {
                        // With resultsFileName "out" this writes out.cls and out.raw. A write
                        // failure is printed and the result is still returned.
                        result.writeClassificationResults(resultsFileName + ".cls");
                        result.writeClassificationResultsRAW(resultsFileName + ".raw");
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            catch (Exception ex)
            {
                // Any other failure is printed and leaves result null.
                ex.printStackTrace();
            }
            
        }

        return result;
    }
    
    public ClassificationResultsFoldValidationContainer crossValidate(WekaClassificationMethod method, int numberOfFolds)
    {
        // The current time as seed makes the fold split differ between calls; the seed overloads
        // give repeatable folds.
        return crossValidate(method, numberOfFolds, System.currentTimeMillis(), MemoryContainerDecisionsManager.getFirstDecisionAttributeIndex(learningMemoryContainer));
    }
    
    public ClassificationResultsFoldValidationContainer crossValidate(WekaClassificationMethod method, int numberOfFolds, int decisionAttributeIndex)
    {
        return crossValidate(method, numberOfFolds, System.currentTimeMillis(), decisionAttributeIndex);
    }
    
    public ClassificationResultsFoldValidationContainer crossValidate(WekaClassificationMethod method, int numberOfFolds, long seed)
    {
        return crossValidate(method, numberOfFolds, seed, MemoryContainerDecisionsManager.getFirstDecisionAttributeIndex(learningMemoryContainer));
    }
        
    public ClassificationResultsFoldValidationContainer crossValidate(WekaClassificationMethod method, int numberOfFolds, long seed, int decisionAttributeIndex)
    {
        CrossValidation crossValidation = new CrossValidation(this.learningMemoryContainer, decisionAttributeIndex, numberOfFolds);
        // Stratification must run before the fold sets are read below, so that each fold keeps the
        // split fixed by this seed.
        crossValidation.stratify(crossValidation.getRandomNumberGenerator(seed));

        // Created even when method is null or numberOfFolds is not positive, in which case it is
        // returned with no folds.
        ClassificationResultsFoldValidationContainer crossValidationContainer = new ClassificationResultsFoldValidationContainer(learningMemoryContainer);
        // Kept so the fold suffix can be undone at the end of each fold and on early return.
        String priorResultsFileName = this.resultsFileName;
        
        if ((method != null) && (numberOfFolds > 0))
        {
            for (int i = 0; i < numberOfFolds; i++)
            {
                WekaTransferableMemoryContainer train = new WekaTransferableMemoryContainer(crossValidation.getTrainDataSet(i));
                WekaTransferableMemoryContainer test = new WekaTransferableMemoryContainer(crossValidation.getTestDataSet(i));

                if (this.resultsFileName != null)
                {
                    // per-fold file name; the original name is restored at the end of each fold
                    this.resultsFileName += "_" + i;
                    try
                    {
                        ArffSaver saver = new ArffSaver();
                        Instances instancesContainer = test.convertToInstances();

                        saver.setInstances(instancesContainer);

                        // With base name "out", fold 2 writes its test part to out_2_t.arff and
                        // its training part to out_2_l.arff.
                        saver.setFile(new File(this.resultsFileName + "_t.arff"));
                        saver.setDestination(new File(this.resultsFileName + "_t.arff"));
                        saver.writeBatch();

                        instancesContainer = train.convertToInstances();

                        saver.setInstances(instancesContainer);

                        saver.setFile(new File(this.resultsFileName + "_l.arff"));
                        saver.setDestination(new File(this.resultsFileName + "_l.arff"));
                        saver.writeBatch();
                    }
                    catch (IOException ex)
                    {
                        ex.printStackTrace();
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
                
                try
                {
                    // The classifier is trained on this fold's training part before the fold is
                    // added. A failed build is printed, and the method then returns null.
                    method.getClassifier().buildClassifier(train.convertToInstances());
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    // Restores the base name so the wrapper is not left holding a fold suffix
                    // after the early return.
                    this.resultsFileName = priorResultsFileName;
                    return null;
                }
                // The same method object is retrained for every fold, so after the loop it holds
                // the last fold's model.
                crossValidationContainer.addFold(new WekaClassifier(method, decisionAttributeIndex), test);

                if (this.resultsFileName != null)
                {
                    try
                    {
                        // Fold i's results go to files such as out_i.cls, out_i.raw and out_i.mtx.
                        crossValidationContainer.writeClassificationResults(i, this.resultsFileName + ".cls");
                        crossValidationContainer.writeClassificationResultsRAW(i, this.resultsFileName + ".raw");
                        crossValidationContainer.writeMisclassificationMatrix(i, this.resultsFileName + ".mtx");
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
                
                // Without this reset, suffixes would pile up, giving out_0_1 instead of out_1 for
                // the second fold.
                this.resultsFileName = priorResultsFileName;
            }
        }

        if (this.resultsFileName != null)
        {
            try
            {
                // Results summed over all folds go to the unsuffixed out.cls, out.raw and out.mtx.
                crossValidationContainer.writeClassificationResults(this.resultsFileName + ".cls");
                crossValidationContainer.writeClassificationResultsRAW(this.resultsFileName + ".raw");
                crossValidationContainer.writeMisclassificationMatrix(this.resultsFileName + ".mtx");
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        
        return crossValidationContainer;
    }
    
    /**
     * Passing null turns off writing by validate and crossValidate.
     */
    public void setResultsFileName(String fileName)
    {
        this.resultsFileName = fileName;
    }
}
