/*
 * Writes a line of null fields and a line of values through NullSafeCSVFileWriter, using German
 * number formatting and ';' as the separator, then compares the file's whole text.
 */
package com.ho.standard.exporter.csv;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Writes fields as another caller would
 */
public class NullSafeCSVFileWriterTest {
	/**
	 * The folder of the written file
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Nulls give empty fields, separators in strings become ':', numbers use the caller's format
	 */
	@Test
	public void writesNullSafeFields() throws Exception {
		File file = folder.newFile("fields.csv");
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// A German NumberFormat groups with '.' and uses ',' for decimals, so 1234.5 becomes
		// "1.234,5" and 1234 becomes "1.234".
		try (NullSafeCSVFileWriter fw = new NullSafeCSVFileWriter(file, NumberFormat.getInstance(Locale.GERMAN), ";")) {
			fw.writeField((String) null);
			fw.writeField((Double) null);
			fw.writeField((Integer) null);
			fw.writeField((Calendar) null, dateFormat);
			// Each field ends with the separator, so five nulls give ";;;;;".
			fw.writeField((String[]) null);
			fw.write("\n");
			fw.writeField("x;y");
			// The expected text shows the null element skipped, " - " after each element, and ';'
			// replaced by ':'.
			fw.writeField(new String[] { "A", null, "B;C" });
			fw.writeField(1234.5);
			fw.writeField(1234);
			fw.writeField(new GregorianCalendar(2026, Calendar.MARCH, 4), dateFormat);
		}
		assertEquals(";;;;;\nx:y;A - B:C - ;1.234,5;1.234;2026-03-04;", new String(Files.readAllBytes(file.toPath())));
	}// -------------------------------------------------------------------------
}// END OF FILE
