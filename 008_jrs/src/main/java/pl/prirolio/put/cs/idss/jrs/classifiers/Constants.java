/*
 * Holds integer option codes, grouped by blank lines, plus three negative markers; the codes
 * restart at 0 in each group, so a code has meaning only next to the setting it is passed to.
 */
package pl.prirolio.put.cs.idss.jrs.classifiers;

public class Constants
{
    static public final int ENTROPY = 0;
    static public final int LAPLACE = 1;
    static public final int MLEM2 = 2;

    static public final int UPPER_APPROXIMATION = 0;
    static public final int LOWER_APPROXIMATION = 1;

    static public final int GRZYMALA_APPROACH = 0;
    static public final int NEAREST_RULES = 1;
    static public final int AAQUALITY_APPROACH = 2;

    static public final int MIELCAREK_APPROACH = 0;
    static public final int CLASS_DEPENDING_APPROACH = 1;
    
    static public final int STANDARD_MEASURE = 0;
    static public final int MONOTONIC_MEASURE = 1;

    static public final int AA_QUALITY = 0;
    static public final int GRZYMALA_QUALITY = 1;

    static public final int SUM = 0;
    static public final int MEDIAN = 1;
    static public final int PRODUCT = 2;

    static public final int REMOVE_MISSING_VALUES = 0;
    static public final int ADD_MISSING_VALUES = 1;
    
    static public final int ACC = 0;
    static public final int SEN_SPE = 1;
    static public final int PRE_REC = 2;
    
    /**
     * The negative markers lie outside the 0-2 range of the option codes; LEARNING_EX is a double
     * while NUMERIC_KEY is an int, though both equal -2.
     */
    static public final int UNKNOWN_VALUE = -1;
    static public final double LEARNING_EX = -2;
    static public final int NUMERIC_KEY = -2;
}
