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

@Generated(from = "Histidine", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
final class ImmutableHistidine extends Histidine {
  private ImmutableHistidine() {
  }

  /**
   * This instance is equal to all instances of {@code ImmutableHistidine} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableHistidine
        && equalsByValue((ImmutableHistidine) another);
  }

  private boolean equalsByValue(ImmutableHistidine another) {
    return true;
  }

  /**
   * Returns a constant hash code, since the value has no attributes.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    return 923865436;
  }

  /**
   * Prints the immutable value {@code Histidine}.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "Histidine{"
        + "}";
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @Generated(from = "Histidine", generator = "Immutables")
  static final class Json extends Histidine {
  }
  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableHistidine fromJson(Json json) {
    Builder builder = ImmutableHistidine.builder();
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link Histidine} value.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Histidine instance
   */
  public static ImmutableHistidine copyOf(Histidine instance) {
    if (instance instanceof ImmutableHistidine) {
      return (ImmutableHistidine) instance;
    }
    return ImmutableHistidine.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableHistidine ImmutableHistidine}.
   * <pre>
   * ImmutableHistidine.builder()
   *    .build();
   * </pre>
   * @return A new ImmutableHistidine builder
   */
  public static ImmutableHistidine.Builder builder() {
    return new ImmutableHistidine.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableHistidine ImmutableHistidine}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Histidine", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {

    private Builder() {
    }

    /**
     * Checks the provided {@code Histidine} instance; there are no attribute values to copy.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final ImmutableHistidine.Builder from(Histidine instance) {
      Objects.requireNonNull(instance, "instance");
      return this;
    }

    /**
     * Returns the shared {@link ImmutableHistidine ImmutableHistidine} instance.
     * @return An immutable instance of Histidine
     */
    public ImmutableHistidine build() {
      return ImmutableHistidine.of();
    }
  }

  private static final ImmutableHistidine INSTANCE = validate(new ImmutableHistidine());

  /**
   * Returns the shared immutable instance of this type.
   * @return A shared immutable instance of this type
   */
  public static ImmutableHistidine of() {
    return INSTANCE;
  }

  // INSTANCE is still null while it is being initialised
  private static ImmutableHistidine validate(ImmutableHistidine instance) {
    return INSTANCE != null && INSTANCE.equalsByValue(instance) ? INSTANCE : instance;
  }
}
