package pl.prirolio.put.rna;

/** The parts of a nucleotide that take part in an interaction. */
public enum NucleotideComponentType {
  BASE,
  RIBOSE,
  PHOSPHATE
}
