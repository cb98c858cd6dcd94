/*
 * Collects the outputs of one ranking run: the learning containers, rules, preference graph and
 * ranking, eight error measures and five timings. The constructor calls initialize, which clears
 * every reference, sets every error to the ERROR_NOT_CALCULATED sentinel and every timing to -1.
 * Other code then fills the public fields directly. resultsComplete reports whether all required
 * parts are present, and writeErrors writes to a report file only the errors that were actually
 * computed.
 */
package pl.prirolio.put.cs.idss.jrs.ranking;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import pl.prirolio.put.cs.idss.jrs.Settings;
import pl.prirolio.put.cs.idss.jrs.approximations.UnionContainer;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.rules.RulesContainer;
import pl.prirolio.put.cs.idss.jrs.utilities.DoubleRounding;

public class RankerResults 
{
	public MemoryContainer learningPct;
	public UnionContainer unionContainer;
	public RulesContainer rulesContainer;
	
	public PreferenceGraph preferenceGraph;
	public SimpleRanking ranking;
	
	/**
	 * initialize does not reset this counter, so it starts at zero from Java defaults and keeps
	 * its value when the object is reused.
	 */
	public int numberOfCorrectedUnexpectedAssignmentsToNonOutrankingRelation;
	
	/**
	 * Errors still holding this value count as not computed and are left out by writeErrors; a NaN
	 * sentinel would not work with the != checks used there.
	 */
	public static final double ERROR_NOT_CALCULATED = Double.NEGATIVE_INFINITY;
	
	/**
	 * These four measures are compared with the preference information; writeErrors labels each of
	 * them as a Kendall's tau value.
	 */
	public double errorWrtPreferenceInformation;
	public double errorWrtPreferenceInformationIgnoringPairsThatCannotBePreserved;
	public double errorWrtPreferenceInformationIgnoringCorrectIndifferenceRelation;
	public double errorWrtPreferenceInformationIgnoringCorrectIndifferenceRelationAndPairsThatCannotBePreserved;
	
	/**
	 * These four are the same measures taken against the true global ranking.
	 */
	public double errorWrtTrueGlobalRanking;
	public double errorWrtTrueGlobalRankingIgnoringPairsThatCannotBePreserved;
	public double errorWrtTrueGlobalRankingIgnoringCorrectIndifferenceRelation;
	public double errorWrtTrueGlobalRankingIgnoringCorrectIndifferenceRelationAndPairsThatCannotBePreserved;
	
	/**
	 * When set to false, resultsComplete accepts a null rulesContainer.
	 */
	public boolean rulesContainerExpected;
	
	/**
	 * A value of -1, set by initialize, marks a time that was not measured.
	 */
	public long learningPCTCalculationTime;
	public long rulesCalculationTime;
	public long preferenceGraphCalculationTime;
	public long rankingCalculationTime;
	public long rankingErrorsCalculationTime;
	
	public RankerResults() 
	{
		initialize();
	}
	
	/**
	 * Resets only the eight errors, so a ranking's errors can be recomputed without discarding its
	 * containers or timings.
	 */
	public void initializeErros()
	{
		errorWrtPreferenceInformation = ERROR_NOT_CALCULATED;
		errorWrtPreferenceInformationIgnoringPairsThatCannotBePreserved = ERROR_NOT_CALCULATED;
		errorWrtPreferenceInformationIgnoringCorrectIndifferenceRelation = ERROR_NOT_CALCULATED;
		errorWrtPreferenceInformationIgnoringCorrectIndifferenceRelationAndPairsThatCannotBePreserved = ERROR_NOT_CALCULATED;
		
		errorWrtTrueGlobalRanking = ERROR_NOT_CALCULATED;
		errorWrtTrueGlobalRankingIgnoringPairsThatCannotBePreserved = ERROR_NOT_CALCULATED;
		errorWrtTrueGlobalRankingIgnoringCorrectIndifferenceRelation = ERROR_NOT_CALCULATED;
		errorWrtTrueGlobalRankingIgnoringCorrectIndifferenceRelationAndPairsThatCannotBePreserved = ERROR_NOT_CALCULATED;
	}
	
	/**
	 * Returns the object to the state the constructor gives it, so one instance can be reused for
	 * a new run.
	 */
	public void initialize()
	{
		learningPct = null;
		unionContainer = null;
		rulesContainer = null;
		
		preferenceGraph = null;
		ranking = null;
		
		initializeErros();

		rulesContainerExpected = true;
		
		learningPCTCalculationTime = -1;
		rulesCalculationTime = -1;
		preferenceGraphCalculationTime = -1;
		rankingCalculationTime = -1;
		rankingErrorsCalculationTime = -1;
	}
	
