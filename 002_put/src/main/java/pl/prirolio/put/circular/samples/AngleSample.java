package pl.prirolio.put.circular.samples;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.Pair;
import org.immutables.value.Value;

import pl.prirolio.put.circular.Angle;

/**
 * Circular statistics of a sample of angles, after N. I. Fisher, Statistical Analysis of Circular Data (1993):
 * mean and median direction, mean resultant length, variance, standard deviation, dispersion, skewness, kurtosis
 * and mean deviation. Directions are given in (-180, 180] degrees.
 */
@Value.Immutable
@JsonSerialize(as = ImmutableAngleSample.class)
@JsonDeserialize(as = ImmutableAngleSample.class)
public abstract class AngleSample {
  private static final double TWO_PI = 2 * Math.PI;

  @Value.Parameter
  public abstract Collection<Angle> data();

  @Value.Check
  protected void check() {
    if (data().isEmpty()) {
      throw new IllegalArgumentException("An angle sample needs at least one angle");
    }
  }

  /**
   * Mean direction
   * @return mean direction of the sample
   */
  @Value.Lazy
  public Angle meanDirection() {
    return um1().direction();
  }

  /**
   * Mean resultant length
   * @return mean resultant length of the sample
   */
  @Value.Lazy
  public double meanResultantLength() {
    return um1().resultantLength();
  }

  /**
   * Circular variance
   * @return circular variance
   */
  @Value.Lazy
  public double circularVariance() {
    return 1 - meanResultantLength();
  }

  /**
   * Circular standard deviation
   * @return circular standard deviation
   */
  @Value.Lazy
  public double circularStandardDeviation() {
    return Math.sqrt(-2 * Math.log(meanResultantLength()));
  }

  /**
   * Circular dispersion
   * @return circular dispersion
   */
  @Value.Lazy
  public double circularDispersion() {
    double r = meanResultantLength();
    return (1 - um2().resultantLength()) / (2 * r * r);
  }

  /**
   * Skewness
   * @return skewness
   */
  @Value.Lazy
  public double skewness() {
    return cm2().meanSine() / Math.pow(1 - meanResultantLength(), 1.5);
  }

  /**
   * Kurtosis
   * @return kurtosis
   */
  @Value.Lazy
  public double kurtosis() {
    double r = meanResultantLength();
    return (cm2().meanCosine() - Math.pow(r, 4)) / Math.pow(1 - r, 2);
  }

  /**
   * Median direction
   * @return median direction
   */
  @Value.Lazy
  public Angle medianDirection() {
    return medianAndMeanDeviation().getLeft();
  }

  /**
   * Mean deviation
   * @return mean deviation
   */
  @Value.Lazy
  public double meanDeviation() {
    return medianAndMeanDeviation().getRight();
  }

  /**
   * Median direction together with mean deviation. The median is the direction that minimises the mean arc
   * distance to the data: one of the angles for an odd count, the midpoint of two neighbouring angles for an even
   * one. The mean deviation is that minimal mean distance, in radians.
   * @return pair of the median direction and the mean deviation
   */
  @Value.Lazy
  protected Pair<Angle, Double> medianAndMeanDeviation() {
    List<Angle> sorted = sortedData();
    int n = sorted.size();
    double median = 0;
    double deviation = Double.POSITIVE_INFINITY;
    for (int i = 0; i < n; i++) {
      double candidate = range2pi(sorted.get(i));
      if (n % 2 == 0) {
        double next = i + 1 < n ? range2pi(sorted.get(i + 1)) : range2pi(sorted.get(0)) + TWO_PI;
        candidate = (candidate + next) / 2;
      }
      double sum = 0;
      for (Angle angle : sorted) {
        double difference = Math.abs(range2pi(angle) - candidate % TWO_PI);
        sum += Math.PI - Math.abs(Math.PI - difference);
      }
      if (sum / n < deviation) {
        deviation = sum / n;
        median = candidate % TWO_PI;
      }
    }
    return Pair.of(Angle.fromRadians(median > Math.PI ? median - TWO_PI : median), deviation);
  }

  /**
   * Cached sorted data
   * @return sorted data collected in the sample
   */
  @Value.Lazy
  protected List<Angle> sortedData() {
    return data().stream().sorted(Comparator.comparingDouble(AngleSample::range2pi)).collect(Collectors.toList());
  }

  /**
   * First uncentred trigonometric moment
   * @return first uncentred trigonometric moment
   */
  @Value.Lazy
  protected TrigonometricMoment um1() {
    return TrigonometricMoment.of(data(), 1, 0);
  }

  /**
   * Second centred trigonometric moment
   * @return second centred trigonometric moment
   */
  @Value.Lazy
  protected TrigonometricMoment cm2() {
    return TrigonometricMoment.of(data(), 2, meanDirection().radians());
  }

  /**
   * Second uncentred trigonometric moment
   * @return second uncentred trigonometric moment
   */
  @Value.Lazy
  protected TrigonometricMoment um2() {
    return TrigonometricMoment.of(data(), 2, 0);
  }

  private static double range2pi(Angle angle) {
    double radians = angle.radians() % TWO_PI;
    return radians < 0 ? radians + TWO_PI : radians;
  }

  @Override
  public String toString() {
    return String.format(
        Locale.US,
        "AngleSample{n=%d, mean=%s, R=%.4f, median=%s, sd=%.4f}",
        data().size(),
        meanDirection(),
        meanResultantLength(),
        medianDirection(),
        circularStandardDeviation());
  }
}
