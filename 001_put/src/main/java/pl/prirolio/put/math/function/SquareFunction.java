/*
 * Returns the argument multiplied by itself; INSTANCE is a shared instance.
 */
package pl.prirolio.put.math.function;

public class SquareFunction implements Function
{

   public static final Function INSTANCE = new SquareFunction();

   @Override
   public double value(
      double arg)
   {
      return arg * arg;
   }

}
