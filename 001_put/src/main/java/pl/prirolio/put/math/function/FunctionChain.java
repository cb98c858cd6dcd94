/*
 * Composes functions left to right: value feeds the argument through each array element in order,
 * so the first function applies first.
 */
package pl.prirolio.put.math.function;

public class FunctionChain implements Function
{

   private Function[] functions;

   public FunctionChain(
      Function f1,
      Function f2)
   {
      this(new Function[] { f1, f2 });
   }

   public FunctionChain(
      Function f1,
      Function f2,
      Function f3)
   {
      this(new Function[] { f1, f2, f3 });
   }

   public FunctionChain(
      Function[] functions)
   {
      this.functions = functions;
   }

   @Override
   public double value(
      double arg)
   {
      // An empty array returns the argument unchanged; getFunctions returns the same array that
      // was passed in.
      for (int i = 0; i < functions.length; i++)
         arg = functions[i].value(arg);
      return arg;
   }

   public Function[] getFunctions()
   {
      return functions;
   }

}
