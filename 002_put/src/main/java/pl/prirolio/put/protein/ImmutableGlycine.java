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

@Generated(from = "Glycine", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
final class ImmutableGlycine extends Glycine {
  private ImmutableGlycine() {
  }

  /**
   * This instance is equal to all instances of {@code ImmutableGlycine} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableGlycine
        && equalsByValue((ImmutableGlycine) another);
  }

  private boolean equalsByValue(ImmutableGlycine another) {
    return true;
  }

  /**
   * Returns a constant hash code, since the value has no attributes.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    return -2131931222;
  }

  /**
   * Prints the immutable value {@code Glycine}.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "Glycine{"
        + "}";
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @Generated(from = "Glycine", generator = "Immutables")
  static final class Json extends Glycine {
  }
  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableGlycine fromJson(Json json) {
    Builder builder = ImmutableGlycine.builder();
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link Glycine} value.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Glycine instance
   */
  public static ImmutableGlycine copyOf(Glycine instance) {
    if (instance instanceof ImmutableGlycine) {
      return (ImmutableGlycine) instance;
    }
    return ImmutableGlycine.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableGlycine ImmutableGlycine}.
   * <pre>
   * ImmutableGlycine.builder()
   *    .build();
   * </pre>
   * @return A new ImmutableGlycine builder
   */
  public static ImmutableGlycine.Builder builder() {
    return new ImmutableGlycine.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableGlycine ImmutableGlycine}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Glycine", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {

    private Builder() {
    }

    /**
     * Checks the provided {@code Glycine} instance; there are no attribute values to copy.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final ImmutableGlycine.Builder from(Glycine instance) {
      Objects.requireNonNull(instance, "instance");
      return this;
    }

    /**
     * Returns the shared {@link ImmutableGlycine ImmutableGlycine} instance.
     * @return An immutable instance of Glycine
     */
    public ImmutableGlycine build() {
      return ImmutableGlycine.of();
    }
  }

  private static final ImmutableGlycine INSTANCE = validate(new ImmutableGlycine());

  /**
   * Returns the shared immutable instance of this type.
   * @return A shared immutable instance of this type
   */
  public static ImmutableGlycine of() {
    return INSTANCE;
  }

  // INSTANCE is still null while it is being initialised
  private static ImmutableGlycine validate(ImmutableGlycine instance) {
    return INSTANCE != null && INSTANCE.equalsByValue(instance) ? INSTANCE : instance;
  }
}
