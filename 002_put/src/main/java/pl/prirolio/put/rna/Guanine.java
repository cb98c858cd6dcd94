/*
 * Defines the guanine base as a singleton residue component that names the atoms it must have,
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

/** Guanine, a purine base. */
@Value.Immutable(singleton = true)
@JsonSerialize(as = ImmutableGuanine.class)
@JsonDeserialize(as = ImmutableGuanine.class)
abstract class Guanine implements ResidueComponent {

  @Override
  public final Set<AtomName> requiredAtoms() {
    // Eleven heavy atoms, O6 and N2 among them, plus four hydrogens; EnumSet.of returns a new set
    // per call.
    return EnumSet.of(N9, C8, N7, C5, C6, O6, N1, C2, N2, N3, C4, H1, H8, H21, H22);
  }
}
