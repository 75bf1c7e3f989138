/*
 * Builds a one-sheet HSSF workbook in memory. Row 0 collects headers from left to right, and data
 * cells go into a current row that nextRow advances without creating anything. Every typed setter
 * ends in createCell. That method creates the row on first use, gives the cell a style taken from
 * a cache keyed by fill colour and number format, and can anchor a comment in the sheet's single
 * drawing. Nothing is serialised until write or save, and autoSizeColumns measures only what has
 * been written when it runs.
 */
package com.ho.apache.poi.exporter.xls;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFComment;
import org.apache.poi.hssf.usermodel.HSSFPatriarch;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;

/**
 * Builds an Excel 97/2003 file with one sheet through Apache POI's HSSF: a header row, then the
 * data rows
 */
public class XLSFileBuilder implements IXLSFileBuilder {
	/**
	 * The cell format of a date with its time
	 */
	private static final String DATETIME_FORMAT = "yyyy-mm-dd hh:mm:ss";
	/**
	 * The cell format of a date alone
	 */
	private static final String DATE_FORMAT = "yyyy-mm-dd";

	/**
	 * The workbook being built
	 */
	private final HSSFWorkbook workbook = new HSSFWorkbook();
	/**
	 * Its only sheet
	 */
	private final HSSFSheet sheet;
	/**
	 * The drawing that holds the cell comments
	 */
	private final HSSFPatriarch patriarch;
	/**
	 * The shared cell styles by colour and format: a file holds only about 4,000 styles
	 */
	private final Map<String, HSSFCellStyle> styles = new HashMap<String, HSSFCellStyle>();
	/**
	 * The index of the current data row; the header row is row 0
	 */
	private int rowIndex = 1;
	/**
	 * The number of headers written
	 */
	private int headerCount = 0;

	/**
	 * @param sheetName
	 */
	public XLSFileBuilder(String sheetName) {
		// The sheet and its drawing patriarch are created once and kept, so every cell comment is
		// placed through the same patriarch.
		sheet = workbook.createSheet(sheetName);
		patriarch = sheet.createDrawingPatriarch();
	}// -------------------------------------------------------------------------

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ho.apache.poi.exporter.xls.IXLSFileBuilder#setHeaders(java.lang.String[])
	 */
	@Override
	public void setHeaders(String... headers) {
		// Headers are appended in argument order after any already added, so a second call extends
		// row 0 rather than replacing it: setHeaders("A", "B") then addHeader("C") gives A|B|C.
		for (String header : headers) {
			addHeader(header);
		}
	}// -------------------------------------------------------------------------

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ho.apache.poi.exporter.xls.IXLSFileBuilder#addHeader(java.lang.String)
	 */
	@Override
	public void addHeader(String header) {
		// Row 0 is fetched or created on demand, so headers can be added before, between or after
		// data rows without touching rowIndex. headerCount is only the next free header column and
		// is never matched against data column numbers.
		HSSFRow row = sheet.getRow(0) != null ? sheet.getRow(0) : sheet.createRow(0);
		row.createCell(headerCount++).setCellValue(header);
	}// -------------------------------------------------------------------------

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ho.apache.poi.exporter.xls.IXLSFileBuilder#setDatavalue(int,java.util.Calendar)
	 */
	@Override
	public void setDatavalue(int col, Calendar value) {
		// Dates written through the interface always show the time, and get no fill and no
		// comment.
		setDataValue(col, value, true, null, null);
	}// -------------------------------------------------------------------------

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ho.apache.poi.exporter.xls.IXLSFileBuilder#setDatavalue(int,java.lang.String)
	 */
	@Override
	public void setDatavalue(int col, String value) {
		setDataValue(col, value, null, null);
	}// -------------------------------------------------------------------------

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ho.apache.poi.exporter.xls.IXLSFileBuilder#setDatavalue(int,java.lang.Double)
	 */
	@Override
	public void setDatavalue(int col, Double value) {
		setDataValue(col, value, null, null);
	}// -------------------------------------------------------------------------

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ho.apache.poi.exporter.xls.IXLSFileBuilder#setDatavalue(int,java.lang.Integer)
	 */
	@Override
	public void setDatavalue(int col, Integer value) {
		setDataValue(col, value, null, null);
	}// -------------------------------------------------------------------------

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ho.apache.poi.exporter.xls.IXLSFileBuilder#setDatavalue(int,boolean)
	 */
	@Override
	public void setDatavalue(int col, boolean value) {
		// A primitive boolean can't be null, so this overload always creates a cell, styled with
		// the shared uncoloured general style.
		createCell(col, null, null, null).setCellValue(value);
	}// -------------------------------------------------------------------------

