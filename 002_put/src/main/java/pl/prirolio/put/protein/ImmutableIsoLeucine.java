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

@Generated(from = "IsoLeucine", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
final class ImmutableIsoLeucine extends IsoLeucine {
  private ImmutableIsoLeucine() {
  }

  /**
   * This instance is equal to all instances of {@code ImmutableIsoLeucine} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableIsoLeucine
        && equalsByValue((ImmutableIsoLeucine) another);
  }

  private boolean equalsByValue(ImmutableIsoLeucine another) {
    return true;
  }

  /**
   * Returns a constant hash code, since the value has no attributes.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    return -2136847975;
  }

  /**
   * Prints the immutable value {@code IsoLeucine}.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "IsoLeucine{"
        + "}";
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @Generated(from = "IsoLeucine", generator = "Immutables")
  static final class Json extends IsoLeucine {
  }
  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableIsoLeucine fromJson(Json json) {
    Builder builder = ImmutableIsoLeucine.builder();
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link IsoLeucine} value.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable IsoLeucine instance
   */
  public static ImmutableIsoLeucine copyOf(IsoLeucine instance) {
    if (instance instanceof ImmutableIsoLeucine) {
      return (ImmutableIsoLeucine) instance;
    }
    return ImmutableIsoLeucine.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableIsoLeucine ImmutableIsoLeucine}.
   * <pre>
   * ImmutableIsoLeucine.builder()
   *    .build();
   * </pre>
   * @return A new ImmutableIsoLeucine builder
   */
  public static ImmutableIsoLeucine.Builder builder() {
    return new ImmutableIsoLeucine.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableIsoLeucine ImmutableIsoLeucine}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "IsoLeucine", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {

    private Builder() {
    }

    /**
     * Checks the provided {@code IsoLeucine} instance; there are no attribute values to copy.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final ImmutableIsoLeucine.Builder from(IsoLeucine instance) {
      Objects.requireNonNull(instance, "instance");
      return this;
    }

    /**
     * Returns the shared {@link ImmutableIsoLeucine ImmutableIsoLeucine} instance.
     * @return An immutable instance of IsoLeucine
     */
    public ImmutableIsoLeucine build() {
      return ImmutableIsoLeucine.of();
    }
  }

  private static final ImmutableIsoLeucine INSTANCE = validate(new ImmutableIsoLeucine());

  /**
   * Returns the shared immutable instance of this type.
   * @return A shared immutable instance of this type
   */
  public static ImmutableIsoLeucine of() {
    return INSTANCE;
  }

  // INSTANCE is still null while it is being initialised
  private static ImmutableIsoLeucine validate(ImmutableIsoLeucine instance) {
    return INSTANCE != null && INSTANCE.equalsByValue(instance) ? INSTANCE : instance;
  }
}
