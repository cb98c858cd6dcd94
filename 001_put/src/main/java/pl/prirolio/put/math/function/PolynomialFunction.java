/*
 * Evaluates a polynomial whose coefficient at index i multiplies the argument to the power i.
 */
package pl.prirolio.put.math.function;

public class PolynomialFunction implements Function
{

   private double[] coeffs;

   public PolynomialFunction(
      double[] coeffs)
   {
      this.coeffs = coeffs;
   }

   public PolynomialFunction(
      double coeff,
      int degree)
   {
      // Only the top coefficient is set; the lower ones stay zero.
      coeffs = new double[degree + 1];
      coeffs[degree] = coeff;
   }

   @Override
   public double value(
      double arg)
   {
      // Horner's scheme from the highest index down: coefficients {1, 2, 3} at argument 2 give
      // (3*2+2)*2+1 = 17.
      double result = coeffs[coeffs.length - 1];
      for (int i = coeffs.length - 2; i >= 0; i--)
         result = result * arg + coeffs[i];
      return result;
   }

}
