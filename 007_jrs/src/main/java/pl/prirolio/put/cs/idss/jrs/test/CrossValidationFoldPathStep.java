package pl.prirolio.put.cs.idss.jrs.test;

/**
 * One step of a calculation path in a fold of a cross-validation: what was done (a CSV fragment),
 * its short name and how long it took.
 */
public class CrossValidationFoldPathStep {
	/** Whether the time is followed by " ms". */
	public boolean printTimeUnit = true;

	private final String description;
	private final String shortDescription;
	private final long timeMillis;

	public CrossValidationFoldPathStep(String description, String shortDescription, long timeMillis) {
		this.description = description;
		this.shortDescription = shortDescription;
		this.timeMillis = timeMillis;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	/** The description and the time as two CSV fields. */
	@Override
	public String toString() {
		return description + ";" + timeMillis + (printTimeUnit ? " ms" : "");
	}
}
