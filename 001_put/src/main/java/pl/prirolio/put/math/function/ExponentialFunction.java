/*
 * Raises the fixed base to the argument via Math.pow, so base 2 maps 3 to 8.
 */
package pl.prirolio.put.math.function;

public class ExponentialFunction implements Function
{

   private double base;

   public ExponentialFunction(
      double base)
   {
      this.base = base;
   }

   @Override
   public double value(
      double arg)
   {
      return Math.pow(base, arg);
   }

}
