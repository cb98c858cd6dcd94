/*
 * Returns the reciprocal; zero gives infinity with the sign of that zero.
 */
package pl.prirolio.put.math.function;

public class InversionFunction implements Function
{

   public static final Function INSTANCE = new InversionFunction();

   @Override
   public double value(
      double arg)
   {
      return 1 / arg;
   }

}
