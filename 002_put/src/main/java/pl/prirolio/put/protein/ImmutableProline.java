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

@Generated(from = "Proline", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
final class ImmutableProline extends Proline {
  private ImmutableProline() {
  }

  /**
   * This instance is equal to all instances of {@code ImmutableProline} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableProline
        && equalsByValue((ImmutableProline) another);
  }

  private boolean equalsByValue(ImmutableProline another) {
    return true;
  }

  /**
   * Returns a constant hash code, since the value has no attributes.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    return 1723442426;
  }

  /**
   * Prints the immutable value {@code Proline}.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "Proline{"
        + "}";
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @Generated(from = "Proline", generator = "Immutables")
  static final class Json extends Proline {
  }
  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableProline fromJson(Json json) {
    Builder builder = ImmutableProline.builder();
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link Proline} value.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Proline instance
   */
  public static ImmutableProline copyOf(Proline instance) {
    if (instance instanceof ImmutableProline) {
      return (ImmutableProline) instance;
    }
    return ImmutableProline.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableProline ImmutableProline}.
   * <pre>
   * ImmutableProline.builder()
   *    .build();
   * </pre>
   * @return A new ImmutableProline builder
   */
  public static ImmutableProline.Builder builder() {
    return new ImmutableProline.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableProline ImmutableProline}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Proline", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {

    private Builder() {
    }

    /**
     * Checks the provided {@code Proline} instance; there are no attribute values to copy.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final ImmutableProline.Builder from(Proline instance) {
      Objects.requireNonNull(instance, "instance");
      return this;
    }

    /**
     * Returns the shared {@link ImmutableProline ImmutableProline} instance.
     * @return An immutable instance of Proline
     */
    public ImmutableProline build() {
      return ImmutableProline.of();
    }
  }

  private static final ImmutableProline INSTANCE = validate(new ImmutableProline());

  /**
   * Returns the shared immutable instance of this type.
   * @return A shared immutable instance of this type
   */
  public static ImmutableProline of() {
    return INSTANCE;
  }

  // INSTANCE is still null while it is being initialised
  private static ImmutableProline validate(ImmutableProline instance) {
    return INSTANCE != null && INSTANCE.equalsByValue(instance) ? INSTANCE : instance;
  }
}
