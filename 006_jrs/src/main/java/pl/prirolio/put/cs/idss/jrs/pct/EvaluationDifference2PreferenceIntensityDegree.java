package pl.prirolio.put.cs.idss.jrs.pct;

/**
 * The mapping of differences of evaluations on a cardinal criterion to degrees of preference
 * intensity, for graded pairwise comparison tables. Every caller passes none (null), which keeps
 * the differences themselves (a crisp table).
 */
public class EvaluationDifference2PreferenceIntensityDegree
{
}
