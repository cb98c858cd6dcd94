/*
 * Keeps four non-null values of one type in fixed order and bases equality, hashing and text on
 * the list of them.
 */
package pl.prirolio.put.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/** Four values in order; in JSON an object with the fields a, b, c and d. */
public final class Quadruple<T> {
  @JsonProperty private final T a;
  @JsonProperty private final T b;
  @JsonProperty private final T c;
  @JsonProperty private final T d;

  @JsonCreator
  public Quadruple(@JsonProperty("a") T a, @JsonProperty("b") T b, @JsonProperty("c") T c, @JsonProperty("d") T d) {
    this.a = Objects.requireNonNull(a, "a");
    this.b = Objects.requireNonNull(b, "b");
    this.c = Objects.requireNonNull(c, "c");
    this.d = Objects.requireNonNull(d, "d");
  }

  public List<T> toList() {
    // Arrays.asList over a fresh array: fixed size, so add or remove throws, and changes to it do
    // not reach the fields.
    return Arrays.asList(a, b, c, d);
  }

  @Override
  public boolean equals(Object other) {
    // Order counts: [1, 2, 3, 4] differs from [4, 3, 2, 1].
    return other instanceof Quadruple && toList().equals(((Quadruple<?>) other).toList());
  }

  @Override
  public int hashCode() {
    return toList().hashCode();
  }

  @Override
  public String toString() {
    return toList().toString();
  }
}
