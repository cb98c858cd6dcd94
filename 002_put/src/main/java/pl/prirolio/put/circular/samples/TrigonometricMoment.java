package pl.prirolio.put.circular.samples;

import java.util.Collection;

import pl.prirolio.put.circular.Angle;

/** The p-th trigonometric moment of a sample about a centre: the means of cos p(a - centre) and sin p(a - centre). */
public final class TrigonometricMoment {
  private final double meanCosine;
  private final double meanSine;

  private TrigonometricMoment(double meanCosine, double meanSine) {
    this.meanCosine = meanCosine;
    this.meanSine = meanSine;
  }

  /** Uncentred when centre is 0, centred when it is the mean direction in radians. */
  static TrigonometricMoment of(Collection<Angle> data, int order, double centre) {
    double cos = 0;
    double sin = 0;
    for (Angle angle : data) {
      cos += Math.cos(order * (angle.radians() - centre));
      sin += Math.sin(order * (angle.radians() - centre));
    }
    return new TrigonometricMoment(cos / data.size(), sin / data.size());
  }

  public double meanCosine() {
    return meanCosine;
  }

  public double meanSine() {
    return meanSine;
  }

  public double resultantLength() {
    return Math.hypot(meanCosine, meanSine);
  }

  public Angle direction() {
    return Angle.fromRadians(Math.atan2(meanSine, meanCosine));
  }
}
