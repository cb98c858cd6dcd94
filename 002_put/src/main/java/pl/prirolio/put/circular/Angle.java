package pl.prirolio.put.circular;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Locale;

/** An angle, kept in radians as given; in JSON it is a number of radians. */
public final class Angle {
  private final double radians;

  private Angle(double radians) {
    this.radians = radians;
  }

  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  public static Angle fromRadians(double radians) {
    return new Angle(radians);
  }

  @JsonValue
  public double radians() {
    return radians;
  }

  public double degrees() {
    return Math.toDegrees(radians);
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof Angle && Double.compare(radians, ((Angle) other).radians) == 0;
  }

  @Override
  public int hashCode() {
    return Double.hashCode(radians);
  }

  @Override
  public String toString() {
    return String.format(Locale.US, "%.2f deg", degrees());
  }
}
