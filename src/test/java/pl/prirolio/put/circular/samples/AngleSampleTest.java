/*
 * Checks the circular statistics of an angle sample against values worked out by hand from the
 * mean cosine C and mean sine S of the angles. These include the mean direction atan2(S, C), the
 * resultant length R = sqrt(C^2 + S^2), and the variance, dispersion, skewness and kurtosis built
 * from R and the second moment. Samples are written in degrees, converted to radians on the way
 * in, and compared within 1e-4.
 */
package pl.prirolio.put.circular.samples;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.stream.Collectors;

import org.junit.Test;

import pl.prirolio.put.circular.Angle;

public class AngleSampleTest {
  private static final double EPS = 1e-4;

  private static AngleSample sample(double... degrees) {
    // Each value goes from degrees to radians and into an Angle, so the sample holds Angle
    // objects.
    return ImmutableAngleSample.of(Arrays.stream(degrees).mapToObj(d -> Angle.fromRadians(Math.toRadians(d))).collect(Collectors.toList()));
  }

  @Test
  public void meanAndResultantLengthOfRightAngle() {
    // cos and sin means are both 1/2: mean 45 deg, R = sqrt(1/2)
    AngleSample sample = sample(0, 90);
    assertEquals(45, sample.meanDirection().degrees(), EPS);
    assertEquals(Math.sqrt(0.5), sample.meanResultantLength(), EPS);
    // Variance is 1 - R = 1 - 0.70711 = 0.29289; the standard deviation sqrt(-2 ln R) equals
    // sqrt(ln 2), since ln R = -ln(2)/2.
    assertEquals(1 - Math.sqrt(0.5), sample.circularVariance(), EPS);
    assertEquals(Math.sqrt(Math.log(2)), sample.circularStandardDeviation(), EPS);
    // the even count takes the midpoint nearer the data, not the one opposite
    assertEquals(45, sample.medianDirection().degrees(), EPS);
    // Mean deviation is in radians: both points lie 45 degrees from the median.
    assertEquals(Math.toRadians(45), sample.meanDeviation(), EPS);
  }

  @Test
  public void anglesAroundZeroWrap() {
    // C = (2 cos 10 + cos 20) / 3 = 0.96977, S = sin 20 / 3 = 0.11401: mean 6.705 deg, R = 0.97645
    AngleSample sample = sample(350, 10, 20);
    assertEquals(6.70495, sample.meanDirection().degrees(), EPS);
    assertEquals(0.97645, sample.meanResultantLength(), EPS);
    // Taken around the circle across 0, the median of 350, 10 and 20 is 10; plain sorting would
    // give 20.
    assertEquals(10, sample.medianDirection().degrees(), EPS);
    // The distances from 10 are 20, 0 and 10 degrees, which average 10.
    assertEquals(Math.toRadians(10), sample.meanDeviation(), EPS);
    // Read from -20 to 5, these angles sort to -20, -15, -10, -5, 0, 0, 5, so the median is -5: it
    // is reported in the signed range rather than as 355, and 360 counts as 0.
    assertEquals(-5, sample(355, 345, 0, 350, 5, 340, 360).medianDirection().degrees(), EPS);
  }

  @Test
  public void symmetricSampleHasNoSkewness() {
    // R = (1 + 2 cos 10) / 3, second moment length (1 + 2 cos 20) / 3
    AngleSample sample = sample(-10, 0, 10);
    double r = (1 + 2 * Math.cos(Math.toRadians(10))) / 3;
    double r2 = (1 + 2 * Math.cos(Math.toRadians(20))) / 3;
    assertEquals(0, sample.meanDirection().degrees(), EPS);
    // The sample is symmetric about its mean of 0, so the skewness vanishes.
    assertEquals(0, sample.skewness(), EPS);
    assertEquals((1 - r2) / (2 * r * r), sample.circularDispersion(), EPS);
    assertEquals((r2 - Math.pow(r, 4)) / Math.pow(1 - r, 2), sample.kurtosis(), EPS);
  }

  @Test(expected = IllegalArgumentException.class)
  public void emptySampleIsRejected() {
    ImmutableAngleSample.of(Collections.emptyList());
  }
}
