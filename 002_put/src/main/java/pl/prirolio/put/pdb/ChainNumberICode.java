package pl.prirolio.put.pdb;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Optional;

/** Identifies a residue in a PDB file: chain, residue number and insertion code. */
public interface ChainNumberICode {
  @JsonProperty
  String chainIdentifier();

  @JsonProperty
  int residueNumber();

  @JsonProperty
  Optional<String> insertionCode();
}
