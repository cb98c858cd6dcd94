/*
 * A real function of one double; chains and error estimators compose these.
 */
package pl.prirolio.put.math.function;

public interface Function
{

   double value(
      double arg);

}
