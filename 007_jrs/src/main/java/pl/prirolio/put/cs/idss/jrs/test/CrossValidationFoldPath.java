package pl.prirolio.put.cs.idss.jrs.test;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

import pl.prirolio.put.cs.idss.jrs.Settings;
import pl.prirolio.put.cs.idss.jrs.utilities.DoubleRounding;

/**
 * A calculation path in a fold of a cross-validation: its steps and the errors it ended with.
 */
public class CrossValidationFoldPath {
	/** Whether each error is written as name=value. */
	public boolean useFieldHeadings = true;

	private final ArrayList<CrossValidationFoldPathStep> steps = new ArrayList<CrossValidationFoldPathStep>();
	private double[] errors = new double[0];
	private String[] errorsNames = null;

	public void addStep(CrossValidationFoldPathStep step) {
		steps.add(step);
	}

	public double[] getErrors() {
		return errors;
	}

	public void setErrors(double[] errors) {
		this.errors = errors;
	}

	public String[] getErrorsNames() {
		return errorsNames;
	}

	public void setErrorsNames(String[] errorsNames) {
		this.errorsNames = errorsNames;
	}

	/** The short descriptions of the steps, separated by ";". */
	public String getShortDescription() {
		StringBuilder text = new StringBuilder();
		for (CrossValidationFoldPathStep step : steps)
			text.append(text.length() > 0 ? ";" : "").append(step.getShortDescription());
		return text.toString();
	}

	/**
	 * Appends a CSV line (fields ended by ";"): the cross-validation and fold numbers (from 1), the
	 * steps and the errors, rounded to the precision of the settings when it is not negative.
	 */
	public void appendToFile(String filePath, int crossValidationIndex, int foldIndex) throws IOException {
		StringBuilder line = new StringBuilder();
		line.append(crossValidationIndex + 1).append(';').append(foldIndex + 1).append(';');
		for (CrossValidationFoldPathStep step : steps)
			line.append(step).append(';');
		int precision = Settings.getInstance().precision;
		for (int i = 0; i < errors.length; i++) {
			if (useFieldHeadings && errorsNames != null)
				line.append(errorsNames[i]).append('=');
			line.append(precision >= 0 ? DoubleRounding.round(errors[i], precision) : errors[i]).append(';');
		}
		PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(filePath, true)));
		try {
			out.println(line);
		} finally {
			out.close();
		}
	}
}
