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
@JsonSerialize(as = ImmutableLeucine.class)
@JsonDeserialize(as = ImmutableLeucine.class)
abstract class Leucine implements Sidechain {

  @Override
  public final char oneLetterName() {
    return 'L';
  }

  @Override
  public final List<String> aliases() {
    return Collections.singletonList("LEU");
  }

  @Override
  public final Set<AtomName> requiredAtoms() {
    return EnumSet.of(CB, CG, CD1, CD2, HB2, HB3, HG, HD11, HD12, HD13, HD21, HD22, HD23);
  }
}
