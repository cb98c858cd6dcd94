/*
 * Defines the DNA sugar as a singleton residue component that names the atoms it must have, with
 * JSON going through the generated immutable class.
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

/** The deoxyribose sugar of a DNA nucleotide. */
@Value.Immutable(singleton = true)
@JsonSerialize(as = ImmutableDeoxyRibose.class)
@JsonDeserialize(as = ImmutableDeoxyRibose.class)
abstract class DeoxyRibose implements ResidueComponent {

  @Override
  public final Set<AtomName> requiredAtoms() {
    // Eight heavy atoms and seven hydrogens; C2P carries two hydrogens (H2P, H2PP) and no oxygen
    // is listed on it.
    return EnumSet.of(O5P, C5P, C4P, O4P, C3P, O3P, C2P, C1P, H5P, H5PP, H4P, H3P, H2P, H2PP, H1P);
  }
}
