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
@JsonSerialize(as = ImmutableAsparticAcid.class)
@JsonDeserialize(as = ImmutableAsparticAcid.class)
abstract class AsparticAcid implements Sidechain {

  @Override
  public final char oneLetterName() {
    return 'D';
  }

  @Override
  public final List<String> aliases() {
    return Collections.singletonList("ASP");
  }

  @Override
  public final Set<AtomName> requiredAtoms() {
    return EnumSet.of(CB, CG, OD1, OD2, HB2, HB3);
  }
}
