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
@Generated(from = "Alanine", generator = "Immutables")
@Immutable
@CheckReturnValue
final class ImmutableAlanine extends Alanine {
  private ImmutableAlanine() {
  }

  @java.lang.SuppressWarnings("ImmutablesReferenceEquality")
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableAlanine
        && equalsByValue((ImmutableAlanine) another);
  }

  private boolean equalsByValue(ImmutableAlanine another) {
    return true;
  }

  @Override
  public int hashCode() {
    return 1111144481;
  }

  @Override
  public String toString() {
    return "Alanine{}";
  }

  @Deprecated
  @JsonDeserialize
  @Generated(from = "Alanine", generator = "Immutables")
  static final class Json extends Alanine {
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableAlanine fromJson(Json json) {
    ImmutableAlanine.Builder builder = ImmutableAlanine.builder();
    return builder.build();
  }

  private static final ImmutableAlanine INSTANCE = validate(new ImmutableAlanine());

  /**
   * Returns the immutable singleton instance of {@code Alanine}.
   */
  public static ImmutableAlanine of() {
    return INSTANCE;
  }

  @SuppressWarnings("CheckReturnValue")
  private static ImmutableAlanine validate(ImmutableAlanine instance) {
    return INSTANCE != null && INSTANCE.equalsByValue(instance) ? INSTANCE : instance;
  }

  /**
   * Creates an immutable copy of a {@link Alanine} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Alanine instance
   */
  public static ImmutableAlanine copyOf(Alanine instance) {
    if (instance instanceof ImmutableAlanine) {
      return (ImmutableAlanine) instance;
    }
    return ImmutableAlanine.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableAlanine ImmutableAlanine}.
   * <pre>
   * ImmutableAlanine.builder()
   *    .build();
   * </pre>
   * @return A new ImmutableAlanine builder
   */
  public static ImmutableAlanine.Builder builder() {
    return new ImmutableAlanine.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableAlanine ImmutableAlanine}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Alanine", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Alanine} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(Alanine instance) {
      Objects.requireNonNull(instance, "instance");
      return this;
    }

    /**
     * Builds a new {@link ImmutableAlanine ImmutableAlanine}.
     * @return An immutable instance of Alanine
     */
    public ImmutableAlanine build() {
      return ImmutableAlanine.of();
    }
  }
}
