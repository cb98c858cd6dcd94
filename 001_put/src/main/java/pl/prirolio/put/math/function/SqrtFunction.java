/*
 * Returns the square root; negative arguments give NaN, as Math.sqrt does.
 */
package pl.prirolio.put.math.function;

public class SqrtFunction implements Function
{

   public static final Function  INSTANCE = new SqrtFunction();

   @Override
   public double value(
      double arg)
   {
      return Math.sqrt(arg);
   }
}
