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
@Generated(from = "AsparticAcid", generator = "Immutables")
@Immutable
@CheckReturnValue
final class ImmutableAsparticAcid extends AsparticAcid {
  private ImmutableAsparticAcid() {
  }

  @java.lang.SuppressWarnings("ImmutablesReferenceEquality")
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableAsparticAcid
        && equalsByValue((ImmutableAsparticAcid) another);
  }

  private boolean equalsByValue(ImmutableAsparticAcid another) {
    return true;
  }

  @Override
  public int hashCode() {
    return -588490751;
  }

  @Override
  public String toString() {
    return "AsparticAcid{}";
  }

  @Deprecated
  @JsonDeserialize
  @Generated(from = "AsparticAcid", generator = "Immutables")
  static final class Json extends AsparticAcid {
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableAsparticAcid fromJson(Json json) {
    ImmutableAsparticAcid.Builder builder = ImmutableAsparticAcid.builder();
    return builder.build();
  }

  private static final ImmutableAsparticAcid INSTANCE = validate(new ImmutableAsparticAcid());

  /**
   * Returns the immutable singleton instance of {@code AsparticAcid}.
   */
  public static ImmutableAsparticAcid of() {
    return INSTANCE;
  }

  @SuppressWarnings("CheckReturnValue")
  private static ImmutableAsparticAcid validate(ImmutableAsparticAcid instance) {
    return INSTANCE != null && INSTANCE.equalsByValue(instance) ? INSTANCE : instance;
  }

  /**
   * Creates an immutable copy of a {@link AsparticAcid} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable AsparticAcid instance
   */
  public static ImmutableAsparticAcid copyOf(AsparticAcid instance) {
    if (instance instanceof ImmutableAsparticAcid) {
      return (ImmutableAsparticAcid) instance;
    }
    return ImmutableAsparticAcid.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableAsparticAcid ImmutableAsparticAcid}.
   * <pre>
   * ImmutableAsparticAcid.builder()
   *    .build();
   * </pre>
   * @return A new ImmutableAsparticAcid builder
   */
  public static ImmutableAsparticAcid.Builder builder() {
    return new ImmutableAsparticAcid.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableAsparticAcid ImmutableAsparticAcid}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AsparticAcid", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code AsparticAcid} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(AsparticAcid instance) {
      Objects.requireNonNull(instance, "instance");
      return this;
    }

    /**
     * Builds a new {@link ImmutableAsparticAcid ImmutableAsparticAcid}.
     * @return An immutable instance of AsparticAcid
     */
    public ImmutableAsparticAcid build() {
      return ImmutableAsparticAcid.of();
    }
  }
}
