package pl.prirolio.put.protein;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "Methionine", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
final class ImmutableMethionine extends Methionine {
  private ImmutableMethionine() {
  }

  /**
   * This instance is equal to all instances of {@code ImmutableMethionine} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableMethionine
        && equalsByValue((ImmutableMethionine) another);
  }

  private boolean equalsByValue(ImmutableMethionine another) {
    return true;
  }

  /**
   * Returns a constant hash code, since the value has no attributes.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    return 220343561;
  }

  /**
   * Prints the immutable value {@code Methionine}.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "Methionine{"
        + "}";
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @Generated(from = "Methionine", generator = "Immutables")
  static final class Json extends Methionine {
  }
  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableMethionine fromJson(Json json) {
    Builder builder = ImmutableMethionine.builder();
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link Methionine} value.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Methionine instance
   */
  public static ImmutableMethionine copyOf(Methionine instance) {
    if (instance instanceof ImmutableMethionine) {
      return (ImmutableMethionine) instance;
    }
    return ImmutableMethionine.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableMethionine ImmutableMethionine}.
   * <pre>
   * ImmutableMethionine.builder()
   *    .build();
   * </pre>
   * @return A new ImmutableMethionine builder
   */
  public static ImmutableMethionine.Builder builder() {
    return new ImmutableMethionine.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableMethionine ImmutableMethionine}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Methionine", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {

    private Builder() {
    }

    /**
     * Checks the provided {@code Methionine} instance; there are no attribute values to copy.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final ImmutableMethionine.Builder from(Methionine instance) {
      Objects.requireNonNull(instance, "instance");
      return this;
    }

    /**
     * Returns the shared {@link ImmutableMethionine ImmutableMethionine} instance.
     * @return An immutable instance of Methionine
     */
    public ImmutableMethionine build() {
      return ImmutableMethionine.of();
    }
  }

  private static final ImmutableMethionine INSTANCE = validate(new ImmutableMethionine());

  /**
   * Returns the shared immutable instance of this type.
   * @return A shared immutable instance of this type
   */
  public static ImmutableMethionine of() {
    return INSTANCE;
  }

  // INSTANCE is still null while it is being initialised
  private static ImmutableMethionine validate(ImmutableMethionine instance) {
    return INSTANCE != null && INSTANCE.equalsByValue(instance) ? INSTANCE : instance;
  }
}
