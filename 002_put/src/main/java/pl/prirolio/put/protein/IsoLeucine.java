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
@JsonSerialize(as = ImmutableIsoLeucine.class)
@JsonDeserialize(as = ImmutableIsoLeucine.class)
abstract class IsoLeucine implements Sidechain {

  @Override
  public final char oneLetterName() {
    return 'I';
  }

  @Override
  public final List<String> aliases() {
    return Collections.singletonList("ILE");
  }

  @Override
  public final Set<AtomName> requiredAtoms() {
    return EnumSet.of(CB, CG1, CG2, CD1, HB, HG12, HG13, HG21, HG22, HG23, HD11, HD12, HD13);
  }
}
