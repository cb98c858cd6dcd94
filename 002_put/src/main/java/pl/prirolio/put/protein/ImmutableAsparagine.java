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
@Generated(from = "Asparagine", generator = "Immutables")
@Immutable
@CheckReturnValue
final class ImmutableAsparagine extends Asparagine {
  private ImmutableAsparagine() {
  }

  @java.lang.SuppressWarnings("ImmutablesReferenceEquality")
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableAsparagine
        && equalsByValue((ImmutableAsparagine) another);
  }

  private boolean equalsByValue(ImmutableAsparagine another) {
    return true;
  }

  @Override
  public int hashCode() {
    return -1305361072;
  }

  @Override
  public String toString() {
    return "Asparagine{}";
  }

  @Deprecated
  @JsonDeserialize
  @Generated(from = "Asparagine", generator = "Immutables")
  static final class Json extends Asparagine {
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableAsparagine fromJson(Json json) {
    ImmutableAsparagine.Builder builder = ImmutableAsparagine.builder();
    return builder.build();
  }

  private static final ImmutableAsparagine INSTANCE = validate(new ImmutableAsparagine());

  /**
   * Returns the immutable singleton instance of {@code Asparagine}.
   */
  public static ImmutableAsparagine of() {
    return INSTANCE;
  }

  @SuppressWarnings("CheckReturnValue")
  private static ImmutableAsparagine validate(ImmutableAsparagine instance) {
    return INSTANCE != null && INSTANCE.equalsByValue(instance) ? INSTANCE : instance;
  }

  /**
   * Creates an immutable copy of a {@link Asparagine} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Asparagine instance
   */
  public static ImmutableAsparagine copyOf(Asparagine instance) {
    if (instance instanceof ImmutableAsparagine) {
      return (ImmutableAsparagine) instance;
    }
    return ImmutableAsparagine.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableAsparagine ImmutableAsparagine}.
   * <pre>
   * ImmutableAsparagine.builder()
   *    .build();
   * </pre>
   * @return A new ImmutableAsparagine builder
   */
  public static ImmutableAsparagine.Builder builder() {
    return new ImmutableAsparagine.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableAsparagine ImmutableAsparagine}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Asparagine", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Asparagine} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(Asparagine instance) {
      Objects.requireNonNull(instance, "instance");
      return this;
    }

    /**
     * Builds a new {@link ImmutableAsparagine ImmutableAsparagine}.
     * @return An immutable instance of Asparagine
     */
    public ImmutableAsparagine build() {
      return ImmutableAsparagine.of();
    }
  }
}
