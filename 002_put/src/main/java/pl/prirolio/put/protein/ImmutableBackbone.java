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
@Generated(from = "Backbone", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableBackbone implements Backbone {
  private ImmutableBackbone() {
  }

  @java.lang.SuppressWarnings("ImmutablesReferenceEquality")
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableBackbone
        && equalsByValue((ImmutableBackbone) another);
  }

  private boolean equalsByValue(ImmutableBackbone another) {
    return true;
  }

  @Override
  public int hashCode() {
    return 710224592;
  }

  @Override
  public String toString() {
    return "Backbone{}";
  }

  @Deprecated
  @JsonDeserialize
  @Generated(from = "Backbone", generator = "Immutables")
  static final class Json implements Backbone {
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableBackbone fromJson(Json json) {
    ImmutableBackbone.Builder builder = ImmutableBackbone.builder();
    return builder.build();
  }

  private static final ImmutableBackbone INSTANCE = validate(new ImmutableBackbone());

  /**
   * Returns the immutable singleton instance of {@code Backbone}.
   */
  public static ImmutableBackbone of() {
    return INSTANCE;
  }

  @SuppressWarnings("CheckReturnValue")
  private static ImmutableBackbone validate(ImmutableBackbone instance) {
    return INSTANCE != null && INSTANCE.equalsByValue(instance) ? INSTANCE : instance;
  }

  /**
   * Creates an immutable copy of a {@link Backbone} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Backbone instance
   */
  public static ImmutableBackbone copyOf(Backbone instance) {
    if (instance instanceof ImmutableBackbone) {
      return (ImmutableBackbone) instance;
    }
    return ImmutableBackbone.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableBackbone ImmutableBackbone}.
   * <pre>
   * ImmutableBackbone.builder()
   *    .build();
   * </pre>
   * @return A new ImmutableBackbone builder
   */
  public static ImmutableBackbone.Builder builder() {
    return new ImmutableBackbone.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableBackbone ImmutableBackbone}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Backbone", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Backbone} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(Backbone instance) {
      Objects.requireNonNull(instance, "instance");
      return this;
    }

    /**
     * Builds a new {@link ImmutableBackbone ImmutableBackbone}.
     * @return An immutable instance of Backbone
     */
    public ImmutableBackbone build() {
      return ImmutableBackbone.of();
    }
  }
}
