package pl.prirolio.put.cs.idss.jrs.classifiers.ensembles;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import pl.prirolio.put.cs.idss.jrs.classifiers.ClassificationResult;
import pl.prirolio.put.cs.idss.jrs.classifiers.ClassificationStatisticsCollector;
import pl.prirolio.put.cs.idss.jrs.classifiers.ClassificationStatisticsPresenter;
import pl.prirolio.put.cs.idss.jrs.classifiers.DRSAClassificationResult;
import pl.prirolio.put.cs.idss.jrs.classifiers.SimpleClassificationResult;
import pl.prirolio.put.cs.idss.jrs.classifiers.VCDRSAClassificationResult;
import pl.prirolio.put.cs.idss.jrs.types.Example;
import pl.prirolio.put.cs.idss.jrs.types.IntegerField;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;
import pl.prirolio.put.cs.idss.jrs.wrappers.SimpleClassifierWrapper;

/**
 * Class representing weighted voting classification method for ensembles of classifiers
 */
public class WeightedVotingMethod extends EnsembleClassificationMethod
   implements  ClassificationStatisticsPresenter {


    public static final int OFF = 0;
    public static final int WVINTERVALS = 1;


    double [] weights;
    SimpleField [] decisionClassesList;

    int intervalsSetting;
    public static final int UNKNOWN_VALUE = -1;

    protected EnsembleClassificationStatisticsCollector classificationStatisticsCollector;

    /**
     * weights[i] belongs to classifiers[i], and a length mismatch is rejected here.
     * decisionClassesList is not checked and is read only when intervalsSetting is above OFF. The
     * weights array is stored as given, not copied, so later changes to it alter the voting.
     */
    public WeightedVotingMethod(SimpleClassifierWrapper [] classifiers, double [] weights, SimpleField [] decisionClassesList) throws IllegalArgumentException {
        super(classifiers);
        intervalsSetting = OFF;
        if(classifiers.length != weights.length) {
            throw new IllegalArgumentException("Classifiers count must be equal to weights count");
        }
        this.weights = weights;
        this.decisionClassesList = decisionClassesList;
        classificationStatisticsCollector = new EnsembleClassificationStatisticsCollector();
    }

    /**
     * This is a method of SimpleClassifierWrapper interface. It performs calssification of given Example
     * using the weighted voting method. It returns classification decision that was most votet by
     * all classifiers. Votes given by classifiers are dependent on the weights assigned to the particular classifiers.
     */
    @Override
    public ClassificationResult classify(Example example) {
       double maxVote = 0.0;
       SimpleField maxKey = null;
       HashMap<SimpleField,Double> results = new HashMap<SimpleField,Double>();
       //get result from each classifier on the list
       double weightsSum = 0.000;
       for(int i=0;i<classifiers.length;i++)
           {
           ClassificationResult result = classifiers[i].classify(example);
           // Every classifier's weight enters the denominator, even when it casts no vote, so
           // abstaining classifiers lower the strength of the result.
           weightsSum += weights[i];
           // Any intervalsSetting above OFF enables splitting. With OFF or a negative value, DRSA
           // and VCDRSA results vote with their single suggestion like any other result.
           if(result instanceof DRSAClassificationResult && intervalsSetting > OFF) {
               ArrayList<SimpleField> classesList = new ArrayList<SimpleField>();
               DRSAClassificationResult drsaResult = (DRSAClassificationResult)result;
               //get the range of suggested classes and put them in classesList
               if(drsaResult.getSuggestions().size() == 2) {
                   boolean asc = false;
                   if((drsaResult.getSuggestions().get(0)).compareTo(drsaResult.getSuggestions().get(1)) < 0) {
                       asc = true;
                   }
                   // The range is taken in the order of decisionClassesList, from the lower bound
                   // until the upper bound is met, so that array is expected to be sorted the way
                   // compareTo orders classes. If the lower bound is absent, no class gets a vote.
                   // If the upper bound is absent, the range runs to the end of the array.
                   for(int j=0;j<decisionClassesList.length;j++) {
                       if(decisionClassesList[j].equals(drsaResult.getSuggestions().get(asc?0:1))) {
                           for(int k=j; k<decisionClassesList.length; k++){
                               classesList.add(decisionClassesList[k]);
                               if(decisionClassesList[k].equals(drsaResult.getSuggestions().get(asc?1:0)))
                                   break;
                           }
                           break;
                       }
                   }
               } else if (drsaResult.getSuggestions().size() == 1) {
                   classesList.add(drsaResult.getSuggestion());
               }
               // The weight is shared equally: weight 0.6 over a range of three classes adds 0.2
               // to each. A suggestion list of any size other than one or two leaves classesList
               // empty, and the classifier casts no vote.
               int j=0;
               for(Iterator<SimpleField> IClasses = classesList.iterator(); IClasses.hasNext(); ) {
                    SimpleField decisionClass = IClasses.next();
                    if (results.containsKey(decisionClass))
                                        results.put(decisionClass,
                                                    results.get(decisionClass).doubleValue()+(weights[i]/classesList.size()));
                                    else
                                        results.put(decisionClass, weights[i]/classesList.size());
                                    j++;
               }
           } else if(result instanceof VCDRSAClassificationResult && intervalsSetting > OFF){
               VCDRSAClassificationResult vcdrsaResult = (VCDRSAClassificationResult)result;
               for(int j=0;j<decisionClassesList.length;j++) {
                    // Each class with positive certainty receives weight times certainty, so
                    // weight 2 and certainty 0.25 add 0.5. Classes with zero certainty get
                    // nothing.
                    if(vcdrsaResult.getCertaintyForClass(decisionClassesList[j]) > 0) {
                        if (results.containsKey(decisionClassesList[j]))
                            results.put(decisionClassesList[j],
                                        results.get(decisionClassesList[j]).doubleValue()+(weights[i]* vcdrsaResult.getCertaintyForClass(decisionClassesList[j])));
                        else
                            results.put(decisionClassesList[j], (weights[i]*vcdrsaResult.getCertaintyForClass(decisionClassesList[j])));
                    }
               }
           }
           else
            if (result.getSuggestion()!=null) {
                if (results.containsKey(result.getSuggestion()))
                    results.put(result.getSuggestion(),
                                results.get(result.getSuggestion()).doubleValue()+weights[i]);
                else
                    results.put(result.getSuggestion(), weights[i]);
            }
       }
       //find key with maximum vote value
       for(Iterator<SimpleField> i=results.keySet().iterator(); i.hasNext(); ) {
           SimpleField key = i.next();
           // Only a strictly larger total replaces the leader, so a class whose total is not above
           // 0 never wins. Ties go to whichever key the HashMap yields first.
           if (results.get(key)>maxVote) {
               maxVote = results.get(key);
               maxKey = key;
           }
       }
       // Strength is the winning total over the sum of all weights. With weights 0.5, 0.3 and 0.2,
       // and the first and third voting for the winner, it is 0.7.
       if (classifiers.length>0 && maxKey!=null) {

        //return value wrapped in SimpleClassificationResult
        return new SimpleClassificationResult(maxKey, maxVote/weightsSum);
       }
       else
       {
           IntegerField unknownValue = new IntegerField();
           unknownValue.setUnknown();
           return new SimpleClassificationResult(unknownValue, 0);
       }
    }

    /**
     * This method sets the flag informing about whether DRSA results should be splitted,
     * into atomic suggestions.
     */
    public void setIntervalsSetting(int intervalsSetting) {
        // Any value above OFF, not only WVINTERVALS, turns splitting on.
        this.intervalsSetting = intervalsSetting;
    }

    /**
     * This method gets the flag informing about whether DRSA results should be splitted.
     */
    public int getIntervalsSetting() {
        return intervalsSetting;
    }

    /**
     * This is a method from Object class. It copies the object using super.clone().
     * @return A clone of object
     * @throws java.lang.CloneNotSupportedException
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
           Object object = null;
           try {
                    // If cloning fails, the stack trace is printed and null is returned instead of
                    // throwing.
                    object = super.clone();

            } catch (CloneNotSupportedException ex) {
                ex.printStackTrace();
            }
           catch (Exception ex) {
                ex.printStackTrace();
            }
           return object;

    }

    /**
     * This is a method from ClassificationStatisticsPresenter interface. It returns the information about
     * number of unknown classifications and number of uncertain classifications in the form of string
     */
    @Override
    public String classificationStatisticsToString() {
        return classificationStatisticsCollector.toString();
    }

    /**
     * This is a method from ClassificationStatisticsPresenter interface. It returns
     * ClassificationStatisticsCollector object that delivers more detailed information about classification
     * process.
     */
    @Override
    public ClassificationStatisticsCollector getClassificationStatisticsCollector() {
        return classificationStatisticsCollector;
    }
}
