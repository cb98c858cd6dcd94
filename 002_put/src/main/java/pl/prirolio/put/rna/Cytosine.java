/*
 * Defines the cytosine base as a singleton residue component that names the atoms it must have,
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

/** Cytosine, a pyrimidine base. */
@Value.Immutable(singleton = true)
@JsonSerialize(as = ImmutableCytosine.class)
@JsonDeserialize(as = ImmutableCytosine.class)
abstract class Cytosine implements ResidueComponent {

  @Override
  public final Set<AtomName> requiredAtoms() {
    // Eight heavy atoms and four hydrogens; EnumSet.of returns a new mutable set on every call.
    return EnumSet.of(N1, C2, O2, N3, C4, N4, C5, C6, H5, H6, H41, H42);
  }
}
