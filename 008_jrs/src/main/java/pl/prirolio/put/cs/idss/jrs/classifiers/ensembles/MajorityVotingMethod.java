package pl.prirolio.put.cs.idss.jrs.classifiers.ensembles;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import pl.prirolio.put.cs.idss.jrs.classifiers.ClassificationResult;
import pl.prirolio.put.cs.idss.jrs.classifiers.ClassificationStatisticsCollector;
import pl.prirolio.put.cs.idss.jrs.classifiers.ClassificationStatisticsPresenter;
import pl.prirolio.put.cs.idss.jrs.classifiers.DRSAClassificationResult;
import pl.prirolio.put.cs.idss.jrs.classifiers.SimpleClassificationResult;
import pl.prirolio.put.cs.idss.jrs.types.EnumField;
import pl.prirolio.put.cs.idss.jrs.types.Example;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.types.FloatField;
import pl.prirolio.put.cs.idss.jrs.types.IntegerField;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;
import pl.prirolio.put.cs.idss.jrs.wrappers.SimpleClassifierWrapper;

/**
 * Class representing majority voting classification method for ensembles of classifiers
 */
public class MajorityVotingMethod extends EnsembleClassificationMethod
                                  implements ClassificationStatisticsPresenter {
    
    public static final int UNKNOWN_VALUE = -1;
    
    /**
     * Counts from every classify call accumulate in this collector; nothing in this class resets
     * them.
     */
    protected EnsembleClassificationStatisticsCollector classificationStatisticsCollector;
    
    public MajorityVotingMethod(SimpleClassifierWrapper[] classifiers) {
        super(classifiers);
        classificationStatisticsCollector = new EnsembleClassificationStatisticsCollector();
    }
    
    /**
     * This is a method of SimpleClassifierWrapper interface. It performs calssification of given object
     * using the majority voting method. It returns classification decision that was most votet by
     * all classifiers in the ensemble.
     */
    @Override
    public ClassificationResult classify(Example example) {
       // maxVote starts at 0 and only a strictly larger count replaces it, so a class needs at
       // least one vote to win. With no votes maxKey stays null and the unknown result below is
       // returned.
       int maxVote = 0;
       SimpleField maxKey = null;
       HashMap<SimpleField,Integer> results = new HashMap<SimpleField,Integer>();
       ClassificationResult tmpResult;
       SimpleField suggestion;
       //get suggestion from each classifier on the list
       for(int i=0; i<classifiers.length; i++) {
           // Each classifier is asked once per call. A null suggestion casts no vote and is
           // recorded as an unknown classification at the end of this branch.
           tmpResult = classifiers[i].classify(example);
           suggestion = tmpResult.getSuggestion();
           if (suggestion!=null) {
                // Only the value 2 from isUnknown() takes the single-suggestion path; any other
                // value is handled as a possible list of suggestions.
                if (suggestion.isUnknown()==Field.KNOWN) {
                                //single class suggestion
                                //add suggested class to collection with results
                                if (results.containsKey(suggestion))
                                        results.put(suggestion, results.get(suggestion)+1);
                                else
                                        results.put(suggestion, 1);
                                classificationStatisticsCollector.addSuggestion(suggestion);
                        } else {
                                //DRSA result but not exact single suggestion
                                if (tmpResult instanceof DRSAClassificationResult) {
                                    //get the list of suggestions
                                    ArrayList<SimpleField> suggestions = ((DRSAClassificationResult)tmpResult).getSuggestions();
                                    // A list of any size other than two gives one vote to each
                                    // element, so one classifier can vote for several classes. An
                                    // empty list gives no vote and records nothing.
                                    if (suggestions!=null) {
                                            //add each of suggested classes to collection with results
                                                        if (suggestions.size()!=2) {
                                                            for(int j=0; j<suggestions.size(); j++) {
                                                                suggestion = suggestions.get(j);
                                                                if (results.containsKey(suggestion))
                                                                            results.put(suggestion, results.get(suggestion)+1);
                                                                else
                                                                            results.put(suggestion, 1);
                                                                classificationStatisticsCollector.addSuggestionAndStrength(suggestion,1.0);
                                                            }
                                                        } else {
                                                                //two suggestions = interval suggestion: [suggestion(1), suggestion(2)]
                                                            if (suggestions.get(0) instanceof EnumField) {
                                                                // Two elements are read as the bounds of an
                                                                // interval, in either order. For enumerations every
                                                                // index between them, both ends included, gets one
                                                                // vote: bounds with indices 3 and 1 vote for 1, 2
                                                                // and 3. These votes are not passed to the
                                                                // statistics collector.
                                                                if (suggestions.get(0).compareTo(suggestions.get(1))<0) {
                                                                        for(int j=((EnumField)suggestions.get(0)).getIndex(); j<=((EnumField)suggestions.get(1)).getIndex(); j++) {
                                                                                // Each vote key is a new EnumField built on the
                                                                                // domain of the first bound, so it adds to other
                                                                                // votes for the same class only through EnumField
                                                                                // equality.
                                                                                suggestion = new EnumField(j,((EnumField)suggestions.get(0)).getDomain());
                                                                                if (results.containsKey(suggestion))
                                                                                    results.put(suggestion, results.get(suggestion)+1);
                                                                                else
                                                                                    results.put(suggestion, 1);
                                                                        }
                                                                } else {
                                                                        for(int j=((EnumField)suggestions.get(1)).getIndex(); j<=((EnumField)suggestions.get(0)).getIndex(); j++) {
                                                                                suggestion = new EnumField(j,((EnumField)suggestions.get(0)).getDomain());
                                                                                if (results.containsKey(suggestion))
                                                                                    results.put(suggestion, results.get(suggestion)+1);
                                                                                else
                                                                                    results.put(suggestion, 1);
                                                                        }
                                                                }
                                                            } else if (suggestions.get(0) instanceof IntegerField) {
                                                                suggestion = (new IntegerField((int) ((((double)((IntegerField)suggestions.get(0)).get())+((IntegerField)suggestions.get(1)).get())/2.0)));
                                                                if (results.containsKey(suggestion))
                                                                    results.put(suggestion, results.get(suggestion)+1);
                                                                else
                                                                    results.put(suggestion, 1);
                                                            } else if (suggestions.get(0) instanceof FloatField) {
                                                                suggestion = (new FloatField(((((FloatField)suggestions.get(0)).get())+((FloatField)suggestions.get(1)).get())/2));
                                                                if (results.containsKey(suggestion))
                                                                    results.put(suggestion, results.get(suggestion)+1);
                                                                else
                                                                    results.put(suggestion, 1);
                                                            } else {
                                                                classificationStatisticsCollector.addSuggestionAndStrength(suggestion,1.0);
                                                            }
                                                        }

                                            } else {// there was no suggestion
                                                    // A DRSA result with no suggestion list counts as an
                                                    // unknown classification.
                                                    classificationStatisticsCollector.addUnknownClassification();
                                            }
                            } else { //this is not DRSA result, and not single suggestion (for example, interval suggestion),
                                     //therefore no averaging can be computed
                                    classificationStatisticsCollector.addUnknownClassification();
                            }

                }
           } else {//there was no suggestion
                    classificationStatisticsCollector.addUnknownClassification();
           }

       }

       //find key with maximum vote value
       for(Iterator<SimpleField> i=results.keySet().iterator(); i.hasNext(); ) {
           SimpleField key = i.next();
           // Ties keep whichever key the HashMap iteration reaches first. That order is not
           // defined, so any of the tied classes may win.
           if (results.get(key)>maxVote) {
               maxVote = results.get(key);
               maxKey = key;
           }
       }
       //remove all elements from the hash table of results
       results.clear();

       // Strength is the share of classifiers that voted for the winner: 3 of 5 classifiers gives
       // 0.6. A classifier that voted for several classes counts toward several classes.
       if (classifiers.length>0 && maxKey!=null)
        //return value wrapped in SimpleClassificationResult
        //store also probability of majority vote
        return new SimpleClassificationResult(maxKey, ((double)maxVote/(double)classifiers.length));
       else
       {
           // With no winner, an unknown IntegerField with strength 0 is returned, whatever type
           // the decision classes have.
           IntegerField unknownValue = new IntegerField();
           unknownValue.setUnknown();
           return new SimpleClassificationResult(unknownValue, 0);
       }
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
