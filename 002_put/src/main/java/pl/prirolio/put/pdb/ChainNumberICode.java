package pl.prirolio.put.pdb;

import java.util.Optional;

/** Identifies a residue in a PDB file: chain, residue number and insertion code. */
public interface ChainNumberICode {
  String chainIdentifier();

  int residueNumber();

  Optional<String> insertionCode();
}
