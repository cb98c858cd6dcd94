/*
 * Describes phenylalanine (one-letter code F, alias PHE) as a singleton side chain, read from and
 * written to JSON through the generated immutable class.
 */
package pl.prirolio.put.protein;

import static pl.prirolio.put.atom.AtomName.*;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.immutables.value.Value;

import pl.prirolio.put.atom.AtomName;

@Value.Immutable(singleton = true)
@JsonSerialize(as = ImmutablePhenylalanine.class)
@JsonDeserialize(as = ImmutablePhenylalanine.class)
abstract class Phenylalanine implements Sidechain {

  @Override
  public final char oneLetterName() {
    return 'F';
  }

  @Override
  public final List<String> aliases() {
    return Collections.singletonList("PHE");
  }

  @Override
  public final Set<AtomName> requiredAtoms() {
    // Fourteen atoms, ring hydrogens included; Sidechain.torsionAngleTypes joins them with the
    // backbone atoms and keeps, for each angle, the first form whose four atoms are all in that
    // joined set.
    return EnumSet.of(CB, CG, CD1, CD2, CE1, CE2, CZ, HB2, HB3, HD1, HD2, HE1, HE2, HZ);
  }
}
