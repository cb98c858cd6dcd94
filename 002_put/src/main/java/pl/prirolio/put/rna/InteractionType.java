package pl.prirolio.put.rna;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Locale;

import org.immutables.value.Value;

/** Which components of two nucleotides interact, and whether the interaction is a pairing. */
@Value.Immutable
@JsonSerialize(as = ImmutableInteractionType.class)
@JsonDeserialize(as = ImmutableInteractionType.class)
public abstract class InteractionType {
  /** Two bases pairing with each other: the interaction of a base pair. */
  public static final InteractionType BASE_BASE =
      ImmutableInteractionType.builder()
          .left(NucleotideComponentType.BASE)
          .right(NucleotideComponentType.BASE)
          .isPairing(true)
          .build();

  public abstract NucleotideComponentType left();

  public abstract NucleotideComponentType right();

  public abstract boolean isPairing();

  /** Names the two components, e.g. "base-base". */
  @Value.Default
  public String description() {
    return (left() + "-" + right()).toLowerCase(Locale.ROOT);
  }

  @Override
  public String toString() {
    return description();
  }
}
