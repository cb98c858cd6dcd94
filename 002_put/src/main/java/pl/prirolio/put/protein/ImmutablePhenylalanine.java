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

@Generated(from = "Phenylalanine", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
final class ImmutablePhenylalanine extends Phenylalanine {
  private ImmutablePhenylalanine() {
  }

  /**
   * This instance is equal to all instances of {@code ImmutablePhenylalanine} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePhenylalanine
        && equalsByValue((ImmutablePhenylalanine) another);
  }

  private boolean equalsByValue(ImmutablePhenylalanine another) {
    return true;
  }

  /**
   * Returns a constant hash code, since the value has no attributes.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    return -1604824403;
  }

  /**
   * Prints the immutable value {@code Phenylalanine}.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "Phenylalanine{"
        + "}";
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @Generated(from = "Phenylalanine", generator = "Immutables")
  static final class Json extends Phenylalanine {
  }
  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutablePhenylalanine fromJson(Json json) {
    Builder builder = ImmutablePhenylalanine.builder();
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link Phenylalanine} value.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Phenylalanine instance
   */
  public static ImmutablePhenylalanine copyOf(Phenylalanine instance) {
    if (instance instanceof ImmutablePhenylalanine) {
      return (ImmutablePhenylalanine) instance;
    }
    return ImmutablePhenylalanine.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePhenylalanine ImmutablePhenylalanine}.
   * <pre>
   * ImmutablePhenylalanine.builder()
   *    .build();
   * </pre>
   * @return A new ImmutablePhenylalanine builder
   */
  public static ImmutablePhenylalanine.Builder builder() {
    return new ImmutablePhenylalanine.Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePhenylalanine ImmutablePhenylalanine}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Phenylalanine", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {

    private Builder() {
    }

    /**
     * Checks the provided {@code Phenylalanine} instance; there are no attribute values to copy.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final ImmutablePhenylalanine.Builder from(Phenylalanine instance) {
      Objects.requireNonNull(instance, "instance");
      return this;
    }

    /**
     * Returns the shared {@link ImmutablePhenylalanine ImmutablePhenylalanine} instance.
     * @return An immutable instance of Phenylalanine
     */
    public ImmutablePhenylalanine build() {
      return ImmutablePhenylalanine.of();
    }
  }

  private static final ImmutablePhenylalanine INSTANCE = validate(new ImmutablePhenylalanine());

  /**
   * Returns the shared immutable instance of this type.
   * @return A shared immutable instance of this type
   */
  public static ImmutablePhenylalanine of() {
    return INSTANCE;
  }

  // INSTANCE is still null while it is being initialised
  private static ImmutablePhenylalanine validate(ImmutablePhenylalanine instance) {
    return INSTANCE != null && INSTANCE.equalsByValue(instance) ? INSTANCE : instance;
  }
}
