package pl.prirolio.put.circular.samples;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.apache.commons.lang3.tuple.Pair;
import org.immutables.value.Generated;

import pl.prirolio.put.circular.Angle;

@ParametersAreNonnullByDefault
@SuppressWarnings("all")
@Generated(from = "AngleSample", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableAngleSample extends AngleSample {
  private final Collection<Angle> data;
  private transient volatile long lazyInitBitmap;
  private static final long MEAN_DIRECTION_LAZY_INIT_BIT = 0x1L;
  private transient Angle meanDirection;
  private static final long MEAN_RESULTANT_LENGTH_LAZY_INIT_BIT = 0x2L;
  private transient double meanResultantLength;
  private static final long CIRCULAR_VARIANCE_LAZY_INIT_BIT = 0x4L;
  private transient double circularVariance;
  private static final long CIRCULAR_STANDARD_DEVIATION_LAZY_INIT_BIT = 0x8L;
  private transient double circularStandardDeviation;
  private static final long CIRCULAR_DISPERSION_LAZY_INIT_BIT = 0x10L;
  private transient double circularDispersion;
  private static final long SKEWNESS_LAZY_INIT_BIT = 0x20L;
  private transient double skewness;
  private static final long KURTOSIS_LAZY_INIT_BIT = 0x40L;
  private transient double kurtosis;
  private static final long MEDIAN_DIRECTION_LAZY_INIT_BIT = 0x80L;
  private transient Angle medianDirection;
  private static final long MEAN_DEVIATION_LAZY_INIT_BIT = 0x100L;
  private transient double meanDeviation;
  private static final long MEDIAN_AND_MEAN_DEVIATION_LAZY_INIT_BIT = 0x200L;
  private transient Pair<Angle,Double> medianAndMeanDeviation;
  private static final long SORTED_DATA_LAZY_INIT_BIT = 0x400L;
  private transient List<Angle> sortedData;
  private static final long UM1_LAZY_INIT_BIT = 0x800L;
  private transient TrigonometricMoment um1;
  private static final long CM2_LAZY_INIT_BIT = 0x1000L;
  private transient TrigonometricMoment cm2;
  private static final long UM2_LAZY_INIT_BIT = 0x2000L;
  private transient TrigonometricMoment um2;

  private ImmutableAngleSample(Collection<Angle> data) {
    this.data = Objects.requireNonNull(data, "data");
  }

  private ImmutableAngleSample(
      ImmutableAngleSample original,
      Collection<Angle> data) {
    this.data = data;
  }

  /**
   * @return The value of the {@code data} attribute
   */
  @JsonProperty(value = "data", required = true)
  @Override
  public Collection<Angle> data() {
    return data;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AngleSample#data() data} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for data
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAngleSample withData(Collection<Angle> value) {
    if (this.data == value) return this;
    Collection<Angle> newValue = Objects.requireNonNull(value, "data");
    return validate(new ImmutableAngleSample(this, newValue));
  }

  /**
   * This instance is equal to all instances of {@code ImmutableAngleSample} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableAngleSample
        && equalsByValue((ImmutableAngleSample) another);
  }

  private boolean equalsByValue(ImmutableAngleSample another) {
    return data.equals(another.data);
  }

  /**
   * Returns a constant hash code value that is equal for each equal immutable object.
   * @return A hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + data.hashCode();
    return h;
  }

  /**
   * Prebuilt deserialization helper, containing annotated fields for Jackson.
   */
  @Deprecated
  @JsonDeserialize
  @Generated(from = "AngleSample", generator = "Immutables")
  static final class Json extends AngleSample {
    @JsonIgnore
    @Nullable Collection<Angle> _data;
    @JsonProperty(value = "data", required = true)
    public void setData(Collection<Angle> data) {
      this._data = data;
    }
    @Override
    public Collection<Angle> data() { throw new UnsupportedOperationException(); }
    @Override
    public Angle meanDirection() { throw new UnsupportedOperationException(); }
    @Override
    public double meanResultantLength() { throw new UnsupportedOperationException(); }
    @Override
    public double circularVariance() { throw new UnsupportedOperationException(); }
    @Override
    public double circularStandardDeviation() { throw new UnsupportedOperationException(); }
    @Override
    public double circularDispersion() { throw new UnsupportedOperationException(); }
    @Override
    public double skewness() { throw new UnsupportedOperationException(); }
    @Override
    public double kurtosis() { throw new UnsupportedOperationException(); }
    @Override
    public Angle medianDirection() { throw new UnsupportedOperationException(); }
    @Override
    public double meanDeviation() { throw new UnsupportedOperationException(); }
    @Override
    protected Pair<Angle,Double> medianAndMeanDeviation() { throw new UnsupportedOperationException(); }
    @Override
    protected List<Angle> sortedData() { throw new UnsupportedOperationException(); }
    @Override
    protected TrigonometricMoment um1() { throw new UnsupportedOperationException(); }
    @Override
    protected TrigonometricMoment cm2() { throw new UnsupportedOperationException(); }
    @Override
    protected TrigonometricMoment um2() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable instance of AngleSample
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableAngleSample fromJson(Json json) {
    ImmutableAngleSample.Builder builder = ImmutableAngleSample.builder();
    if (json._data != null) {
      builder.data(json._data);
    }
    return builder.build();
  }

  /**
   * Mean direction
   * @return mean direction of the sample
   */
  @Override
  public Angle meanDirection() {
    if ((lazyInitBitmap & MEAN_DIRECTION_LAZY_INIT_BIT) == 0) {
      synchronized (this) {
        if ((lazyInitBitmap & MEAN_DIRECTION_LAZY_INIT_BIT) == 0) {
          this.meanDirection = Objects.requireNonNull(super.meanDirection(), "meanDirection");
          lazyInitBitmap |= MEAN_DIRECTION_LAZY_INIT_BIT;
        }
      }
    }
    return meanDirection;
  }

  /**
   * Mean resultant length
   * @return mean resultant length of the sample
   */
  @Override
  public double meanResultantLength() {
    if ((lazyInitBitmap & MEAN_RESULTANT_LENGTH_LAZY_INIT_BIT) == 0) {
      synchronized (this) {
        if ((lazyInitBitmap & MEAN_RESULTANT_LENGTH_LAZY_INIT_BIT) == 0) {
          this.meanResultantLength = super.meanResultantLength();
          lazyInitBitmap |= MEAN_RESULTANT_LENGTH_LAZY_INIT_BIT;
        }
      }
    }
    return meanResultantLength;
  }

  /**
   * Circular variance
   * @return circular variance
   */
  @Override
  public double circularVariance() {
    if ((lazyInitBitmap & CIRCULAR_VARIANCE_LAZY_INIT_BIT) == 0) {
      synchronized (this) {
        if ((lazyInitBitmap & CIRCULAR_VARIANCE_LAZY_INIT_BIT) == 0) {
          this.circularVariance = super.circularVariance();
          lazyInitBitmap |= CIRCULAR_VARIANCE_LAZY_INIT_BIT;
        }
      }
    }
    return circularVariance;
  }

  /**
   * Circular standard deviation
   * @return circular standard deviation
   */
  @Override
  public double circularStandardDeviation() {
    if ((lazyInitBitmap & CIRCULAR_STANDARD_DEVIATION_LAZY_INIT_BIT) == 0) {
      synchronized (this) {
        if ((lazyInitBitmap & CIRCULAR_STANDARD_DEVIATION_LAZY_INIT_BIT) == 0) {
          this.circularStandardDeviation = super.circularStandardDeviation();
          lazyInitBitmap |= CIRCULAR_STANDARD_DEVIATION_LAZY_INIT_BIT;
        }
      }
    }
    return circularStandardDeviation;
  }

  /**
   * Circular dispersion
   * @return circular dispersion
   */
  @Override
  public double circularDispersion() {
    if ((lazyInitBitmap & CIRCULAR_DISPERSION_LAZY_INIT_BIT) == 0) {
      synchronized (this) {
        if ((lazyInitBitmap & CIRCULAR_DISPERSION_LAZY_INIT_BIT) == 0) {
          this.circularDispersion = super.circularDispersion();
          lazyInitBitmap |= CIRCULAR_DISPERSION_LAZY_INIT_BIT;
        }
      }
    }
    return circularDispersion;
  }

  /**
   * Skewness
   * @return skewness
   */
  @Override
  public double skewness() {
    if ((lazyInitBitmap & SKEWNESS_LAZY_INIT_BIT) == 0) {
      synchronized (this) {
        if ((lazyInitBitmap & SKEWNESS_LAZY_INIT_BIT) == 0) {
          this.skewness = super.skewness();
          lazyInitBitmap |= SKEWNESS_LAZY_INIT_BIT;
        }
      }
    }
    return skewness;
  }

  /**
   * Kurtosis
   * @return kurtosis
   */
  @Override
  public double kurtosis() {
    if ((lazyInitBitmap & KURTOSIS_LAZY_INIT_BIT) == 0) {
      synchronized (this) {
        if ((lazyInitBitmap & KURTOSIS_LAZY_INIT_BIT) == 0) {
          this.kurtosis = super.kurtosis();
          lazyInitBitmap |= KURTOSIS_LAZY_INIT_BIT;
        }
      }
    }
    return kurtosis;
  }

  /**
   * Median direction
   * @return median direction
   */
  @Override
  public Angle medianDirection() {
    if ((lazyInitBitmap & MEDIAN_DIRECTION_LAZY_INIT_BIT) == 0) {
      synchronized (this) {
        if ((lazyInitBitmap & MEDIAN_DIRECTION_LAZY_INIT_BIT) == 0) {
          this.medianDirection = Objects.requireNonNull(super.medianDirection(), "medianDirection");
          lazyInitBitmap |= MEDIAN_DIRECTION_LAZY_INIT_BIT;
        }
      }
    }
    return medianDirection;
  }

  /**
   * Mean deviation
   * @return mean deviation
   */
  @Override
  public double meanDeviation() {
    if ((lazyInitBitmap & MEAN_DEVIATION_LAZY_INIT_BIT) == 0) {
      synchronized (this) {
        if ((lazyInitBitmap & MEAN_DEVIATION_LAZY_INIT_BIT) == 0) {
          this.meanDeviation = super.meanDeviation();
          lazyInitBitmap |= MEAN_DEVIATION_LAZY_INIT_BIT;
        }
      }
    }
    return meanDeviation;
  }

  /**
   * Median direction together with mean deviation
   * @return pair of the median direction and the mean deviation
   */
  @Override
  protected Pair<Angle,Double> medianAndMeanDeviation() {
    if ((lazyInitBitmap & MEDIAN_AND_MEAN_DEVIATION_LAZY_INIT_BIT) == 0) {
      synchronized (this) {
        if ((lazyInitBitmap & MEDIAN_AND_MEAN_DEVIATION_LAZY_INIT_BIT) == 0) {
          this.medianAndMeanDeviation = Objects.requireNonNull(super.medianAndMeanDeviation(), "medianAndMeanDeviation");
          lazyInitBitmap |= MEDIAN_AND_MEAN_DEVIATION_LAZY_INIT_BIT;
        }
      }
    }
    return medianAndMeanDeviation;
  }

  /**
   * Cached sorted data
   * @return sorted data collected in the sample
   */
  @Override
  protected List<Angle> sortedData() {
    if ((lazyInitBitmap & SORTED_DATA_LAZY_INIT_BIT) == 0) {
      synchronized (this) {
        if ((lazyInitBitmap & SORTED_DATA_LAZY_INIT_BIT) == 0) {
          this.sortedData = Objects.requireNonNull(super.sortedData(), "sortedData");
          lazyInitBitmap |= SORTED_DATA_LAZY_INIT_BIT;
        }
      }
    }
    return sortedData;
  }

  /**
   * First uncentred trigonometric moment
   * @return first uncentred trigonometric moment
   */
  @Override
  protected TrigonometricMoment um1() {
    if ((lazyInitBitmap & UM1_LAZY_INIT_BIT) == 0) {
      synchronized (this) {
        if ((lazyInitBitmap & UM1_LAZY_INIT_BIT) == 0) {
          this.um1 = Objects.requireNonNull(super.um1(), "um1");
          lazyInitBitmap |= UM1_LAZY_INIT_BIT;
        }
      }
    }
    return um1;
  }

  /**
   * Second centred trigonometric moment
   * @return second centred trigonometric moment
   */
  @Override
  protected TrigonometricMoment cm2() {
    if ((lazyInitBitmap & CM2_LAZY_INIT_BIT) == 0) {
      synchronized (this) {
        if ((lazyInitBitmap & CM2_LAZY_INIT_BIT) == 0) {
          this.cm2 = Objects.requireNonNull(super.cm2(), "cm2");
          lazyInitBitmap |= CM2_LAZY_INIT_BIT;
        }
      }
    }
    return cm2;
  }

  /**
   * Second uncentred trigonometric moment
   * @return second uncentred trigonometric moment
   */
  @Override
  protected TrigonometricMoment um2() {
    if ((lazyInitBitmap & UM2_LAZY_INIT_BIT) == 0) {
      synchronized (this) {
        if ((lazyInitBitmap & UM2_LAZY_INIT_BIT) == 0) {
          this.um2 = Objects.requireNonNull(super.um2(), "um2");
          lazyInitBitmap |= UM2_LAZY_INIT_BIT;
        }
      }
    }
    return um2;
  }

  /**
   * Construct a new immutable {@code AngleSample} instance.
   * @param data The value for the {@code data} attribute
   * @return An immutable AngleSample instance
   */
  public static ImmutableAngleSample of(Collection<Angle> data) {
    return validate(new ImmutableAngleSample(data));
  }

  private static ImmutableAngleSample validate(ImmutableAngleSample instance) {
    instance.check();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link AngleSample} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable AngleSample instance
   */
  public static ImmutableAngleSample copyOf(AngleSample instance) {
    if (instance instanceof ImmutableAngleSample) {
      return (ImmutableAngleSample) instance;
    }
    return ImmutableAngleSample.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableAngleSample ImmutableAngleSample}.
   * <pre>
   * ImmutableAngleSample.builder()
   *    .data(Collection&lt;pl.prirolio.put.circular.Angle&gt;) // required {@link AngleSample#data() data}
   *    .build();
   * </pre>
   * @return A new ImmutableAngleSample builder
   */
  public static ImmutableAngleSample.Builder builder() {
    return new ImmutableAngleSample.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableAngleSample ImmutableAngleSample}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AngleSample", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_DATA = 0x1L;
    private long initBits = 0x1L;

    private @Nullable Collection<Angle> data;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code AngleSample} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(AngleSample instance) {
      Objects.requireNonNull(instance, "instance");
      data(instance.data());
      return this;
    }

    /**
     * Initializes the value for the {@link AngleSample#data() data} attribute.
     * @param data The value for data 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "data", required = true)
    @CanIgnoreReturnValue 
    public final Builder data(Collection<Angle> data) {
      this.data = Objects.requireNonNull(data, "data");
      initBits &= ~INIT_BIT_DATA;
      return this;
    }

    /**
     * Builds a new {@link ImmutableAngleSample ImmutableAngleSample}.
     * @return An immutable instance of AngleSample
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableAngleSample build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return ImmutableAngleSample.validate(new ImmutableAngleSample(null, data));
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_DATA) != 0) attributes.add("data");
      return "Cannot build AngleSample, some of required attributes are not set " + attributes;
    }
  }
}
