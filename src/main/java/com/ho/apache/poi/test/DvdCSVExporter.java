package com.ho.apache.poi.test;

import com.ho.standard.exporter.csv.NullSafeCSVFileWriter;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.log4j.Logger;

/**
 * This class export a list of entities to a CSV file
 */
public class DvdCSVExporter {
	/**
	 * Private logger
	 */
	private static final Logger LOG = Logger.getLogger(DvdCSVExporter.class);
	/**
	 * The timezone for this exporter
	 */
	private final TimeZone timeZone = TimeZone.getTimeZone("GMT");

	/**
	 * A new line character
	 */
	public static final String NEW_LINE = "\n";
	/**
	 * The column separator for the CSV export
	 */
	public static final String SEPARATOR = ";";
	/**
	 * The header column list for the CSV export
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
		// dvdList and exportFile must be non-null; a null fails here, before any file is opened.
		LOG.info("Exporting CSV File: " + dvdList.size() + " entries to export to the file " + exportFile.getPath());

		// ENGLISH keeps '.' as the decimal mark, so it never clashes with the ';' separator. With
		// no grouping and up to 8 fraction digits, 1234.5 is written "1234.5", not "1,234.5".
		NumberFormat decimalFormat = DecimalFormat.getInstance(Locale.ENGLISH);
		decimalFormat.setMaximumFractionDigits(8);
		decimalFormat.setGroupingUsed(false);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Timestamps are rendered in GMT rather than the JVM zone, both in the file header and in
		// the viewing column.
		timestampFormat.setTimeZone(timeZone);

		SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss");
		timeFormat.setTimeZone(timeZone);

		NullSafeCSVFileWriter fw = null;
		try {
			// Opening creates or truncates the file. The finally block closes it even when a write
			// throws.
			fw = new NullSafeCSVFileWriter(exportFile, decimalFormat, SEPARATOR);

			// The header stamp is the time the export starts, not the time of any dvd.
			writeHeader(fw, timestampFormat, Calendar.getInstance());

			// data for the dvd
			for (DvdEntity dvd : dvdList) {
				// Every data row ends with a separator, because each writeField appends one. The
				// header row does not.
				writeDvd(dvd, fw, decimalFormat, dateFormat, timestampFormat, timeFormat);
			}
			// The footer line also ends with a separator.
			fw.write("File generated with standard classes");
			fw.write(DvdCSVExporter.SEPARATOR);
			fw.write(DvdCSVExporter.NEW_LINE);
			LOG.info("Exporting CSV File: Done");
		} finally {
			if (fw != null) {
				fw.close();
			}
		}
	}// -------------------------------------------------------------------------

	/**
	 * Write the current header to the csv file
	 * 
	 * @param fw
	 * @param timestampFormat
	 * @param creationDate
	 * @throws IOException
	 */
	private void writeHeader(NullSafeCSVFileWriter fw, DateFormat timestampFormat, Calendar creationDate) throws IOException {
		// The header of the export
		fw.write("File created at " + timestampFormat.format(creationDate.getTime()));
		fw.write(DvdCSVExporter.NEW_LINE);
		// The column title
		for (int i = 0; i < (COLUMN_LIST.length - 1); i++) {
			// All titles but the last are followed by a separator. With 8 titles, that gives 7
			// separators.
			fw.write(COLUMN_LIST[i]);
			fw.write(DvdCSVExporter.SEPARATOR);
		}
		// each but the last column has the separator
		fw.write(COLUMN_LIST[COLUMN_LIST.length - 1]);
		fw.write(DvdCSVExporter.NEW_LINE);
	}// -------------------------------------------------------------------------

	/**
	 * Write the dvd info inside the provided nullsafecsvfilewriter
	 * 
	 * @param dvd
	 * @param fw
	 * @param decimalFormat
	 * @param dateFormat
	 * @param timestampFormat
	 * @param timeFormat
	 * @throws IOException
	 */
	private void writeDvd(DvdEntity dvd, NullSafeCSVFileWriter fw, NumberFormat decimalFormat, DateFormat dateFormat, DateFormat timestampFormat, DateFormat timeFormat) throws IOException {
		// Id
		fw.writeField(dvd.getId());
		// Name
		fw.writeField(dvd.getName());
		// Price
		fw.writeField(dvd.getPrice());
		// Number of viewing
		fw.writeField(dvd.getNumberOfViewing());
		// last viewing date time
		fw.writeField(dvd.getLastViewingDateTime(), timestampFormat);
		// Actors & Actress
		fw.writeField(dvd.getActors());
		// Dvd Category
		fw.writeField(dvd.getDvdCategory().name());
		// Comments
		fw.writeField(dvd.getComments() != null ? dvd.getComments().replaceAll(SEPARATOR, ".") : "");
		// new line
		fw.write(DvdCSVExporter.NEW_LINE);
	}// -------------------------------------------------------------------------
}// END OF FILE
