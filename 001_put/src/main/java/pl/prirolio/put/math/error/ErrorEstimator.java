/*
 * Contract for an accumulator fed with reference and actual value pairs, singly or in arrays,
 * optionally weighted; getN counts them, getError reports the result and clear resets it.
 */
package pl.prirolio.put.math.error;

public interface ErrorEstimator
{

   void clear();

   long getN();

   double getError();

   void increment(
      double reference,
      double actual);

   void increment(
      double reference,
      double actual,
      double weight);

   void incrementAll(
      double[] reference,
      double[] actual);

   void incrementAll(
      double[] reference,
      double[] actual,
      double weight);

   void incrementAll(
      double[] reference,
      double[] actual,
      double[] weights);

}
