package pl.prirolio.put.cs.idss.jrs.utilities;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounding of real numbers to a number of decimal places.
 */
public final class DoubleRounding
{
	private DoubleRounding()
	{
	}

	/** Rounds half up to the given number of decimal places; infinities and NaN stay. */
	public static double round(double value, int decimals)
	{
		if (Double.isNaN(value) || Double.isInfinite(value))
			return value;
		return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
	}
}
