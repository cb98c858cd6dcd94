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
@Generated(from = "GlutamicAcid", generator = "Immutables")
@Immutable
@CheckReturnValue
final class ImmutableGlutamicAcid extends GlutamicAcid {
  private ImmutableGlutamicAcid() {
  }

  @java.lang.SuppressWarnings("ImmutablesReferenceEquality")
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableGlutamicAcid
        && equalsByValue((ImmutableGlutamicAcid) another);
  }

  private boolean equalsByValue(ImmutableGlutamicAcid another) {
    return true;
  }

  @Override
  public int hashCode() {
    return 1729703436;
  }

  @Override
  public String toString() {
    return "GlutamicAcid{}";
  }

  @Deprecated
  @JsonDeserialize
  @Generated(from = "GlutamicAcid", generator = "Immutables")
  static final class Json extends GlutamicAcid {
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableGlutamicAcid fromJson(Json json) {
    ImmutableGlutamicAcid.Builder builder = ImmutableGlutamicAcid.builder();
    return builder.build();
  }

  private static final ImmutableGlutamicAcid INSTANCE = validate(new ImmutableGlutamicAcid());

  /**
   * Returns the immutable singleton instance of {@code GlutamicAcid}.
   */
  public static ImmutableGlutamicAcid of() {
    return INSTANCE;
  }

  @SuppressWarnings("CheckReturnValue")
  private static ImmutableGlutamicAcid validate(ImmutableGlutamicAcid instance) {
    return INSTANCE != null && INSTANCE.equalsByValue(instance) ? INSTANCE : instance;
  }

  /**
   * Creates an immutable copy of a {@link GlutamicAcid} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable GlutamicAcid instance
   */
  public static ImmutableGlutamicAcid copyOf(GlutamicAcid instance) {
    if (instance instanceof ImmutableGlutamicAcid) {
      return (ImmutableGlutamicAcid) instance;
    }
    return ImmutableGlutamicAcid.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableGlutamicAcid ImmutableGlutamicAcid}.
   * <pre>
   * ImmutableGlutamicAcid.builder()
   *    .build();
   * </pre>
   * @return A new ImmutableGlutamicAcid builder
   */
  public static ImmutableGlutamicAcid.Builder builder() {
    return new ImmutableGlutamicAcid.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableGlutamicAcid ImmutableGlutamicAcid}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "GlutamicAcid", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code GlutamicAcid} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(GlutamicAcid instance) {
      Objects.requireNonNull(instance, "instance");
      return this;
    }

    /**
     * Builds a new {@link ImmutableGlutamicAcid ImmutableGlutamicAcid}.
     * @return An immutable instance of GlutamicAcid
     */
    public ImmutableGlutamicAcid build() {
      return ImmutableGlutamicAcid.of();
    }
  }
}
