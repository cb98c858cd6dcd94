/*
 * Helpers that express constants, shifts and scaling as LinearFunction instances, clamp values to
 * a range by chaining a lower and an upper bound, and map a function over an array.
 */
package pl.prirolio.put.math.function;

public class FunctionUtils
{

   public static Function createConstFunction(
      double c)
   {
      return new LinearFunction(0.0, c);
   }

   public static Function createAdditionFunction(
      double a)
   {
      return new LinearFunction(1.0, a);
   }

   public static Function createMultiplicationFunction(
      double m)
   {
      return new LinearFunction(m, 0.0);
   }

   public static Function createRangeConstrainedFunction(
      double minValue,
      double maxValue)
   {
      // The lower bound applies first: with range 0 to 10, -3 becomes 0 and 12 becomes 10.
      return new FunctionChain(new MaxFunction(minValue), new MinFunction(maxValue));
   }

   public static double[] applyFunction(
      double[] args,
      Function function,
      boolean createArray)
   {
      double[] values;
      // When createArray is false, the input array is overwritten in place and returned.
      if (createArray)
         values = new double[args.length];
      else
         values = args;

      for (int i = 0; i < args.length; i++)
         values[i] = function.value(args[i]);

      return values;
   }

}
