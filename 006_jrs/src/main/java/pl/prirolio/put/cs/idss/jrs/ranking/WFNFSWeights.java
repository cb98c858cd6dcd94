package pl.prirolio.put.cs.idss.jrs.ranking;

import java.util.Hashtable;

import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.types.Field;

/**
 * Class for storing single solution found by WeightsGenerator
 */
public class WFNFSWeights {

    /**
     * At least weights set by WFNFS rule
     */
    protected Hashtable<Field, Double> atLeastWeights = null;

    /**
     * At most weights set by WFNFS rule
     */
    protected Hashtable<Field, Double> atMostWeights = null;

    /**
     * Name for the set of weights
     */
    private String name = "";

    /**
     * Constructor
     *
     * @param atLeastWeights At least weights set by WFNFS rule
     * @param atMostWeights At most weights set by WFNFS rule
     * @param name Name of weights set
     */
    public WFNFSWeights(Hashtable<Field, Double> atLeastWeights, Hashtable<Field, Double> atMostWeights, String name)
    {
        // At least one table must be given, and any given table must be non-empty. The name may be
        // empty but not null.
        if (atLeastWeights == null && atMostWeights == null) {
            throw new NullPointerException("At least and at most weights for WFNFS are null.");
        } else if ((atLeastWeights != null) && (atLeastWeights.size() == 0)) {
            throw new InvalidValueException("Set of at least weights is empty.");
        } else if ((atMostWeights != null) && (atMostWeights.size() == 0)) {
            throw new InvalidValueException("Set of at most weights is empty.");
        } else if (name == null) {
            throw new NullPointerException("Weights' name cannot be null.");
        }

        // The tables are kept by reference and returned as the same instances by the getters.
        // Changes made by the caller are seen here.
        this.atLeastWeights = atLeastWeights;
        this.atMostWeights = atMostWeights;
        this.name = name;
    }

    /**
     * Get weights for at least unions
     *
     * @return At least weights
     */
    public Hashtable<Field, Double> getAtLeastWeights() {
        return atLeastWeights;
    }

    /**
     * Get weights for at most unions
     *
     * @return At most weights
     */
    public Hashtable<Field, Double> getAtMostWeights() {
        return atMostWeights;
    }

    /**
     * Get name of the weights
     *
     * @return Name of weights set
     */
    public String getName() {
        return name;
    }

}
