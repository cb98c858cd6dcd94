/*
 * Factory methods pair a difference function (identity, absolute value or square) with a Commons
 * Math storeless statistic (mean, sum or max), optionally taking a square root of the result. Each
 * call returns a new estimator with its own statistic. limitateDifference wraps an existing
 * estimator's difference function so that each transformed difference is capped from above.
 */
package pl.prirolio.put.math.error;

import org.apache.commons.math3.stat.descriptive.moment.Mean;
import org.apache.commons.math3.stat.descriptive.rank.Max;
import org.apache.commons.math3.stat.descriptive.summary.Sum;

import pl.prirolio.put.math.function.AbsFunction;
import pl.prirolio.put.math.function.Function;
import pl.prirolio.put.math.function.FunctionChain;
import pl.prirolio.put.math.function.MinFunction;
import pl.prirolio.put.math.function.NOPFunction;
import pl.prirolio.put.math.function.SqrtFunction;
import pl.prirolio.put.math.function.SquareFunction;

public class ComposedErrorEstimators
{

   public static ComposedErrorEstimator createMeanNopEstimator()
   {
      return new ComposedErrorEstimator(NOPFunction.INSTANCE, new Mean());
   }

   public static ComposedErrorEstimator createSumNopEstimator()
   {
      return new ComposedErrorEstimator(NOPFunction.INSTANCE, new Sum());
   }

   public static ComposedErrorEstimator createMeanAbsEstimator()
   {
      return new ComposedErrorEstimator(AbsFunction.INSTANCE, new Mean());
   }

   public static ComposedErrorEstimator createSumAbsEstimator()
   {
      return new ComposedErrorEstimator(AbsFunction.INSTANCE, new Sum());
   }

   public static ComposedErrorEstimator createMaxAbsEstimator()
   {
      return new ComposedErrorEstimator(AbsFunction.INSTANCE, new Max());
   }

   public static ComposedErrorEstimator createMeanSquareEstimator()
   {
      return new ComposedErrorEstimator(SquareFunction.INSTANCE, new Mean());
   }

   public static ComposedErrorEstimator createSumSquareEstimator()
   {
      return new ComposedErrorEstimator(SquareFunction.INSTANCE, new Sum());
   }

   public static ComposedErrorEstimator createRootMeanSquareEstimator()
   {
      // Example: differences 3 and -1 square to 9 and 1, their mean is 5, and the error is the
      // square root of 5.
      return new ComposedErrorEstimator(SquareFunction.INSTANCE, SqrtFunction.INSTANCE, new Mean());
   }

   public static ComposedErrorEstimator createRootSumSquareEstimator()
   {
      return new ComposedErrorEstimator(SquareFunction.INSTANCE, SqrtFunction.INSTANCE, new Sum());
   }

   public static void limitateDifference(
      ComposedErrorEstimator estimator,
      double limit)
   {
      Function difference = estimator.getDifferenceFunction();
      Function limitation = new MinFunction(limit);
      // The cap runs after the existing function, so with absolute value and limit 2 a difference
      // of -5 becomes 5, then 2; any earlier cap stays in the chain underneath.
      estimator.setDifferenceFunction(new FunctionChain(difference, limitation));
   }

}
