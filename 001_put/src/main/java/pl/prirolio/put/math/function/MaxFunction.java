/*
 * Returns the larger of the argument and the stored value, a lower bound: reference 0 maps -4 to
 * 0.
 */
package pl.prirolio.put.math.function;

public class MaxFunction implements Function
{

   private double referenceValue;

   public MaxFunction(
      double referenceValue)
   {
      this.referenceValue = referenceValue;
   }

   @Override
   public double value(
      double arg)
   {
      return Math.max(arg, referenceValue);
   }

}
