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
@JsonSerialize(as = ImmutableAsparagine.class)
@JsonDeserialize(as = ImmutableAsparagine.class)
abstract class Asparagine implements Sidechain {

  @Override
  public final char oneLetterName() {
    return 'N';
  }

  @Override
  public final List<String> aliases() {
    return Collections.singletonList("ASN");
  }

  @Override
  public final Set<AtomName> requiredAtoms() {
    return EnumSet.of(CB, CG, OD1, ND2, HB2, HB3, HD21, HD22);
  }
}
