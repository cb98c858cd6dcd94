/*
 * Builds an error measure from three parts. Each increment computes weight times (reference minus
 * actual), passes it through the difference function and feeds it to a running statistic. getError
 * passes the statistic's result through the result function. The statistic holds all accumulated
 * state, so clear and getN delegate to it, and the setters swap parts without resetting it.
 */
package pl.prirolio.put.math.error;

import org.apache.commons.math3.stat.descriptive.StorelessUnivariateStatistic;

import pl.prirolio.put.math.function.Function;
import pl.prirolio.put.math.function.NOPFunction;

public class ComposedErrorEstimator extends AbstractErrorEstimator
{

   private Function differenceFunction;

   private Function                       resultFunction;

   private StorelessUnivariateStatistic   errorStatistic;

   public ComposedErrorEstimator(
      Function differenceFunction,
      StorelessUnivariateStatistic errorStatistic)
   {
      // The identity result function makes getError return the statistic's result unchanged.
      this(differenceFunction, NOPFunction.INSTANCE, errorStatistic);
   }

   public ComposedErrorEstimator(
      Function differenceFunction,
      Function resultFunction,
      StorelessUnivariateStatistic errorStatistic)
   {
      this.differenceFunction = differenceFunction;
      this.resultFunction = resultFunction;
      this.errorStatistic = errorStatistic;
   }

   @Override
   public void clear()
   {
      errorStatistic.clear();
   }

   @Override
   public long getN()
   {
      return errorStatistic.getN();
   }

   @Override
   public double getError()
   {
      return resultFunction.value(errorStatistic.getResult());
   }

   @Override
   public void increment(
      double reference,
      double actual,
      double weight)
   {
      // Example: reference 5, actual 3 and weight 2 with a square difference function add 16 to
      // the statistic.
      errorStatistic.increment(differenceFunction.value(weight * (reference - actual)));
   }

   public Function getDifferenceFunction()
   {
      return differenceFunction;
   }

   public void setDifferenceFunction(
      Function diffTransformer)
   {
      differenceFunction = diffTransformer;
   }

   public Function getResultFunction()
   {
      return resultFunction;
   }

   public void setResultFunction(
      Function errorTransformer)
   {
      resultFunction = errorTransformer;
   }

   public StorelessUnivariateStatistic getErrorStatistic()
   {
      return errorStatistic;
   }

   public void setErrorStatistic(
      StorelessUnivariateStatistic errorComputer)
   {
      errorStatistic = errorComputer;
   }

}
