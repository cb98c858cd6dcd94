package pl.prirolio.put.structure;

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

import pl.prirolio.put.notation.BPh;
import pl.prirolio.put.notation.BR;
import pl.prirolio.put.notation.LeontisWesthof;
import pl.prirolio.put.notation.Saenger;
import pl.prirolio.put.notation.StackingTopology;
import pl.prirolio.put.rna.InteractionType;

/**
 * Immutable implementation of {@link AnalyzedBasePair}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableAnalyzedBasePair.builder()}.
 * Use the static factory method to create immutable instances:
 * {@code ImmutableAnalyzedBasePair.of()}.
 */
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "AnalyzedBasePair", generator = "Immutables")
@Immutable
public final class ImmutableAnalyzedBasePair extends AnalyzedBasePair {
  private final BasePair basePair;
  private final InteractionType interactionType;
  private final Saenger saenger;
  private final LeontisWesthof leontisWesthof;
  private final BPh bph;
  private final BR br;
  private final StackingTopology stackingTopology;
  private final boolean isRepresented;

  private ImmutableAnalyzedBasePair(BasePair basePair) {
    this.basePair = Objects.requireNonNull(basePair, "basePair");
    this.interactionType = this.initShim.interactionType();
    this.saenger = this.initShim.saenger();
    this.leontisWesthof = this.initShim.leontisWesthof();
    this.bph = this.initShim.bph();
    this.br = this.initShim.br();
    this.stackingTopology = this.initShim.stackingTopology();
    this.isRepresented = this.initShim.isRepresented();
    this.initShim = null;
  }

  private ImmutableAnalyzedBasePair(
      BasePair basePair,
      InteractionType interactionType,
      Saenger saenger,
      LeontisWesthof leontisWesthof,
      BPh bph,
      BR br,
      StackingTopology stackingTopology,
      boolean isRepresented) {
    this.basePair = basePair;
    this.interactionType = interactionType;
    this.saenger = saenger;
    this.leontisWesthof = leontisWesthof;
    this.bph = bph;
    this.br = br;
    this.stackingTopology = stackingTopology;
    this.isRepresented = isRepresented;
    this.initShim = null;
  }

  private ImmutableAnalyzedBasePair(Builder builder) {
    this.basePair = builder.basePair;
    if (builder.interactionType != null) {
      initShim.interactionType(builder.interactionType);
    }
    if (builder.saenger != null) {
      initShim.saenger(builder.saenger);
    }
    if (builder.leontisWesthof != null) {
      initShim.leontisWesthof(builder.leontisWesthof);
    }
    if (builder.bph != null) {
      initShim.bph(builder.bph);
    }
    if (builder.br != null) {
      initShim.br(builder.br);
    }
    if (builder.stackingTopology != null) {
      initShim.stackingTopology(builder.stackingTopology);
    }
    if (builder.isRepresentedIsSet()) {
      initShim.isRepresented(builder.isRepresented);
    }
    this.interactionType = initShim.interactionType();
    this.saenger = initShim.saenger();
    this.leontisWesthof = initShim.leontisWesthof();
    this.bph = initShim.bph();
    this.br = initShim.br();
    this.stackingTopology = initShim.stackingTopology();
    this.isRepresented = initShim.isRepresented();
    this.initShim = null;
  }

  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  @SuppressWarnings("Immutable")
  private transient volatile InitShim initShim = new InitShim();

  @Generated(from = "AnalyzedBasePair", generator = "Immutables")
  private final class InitShim {
    private byte interactionTypeBuildStage = STAGE_UNINITIALIZED;
    private InteractionType interactionType;

