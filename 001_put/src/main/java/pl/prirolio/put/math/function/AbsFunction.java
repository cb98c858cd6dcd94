/*
 * Returns the absolute value of its argument; INSTANCE is a shared stateless instance.
 */
package pl.prirolio.put.math.function;

public class AbsFunction implements Function
{

   public static final Function INSTANCE = new AbsFunction();

   @Override
   public double value(
      double arg)
   {
      return Math.abs(arg);
   }

}
