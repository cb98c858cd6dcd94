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
@JsonSerialize(as = ImmutableCysteine.class)
@JsonDeserialize(as = ImmutableCysteine.class)
abstract class Cysteine implements Sidechain {

  @Override
  public final char oneLetterName() {
    return 'C';
  }

  @Override
  public final List<String> aliases() {
    return Collections.singletonList("CYS");
  }

  @Override
  public final Set<AtomName> requiredAtoms() {
    return EnumSet.of(CB, SG, HB2, HB3);
  }
}
