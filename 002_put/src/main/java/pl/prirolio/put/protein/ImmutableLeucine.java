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

@Generated(from = "Leucine", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
final class ImmutableLeucine extends Leucine {
  private ImmutableLeucine() {
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLeucine} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLeucine
        && equalsByValue((ImmutableLeucine) another);
  }

  private boolean equalsByValue(ImmutableLeucine another) {
    return true;
  }

  /**
   * Returns a constant hash code, since the value has no attributes.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    return 2101489042;
  }

  /**
   * Prints the immutable value {@code Leucine}.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "Leucine{"
        + "}";
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @Generated(from = "Leucine", generator = "Immutables")
  static final class Json extends Leucine {
  }
  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableLeucine fromJson(Json json) {
    Builder builder = ImmutableLeucine.builder();
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link Leucine} value.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Leucine instance
   */
  public static ImmutableLeucine copyOf(Leucine instance) {
    if (instance instanceof ImmutableLeucine) {
      return (ImmutableLeucine) instance;
    }
    return ImmutableLeucine.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLeucine ImmutableLeucine}.
   * <pre>
   * ImmutableLeucine.builder()
   *    .build();
   * </pre>
   * @return A new ImmutableLeucine builder
   */
  public static ImmutableLeucine.Builder builder() {
    return new ImmutableLeucine.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLeucine ImmutableLeucine}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Leucine", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {

    private Builder() {
    }

    /**
     * Checks the provided {@code Leucine} instance; there are no attribute values to copy.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final ImmutableLeucine.Builder from(Leucine instance) {
      Objects.requireNonNull(instance, "instance");
      return this;
    }

    /**
     * Returns the shared {@link ImmutableLeucine ImmutableLeucine} instance.
     * @return An immutable instance of Leucine
     */
    public ImmutableLeucine build() {
      return ImmutableLeucine.of();
    }
  }

  private static final ImmutableLeucine INSTANCE = validate(new ImmutableLeucine());

  /**
   * Returns the shared immutable instance of this type.
   * @return A shared immutable instance of this type
   */
  public static ImmutableLeucine of() {
    return INSTANCE;
  }

  // INSTANCE is still null while it is being initialised
  private static ImmutableLeucine validate(ImmutableLeucine instance) {
    return INSTANCE != null && INSTANCE.equalsByValue(instance) ? INSTANCE : instance;
  }
}
