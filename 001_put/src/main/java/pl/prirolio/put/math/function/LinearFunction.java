/*
 * Computes factor times argument plus addend, so factor 2 and addend 1 map 3 to 7.
 */
package pl.prirolio.put.math.function;

public class LinearFunction implements Function
{

   private double factor;

   private double addend;

   public LinearFunction(
      double factor,
      double addend)
   {
      this.factor = factor;
      this.addend = addend;
   }

   @Override
   public double value(
      double arg)
   {
      return factor * arg + addend;
   }

}
