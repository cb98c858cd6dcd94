/*
 * Defines the phosphate group as a public singleton residue component that names its required
 * atoms, with JSON going through the generated immutable class.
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

/** The phosphate group of a nucleotide. */
@Value.Immutable(singleton = true)
@JsonSerialize(as = ImmutablePhosphate.class)
@JsonDeserialize(as = ImmutablePhosphate.class)
public abstract class Phosphate implements ResidueComponent {

  @Override
  public final Set<AtomName> requiredAtoms() {
    // Only the phosphorus and its two non-bridging oxygens; no hydrogens are required.
    return EnumSet.of(P, OP1, OP2);
  }
}
