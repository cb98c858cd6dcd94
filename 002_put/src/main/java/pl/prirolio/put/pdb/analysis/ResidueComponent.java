/*
 * Describes a part of a residue by the atom names it must have, plus optional extra atoms that
 * default to none.
 */
package pl.prirolio.put.pdb.analysis;

import java.util.Collections;
import java.util.Set;

import pl.prirolio.put.atom.AtomName;

@FunctionalInterface
public interface ResidueComponent {
  Set<AtomName> requiredAtoms();

  default Set<AtomName> additionalAtoms() {
    return Collections.emptySet();
  }
}
