package com.ho.standard.exporter.csv;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Calendar;

/**
 * This fileWriter allow null value and keep an number format for double
 * 
 * @see FileWriter
 */
public class NullSafeCSVFileWriter extends FileWriter {
	/**
	 * The number format for the double value
	 */
	private NumberFormat decimalFormat;
	/**
	 * The separator char between field
	 */
	private String separator;

	/**
	 * @param file
	 * @param decimalFormat
	 * @param separator
	 * @throws IOException
	 */
	public NullSafeCSVFileWriter(File file, NumberFormat decimalFormat, String separator) throws IOException {
		// FileWriter truncates an existing file and uses the platform default charset.
		super(file);
		this.separator = separator;
		this.decimalFormat = decimalFormat;
	}// -------------------------------------------------------------------------

	/**
	 * Write the provided date to the current file. The date is formateed with
	 * the provided {@link DateFormat}.<br>
	 * If the calendar is null, the null value is ignored
	 * 
	 * @param cal
	 * @param format
	 * @throws IOException
	 */
	public void write(Calendar cal, DateFormat format) throws IOException {
		// A null calendar writes nothing. When cal is non-null, format must be non-null.
		if (cal != null) {
			// format the date with the provided dateformat
			super.write(format.format(cal.getTime()));
		}
	}// -------------------------------------------------------------------------

	/**
	 * Write the provided date to the current file. The date is formateed with
	 * the provided {@link DateFormat}.<br>
	 * If the calendar is null, the null value is ignored<br>
	 * The separator is written after the calendar.
	 * 
	 * @param cal
	 * @param format
	 * @throws IOException
	 */
	public void writeField(Calendar cal, DateFormat format) throws IOException {
		// A null date leaves an empty field, but the separator is still written, so later columns
		// keep their position.
		if (cal != null) {
			// format the date with the provided dateformat
			write(cal, format);
		}
		write(separator);
	}// -------------------------------------------------------------------------

	/**
	 * Write the provided int value to the current file. The integer is
	 * formateed with the current {@link NumberFormat}.<br>
	 * If the object is null, the null value is ignored
	 * 
	 * @param i
	 * @throws IOException
	 */
	public void write(Integer i) throws IOException {
		// Integers go through the caller's NumberFormat, so the grouping and decimal settings
		// chosen there apply here too.
		if (i != null) {
			// format the number with the current number format
			super.write(decimalFormat.format(i));
		}
	}// -------------------------------------------------------------------------

	/**
	 * Write the provided int value to the current file. The integer is
	 * formateed with the current {@link NumberFormat}.<br>
	 * If the object is null, the null value is ignored<br>
	 * The separator is written after the number field.
	 * 
	 * @param i
	 * @throws IOException
	 */
	public void writeField(Integer i) throws IOException {
		// A null Integer gives an empty field followed by the separator, which keeps the column
		// count.
		if (i != null) {
			write(i);
		}
		write(separator);
	}// -------------------------------------------------------------------------

	/**
	 * Write the provided double value to the current file. The double is
	 * formateed with the current {@link NumberFormat}.<br>
	 * If the object is null, the null value is ignored
	 * 
	 * @param d
	 * @throws IOException
	 */
	public void write(Double d) throws IOException {
		// Doubles use the same NumberFormat. With 8 fraction digits, 2.5 is written "2.5".
		if (d != null) {
			// format the number with the current number format
			super.write(decimalFormat.format(d));
		}
	}

	/**
	 * Write the provided double value to the current file. The double is
	 * formateed with the current {@link NumberFormat}.<br>
	 * If the object is null, the null value is ignored<br>
	 * The separator is written after the double field.
	 * 
	 * @param d
	 * @throws IOException
	 */
	public void writeField(Double d) throws IOException {
		// A null Double gives an empty field followed by the separator.
		if (d != null) {
			write(d);
		}
		write(separator);
	}// -------------------------------------------------------------------------

	/**
	 * Write the provided string value to the current file. The string is
	 * formateed to remove any occurence of the separator<br>
	 * If the object is null, the null value is ignored<br>
	 * The separator is written after the string field.
	 * 
	 * @param string
	 * @throws IOException
	 */
	public void writeField(String string) throws IOException {
		// replaceAll reads the separator as a regular expression. ';' has no special meaning
		// there, so "a;b" becomes "a:b".
		if (string != null) {
			// replace the separator inside the value
			write(string.replaceAll(separator, ":"));
		}
		write(separator);
	}// -------------------------------------------------------------------------

	/**
	 * Write the provided string array to the current file.<br>
	 * No null or separator char is written<br>
	 * The separator is written after the array string field.
	 * 
	 * @param values
	 * @throws IOException
	 */
	public void writeField(String[] values) throws IOException {
		// Null elements are skipped. Each kept element gets " - " after it, the last one included:
		// {"A", null, "B"} gives "A - B - ".
		StringBuffer value = new StringBuffer("");
		if (values != null) {
			for (int i = 0; i < values.length; i++) {
				if (values[i] != null) {
					value.append(values[i]).append(" - ");
				}
			}
		}
		// A null or empty array still writes an empty field and its separator.
		write(value.toString().replaceAll(separator, ":"));
		write(separator);
	}// -------------------------------------------------------------------------

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.io.Writer#write(java.lang.String)
	 */
	@Override
	public void write(String str) throws IOException {
		super.write(str);
	}// -------------------------------------------------------------------------
}// END OF FILE
