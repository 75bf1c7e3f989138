/*
 * Exports dvds with DvdXLSExporter into a temporary file, reopens it with HSSF and checks the
 * shown values, date formats, fill colours and cell comments. It also holds the dvd and viewing
 * helpers shared with DvdCSVExporterTest.
 */
package com.ho.apache.poi.test;

import static com.ho.apache.poi.exporter.xls.XLSFileBuilderTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ho.apache.poi.test.DvdEntity.DvdCategory;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Exports dvds to an .xls file and reads it back
 */
public class DvdXLSExporterTest {
	/**
	 * The folder of the exported files
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Each dvd on its own row, in column order, filled with its category's colour
	 */
	@Test
	public void exportsOneColouredRowPerDvd() throws Exception {
		File file = folder.newFile("dvds.xls");
		new DvdXLSExporter().exportFile(Arrays.asList(dvd(1, "First", 2.5, 3, viewing(), DvdCategory.ACTION, "great", "Ann", null, "Bob"), dvd(2, "Second", null, null, null, DvdCategory.DRAMA, null)), file);
		try (HSSFWorkbook workbook = new HSSFWorkbook(new FileInputStream(file))) {
			HSSFSheet sheet = workbook.getSheet("My Dvds");
			assertEquals("Id|Name|Price|Number of Viewing|Last Viewing Datetime|Actors/Actress|Category|Comment", rowText(sheet.getRow(0), 8));
			// Unlike the CSV export, the actors here are joined with no trailing separator.
			assertEquals("1|First|2.5|3|2026-03-04 15:30:00|Ann - Bob|ACTION|great", rowText(sheet.getRow(1), 8));
			// A dvd with nulls keeps only its id, name and category; rowText renders the missing
			// cells as empty fields.
			assertEquals("2|Second|||||DRAMA|", rowText(sheet.getRow(2), 8));
			assertEquals(2, sheet.getLastRowNum());
			// The datetime column must carry a date format, otherwise it would read back as a bare
			// serial number.
			assertTrue(DateUtil.isCellDateFormatted(sheet.getRow(1).getCell(4)));
			// The category colour fills the whole row, checked here on the last column and on the
			// first column of the next row.
			assertEquals(IndexedColors.LIGHT_ORANGE.getIndex(), sheet.getRow(1).getCell(7).getCellStyle().getFillForegroundColor());
			assertEquals(IndexedColors.LIGHT_TURQUOISE.getIndex(), sheet.getRow(2).getCell(0).getCellStyle().getFillForegroundColor());
			// The dvd's comments are attached as a cell comment on the Name cell, column 1.
			assertEquals("great", sheet.getRow(1).getCell(1).getCellComment().getString().getString());
			// A dvd with null comments gets no cell comment.
			assertNull(sheet.getRow(2).getCell(1).getCellComment());
		}
	}// -------------------------------------------------------------------------

	/**
	 * Styles are shared, so a long list stays under the file's limit of about 4,000 styles
	 */
	@Test
	public void exportsThousandDvds() throws Exception {
		List<DvdEntity> dvds = new ArrayList<DvdEntity>();
		for (int i = 0; i < 1000; i++) {
			// Categories cycle with i % 3, and every dvd has a comment. With eight columns, one
			// style per cell would need about 8,000 styles.
			dvds.add(dvd(i, "Dvd", 1.0, i, viewing(), DvdCategory.values()[i % 3], "comment"));
		}
		File file = folder.newFile("many.xls");
		new DvdXLSExporter().exportFile(dvds, file);
		try (HSSFWorkbook workbook = new HSSFWorkbook(new FileInputStream(file))) {
			// The header is row 0, so 1000 data rows end at index 1000.
			assertEquals(1000, workbook.getSheetAt(0).getLastRowNum());
		}
	}// -------------------------------------------------------------------------

	/**
	 * @return 2026-03-04 15:30:00 GMT
	 */
	static Calendar viewing() {
		// The time zone is fixed to GMT so the stored fields do not depend on the machine's zone.
		Calendar viewing = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
		// clear() also zeroes the milliseconds that a new calendar takes from the current time.
		viewing.clear();
		viewing.set(2026, Calendar.MARCH, 4, 15, 30, 0);
		return viewing;
	}// -------------------------------------------------------------------------

	/**
	 * @return a dvd with the given values
	 */
	static DvdEntity dvd(Integer id, String name, Double price, Integer viewings, Calendar lastViewing, DvdCategory category, String comments, String... actors) {
		DvdEntity dvd = new DvdEntity();
		dvd.setId(id);
		dvd.setName(name);
		dvd.setPrice(price);
		dvd.setNumberOfViewing(viewings);
		dvd.setLastViewingDateTime(lastViewing);
		// Empty varargs become null, matching a dvd that has no actors at all.
		dvd.setActors(actors.length > 0 ? actors : null);
		dvd.setDvdCategory(category);
		dvd.setComments(comments);
		return dvd;
	}// -------------------------------------------------------------------------
}// END OF FILE