    InteractionType interactionType() {
      if (interactionTypeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (interactionTypeBuildStage == STAGE_UNINITIALIZED) {
        interactionTypeBuildStage = STAGE_INITIALIZING;
        this.interactionType = Objects.requireNonNull(ImmutableAnalyzedBasePair.super.interactionType(), "interactionType");
        interactionTypeBuildStage = STAGE_INITIALIZED;
      }
      return this.interactionType;
    }

    void interactionType(InteractionType interactionType) {
      this.interactionType = interactionType;
      interactionTypeBuildStage = STAGE_INITIALIZED;
    }

    private byte saengerBuildStage = STAGE_UNINITIALIZED;
    private Saenger saenger;

    Saenger saenger() {
      if (saengerBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (saengerBuildStage == STAGE_UNINITIALIZED) {
        saengerBuildStage = STAGE_INITIALIZING;
        this.saenger = Objects.requireNonNull(ImmutableAnalyzedBasePair.super.saenger(), "saenger");
        saengerBuildStage = STAGE_INITIALIZED;
      }
      return this.saenger;
    }

    void saenger(Saenger saenger) {
      this.saenger = saenger;
      saengerBuildStage = STAGE_INITIALIZED;
    }

    private byte leontisWesthofBuildStage = STAGE_UNINITIALIZED;
    private LeontisWesthof leontisWesthof;

    LeontisWesthof leontisWesthof() {
      if (leontisWesthofBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (leontisWesthofBuildStage == STAGE_UNINITIALIZED) {
        leontisWesthofBuildStage = STAGE_INITIALIZING;
        this.leontisWesthof = Objects.requireNonNull(ImmutableAnalyzedBasePair.super.leontisWesthof(), "leontisWesthof");
        leontisWesthofBuildStage = STAGE_INITIALIZED;
      }
      return this.leontisWesthof;
    }

    void leontisWesthof(LeontisWesthof leontisWesthof) {
      this.leontisWesthof = leontisWesthof;
      leontisWesthofBuildStage = STAGE_INITIALIZED;
    }

    private byte bphBuildStage = STAGE_UNINITIALIZED;
    private BPh bph;

    BPh bph() {
      if (bphBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (bphBuildStage == STAGE_UNINITIALIZED) {
        bphBuildStage = STAGE_INITIALIZING;
        this.bph = Objects.requireNonNull(ImmutableAnalyzedBasePair.super.bph(), "bph");
        bphBuildStage = STAGE_INITIALIZED;
      }
      return this.bph;
    }

    void bph(BPh bph) {
      this.bph = bph;
      bphBuildStage = STAGE_INITIALIZED;
    }

    private byte brBuildStage = STAGE_UNINITIALIZED;
    private BR br;

    BR br() {
      if (brBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (brBuildStage == STAGE_UNINITIALIZED) {
        brBuildStage = STAGE_INITIALIZING;
        this.br = Objects.requireNonNull(ImmutableAnalyzedBasePair.super.br(), "br");
        brBuildStage = STAGE_INITIALIZED;
      }
      return this.br;
    }

    void br(BR br) {
      this.br = br;
      brBuildStage = STAGE_INITIALIZED;
    }

    private byte stackingTopologyBuildStage = STAGE_UNINITIALIZED;
    private StackingTopology stackingTopology;

    StackingTopology stackingTopology() {
      if (stackingTopologyBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (stackingTopologyBuildStage == STAGE_UNINITIALIZED) {
        stackingTopologyBuildStage = STAGE_INITIALIZING;
        this.stackingTopology = Objects.requireNonNull(ImmutableAnalyzedBasePair.super.stackingTopology(), "stackingTopology");
        stackingTopologyBuildStage = STAGE_INITIALIZED;
      }
      return this.stackingTopology;
    }

    void stackingTopology(StackingTopology stackingTopology) {
      this.stackingTopology = stackingTopology;
      stackingTopologyBuildStage = STAGE_INITIALIZED;
    }

    private byte isRepresentedBuildStage = STAGE_UNINITIALIZED;
    private boolean isRepresented;

    boolean isRepresented() {
      if (isRepresentedBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (isRepresentedBuildStage == STAGE_UNINITIALIZED) {
        isRepresentedBuildStage = STAGE_INITIALIZING;
        this.isRepresented = ImmutableAnalyzedBasePair.super.isRepresented();
        isRepresentedBuildStage = STAGE_INITIALIZED;
      }
      return this.isRepresented;
    }

    void isRepresented(boolean isRepresented) {
      this.isRepresented = isRepresented;
      isRepresentedBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (interactionTypeBuildStage == STAGE_INITIALIZING) attributes.add("interactionType");
      if (saengerBuildStage == STAGE_INITIALIZING) attributes.add("saenger");
      if (leontisWesthofBuildStage == STAGE_INITIALIZING) attributes.add("leontisWesthof");
      if (bphBuildStage == STAGE_INITIALIZING) attributes.add("bph");
      if (brBuildStage == STAGE_INITIALIZING) attributes.add("br");
      if (stackingTopologyBuildStage == STAGE_INITIALIZING) attributes.add("stackingTopology");
      if (isRepresentedBuildStage == STAGE_INITIALIZING) attributes.add("isRepresented");
      return "Cannot build AnalyzedBasePair, attribute initializers form cycle " + attributes;
    }
  }

  /**
   * @return The value of the {@code basePair} attribute
   */
  @JsonProperty(value="basePair", required=true)
  @Override
  public BasePair basePair() {
    return basePair;
  }

  /**
   * @return The value of the {@code interactionType} attribute
   */
  @JsonProperty("interactionType")
  @Override
  public InteractionType interactionType() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.interactionType()
        : this.interactionType;
  }

  /**
   * @return The value of the {@code saenger} attribute
   */
  @JsonProperty("saenger")
  @Override
  public Saenger saenger() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.saenger()
        : this.saenger;
  }

  /**
   * @return The value of the {@code leontisWesthof} attribute
   */
  @JsonProperty("leontisWesthof")
  @Override
  public LeontisWesthof leontisWesthof() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.leontisWesthof()
        : this.leontisWesthof;
  }

  /**
   * @return The value of the {@code bph} attribute
   */
  @JsonProperty("bph")
  @Override
  public BPh bph() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.bph()
        : this.bph;
  }

  /**
   * @return The value of the {@code br} attribute
   */
  @JsonProperty("br")
  @Override
  public BR br() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.br()
        : this.br;
  }

  /**
   * @return The value of the {@code stackingTopology} attribute
   */
  @JsonProperty("stackingTopology")
  @Override
  public StackingTopology stackingTopology() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.stackingTopology()
        : this.stackingTopology;
  }

