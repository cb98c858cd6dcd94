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
@JsonSerialize(as = ImmutableArginine.class)
@JsonDeserialize(as = ImmutableArginine.class)
abstract class Arginine implements Sidechain {

  @Override
  public final char oneLetterName() {
    return 'R';
  }

  @Override
  public final List<String> aliases() {
    return Collections.singletonList("ARG");
  }

  @Override
  public final Set<AtomName> requiredAtoms() {
    return EnumSet.of(CB, CG, CD, NE, CZ, NH1, NH2, HB2, HB3, HG2, HG3, HD2, HD3, HE, HH11, HH12, HH21, HH22);
  }
}
