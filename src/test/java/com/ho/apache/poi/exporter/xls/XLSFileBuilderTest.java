/*
 * Drives the builder only through the IXLSFileBuilder interface, writes it to memory and parses
 * the bytes back with a fresh HSSFWorkbook. The asserts therefore check what a spreadsheet reader
 * sees, not in-memory state. rowText renders cells through DataFormatter, which applies each
 * cell's number format.
 */
package com.ho.apache.poi.exporter.xls;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.junit.Test;

/**
 * Builds a sheet through IXLSFileBuilder alone, as another caller would
 */
public class XLSFileBuilderTest {
	/**
	 * Headers, each value type and empty rows, read back from the written bytes
	 */
	@Test
	public void buildsSheetRowByRow() throws Exception {
		IXLSFileBuilder builder = new XLSFileBuilder("Sheet");
		builder.setHeaders("A", "B");
		builder.addHeader("C");
		builder.setDatavalue(0, "text");
		builder.setDatavalue(1, 2.5);
		// The literal 7 boxes to Integer and 2.5 to Double, which selects those overloads; both
		// read back as numbers, 7 without a decimal.
		builder.setDatavalue(2, 7);
		builder.nextRow();
		builder.setDatavalue(0, true);
		// The calendar uses the default time zone, and the file is written and read in the same
		// run, so it displays as 15:30:00.
		builder.setDatavalue(1, new GregorianCalendar(2026, Calendar.MARCH, 4, 15, 30, 0));
		// The cast is needed because null would match several overloads; no cell is created, so
		// the third field comes back empty.
		builder.setDatavalue(2, (String) null);
		builder.nextRow();
		// Nothing is written after these two advances, so no third data row exists and
		// getLastRowNum stays 2.
		builder.nextRow();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		builder.write(out);
		try (HSSFWorkbook workbook = new HSSFWorkbook(new ByteArrayInputStream(out.toByteArray()))) {
			HSSFSheet sheet = workbook.getSheet("Sheet");
			assertEquals("A|B|C", rowText(sheet.getRow(0), 3));
			assertEquals("text|2.5|7", rowText(sheet.getRow(1), 3));
			assertEquals("TRUE|2026-03-04 15:30:00|", rowText(sheet.getRow(2), 3));
			assertEquals(2, sheet.getLastRowNum());
		}
	}// -------------------------------------------------------------------------

	/**
	 * @param row
	 * @param columns
	 * @return the first columns of the row as shown, joined by '|'
	 */
	public static String rowText(Row row, int columns) {
		DataFormatter formatter = new DataFormatter();
		// DataFormatter gives "" for a missing cell, so empty columns still produce their
		// separators; a missing row, though, would throw.
		StringBuilder text = new StringBuilder(formatter.formatCellValue(row.getCell(0)));
		for (int col = 1; col < columns; col++) {
			text.append('|').append(formatter.formatCellValue(row.getCell(col)));
		}
		return text.toString();
	}// -------------------------------------------------------------------------
}// END OF FILE
