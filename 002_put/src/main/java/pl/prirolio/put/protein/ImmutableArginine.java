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
@Generated(from = "Arginine", generator = "Immutables")
@Immutable
@CheckReturnValue
final class ImmutableArginine extends Arginine {
  private ImmutableArginine() {
  }

  @java.lang.SuppressWarnings("ImmutablesReferenceEquality")
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableArginine
        && equalsByValue((ImmutableArginine) another);
  }

  private boolean equalsByValue(ImmutableArginine another) {
    return true;
  }

  @Override
  public int hashCode() {
    return 1283096234;
  }

  @Override
  public String toString() {
    return "Arginine{}";
  }

  @Deprecated
  @JsonDeserialize
  @Generated(from = "Arginine", generator = "Immutables")
  static final class Json extends Arginine {
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableArginine fromJson(Json json) {
    ImmutableArginine.Builder builder = ImmutableArginine.builder();
    return builder.build();
  }

  private static final ImmutableArginine INSTANCE = validate(new ImmutableArginine());

  /**
   * Returns the immutable singleton instance of {@code Arginine}.
   */
  public static ImmutableArginine of() {
    return INSTANCE;
  }

  @SuppressWarnings("CheckReturnValue")
  private static ImmutableArginine validate(ImmutableArginine instance) {
    return INSTANCE != null && INSTANCE.equalsByValue(instance) ? INSTANCE : instance;
  }

  /**
   * Creates an immutable copy of a {@link Arginine} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Arginine instance
   */
  public static ImmutableArginine copyOf(Arginine instance) {
    if (instance instanceof ImmutableArginine) {
      return (ImmutableArginine) instance;
    }
    return ImmutableArginine.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableArginine ImmutableArginine}.
   * <pre>
   * ImmutableArginine.builder()
   *    .build();
   * </pre>
   * @return A new ImmutableArginine builder
   */
  public static ImmutableArginine.Builder builder() {
    return new ImmutableArginine.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableArginine ImmutableArginine}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Arginine", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Arginine} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(Arginine instance) {
      Objects.requireNonNull(instance, "instance");
      return this;
    }

    /**
     * Builds a new {@link ImmutableArginine ImmutableArginine}.
     * @return An immutable instance of Arginine
     */
    public ImmutableArginine build() {
      return ImmutableArginine.of();
    }
  }
}
