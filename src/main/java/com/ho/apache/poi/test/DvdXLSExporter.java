package com.ho.apache.poi.test;

import com.ho.apache.poi.exporter.xls.XLSFileBuilder;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This class export a list of {@link DvdEntity} into an Excel 97/2003 format
 */
public class DvdXLSExporter {
	/**
	 * Private logger
	 */
	private static final Logger LOG = Logger.getLogger(DvdXLSExporter.class);
	/**
	 * The header column list for the XLS export
	 */
	private static final String[] COLUMN_LIST = { "Id", "Name", "Price", "Number of Viewing", "Last Viewing Datetime", "Actors/Actress", "Category", "Comment" };

	/**
	 * Export the provided list into the provided file
	 * 
	 * @param dvdList
	 * @param exportFile
	 * @throws Exception
	 */
	public void exportFile(List<DvdEntity> dvdList, File exportFile) throws Exception {
		// dvdList and exportFile must be non-null; a null fails here, before the builder is
		// created.
		LOG.info("Exporting XLS File: " + dvdList.size() + " entries to export to the file " + exportFile.getPath());

		XLSFileBuilder excelFileBuilder = new XLSFileBuilder("My Dvds");

		// Headers are set before any data row is written.
		excelFileBuilder.setHeaders(COLUMN_LIST);

		// data for the dvd
		for (DvdEntity dvd : dvdList) {
			writeDvd(dvd, excelFileBuilder);
			// writeDvd restarts col at 0 for each dvd, so this call is what keeps each entity on
			// its own row.
			excelFileBuilder.nextRow();
		}
		// Runs once, after the last row, so the widths take every written value into account.
		excelFileBuilder.autoSizeColumns();
		excelFileBuilder.save(exportFile);
		LOG.info("Exporting XLS File: Done");
	}// -------------------------------------------------------------------------

	/**
	 * Write the provided dvd to the provided excelfilebuilder
	 * 
	 * @param dvd
	 * @param excelFileBuilder
	 * 
	 * @throws IOException
	 */
	private void writeDvd(DvdEntity dvd, XLSFileBuilder excelFileBuilder) throws IOException {
		// Indices must follow COLUMN_LIST order, from 0 for Id to 7 for Comment. Every cell gets
		// the dvd's color.
		int col = 0;
		// Id
		excelFileBuilder.setDataValue(col++, dvd.getId(), dvd.getColor(), null);
		// Name
		excelFileBuilder.setDataValue(col++, dvd.getName(), dvd.getColor(), dvd.getComments());
		// Price
		excelFileBuilder.setDataValue(col++, dvd.getPrice(), dvd.getColor(), null);
		// Number of viewing
		excelFileBuilder.setDataValue(col++, dvd.getNumberOfViewing(), dvd.getColor(), null);
		// last viewing date time
		excelFileBuilder.setDataValue(col++, dvd.getLastViewingDateTime(), true, dvd.getColor(), null);
		// Actors & Actress
		excelFileBuilder.setDataValue(col++, dvd.getActors(), dvd.getColor(), null);
		// Dvd Category
		excelFileBuilder.setDataValue(col++, dvd.getDvdCategory().toString(), dvd.getColor(), null);
		// Comments
		excelFileBuilder.setDataValue(col++, dvd.getComments(), dvd.getColor(), null);
	}// -------------------------------------------------------------------------
}// END OF FILE
