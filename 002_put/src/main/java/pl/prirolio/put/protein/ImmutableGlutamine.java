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

@Generated(from = "Glutamine", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
final class ImmutableGlutamine extends Glutamine {
  private ImmutableGlutamine() {
  }

  /**
   * This instance is equal to all instances of {@code ImmutableGlutamine} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableGlutamine
        && equalsByValue((ImmutableGlutamine) another);
  }

  private boolean equalsByValue(ImmutableGlutamine another) {
    return true;
  }

  /**
   * Returns a constant hash code, since the value has no attributes.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    return 1137703625;
  }

  /**
   * Prints the immutable value {@code Glutamine}.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "Glutamine{"
        + "}";
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @Generated(from = "Glutamine", generator = "Immutables")
  static final class Json extends Glutamine {
  }
  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableGlutamine fromJson(Json json) {
    Builder builder = ImmutableGlutamine.builder();
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link Glutamine} value.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Glutamine instance
   */
  public static ImmutableGlutamine copyOf(Glutamine instance) {
    if (instance instanceof ImmutableGlutamine) {
      return (ImmutableGlutamine) instance;
    }
    return ImmutableGlutamine.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableGlutamine ImmutableGlutamine}.
   * <pre>
   * ImmutableGlutamine.builder()
   *    .build();
   * </pre>
   * @return A new ImmutableGlutamine builder
   */
  public static ImmutableGlutamine.Builder builder() {
    return new ImmutableGlutamine.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableGlutamine ImmutableGlutamine}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Glutamine", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {

    private Builder() {
    }

    /**
     * Checks the provided {@code Glutamine} instance; there are no attribute values to copy.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final ImmutableGlutamine.Builder from(Glutamine instance) {
      Objects.requireNonNull(instance, "instance");
      return this;
    }

    /**
     * Returns the shared {@link ImmutableGlutamine ImmutableGlutamine} instance.
     * @return An immutable instance of Glutamine
     */
    public ImmutableGlutamine build() {
      return ImmutableGlutamine.of();
    }
  }

  private static final ImmutableGlutamine INSTANCE = validate(new ImmutableGlutamine());

  /**
   * Returns the shared immutable instance of this type.
   * @return A shared immutable instance of this type
   */
  public static ImmutableGlutamine of() {
    return INSTANCE;
  }

  // INSTANCE is still null while it is being initialised
  private static ImmutableGlutamine validate(ImmutableGlutamine instance) {
    return INSTANCE != null && INSTANCE.equalsByValue(instance) ? INSTANCE : instance;
  }
}