	/**
	 * Write a date into the given column of the current row; a null value leaves the cell empty
	 * 
	 * @param col
	 * @param value
	 * @param withTime
	 *            true to show the time after the date
	 * @param color
	 *            the fill, or null for none
	 * @param comment
	 *            the cell's comment, or null for none
	 */
	public void setDataValue(int col, Calendar value, boolean withTime, IndexedColors color, String comment) {
		// A null value creates no cell, so a row whose values are all null is never created at
		// all.
		if (value != null) {
			// Excel stores a date as a serial number, and the chosen data format decides how it is
			// shown; in "hh:mm:ss", the mm after hh means minutes, not months.
			createCell(col, color, withTime ? DATETIME_FORMAT : DATE_FORMAT, comment).setCellValue(value);
		}
	}// -------------------------------------------------------------------------

	/**
	 * Write a string into the given column of the current row; a null value leaves the cell empty
	 * 
	 * @param col
	 * @param value
	 * @param color
	 *            the fill, or null for none
	 * @param comment
	 *            the cell's comment, or null for none
	 */
	public void setDataValue(int col, String value, IndexedColors color, String comment) {
		if (value != null) {
			createCell(col, color, null, comment).setCellValue(value);
		}
	}// -------------------------------------------------------------------------

	/**
	 * Write the non-null strings, joined by " - ", into the given column of the current row; a
	 * null array leaves the cell empty
	 * 
	 * @param col
	 * @param values
	 * @param color
	 *            the fill, or null for none
	 * @param comment
	 *            the cell's comment, or null for none
	 */
	public void setDataValue(int col, String[] values, IndexedColors color, String comment) {
		if (values != null) {
			// Non-null strings are joined, and the separator is added only once something is
			// already in the buffer, so nulls leave no doubled separator: {"Ann", null, "Bob"}
			// gives "Ann - Bob".
			StringBuilder value = new StringBuilder();
			for (String string : values) {
				if (string != null) {
					value.append(value.length() > 0 ? " - " : "").append(string);
				}
			}
			// An empty or all-null array still yields "", which creates an empty text cell with
			// its colour and comment, unlike a null array, which creates nothing.
			setDataValue(col, value.toString(), color, comment);
		}
	}// -------------------------------------------------------------------------

	/**
	 * Write a number into the given column of the current row; a null value leaves the cell empty
	 * 
	 * @param col
	 * @param value
	 * @param color
	 *            the fill, or null for none
	 * @param comment
	 *            the cell's comment, or null for none
	 */
	public void setDataValue(int col, Double value, IndexedColors color, String comment) {
		// The Double is unboxed to the cell's numeric value; 2.5 reads back as "2.5" under the
		// general format.
		if (value != null) {
			createCell(col, color, null, comment).setCellValue(value);
		}
	}// -------------------------------------------------------------------------

	/**
	 * Write a number into the given column of the current row; a null value leaves the cell empty
	 * 
	 * @param col
	 * @param value
	 * @param color
	 *            the fill, or null for none
	 * @param comment
	 *            the cell's comment, or null for none
	 */
	public void setDataValue(int col, Integer value, IndexedColors color, String comment) {
		// Cells hold numbers as doubles, so 7 becomes 7.0, which the general format still shows as
		// "7"; a null Integer stays null and creates no cell.
		setDataValue(col, value != null ? Double.valueOf(value) : null, color, comment);
	}// -------------------------------------------------------------------------

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ho.apache.poi.exporter.xls.IXLSFileBuilder#nextRow()
	 */
	@Override
	public void nextRow() {
		// Only the index moves; the row itself appears when its first cell is written, so trailing
		// calls add no rows and skipped rows leave gaps.
		rowIndex++;
	}// -------------------------------------------------------------------------

