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
@JsonSerialize(as = ImmutableHistidine.class)
@JsonDeserialize(as = ImmutableHistidine.class)
abstract class Histidine implements Sidechain {

  @Override
  public final char oneLetterName() {
    return 'H';
  }

  @Override
  public final List<String> aliases() {
    return Collections.singletonList("HIS");
  }

  @Override
  public final Set<AtomName> requiredAtoms() {
    return EnumSet.of(CB, CG, ND1, CD2, CE1, NE2, HB2, HB3, HD2, HE1);
  }
}
