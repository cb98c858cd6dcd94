package pl.prirolio.put.pdb.analysis;

/** A model read from a PDB or mmCIF file. Nothing in this library reads one yet, so it declares no members. */
public interface PdbModel {
}
