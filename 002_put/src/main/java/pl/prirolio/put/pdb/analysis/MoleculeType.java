package pl.prirolio.put.pdb.analysis;

/** Kind of molecule a residue or a torsion angle belongs to. */
public enum MoleculeType {
  RNA,
  DNA,
  PROTEIN
}
