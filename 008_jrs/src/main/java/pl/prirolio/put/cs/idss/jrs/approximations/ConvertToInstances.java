package pl.prirolio.put.cs.idss.jrs.approximations;

import java.io.IOException;

import weka.core.Instances;

/**
 * Base interface to convert ApproximationSpace
 * to Instances instances.
 */
public interface ConvertToInstances
{
    /**
     * Converts the approximation space into instances.
     * @return instances created from the approximation space
     */
    public Instances convertToInstancesOriginalDecision();

    /**
     * Converts the approximation space into instances.
     * @return instances created from approximation space
     */
    public Instances convertToInstancesLowerBoundDecision();

    /**
     * Converts the approximation space into instances.
     * @return instances created from approximation space
     */
    public Instances convertToInstancesUpperBoundDecision();

    /**
     * Saves instances to an ARFF file.
     * @param classAttributeNumber class attribute number
     * @throws IOException if there is an error in creating the ARFF file
     */
    public void saveArffFile(String classAttributeNumber) throws IOException;

    /**
     * Saves interval instances to an ARFF file. Uses fold number.
     * @param classAttributeNumber class attribute number
     * @param foldNumber fold number
     * @throws IOException if there is an error in creating the ARFF file
     */
    public void saveArffFile(String classAttributeNumber, String foldNumber) throws IOException;
}
