package pl.prirolio.put.cs.idss.jrs.ranking;

/**
 * Enum for WFNFS weights types
 */
public enum WeightsType {

    /**
     * Weights with values equal to 1
     */
    ONES,

    /**
     * Integer weights, generated in linear fashion
     */
    LINEAR,

    /**
     * Exponentially generated weights, with values based on powers of two
     */
    EXPONENTIAL,

    /**
     * Weights generated in squared fashion
     */
    SQUARE
}
