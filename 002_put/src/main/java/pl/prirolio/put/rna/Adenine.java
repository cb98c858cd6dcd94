/*
 * Defines the adenine base as a singleton residue component that names the atoms it must have,
 * with JSON going through the generated immutable class.
 */
package pl.prirolio.put.rna;

import static pl.prirolio.put.atom.AtomName.*;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.EnumSet;
import java.util.Set;

import org.immutables.value.Value;

import pl.prirolio.put.atom.AtomName;
import pl.prirolio.put.pdb.analysis.ResidueComponent;

/** Adenine, a purine base. */
@Value.Immutable(singleton = true)
@JsonSerialize(as = ImmutableAdenine.class)
@JsonDeserialize(as = ImmutableAdenine.class)
abstract class Adenine implements ResidueComponent {

  @Override
  public final Set<AtomName> requiredAtoms() {
    // Ten heavy atoms (N9 to C4) and four hydrogens; EnumSet.of returns a new mutable set on every
    // call.
    return EnumSet.of(N9, C8, N7, C5, C6, N6, N1, C2, N3, C4, H2, H8, H61, H62);
  }
}
