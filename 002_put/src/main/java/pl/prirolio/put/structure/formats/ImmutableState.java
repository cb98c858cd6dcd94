package pl.prirolio.put.structure.formats;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link DefaultConverter.State}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableState.builder()}.
 */
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@Generated(from = "DefaultConverter.State", generator = "Immutables")
@Immutable
@CheckReturnValue
final class ImmutableState extends DefaultConverter.State {
  private final @Nullable DefaultConverter.State parent;
  private final BpSeq bpSeq;
  private final int level;
  private transient volatile long lazyInitBitmap;
  private static final long SCORE_LAZY_INIT_BIT = 0x1L;
  private transient int score;

  private ImmutableState(
      Optional<? extends DefaultConverter.State> parent,
      BpSeq bpSeq,
      int level) {
    this.parent = parent.orElse(null);
    this.bpSeq = Objects.requireNonNull(bpSeq, "bpSeq");
    this.level = level;
  }

  private ImmutableState(
      ImmutableState original,
      @Nullable DefaultConverter.State parent,
      BpSeq bpSeq,
      int level) {
    this.parent = parent;
    this.bpSeq = bpSeq;
    this.level = level;
  }

  /**
   * @return The value of the {@code parent} attribute
   */
  @JsonProperty("parent")
  @Override
  public Optional<DefaultConverter.State> parent() {
    return Optional.ofNullable(parent);
  }

  /**
   * @return The value of the {@code bpSeq} attribute
   */
  @JsonProperty(value = "bpSeq", required = true)
  @Override
  public BpSeq bpSeq() {
    return bpSeq;
  }

