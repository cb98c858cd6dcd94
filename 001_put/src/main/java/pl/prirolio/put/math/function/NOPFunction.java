/*
 * Identity function returning its argument unchanged; INSTANCE is the shared default instance.
 */
package pl.prirolio.put.math.function;

public class NOPFunction implements Function
{

   public static final Function INSTANCE = new NOPFunction();

   @Override
   public double value(
      double arg)
   {
      return arg;
   }

}
