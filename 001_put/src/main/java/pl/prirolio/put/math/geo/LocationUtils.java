package pl.prirolio.put.math.geo;

/*
 * Provides methods for converting DDD.mm format (GPS coordinate: 3 figures in deegrees, 2 figures in minutes, ddd can be negative) to deegrees. 
 * Computes distance between two points in the Earth. 
 */
public class LocationUtils
{

   private static final double PI_180   = Math.PI / 180;

   private static final double _5_3     = 5.0 / 3;

   private static final double _3_5     = 3.0 / 5;

   // Earth radius in kilometres
   private static final double RRR      = 6378.388;

   /**
    * Inverse of DDD_MMToDegrees: 52.5 becomes 52 + 0.6 * 0.5 = 52.30.
    */
   public static double degreesToDDD_MM(
      double d)
   {
      int dInt = (int) d;

      return dInt + _3_5 * (d - dInt);
   }

   public static double DDD_MMToDegrees(
      double d)
   {
      // the value of ddd.mm
      int dInt = (int) d;

      // The cast truncates toward zero, so negative values work symmetrically: 52.30 gives 52 +
      // 5/3 * 0.30 = 52.5, and -52.30 gives -52.5.
      return dInt + _5_3 * (d - dInt); /* the degree part */
   }

   public static double distance(
      double aLat,
      double aLong,
      double bLat,
      double bLong,
      boolean DDD_MM_format)
   {
      // Conversion must precede the radian step below, which expects decimal degrees.
      if (DDD_MM_format)
      {
         aLat = DDD_MMToDegrees(aLat);
         aLong = DDD_MMToDegrees(aLong);
         bLat = DDD_MMToDegrees(bLat);
         bLong = DDD_MMToDegrees(bLong);
      }

      double aLatRad = PI_180 * aLat;
      double aLongRad = PI_180 * aLong;
      double bLatRad = PI_180 * bLat;
      double bLongRad = PI_180 * bLong;

      double q1 = Math.cos(aLongRad - bLongRad); // difference in longitude
      double q2 = Math.cos(aLatRad - bLatRad); // difference in latitude
      double q3 = Math.cos(aLatRad + bLatRad); // sum of latitudes

      // Spherical law of cosines expanded: 0.5 * ((1 + q1) * q2 - (1 - q1) * q3) equals sin a sin
      // b + cos a cos b cos(dLong). Identical points give acos(1) = 0. The result is in
      // kilometres.
      return RRR * Math.acos(0.5 * ((1 + q1) * q2 - (1 - q1) * q3));
   }

   public static double distance(
      double aLat,
      double aLong,
      double bLat,
      double bLong)
   {
      // Inputs are taken as decimal degrees.
      return distance(aLat, aLong, bLat, bLong, false);
   }

}
