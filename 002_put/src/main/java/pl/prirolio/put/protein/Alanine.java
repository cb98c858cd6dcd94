/*
 * Defines alanine as a singleton immutable value whose components are the shared backbone followed
 * by alanine's own side chain. Jackson reads and writes it through the generated ImmutableAlanine.
 */
package pl.prirolio.put.protein;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.immutables.value.Value;

import pl.prirolio.put.atom.AtomName;
import pl.prirolio.put.pdb.analysis.ResidueComponent;
import pl.prirolio.put.torsion.TorsionAngleType;

@Value.Immutable(singleton = true)
@JsonSerialize(as = ImmutableAlanine.class)
@JsonDeserialize(as = ImmutableAlanine.class)
abstract class Alanine implements Sidechain {

  @Override
  public final List<ResidueComponent> moleculeComponents() {
    // Alanine is itself the side-chain component, so the list holds two singletons, and a new list
    // is built on each call.
    return Stream.of(ImmutableBackbone.of(), ImmutableAlanine.of()).collect(Collectors.toList());
  }

  @Override
  public final char oneLetterName() {
    return 'A';
  }

  @Override
  public final List<String> aliases() {
    return Collections.singletonList("ALA");
  }

  @Override
  public final List<TorsionAngleType> torsionAngleTypes() {
    // Takes the first angle type of each of these four angles, in this order.
    return Stream.of(
            AminoAcidTorsionAngle.PHI.angleTypes().get(0),
            AminoAcidTorsionAngle.PSI.angleTypes().get(0),
            AminoAcidTorsionAngle.OMEGA.angleTypes().get(0),
            AminoAcidTorsionAngle.CALPHA.angleTypes().get(0))
        .collect(Collectors.toList());
  }

  @Override
  public final Set<AtomName> requiredAtoms() {
    // The side chain is CB and its three hydrogens; the returned set has no defined order.
    return Stream.of(AtomName.CB, AtomName.HB1, AtomName.HB2, AtomName.HB3).collect(Collectors.toSet());
  }
}
