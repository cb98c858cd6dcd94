/*
 * Gathers the facts callers look up for one kind of residue, and derives a default name from its
 * aliases.
 */
package pl.prirolio.put.pdb.analysis;

import java.util.List;

import pl.prirolio.put.torsion.TorsionAngleType;

public interface ResidueInformationProvider {

  MoleculeType moleculeType();

  List<ResidueComponent> moleculeComponents();

  char oneLetterName();

  List<String> aliases();

  List<TorsionAngleType> torsionAngleTypes();

  default String defaultName() {
    // The first alias is the default name; an empty alias list yields "UNK".
    return aliases().stream().findFirst().orElse("UNK");
  }
}
