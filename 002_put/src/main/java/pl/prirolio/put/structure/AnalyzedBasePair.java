/*
 * Holds a base pair whose every other field has a default, so ImmutableAnalyzedBasePair.of(pair)
 * gives a base-base interaction that is unknown in all five notations and not represented; a
 * builder can override any of these.
 */
package pl.prirolio.put.structure;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

import pl.prirolio.put.notation.BPh;
import pl.prirolio.put.notation.BR;
import pl.prirolio.put.notation.LeontisWesthof;
import pl.prirolio.put.notation.Saenger;
import pl.prirolio.put.notation.StackingTopology;
import pl.prirolio.put.rna.InteractionType;

/** A base pair not yet classified: a base-base interaction, unknown in every notation and not represented. */
@Value.Immutable
@JsonSerialize(as = ImmutableAnalyzedBasePair.class)
@JsonDeserialize(as = ImmutableAnalyzedBasePair.class)
public abstract class AnalyzedBasePair implements ClassifiedBasePair {

  /**
   * The only constructor parameter, so of(...) takes just the pair.
   */
  @Override
  @Value.Parameter
  public abstract BasePair basePair();

  @Override
  @Value.Default
  public InteractionType interactionType() {
    return InteractionType.BASE_BASE;
  }

  @Override
  @Value.Default
  public Saenger saenger() {
    return Saenger.UNKNOWN;
  }

  @Override
  @Value.Default
  public LeontisWesthof leontisWesthof() {
    return LeontisWesthof.UNKNOWN;
  }

  @Override
  @Value.Default
  public BPh bph() {
    return BPh.UNKNOWN;
  }

  @Override
  @Value.Default
  public BR br() {
    return BR.UNKNOWN;
  }

  @Override
  @Value.Default
  public StackingTopology stackingTopology() {
    return StackingTopology.UNKNOWN;
  }

  /**
   * Auxiliary: left out of the generated equals, hashCode and toString, so two results differing
   * only in this flag compare equal.
   */
  @Override
  @Value.Default
  @Value.Auxiliary
  public boolean isRepresented() {
    return false;
  }
}