  /**
   * @return The value of the {@code level} attribute
   */
  @JsonProperty(value = "level", required = true)
  @Override
  public int level() {
    return level;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DefaultConverter.State#parent() parent} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param value The value for parent
   * @return A modified copy of {@code this} object
   */
  public final ImmutableState withParent(DefaultConverter.State value) {
    DefaultConverter.State newValue = Objects.requireNonNull(value, "parent");
    if (this.parent == newValue) return this;
    return new ImmutableState(this, newValue, this.bpSeq, this.level);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link DefaultConverter.State#parent() parent} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for parent
   * @return A modified copy of {@code this} object
   */
  public final ImmutableState withParent(Optional<? extends DefaultConverter.State> optional) {
    DefaultConverter.State value = optional.orElse(null);
    if (this.parent == value) return this;
    return new ImmutableState(this, value, this.bpSeq, this.level);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DefaultConverter.State#bpSeq() bpSeq} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for bpSeq
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableState withBpSeq(BpSeq value) {
    if (this.bpSeq == value) return this;
    BpSeq newValue = Objects.requireNonNull(value, "bpSeq");
    return new ImmutableState(this, this.parent, newValue, this.level);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DefaultConverter.State#level() level} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for level
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableState withLevel(int value) {
    if (this.level == value) return this;
    return new ImmutableState(this, this.parent, this.bpSeq, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableState} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableState
        && equalsByValue((ImmutableState) another);
  }

  private boolean equalsByValue(ImmutableState another) {
    return Objects.equals(parent, another.parent)
        && bpSeq.equals(another.bpSeq)
        && level == another.level;
  }

  /**
   * Computes a hash code from attributes: {@code parent}, {@code bpSeq}, {@code level}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(parent);
    h += (h << 5) + bpSeq.hashCode();
    h += (h << 5) + level;
    return h;
  }

  /**
   * Prints the immutable value {@code State} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("State{");
    if (parent != null) {
      builder.append("parent=").append(parent);
    }
    if (builder.length() > 6) builder.append(", ");
    builder.append("bpSeq=").append(bpSeq);
    builder.append(", ");
    builder.append("level=").append(level);
    return builder.append("}").toString();
  }

  /**
   * Creates a deserialized immutable value {@code State} object via Jackson deserialization.
   */
  @Deprecated
  @JsonDeserialize
  @Generated(from = "DefaultConverter.State", generator = "Immutables")
  static final class Json extends DefaultConverter.State {
    @JsonIgnore
    @Nullable Optional<DefaultConverter.State> _parent = Optional.empty();
    @JsonIgnore
    @Nullable BpSeq _bpSeq;
    @JsonIgnore
    int _level;
    @JsonIgnore
    boolean levelIsSet;
    @JsonProperty("parent")
    public void setParent(Optional<DefaultConverter.State> parent) {
      this._parent = parent;
    }
    @JsonProperty(value = "bpSeq", required = true)
    public void setBpSeq(BpSeq bpSeq) {
      this._bpSeq = bpSeq;
    }
    @JsonProperty(value = "level", required = true)
    public void setLevel(int level) {
      this._level = level;
      this.levelIsSet = true;
    }
    @Override
    public Optional<DefaultConverter.State> parent() { throw new UnsupportedOperationException(); }
    @Override
    public BpSeq bpSeq() { throw new UnsupportedOperationException(); }
    @Override
    public int level() { throw new UnsupportedOperationException(); }
    @Override
    public int score() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableState fromJson(Json json) {
    ImmutableState.Builder builder = ImmutableState.builder();
    if (json._parent != null) {
      builder.parent(json._parent);
    }
    if (json._bpSeq != null) {
      builder.bpSeq(json._bpSeq);
    }
    if (json.levelIsSet) {
      builder.level(json._level);
    }
    return builder.build();
  }

  /**
   * @return The lazily computed and cached value of the {@code score} attribute
   */
  @Override
  public int score() {
    if ((lazyInitBitmap & SCORE_LAZY_INIT_BIT) == 0) {
      synchronized (this) {
        if ((lazyInitBitmap & SCORE_LAZY_INIT_BIT) == 0) {
          this.score = super.score();
          lazyInitBitmap |= SCORE_LAZY_INIT_BIT;
        }
      }
    }
    return score;
  }

  /**
   * Construct a new immutable {@code State} instance.
   * @param parent The value for the {@code parent} attribute
   * @param bpSeq The value for the {@code bpSeq} attribute
   * @param level The value for the {@code level} attribute
   * @return An immutable State instance
   */
  public static ImmutableState of(Optional<? extends DefaultConverter.State> parent, BpSeq bpSeq, int level) {
    return new ImmutableState(parent, bpSeq, level);
  }

  /**
   * Creates an immutable copy of a {@link DefaultConverter.State} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable State instance
   */
  public static ImmutableState copyOf(DefaultConverter.State instance) {
    if (instance instanceof ImmutableState) {
      return (ImmutableState) instance;
    }
    return ImmutableState.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableState ImmutableState}.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   * @return A new ImmutableState builder
   */
  public static ImmutableState.Builder builder() {
    return new ImmutableState.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableState ImmutableState}.
   * Builder of {@code ImmutableState}.
   */
  @Generated(from = "DefaultConverter.State", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_BP_SEQ = 0x1L;
    private static final long INIT_BIT_LEVEL = 0x2L;
    private long initBits = 0x3L;

    private @Nullable DefaultConverter.State parent;
    private @Nullable BpSeq bpSeq;
    private int level;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code State} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace existing values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(DefaultConverter.State instance) {
      Objects.requireNonNull(instance, "instance");
      Optional<DefaultConverter.State> parentOptional = instance.parent();
      if (parentOptional.isPresent()) {
        parent(parentOptional);
      }
      bpSeq(instance.bpSeq());
      level(instance.level());
      return this;
    }

    /**
     * Initializes the value for the {@link DefaultConverter.State#parent() parent} attribute.
     * @param parent The value for parent
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder parent(DefaultConverter.State parent) {
      this.parent = Objects.requireNonNull(parent, "parent");
      return this;
    }

    /**
     * Initializes the optional value {@link DefaultConverter.State#parent() parent} to parent.
     * @param parent The value for parent
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("parent")
    @CanIgnoreReturnValue 
    public final Builder parent(Optional<? extends DefaultConverter.State> parent) {
      this.parent = parent.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link DefaultConverter.State#bpSeq() bpSeq} attribute.
     * @param bpSeq The value for bpSeq 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "bpSeq", required = true)
    @CanIgnoreReturnValue 
    public final Builder bpSeq(BpSeq bpSeq) {
      this.bpSeq = Objects.requireNonNull(bpSeq, "bpSeq");
      initBits &= ~INIT_BIT_BP_SEQ;
      return this;
    }

    /**
     * Initializes the value for the {@link DefaultConverter.State#level() level} attribute.
     * @param level The value for level 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "level", required = true)
    @CanIgnoreReturnValue 
    public final Builder level(int level) {
      this.level = level;
      initBits &= ~INIT_BIT_LEVEL;
      return this;
    }

    /**
     * Builds a new {@link ImmutableState ImmutableState}.
     * @return An immutable instance of State
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableState build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableState(null, parent, bpSeq, level);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_BP_SEQ) != 0) attributes.add("bpSeq");
      if ((initBits & INIT_BIT_LEVEL) != 0) attributes.add("level");
      return "Cannot build State, some of required attributes are not set " + attributes;
    }
  }
}
