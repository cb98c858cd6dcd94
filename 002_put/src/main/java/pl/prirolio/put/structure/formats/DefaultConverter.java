package pl.prirolio.put.structure.formats;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Optional;

import org.immutables.value.Value;

/**
 * Converter of a BPSEQ structure to dot-bracket notation. Its search algorithm is called by nothing in this library,
 * so only the search state is declared.
 */
public final class DefaultConverter {

  private DefaultConverter() {
  }

  /** A search state: the structure left to assign, the bracket level reached and the state it came from. */
  @Value.Immutable
  @JsonSerialize(as = ImmutableState.class)
  @JsonDeserialize(as = ImmutableState.class)
  abstract static class State {
    @Value.Parameter
    abstract Optional<State> parent();

    @Value.Parameter
    abstract BpSeq bpSeq();

    @Value.Parameter
    abstract int level();

    /** Fewer bracket levels make a better dot-bracket, so the score is the level reached. */
    @Value.Lazy
    int score() {
      return level();
    }
  }
}
