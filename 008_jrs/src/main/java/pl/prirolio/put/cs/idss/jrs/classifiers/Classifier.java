package pl.prirolio.put.cs.idss.jrs.classifiers;

import pl.prirolio.put.cs.idss.jrs.types.Example;

/** \ingroup conclss Content represents a classifier.
 *  This class:
 *     - allows to get a classification result with method classify(Example example);
 *     - provides a functionality of decision attribute indexing;
 *     - allows to get existing classification method;
 *     - allows to get existing decision attribute index;
 *     - allows to set classification method;
 *     - allows to set decision attribute index;
 **/
public class Classifier
{
    /**
     * Marks an unset decision attribute index. The no-argument constructor also leaves the method
     * null.
     */
    static final public int NOT_SET = -1;
    protected ClassificationMethod method;
    protected int decisionAttributeIndex;

    public Classifier()
    {
	this.method = null;
	this.decisionAttributeIndex = NOT_SET;
    }

    public Classifier(ClassificationMethod method, int decisionAttributeIndex)
    {
	this.method = method;
	this.decisionAttributeIndex = decisionAttributeIndex;
    }

    /**
     * Delegates entirely to the method. Calling this before a method is set throws
     * NullPointerException.
     */
    public ClassificationResult classify(Example example)
    {
	return method.classify(example);
    }

    /** \brief Setting a classification method.
     *  \param method* - a classification method to be set.
     *  \sa getMethod()*/
    public void setMethod(ClassificationMethod method)
    {
	this.method = method;
    }

    /** \brief Getting an existing classification method.
     *  This classification method is returned.
     *  \sa setMethod(ClassificationMethod method)*/
    public ClassificationMethod getMethod()
    {
	return this.method;
    }

    /** \brief Setting a decision attribute index.
     *  \param index* - a decision attribute index to be set.
     *  \sa getDecisionAttributeIndex()*/
    public void setDecisionAttributeIndex(int index)
    {
	// No range check. The index is used as a field position in examples and when collecting
	// decision values from containers.
	this.decisionAttributeIndex = index;
    }

    /** \brief Getting an existing decision attribute index.*/
    public int getDecisionAttributeIndex()
    {
	return this.decisionAttributeIndex;
    }
}
