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
@JsonSerialize(as = ImmutableGlutamicAcid.class)
@JsonDeserialize(as = ImmutableGlutamicAcid.class)
abstract class GlutamicAcid implements Sidechain {

  @Override
  public final char oneLetterName() {
    return 'E';
  }

  @Override
  public final List<String> aliases() {
    return Collections.singletonList("GLU");
  }

  @Override
  public final Set<AtomName> requiredAtoms() {
    return EnumSet.of(CB, CG, CD, OE1, OE2, HB2, HB3, HG2, HG3);
  }
}
