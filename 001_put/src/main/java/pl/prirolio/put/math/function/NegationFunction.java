/*
 * Returns the argument with its sign flipped; INSTANCE is a shared instance.
 */
package pl.prirolio.put.math.function;

public class NegationFunction implements Function
{

   public static final Function INSTANCE = new NegationFunction();

   @Override
   public double value(
      double arg)
   {
      return -arg;
   }

}
