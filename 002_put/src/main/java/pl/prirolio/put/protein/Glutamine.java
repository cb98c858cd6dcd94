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
@JsonSerialize(as = ImmutableGlutamine.class)
@JsonDeserialize(as = ImmutableGlutamine.class)
abstract class Glutamine implements Sidechain {

  @Override
  public final char oneLetterName() {
    return 'Q';
  }

  @Override
  public final List<String> aliases() {
    return Collections.singletonList("GLN");
  }

  @Override
  public final Set<AtomName> requiredAtoms() {
    return EnumSet.of(CB, CG, CD, OE1, NE2, HB2, HB3, HG2, HG3, HE21, HE22);
  }
}
