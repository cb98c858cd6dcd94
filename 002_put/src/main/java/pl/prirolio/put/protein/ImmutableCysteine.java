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

@ParametersAreNonnullByDefault
@Generated(from = "Cysteine", generator = "Immutables")
@Immutable
@CheckReturnValue
final class ImmutableCysteine extends Cysteine {
  private ImmutableCysteine() {
  }

  @java.lang.SuppressWarnings("ImmutablesReferenceEquality")
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableCysteine
        && equalsByValue((ImmutableCysteine) another);
  }

  private boolean equalsByValue(ImmutableCysteine another) {
    return true;
  }

  @Override
  public int hashCode() {
    return -1550218793;
  }

  @Override
  public String toString() {
    return "Cysteine{}";
  }

  @Deprecated
  @JsonDeserialize
  @Generated(from = "Cysteine", generator = "Immutables")
  static final class Json extends Cysteine {
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableCysteine fromJson(Json json) {
    ImmutableCysteine.Builder builder = ImmutableCysteine.builder();
    return builder.build();
  }

  private static final ImmutableCysteine INSTANCE = validate(new ImmutableCysteine());

  /**
   * Returns the immutable singleton instance of {@code Cysteine}.
   */
  public static ImmutableCysteine of() {
    return INSTANCE;
  }

  @SuppressWarnings("CheckReturnValue")
  private static ImmutableCysteine validate(ImmutableCysteine instance) {
    return INSTANCE != null && INSTANCE.equalsByValue(instance) ? INSTANCE : instance;
  }

  /**
   * Creates an immutable copy of a {@link Cysteine} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Cysteine instance
   */
  public static ImmutableCysteine copyOf(Cysteine instance) {
    if (instance instanceof ImmutableCysteine) {
      return (ImmutableCysteine) instance;
    }
    return ImmutableCysteine.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableCysteine ImmutableCysteine}.
   * <pre>
   * ImmutableCysteine.builder()
   *    .build();
   * </pre>
   * @return A new ImmutableCysteine builder
   */
  public static ImmutableCysteine.Builder builder() {
    return new ImmutableCysteine.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableCysteine ImmutableCysteine}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Cysteine", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Cysteine} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(Cysteine instance) {
      Objects.requireNonNull(instance, "instance");
      return this;
    }

    /**
     * Builds a new {@link ImmutableCysteine ImmutableCysteine}.
     * @return An immutable instance of Cysteine
     */
    public ImmutableCysteine build() {
      return ImmutableCysteine.of();
    }
  }
}
