/*
 * Supplies the convenience overloads of the estimator contract on top of one abstract
 * three-argument increment: unweighted calls pass a weight of 1.0, and array calls check lengths,
 * then feed each index pair in order.
 */
package pl.prirolio.put.math.error;

import pl.prirolio.put.util.ArrayAssert;

public abstract class AbstractErrorEstimator implements ErrorEstimator
{

   @Override
   public void increment(
      double reference,
      double actual)
   {
      // In ComposedErrorEstimator a weight of 1.0 leaves reference minus actual unscaled.
      increment(reference, actual, 1.0);
   }

   @Override
   public void incrementAll(
      double[] a,
      double[] b)
   {
      incrementAll(a, b, 1.0);
   }

   @Override
   public void incrementAll(
      double[] reference,
      double[] actual,
      double weight)
   {
      ArrayAssert.assertEqualLengths(reference, actual);

      for (int i = 0; i < reference.length; i++)
         increment(reference[i], actual[i], weight);
   }

   @Override
   public void incrementAll(
      double[] reference,
      double[] actual,
      double[] weights)
   {
      ArrayAssert.assertEqualLengths(reference, actual, weights);

      for (int i = 0; i < reference.length; i++)
         increment(reference[i], actual[i], weights[i]);
   }

}
