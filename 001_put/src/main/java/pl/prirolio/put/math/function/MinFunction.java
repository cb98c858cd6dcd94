/*
 * Returns the smaller of the argument and the stored value, an upper bound: reference 10 maps 12
 * to 10.
 */
package pl.prirolio.put.math.function;

public class MinFunction implements Function
{

   private double referenceValue;

   public MinFunction(
      double referenceValue)
   {
      this.referenceValue = referenceValue;
   }

   @Override
   public double value(
      double arg)
   {
      return Math.min(arg, referenceValue);
   }

}
