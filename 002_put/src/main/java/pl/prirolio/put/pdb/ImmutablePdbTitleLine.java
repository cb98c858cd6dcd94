package pl.prirolio.put.pdb;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Generated with Immutables. Reflects class {@link PdbTitleLine}
 *
 * @see PdbTitleLine
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "PdbTitleLine", generator = "Immutables")
@Immutable
public final class ImmutablePdbTitleLine extends PdbTitleLine {
  private final String continuation;
  private final String title;

  private ImmutablePdbTitleLine(String continuation, String title) {
    this.continuation = Objects.requireNonNull(continuation, "continuation");
    this.title = Objects.requireNonNull(title, "title");
  }

  private ImmutablePdbTitleLine(ImmutablePdbTitleLine original, String continuation, String title) {
    this.continuation = continuation;
    this.title = title;
  }

  /**
   * @return The value of the {@code continuation} attribute
   */
  @JsonProperty(value = "continuation", required = true)
  @Override
  public String continuation() {
    return continuation;
  }

  /**
   * @return The value of the {@code title} attribute
   */
  @JsonProperty(value = "title", required = true)
  @Override
  public String title() {
    return title;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PdbTitleLine#continuation() continuation} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for continuation
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePdbTitleLine withContinuation(String value) {
    String newValue = Objects.requireNonNull(value, "continuation");
    if (this.continuation.equals(newValue)) return this;
    return new ImmutablePdbTitleLine(this, newValue, this.title);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PdbTitleLine#title() title} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for title
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePdbTitleLine withTitle(String value) {
    String newValue = Objects.requireNonNull(value, "title");
    if (this.title.equals(newValue)) return this;
    return new ImmutablePdbTitleLine(this, this.continuation, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutablePdbTitleLine} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePdbTitleLine
        && equalsByValue((ImmutablePdbTitleLine) another);
  }

  private boolean equalsByValue(ImmutablePdbTitleLine another) {
    return continuation.equals(another.continuation)
        && title.equals(another.title);
  }

  /**
   * Computes a hash code from attributes: {@code continuation}, {@code title}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + continuation.hashCode();
    h += (h << 5) + title.hashCode();
    return h;
  }

  /**
   * Json extractor.
   * Deserialization-only class. Does not validate, not intended
   * for general use.
   */
  @Deprecated
  @JsonDeserialize
  @Generated(from = "PdbTitleLine", generator = "Immutables")
  static final class Json
      extends PdbTitleLine {
    @JsonIgnore @Nullable String _continuation;
    @JsonIgnore @Nullable String _title;

    /**
     * Sets deserializing value {@link PdbTitleLine#continuation()}.
     */
    @JsonProperty(value = "continuation", required = true)
    public void setContinuation(String continuation) {
      _continuation = continuation;
    }

    /**
     * Sets deserializing value {@link PdbTitleLine#title()}.
     */
    @JsonProperty(value = "title", required = true)
    public void setTitle(String title) {
      _title = title;
    }

    @Override
    public String continuation() { throw new UnsupportedOperationException(); }

    @Override
    public String title() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutablePdbTitleLine fromJson(Json json) {
    ImmutablePdbTitleLine.Builder builder = ImmutablePdbTitleLine.builder();
    if (json._continuation != null) {
      builder.continuation(json._continuation);
    }
    if (json._title != null) {
      builder.title(json._title);
    }
    return builder.build();
  }

  /**
   * Construct a new immutable {@code ImmutablePdbTitleLine} instance.
   * @param continuation The value for the {@code continuation} attribute
   * @param title The value for the {@code title} attribute
   * @return An immutable ImmutablePdbTitleLine instance
   */
  public static ImmutablePdbTitleLine of(String continuation, String title) {
    return new ImmutablePdbTitleLine(continuation, title);
  }

  /**
   * Creates an immutable copy of a {@link PdbTitleLine} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ImmutablePdbTitleLine instance
   */
  public static ImmutablePdbTitleLine copyOf(PdbTitleLine instance) {
    if (instance instanceof ImmutablePdbTitleLine) {
      return (ImmutablePdbTitleLine) instance;
    }
    return ImmutablePdbTitleLine.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePdbTitleLine ImmutablePdbTitleLine}.
   * <pre>
   * ImmutablePdbTitleLine.builder()
   *    .continuation(String) // required {@link PdbTitleLine#continuation() continuation}
   *    .title(String) // required {@link PdbTitleLine#title() title}
   *    .build();
   * </pre>
   * @return A new ImmutablePdbTitleLine builder
   */
  public static ImmutablePdbTitleLine.Builder builder() {
    return new ImmutablePdbTitleLine.Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePdbTitleLine ImmutablePdbTitleLine}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "PdbTitleLine", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_CONTINUATION = 0x1L;
    private static final long INIT_BIT_TITLE = 0x2L;
    private long initBits = 0x3L;

    private @Nullable String continuation;
    private @Nullable String title;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code PdbTitleLine} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(PdbTitleLine instance) {
      Objects.requireNonNull(instance, "instance");
      continuation(instance.continuation());
      title(instance.title());
      return this;
    }

    /**
     * Initializes the value for the {@link PdbTitleLine#continuation() continuation} attribute.
     * @param continuation The value for continuation 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "continuation", required = true)
    @CanIgnoreReturnValue 
    public final Builder continuation(String continuation) {
      this.continuation = Objects.requireNonNull(continuation, "continuation");
      initBits &= ~INIT_BIT_CONTINUATION;
      return this;
    }

    /**
     * Initializes the value for the {@link PdbTitleLine#title() title} attribute.
     * @param title The value for title 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "title", required = true)
    @CanIgnoreReturnValue 
    public final Builder title(String title) {
      this.title = Objects.requireNonNull(title, "title");
      initBits &= ~INIT_BIT_TITLE;
      return this;
    }

    /**
     * Builds a new {@link ImmutablePdbTitleLine ImmutablePdbTitleLine}.
     * @return An immutable instance of PdbTitleLine
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePdbTitleLine build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePdbTitleLine(null, continuation, title);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_CONTINUATION) != 0) attributes.add("continuation");
      if ((initBits & INIT_BIT_TITLE) != 0) attributes.add("title");
      return "Cannot build PdbTitleLine, some of required attributes are not set " + attributes;
    }
  }
}
