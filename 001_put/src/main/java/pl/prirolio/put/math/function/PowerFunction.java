/*
 * Raises the argument to the fixed exponent via Math.pow, so exponent 0.5 maps 9 to 3.
 */
package pl.prirolio.put.math.function;

public class PowerFunction implements Function
{

   private double expotent;

   public PowerFunction(
      double expotent)
   {
      this.expotent = expotent;
   }

   @Override
   public double value(
      double arg)
   {
      return Math.pow(arg, expotent);
   }

}
