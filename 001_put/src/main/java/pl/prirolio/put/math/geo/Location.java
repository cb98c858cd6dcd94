/*
 * Holds a latitude and longitude in decimal degrees, converting them from the DDD.MM form first
 * when the flag is set. It exposes them by name and also as plane coordinates, with x as longitude
 * and y as latitude.
 */
package pl.prirolio.put.math.geo;

/**
 * Immutable class.
 * 
 */
public class Location
{

   private double lat;

   private double lon;

   public Location(
      double latitude,
      double longitude)
   {
      this(latitude, longitude, false);
   }

   public Location(
      double lat,
      double lon,
      boolean DDD_MM_format)
   {
      if (DDD_MM_format)
      {
         this.lat = LocationUtils.DDD_MMToDegrees(lat);
         this.lon = LocationUtils.DDD_MMToDegrees(lon);
      }
      else
      {
         this.lat = lat;
         this.lon = lon;
      }
   }

   public double getLatitude()
   {
      return lat;
   }

   public double getLongitude()
   {
      return lon;
   }

   public double getX()
   {
      return lon;
   }

   public double getY()
   {
      return lat;
   }

   public double distanceTo(
      Location l)
   {
      // Both points are already stored in degrees, so the conversion flag is false.
      return LocationUtils.distance(lat, lon, l.lat, l.lon, false);
   }
}
