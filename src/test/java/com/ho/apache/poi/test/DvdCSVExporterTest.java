/*
 * Runs DvdCSVExporter on two dvds into a temporary file and checks every line, reusing the dvd and
 * viewing helpers of DvdXLSExporterTest.
 */
package com.ho.apache.poi.test;

import static com.ho.apache.poi.test.DvdXLSExporterTest.dvd;
import static com.ho.apache.poi.test.DvdXLSExporterTest.viewing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ho.apache.poi.test.DvdEntity.DvdCategory;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Exports dvds to a .csv file and reads it back
 */
public class DvdCSVExporterTest {
	/**
	 * The folder of the exported files
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The stamp, the titles, one row per dvd field by field, and the footer
	 */
	@Test
	public void exportsOneRowPerDvd() throws Exception {
		File file = folder.newFile("dvds.csv");
		new DvdCSVExporter().exportFile(Arrays.asList(dvd(1, "First", 2.5, 3, viewing(), DvdCategory.ACTION, "good; really", "Ann", null, "Bob"), dvd(2, "a;b", null, null, null, DvdCategory.DRAMA, null)), file);
		List<String> lines = Files.readAllLines(file.toPath());
		// Five lines are expected: the stamp, the titles, two dvds and the footer.
		assertEquals(5, lines.size());
		// The stamp holds the current time, so only its shape is checked.
		assertTrue(lines.get(0).matches("File created at \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		assertEquals("Id;Name;Price;Number of Viewing;Last Viewing Datetime;Actors/Actress;Category;Comment", lines.get(1));
		// The test expects ';' in a comment to become '.', actors joined with a trailing " - ",
		// and every line to end with ';'.
		assertEquals("1;First;2.5;3;2026-03-04 15:30:00;Ann - Bob - ;ACTION;good. really;", lines.get(2));
		// In the name, ';' becomes ':', and null values give empty fields.
		assertEquals("2;a:b;;;;;DRAMA;;", lines.get(3));
		assertEquals("File generated with standard classes;", lines.get(4));
	}// -------------------------------------------------------------------------
}// END OF FILE
