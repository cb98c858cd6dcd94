/*
 * Makes another estimator relative by dividing each weight by the reference value; all other calls
 * delegate unchanged.
 */
package pl.prirolio.put.math.error;

public class RelativeErrorEstimator extends AbstractErrorEstimator
{

   private ErrorEstimator estimator;

   public RelativeErrorEstimator(
      ErrorEstimator estimator)
   {
      this.estimator = estimator;
   }

   @Override
   public void clear()
   {
      estimator.clear();
   }

   @Override
   public double getError()
   {
      return estimator.getError();
   }

   @Override
   public long getN()
   {
      return estimator.getN();
   }

   @Override
   public void increment(
      double reference,
      double actual,
      double weight)
   {
      // In a composed estimator this yields weight times (reference minus actual) over reference;
      // a zero reference gives an infinite or NaN weight.
      estimator.increment(reference, actual, weight / reference);
   }

}