	/**
	 * Size every used column to its content
	 */
	public void autoSizeColumns() {
		// getLastCellNum is one past the last cell index, and -1 for a row with no cells, which
		// the max with 0 discards. Headers A, B and C give 3, so columns 0 to 2 are sized.
		int columnCount = 0;
		for (Row row : sheet) {
			columnCount = Math.max(columnCount, row.getLastCellNum());
		}
		for (int col = 0; col < columnCount; col++) {
			// The width is measured from the content present now, so this must run after the last
			// cell is written.
			sheet.autoSizeColumn(col);
		}
	}// -------------------------------------------------------------------------

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ho.apache.poi.exporter.xls.IXLSFileBuilder#write(java.io.OutputStream)
	 */
	@Override
	public void write(OutputStream out) throws IOException {
		// The stream stays the caller's to close; save shows that pattern for a file.
		workbook.write(out);
	}// -------------------------------------------------------------------------

	/**
	 * Write the workbook to the given file; its folder must exist
	 * 
	 * @param file
	 * @throws IOException
	 */
	public void save(File file) throws IOException {
		// try-with-resources closes the file even when write throws. The FileOutputStream
		// constructor throws an IOException when the folder is missing or the file can't be
		// opened.
		try (FileOutputStream out = new FileOutputStream(file)) {
			write(out);
		}
	}// -------------------------------------------------------------------------

	/**
	 * Create a cell in the given column of the current row, creating the row when needed
	 * 
	 * @param col
	 * @param color
	 *            the fill, or null for none
	 * @param format
	 *            the data format, or null for the general one
	 * @param comment
	 *            the cell's comment, or null for none
	 * @return the new cell
	 */
	private HSSFCell createCell(int col, IndexedColors color, String format, String comment) {
		// The current row is created by the first cell written into it and reused by later cells.
		HSSFRow row = sheet.getRow(rowIndex) != null ? sheet.getRow(rowIndex) : sheet.createRow(rowIndex);
		HSSFCell cell = row.createCell(col);
		// Every cell gets a style, even an uncoloured general one, but styles come from the cache,
		// so the number of distinct styles stays small.
		cell.setCellStyle(getStyle(color, format));
		if (comment != null) {
			// The anchor's offsets are all zero, and it spans from the cell's own column and row
			// to two columns right and three rows down: a comment on column 1 of row 1 gets a box
			// from column 1, row 1 to column 3, row 4.
			HSSFComment cellComment = patriarch.createCellComment(patriarch.createAnchor(0, 0, 0, 0, col, rowIndex, col + 2, rowIndex + 3));
			cellComment.setString(new HSSFRichTextString(comment));
			cell.setCellComment(cellComment);
		}
		return cell;
	}// -------------------------------------------------------------------------

	/**
	 * Get the shared style of the given colour and format, creating it on first use
	 * 
	 * @param color
	 *            the fill, or null for none
	 * @param format
	 *            the data format, or null for the general one
	 * @return the style
	 */
	private HSSFCellStyle getStyle(IndexedColors color, String format) {
		// Concatenation turns a missing part into "null", giving keys such as
		// "LIGHT_ORANGE/yyyy-mm-dd" or "null/null", one for each distinct pair.
		String key = color + "/" + format;
		HSSFCellStyle style = styles.get(key);
		if (style == null) {
			style = workbook.createCellStyle();
			if (color != null) {
				style.setFillForegroundColor(color.getIndex());
				// A foreground colour shows only with a solid fill pattern, so both are set
				// together.
				style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
			}
			if (format != null) {
				// getFormat returns the index of the format string, adding it to the workbook when
				// it is new.
				style.setDataFormat(workbook.createDataFormat().getFormat(format));
			}
			// Caching the style means later cells with the same colour and format share this one
			// object.
			styles.put(key, style);
		}
		return style;
	}// -------------------------------------------------------------------------
}// END OF FILE
