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

@Generated(from = "Lysine", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
final class ImmutableLysine extends Lysine {
  private ImmutableLysine() {
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLysine} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLysine
        && equalsByValue((ImmutableLysine) another);
  }

  private boolean equalsByValue(ImmutableLysine another) {
    return true;
  }

  /**
   * Returns a constant hash code, since the value has no attributes.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    return 1333132735;
  }

  /**
   * Prints the immutable value {@code Lysine}.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "Lysine{"
        + "}";
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @Generated(from = "Lysine", generator = "Immutables")
  static final class Json extends Lysine {
  }
  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableLysine fromJson(Json json) {
    Builder builder = ImmutableLysine.builder();
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link Lysine} value.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Lysine instance
   */
  public static ImmutableLysine copyOf(Lysine instance) {
    if (instance instanceof ImmutableLysine) {
      return (ImmutableLysine) instance;
    }
    return ImmutableLysine.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLysine ImmutableLysine}.
   * <pre>
   * ImmutableLysine.builder()
   *    .build();
   * </pre>
   * @return A new ImmutableLysine builder
   */
  public static ImmutableLysine.Builder builder() {
    return new ImmutableLysine.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLysine ImmutableLysine}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Lysine", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {

    private Builder() {
    }

    /**
     * Checks the provided {@code Lysine} instance; there are no attribute values to copy.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final ImmutableLysine.Builder from(Lysine instance) {
      Objects.requireNonNull(instance, "instance");
      return this;
    }

    /**
     * Returns the shared {@link ImmutableLysine ImmutableLysine} instance.
     * @return An immutable instance of Lysine
     */
    public ImmutableLysine build() {
      return ImmutableLysine.of();
    }
  }

  private static final ImmutableLysine INSTANCE = validate(new ImmutableLysine());

  /**
   * Returns the shared immutable instance of this type.
   * @return A shared immutable instance of this type
   */
  public static ImmutableLysine of() {
    return INSTANCE;
  }

  // INSTANCE is still null while it is being initialised
  private static ImmutableLysine validate(ImmutableLysine instance) {
    return INSTANCE != null && INSTANCE.equalsByValue(instance) ? INSTANCE : instance;
  }
}
