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
@JsonSerialize(as = ImmutableLysine.class)
@JsonDeserialize(as = ImmutableLysine.class)
abstract class Lysine implements Sidechain {

  @Override
  public final char oneLetterName() {
    return 'K';
  }

  @Override
  public final List<String> aliases() {
    return Collections.singletonList("LYS");
  }

  @Override
  public final Set<AtomName> requiredAtoms() {
    return EnumSet.of(CB, CG, CD, CE, NZ, HB2, HB3, HG2, HG3, HD2, HD3, HE2, HE3, HZ1, HZ2, HZ3);
  }
}
