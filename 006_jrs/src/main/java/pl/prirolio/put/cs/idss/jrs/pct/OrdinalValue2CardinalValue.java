package pl.prirolio.put.cs.idss.jrs.pct;

/**
 * The mapping of ordinal values to cardinal ones that a table's values went through. Every caller
 * passes none (null): no conversion was applied.
 */
public class OrdinalValue2CardinalValue
{
}
