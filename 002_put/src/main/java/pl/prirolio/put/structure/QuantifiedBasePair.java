package pl.prirolio.put.structure;

/** A base pair with its measured parameters, as listed by a CIF model. No member of it is called yet. */
public interface QuantifiedBasePair {
}
