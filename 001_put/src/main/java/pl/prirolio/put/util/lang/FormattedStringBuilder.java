/*
 * Accumulates tab-separated text: every append writes one field followed by a tab, and endLine
 * adds the platform line separator. Doubles and non-integral numbers use scientific notation with
 * three decimals and the locale's symbols, while integers print plainly unless very large or very
 * negative. write and flush hand the text to a Writer and then empty the buffer for reuse.
 */
package pl.prirolio.put.util.lang;

import java.io.IOException;
import java.io.Writer;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class FormattedStringBuilder {

	private final static char FIELD_DELIMITER = '\t';
	private final static String LINE_DELIMITER = System.lineSeparator();

	private final static int DIGITS_LENGTH_LIMIT = 1000000;
	private final static int TAB_SIZE = 8;

	private Locale locale;
	private StringBuilder builder;
	private DecimalFormat formatter;

	public FormattedStringBuilder() {
		this(Locale.getDefault());
	}

	public FormattedStringBuilder(Locale locale) {
		this.locale = locale;
		this.builder = new StringBuilder(100);
		// The pattern gives one integer digit and three fraction digits; for example, 12345.6
		// becomes 1.235E4 in an English locale.
		this.formatter = new DecimalFormat("0.000E0", new DecimalFormatSymbols(locale));
	}

	public FormattedStringBuilder append(boolean b) {
		builder.append(b).append(FIELD_DELIMITER);
		return this;
	}

	public FormattedStringBuilder append(char c) {
		builder.append(c).append(FIELD_DELIMITER);
		return this;
	}

	public FormattedStringBuilder append(double d) {
		builder.append(formatter.format(d)).append(FIELD_DELIMITER);
		return this;
	}

	public FormattedStringBuilder append(Object obj) {
		if (!(obj instanceof Number)) {
			builder.append(obj).append(FIELD_DELIMITER);
			return this;
		}
		// Integral wrappers go through append(long) and its size rule, while other Numbers such as
		// Double get scientific formatting.
		if (obj instanceof Long || obj instanceof Integer || obj instanceof Short
				|| obj instanceof Byte)
			return append(((Number) obj).longValue());
		// The formatted text goes through append(String), which adds the tab.
		return append(formatter.format(obj));
	}

	public FormattedStringBuilder append(String s) {
		builder.append(s).append(FIELD_DELIMITER);
		return this;
	}

	public FormattedStringBuilder appendf(String format, Object... args) {
		builder.append(String.format(locale, format, args)).append(FIELD_DELIMITER);
		return this;
	}

	public FormattedStringBuilder append(String s, int tabs) {
		// Pads to tabs * 8 - 1 characters so the following tab lands on the next 8-column stop;
		// longer strings are not cut. With tabs = 2, "id" is padded to 15 characters.
		builder.append(StringUtils.rightPad(s, tabs * TAB_SIZE - 1)).append(
				FIELD_DELIMITER);
		return this;
	}

	public FormattedStringBuilder append(long l) {
		// Values from 10,000,000 up, or from -1,000,000 down, switch to scientific form:
		// 12,345,678 prints as 1.235E7, while 9,999,999 prints unchanged.
		if (l >= DIGITS_LENGTH_LIMIT * 10 || l <= -DIGITS_LENGTH_LIMIT)
			builder.append(formatter.format(l));
		else
			builder.append(l);
		builder.append(FIELD_DELIMITER);
		return this;
	}

	public FormattedStringBuilder endLine() {
		builder.append(LINE_DELIMITER);
		return this;
	}

	public void clear() {
		builder.setLength(0);
	}

	@Override
	public String toString() {
		return builder.toString();
	}

	public StringBuilder getBuilder() {
		return builder;
	}

	public void write(Writer writer) throws IOException {
		writer.write(toString());
		// Clearing after writing means each call sends only the text appended since the previous
		// write.
		clear();
	}

	public void flush(Writer writer) throws IOException {
		write(writer);
		writer.flush();
	}
}