  /**
   * @return The value of the {@code isRepresented} attribute
   */
  @JsonProperty("isRepresented")
  @Override
  public boolean isRepresented() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.isRepresented()
        : this.isRepresented;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AnalyzedBasePair#basePair() basePair} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for basePair
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAnalyzedBasePair withBasePair(BasePair value) {
    if (this.basePair == value) return this;
    BasePair newValue = Objects.requireNonNull(value, "basePair");
    return new ImmutableAnalyzedBasePair(
        newValue,
        this.interactionType,
        this.saenger,
        this.leontisWesthof,
        this.bph,
        this.br,
        this.stackingTopology,
        this.isRepresented);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AnalyzedBasePair#interactionType() interactionType} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for interactionType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAnalyzedBasePair withInteractionType(InteractionType value) {
    if (this.interactionType == value) return this;
    InteractionType newValue = Objects.requireNonNull(value, "interactionType");
    return new ImmutableAnalyzedBasePair(
        this.basePair,
        newValue,
        this.saenger,
        this.leontisWesthof,
        this.bph,
        this.br,
        this.stackingTopology,
        this.isRepresented);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AnalyzedBasePair#saenger() saenger} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for saenger
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAnalyzedBasePair withSaenger(Saenger value) {
    Saenger newValue = Objects.requireNonNull(value, "saenger");
    if (this.saenger == newValue) return this;
    return new ImmutableAnalyzedBasePair(
        this.basePair,
        this.interactionType,
        newValue,
        this.leontisWesthof,
        this.bph,
        this.br,
        this.stackingTopology,
        this.isRepresented);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AnalyzedBasePair#leontisWesthof() leontisWesthof} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for leontisWesthof
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAnalyzedBasePair withLeontisWesthof(LeontisWesthof value) {
    LeontisWesthof newValue = Objects.requireNonNull(value, "leontisWesthof");
    if (this.leontisWesthof == newValue) return this;
    return new ImmutableAnalyzedBasePair(
        this.basePair,
        this.interactionType,
        this.saenger,
        newValue,
        this.bph,
        this.br,
        this.stackingTopology,
        this.isRepresented);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AnalyzedBasePair#bph() bph} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for bph
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAnalyzedBasePair withBph(BPh value) {
    BPh newValue = Objects.requireNonNull(value, "bph");
    if (this.bph == newValue) return this;
    return new ImmutableAnalyzedBasePair(
        this.basePair,
        this.interactionType,
        this.saenger,
        this.leontisWesthof,
        newValue,
        this.br,
        this.stackingTopology,
        this.isRepresented);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AnalyzedBasePair#br() br} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for br
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAnalyzedBasePair withBr(BR value) {
    BR newValue = Objects.requireNonNull(value, "br");
    if (this.br == newValue) return this;
    return new ImmutableAnalyzedBasePair(
        this.basePair,
        this.interactionType,
        this.saenger,
        this.leontisWesthof,
        this.bph,
        newValue,
        this.stackingTopology,
        this.isRepresented);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AnalyzedBasePair#stackingTopology() stackingTopology} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for stackingTopology
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAnalyzedBasePair withStackingTopology(StackingTopology value) {
    StackingTopology newValue = Objects.requireNonNull(value, "stackingTopology");
    if (this.stackingTopology == newValue) return this;
    return new ImmutableAnalyzedBasePair(
        this.basePair,
        this.interactionType,
        this.saenger,
        this.leontisWesthof,
        this.bph,
        this.br,
        newValue,
        this.isRepresented);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AnalyzedBasePair#isRepresented() isRepresented} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isRepresented
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAnalyzedBasePair withIsRepresented(boolean value) {
    if (this.isRepresented == value) return this;
    return new ImmutableAnalyzedBasePair(
        this.basePair,
        this.interactionType,
        this.saenger,
        this.leontisWesthof,
        this.bph,
        this.br,
        this.stackingTopology,
        value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableAnalyzedBasePair} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableAnalyzedBasePair
        && equalsByValue((ImmutableAnalyzedBasePair) another);
  }

  private boolean equalsByValue(ImmutableAnalyzedBasePair another) {
    return basePair.equals(another.basePair)
        && interactionType.equals(another.interactionType)
        && saenger.equals(another.saenger)
        && leontisWesthof.equals(another.leontisWesthof)
        && bph.equals(another.bph)
        && br.equals(another.br)
        && stackingTopology.equals(another.stackingTopology);
  }

  /**
   * Computes a hash code from attributes: {@code basePair}, {@code interactionType}, {@code saenger}, {@code leontisWesthof}, {@code bph}, {@code br}, {@code stackingTopology}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + basePair.hashCode();
    h += (h << 5) + interactionType.hashCode();
    h += (h << 5) + saenger.hashCode();
    h += (h << 5) + leontisWesthof.hashCode();
    h += (h << 5) + bph.hashCode();
    h += (h << 5) + br.hashCode();
    h += (h << 5) + stackingTopology.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code AnalyzedBasePair} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "AnalyzedBasePair{"
        + "basePair=" + basePair
        + ", interactionType=" + interactionType
        + ", saenger=" + saenger
        + ", leontisWesthof=" + leontisWesthof
        + ", bph=" + bph
        + ", br=" + br
        + ", stackingTopology=" + stackingTopology
        + "}";
  }

  @Deprecated
  @JsonDeserialize
  @Generated(from = "AnalyzedBasePair", generator = "Immutables")
  static final class Json extends AnalyzedBasePair {
    @JsonIgnore @Nullable BasePair _basePair;
    @JsonIgnore @Nullable InteractionType _interactionType;
    @JsonIgnore @Nullable Saenger _saenger;
    @JsonIgnore @Nullable LeontisWesthof _leontisWesthof;
    @JsonIgnore @Nullable BPh _bph;
    @JsonIgnore @Nullable BR _br;
    @JsonIgnore @Nullable StackingTopology _stackingTopology;
    @JsonIgnore boolean _isRepresented;
    @JsonIgnore boolean isRepresentedIsSet;

    @JsonProperty(value="basePair", required=true)
    public void setBasePair(BasePair basePair) {
      this._basePair = basePair;
    }

    @JsonProperty("interactionType")
    public void setInteractionType(InteractionType interactionType) {
      this._interactionType = interactionType;
    }

    @JsonProperty("saenger")
    public void setSaenger(Saenger saenger) {
      this._saenger = saenger;
    }

    @JsonProperty("leontisWesthof")
    public void setLeontisWesthof(LeontisWesthof leontisWesthof) {
      this._leontisWesthof = leontisWesthof;
    }

    @JsonProperty("bph")
    public void setBph(BPh bph) {
      this._bph = bph;
    }

    @JsonProperty("br")
    public void setBr(BR br) {
      this._br = br;
    }

    @JsonProperty("stackingTopology")
    public void setStackingTopology(StackingTopology stackingTopology) {
      this._stackingTopology = stackingTopology;
    }

    @JsonProperty("isRepresented")
    public void setIsRepresented(boolean isRepresented) {
      this._isRepresented = isRepresented;
      this.isRepresentedIsSet = true;
    }

    @Override
    public BasePair basePair() { throw new UnsupportedOperationException(); }
    @Override
    public InteractionType interactionType() { throw new UnsupportedOperationException(); }
    @Override
    public Saenger saenger() { throw new UnsupportedOperationException(); }
    @Override
    public LeontisWesthof leontisWesthof() { throw new UnsupportedOperationException(); }
    @Override
    public BPh bph() { throw new UnsupportedOperationException(); }
    @Override
    public BR br() { throw new UnsupportedOperationException(); }
    @Override
    public StackingTopology stackingTopology() { throw new UnsupportedOperationException(); }
    @Override
    public boolean isRepresented() { throw new UnsupportedOperationException(); }
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableAnalyzedBasePair fromJson(Json json) {
    Builder builder = ImmutableAnalyzedBasePair.builder();
    if (json._basePair != null) {
      builder.basePair(json._basePair);
    }
    if (json._interactionType != null) {
      builder.interactionType(json._interactionType);
    }
    if (json._saenger != null) {
      builder.saenger(json._saenger);
    }
    if (json._leontisWesthof != null) {
      builder.leontisWesthof(json._leontisWesthof);
    }
    if (json._bph != null) {
      builder.bph(json._bph);
    }
    if (json._br != null) {
      builder.br(json._br);
    }
    if (json._stackingTopology != null) {
      builder.stackingTopology(json._stackingTopology);
    }
    if (json.isRepresentedIsSet) {
      builder.isRepresented(json._isRepresented);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link AnalyzedBasePair} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable AnalyzedBasePair instance
   */
  public static ImmutableAnalyzedBasePair copyOf(AnalyzedBasePair instance) {
    if (instance instanceof ImmutableAnalyzedBasePair) {
      return (ImmutableAnalyzedBasePair) instance;
    }
    return ImmutableAnalyzedBasePair.builder()
        .from(instance)
        .build();
  }

  /**
   * Construct a new immutable {@code AnalyzedBasePair} builder.
   * @return A new ImmutableAnalyzedBasePair builder
   */
  public static ImmutableAnalyzedBasePair.Builder builder() {
    return new ImmutableAnalyzedBasePair.Builder();
  }

  /**
   * Construct a new immutable {@code AnalyzedBasePair} instance.
   * @param basePair The value for the {@code basePair} attribute
   * @return An immutable AnalyzedBasePair instance
   */
  public static ImmutableAnalyzedBasePair of(BasePair basePair) {
    return new ImmutableAnalyzedBasePair(basePair);
  }

  /**
   * Builds instances of {@link AnalyzedBasePair AnalyzedBasePair}.
   * Initialize attributes and then invoke the {@link #build()} method to create an instance.
   */
  @NotThreadSafe
  @Generated(from = "AnalyzedBasePair", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_BASE_PAIR = 0x1L;
    private static final long OPT_BIT_IS_REPRESENTED = 0x1L;
    private long initBits = 0x1L;
    private long optBits;
    
    private @Nullable BasePair basePair;
    private @Nullable InteractionType interactionType;
    private @Nullable Saenger saenger;
    private @Nullable LeontisWesthof leontisWesthof;
    private @Nullable BPh bph;
    private @Nullable BR br;
    private @Nullable StackingTopology stackingTopology;
    private boolean isRepresented;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ClassifiedBasePair} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(ClassifiedBasePair instance) {
      Objects.requireNonNull(instance, "instance");
      mergeInternal(instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code AnalyzedBasePair} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(AnalyzedBasePair instance) {
      Objects.requireNonNull(instance, "instance");
      mergeInternal(instance);
      return this;
    }

    private void mergeInternal(Object object) {
      long bits = 0;
      if (object instanceof ClassifiedBasePair) {
        ClassifiedBasePair instance = (ClassifiedBasePair) object;
        if ((bits & 0x8L) == 0) {
          br(instance.br());
          bits |= 0x8L;
        }
        if ((bits & 0x10L) == 0) {
          interactionType(instance.interactionType());
          bits |= 0x10L;
        }
        if ((bits & 0x1L) == 0) {
          saenger(instance.saenger());
          bits |= 0x1L;
        }
        if ((bits & 0x2L) == 0) {
          basePair(instance.basePair());
          bits |= 0x2L;
        }
        if ((bits & 0x20L) == 0) {
          stackingTopology(instance.stackingTopology());
          bits |= 0x20L;
        }
        if ((bits & 0x40L) == 0) {
          leontisWesthof(instance.leontisWesthof());
          bits |= 0x40L;
        }
        if ((bits & 0x80L) == 0) {
          bph(instance.bph());
          bits |= 0x80L;
        }
        if ((bits & 0x4L) == 0) {
          isRepresented(instance.isRepresented());
          bits |= 0x4L;
        }
      }
      if (object instanceof AnalyzedBasePair) {
        AnalyzedBasePair instance = (AnalyzedBasePair) object;
        if ((bits & 0x8L) == 0) {
          br(instance.br());
          bits |= 0x8L;
        }
        if ((bits & 0x10L) == 0) {
          interactionType(instance.interactionType());
          bits |= 0x10L;
        }
        if ((bits & 0x1L) == 0) {
          saenger(instance.saenger());
          bits |= 0x1L;
        }
        if ((bits & 0x2L) == 0) {
          basePair(instance.basePair());
          bits |= 0x2L;
        }
        if ((bits & 0x20L) == 0) {
          stackingTopology(instance.stackingTopology());
          bits |= 0x20L;
        }
        if ((bits & 0x40L) == 0) {
          leontisWesthof(instance.leontisWesthof());
          bits |= 0x40L;
        }
        if ((bits & 0x80L) == 0) {
          bph(instance.bph());
          bits |= 0x80L;
        }
        if ((bits & 0x4L) == 0) {
          isRepresented(instance.isRepresented());
          bits |= 0x4L;
        }
      }
    }

    /**
     * Initializes the value for the {@link AnalyzedBasePair#basePair() basePair} attribute.
     * @param basePair The value for basePair 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value="basePair", required=true)
    @CanIgnoreReturnValue 
    public final Builder basePair(BasePair basePair) {
      this.basePair = Objects.requireNonNull(basePair, "basePair");
      initBits &= ~INIT_BIT_BASE_PAIR;
      return this;
    }

    /**
     * Initializes the value for the {@link AnalyzedBasePair#interactionType() interactionType} attribute.
     * @param interactionType The value for interactionType 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("interactionType")
    @CanIgnoreReturnValue 
    public final Builder interactionType(InteractionType interactionType) {
      this.interactionType = Objects.requireNonNull(interactionType, "interactionType");
      return this;
    }

    /**
     * Initializes the value for the {@link AnalyzedBasePair#saenger() saenger} attribute.
     * @param saenger The value for saenger 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("saenger")
    @CanIgnoreReturnValue 
    public final Builder saenger(Saenger saenger) {
      this.saenger = Objects.requireNonNull(saenger, "saenger");
      return this;
    }

    /**
     * Initializes the value for the {@link AnalyzedBasePair#leontisWesthof() leontisWesthof} attribute.
     * @param leontisWesthof The value for leontisWesthof 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("leontisWesthof")
    @CanIgnoreReturnValue 
    public final Builder leontisWesthof(LeontisWesthof leontisWesthof) {
      this.leontisWesthof = Objects.requireNonNull(leontisWesthof, "leontisWesthof");
      return this;
    }

    /**
     * Initializes the value for the {@link AnalyzedBasePair#bph() bph} attribute.
     * @param bph The value for bph 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("bph")
    @CanIgnoreReturnValue 
    public final Builder bph(BPh bph) {
      this.bph = Objects.requireNonNull(bph, "bph");
      return this;
    }

    /**
     * Initializes the value for the {@link AnalyzedBasePair#br() br} attribute.
     * @param br The value for br 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("br")
    @CanIgnoreReturnValue 
    public final Builder br(BR br) {
      this.br = Objects.requireNonNull(br, "br");
      return this;
    }

    /**
     * Initializes the value for the {@link AnalyzedBasePair#stackingTopology() stackingTopology} attribute.
     * @param stackingTopology The value for stackingTopology 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("stackingTopology")
    @CanIgnoreReturnValue 
    public final Builder stackingTopology(StackingTopology stackingTopology) {
      this.stackingTopology = Objects.requireNonNull(stackingTopology, "stackingTopology");
      return this;
    }

    /**
     * Initializes the value for the {@link AnalyzedBasePair#isRepresented() isRepresented} attribute.
     * @param isRepresented The value for isRepresented 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("isRepresented")
    @CanIgnoreReturnValue 
    public final Builder isRepresented(boolean isRepresented) {
      this.isRepresented = isRepresented;
      optBits |= OPT_BIT_IS_REPRESENTED;
      return this;
    }

    /**
     * Builds a new {@link ImmutableAnalyzedBasePair ImmutableAnalyzedBasePair}.
     * @return An immutable instance of AnalyzedBasePair
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableAnalyzedBasePair build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableAnalyzedBasePair(this);
    }

    private boolean isRepresentedIsSet() {
      return (optBits & OPT_BIT_IS_REPRESENTED) != 0;
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_BASE_PAIR) != 0) attributes.add("basePair");
      return "Cannot build AnalyzedBasePair, some of required attributes are not set " + attributes;
    }
  }
}