	public boolean resultsComplete()
	{
		// For example, with rulesContainerExpected false, a null rulesContainer and the other four
		// fields set, this returns true. With the flag left true, the same fields return false.
		if(learningPct != null 
				&& unionContainer != null
				&& (rulesContainer != null || rulesContainerExpected == false)
				&& preferenceGraph != null
				&& ranking != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Writes one line per computed error as a label, a tab and the value. If no error was
	 * computed, the file is left empty.
	 */
	public void writeErrors(String reportFile) throws IOException
	{
		PrintWriter reportWriter = null;
		
		try
		{
			// The false argument truncates an existing report rather than appending to it.
			reportWriter = new PrintWriter(
					new BufferedWriter(new FileWriter(reportFile, false)));
			
			// A negative precision in Settings turns off rounding and prints the raw double. For
			// example, precision 3 passes each value to DoubleRounding.round with 3.
			boolean roundDecimals = (Settings.getInstance().precision >= 0) ? true : false;
			int precision = Settings.getInstance().precision;


            // Each block below follows the same pattern: it is skipped while its error still
            // equals the sentinel.
            if(errorWrtPreferenceInformation != ERROR_NOT_CALCULATED)
            {
                reportWriter.print(
						"Kendal's tau with respect to preference information:" +
						"\t");

                reportWriter.println(
						(roundDecimals) ?
                        DoubleRounding.round(errorWrtPreferenceInformation, precision)
                        : errorWrtPreferenceInformation);
            }

            if(errorWrtPreferenceInformationIgnoringPairsThatCannotBePreserved != ERROR_NOT_CALCULATED)
            {
                reportWriter.print(
						"Kendal's tau with respect to preference information, " +
						"ignoring pairs that cannot be preserved:" +
						"\t");

                reportWriter.println(
						(roundDecimals) ?
								DoubleRounding.round(errorWrtPreferenceInformationIgnoringPairsThatCannotBePreserved, precision)
								: errorWrtPreferenceInformationIgnoringPairsThatCannotBePreserved);
            }

            if(errorWrtPreferenceInformationIgnoringCorrectIndifferenceRelation != ERROR_NOT_CALCULATED)
            {
                reportWriter.print(
						"Kendal's tau with respect to preference information, " +
						"ignoring correct indifference relation:" +
						"\t");

                reportWriter.println(
						(roundDecimals) ?
								DoubleRounding.round(errorWrtPreferenceInformationIgnoringCorrectIndifferenceRelation, precision)
								: errorWrtPreferenceInformationIgnoringCorrectIndifferenceRelation);
            }

            if(errorWrtPreferenceInformationIgnoringCorrectIndifferenceRelationAndPairsThatCannotBePreserved != ERROR_NOT_CALCULATED)
            {
                reportWriter.print(
						"Kendal's tau with respect to preference information, " +
						"ignoring correct indifference relation and pairs that cannot be preserved:" +
						"\t");

                reportWriter.println(
						(roundDecimals) ?
								DoubleRounding.round(
								errorWrtPreferenceInformationIgnoringCorrectIndifferenceRelationAndPairsThatCannotBePreserved, precision)
								: errorWrtPreferenceInformationIgnoringCorrectIndifferenceRelationAndPairsThatCannotBePreserved);
            }

            if(errorWrtTrueGlobalRanking != ERROR_NOT_CALCULATED)
            {
                reportWriter.print(
						"Kendal's tau with respect to true global ranking:" +
						"\t");

                reportWriter.println(
						(roundDecimals) ?
								DoubleRounding.round(errorWrtTrueGlobalRanking, precision)
								: errorWrtTrueGlobalRanking);
            }

            if(errorWrtTrueGlobalRankingIgnoringPairsThatCannotBePreserved != ERROR_NOT_CALCULATED)
            {
                reportWriter.print(
						"Kendal's tau with respect to true global ranking, " +
						"ignoring pairs that cannot be preserved:" +
						"\t");

                reportWriter.println(
						(roundDecimals)?
								DoubleRounding.round(errorWrtTrueGlobalRankingIgnoringPairsThatCannotBePreserved, precision)
								: errorWrtTrueGlobalRankingIgnoringPairsThatCannotBePreserved);
            }

            if(errorWrtTrueGlobalRankingIgnoringCorrectIndifferenceRelation != ERROR_NOT_CALCULATED)
            {
                reportWriter.print(
						"Kendal's tau with respect to true global ranking, " +
						"ignoring correct indifference relation:" +
						"\t");

                reportWriter.println(
						(roundDecimals) ?
								DoubleRounding.round(errorWrtTrueGlobalRankingIgnoringCorrectIndifferenceRelation, precision)
								: errorWrtTrueGlobalRankingIgnoringCorrectIndifferenceRelation);
            }

            if(errorWrtTrueGlobalRankingIgnoringCorrectIndifferenceRelationAndPairsThatCannotBePreserved != ERROR_NOT_CALCULATED)
            {
                reportWriter.print(
						"Kendal's tau with respect to true global ranking, " +
						"ignoring correct indifference relation and pairs that cannot be preserved:" +
						"\t");

                reportWriter.println(
						(roundDecimals) ?
								DoubleRounding.round(errorWrtTrueGlobalRankingIgnoringCorrectIndifferenceRelationAndPairsThatCannotBePreserved, precision)
										: errorWrtTrueGlobalRankingIgnoringCorrectIndifferenceRelationAndPairsThatCannotBePreserved);
            }
		}
		catch(IOException exception)
		{
			// The exception is rethrown unchanged; only opening the file can raise it here,
			// because PrintWriter reports later write failures through checkError rather than by
			// throwing.
			throw exception;
		}
		finally
		{
			// reportWriter is still null when the FileWriter constructor failed, so there is
			// nothing to close.
			if(reportWriter != null)
			{
				reportWriter.close();
			}
		}
	}
}
