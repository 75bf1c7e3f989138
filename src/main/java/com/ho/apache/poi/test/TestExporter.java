package com.ho.apache.poi.test;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This class contains some method to test both exporters
 */
public class TestExporter {
	/**
	 * Private logger
	 */
	private static final Logger LOG = Logger.getLogger(TestExporter.class);

	/**
	 * Private constructor for the main class
	 */
	private TestExporter() {
		// do nothing
	}

	/**
	 * @param args
	 */
	public static void main(String[] args) {
		// The exit status is 0 when both exports succeed and 2 when either throws an Exception.
		int exitStatus = -1;
		try {
			// default file name
			String defaultFilename = "data/test_poi_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());
			// Export file for the XLS
			File xlsExport = new File(defaultFilename + ".xls");
			// Export file for the CSV
			File csvExport = new File(defaultFilename + ".csv");
			// Create some dvd objects
			List<DvdEntity> entities = new ArrayList<DvdEntity>();
			// Ids start at 1 and run on across categories without reset.
			int idCounter = 1;
			// Some Dvd
			for (int i = 0; i < DvdEntity.DvdCategory.values().length; i++) {
				// Five dvds per category, so with 3 categories the ids run from 1 to 15.
				for (int j = 0; j < 5; j++) {
					DvdEntity dvd = new DvdEntity();
					dvd.setId(idCounter);
					dvd.setName("Dvd " + idCounter);
					// Price falls in [0, 10). The cast truncates viewings to 0 through 9.
					dvd.setPrice(Math.random() * 10);
					dvd.setNumberOfViewing((int) (Math.random() * 10));
					dvd.setLastViewingDateTime(GregorianCalendar.getInstance());
					// This is string concatenation, not addition: "Actor " + 7 + 2 gives "Actor
					// 72".
					dvd.setActors(new String[] { "Actor " + idCounter + j, "Actress " + idCounter + j });
					dvd.setDvdCategory(DvdEntity.DvdCategory.values()[i]);
					dvd.setComments("a comment for the dvd " + idCounter);
					entities.add(dvd);
					idCounter++;
				}
			}
			// Excel exporter
			DvdXLSExporter dvdXLSExporter = new DvdXLSExporter();
			// The XLS export runs first, so if it throws, no CSV is written. The data directory
			// must already exist.
			dvdXLSExporter.exportFile(entities, xlsExport);
			// CSV exporter
			DvdCSVExporter dvdCSVExporter = new DvdCSVExporter();
			dvdCSVExporter.exportFile(entities, csvExport);
			exitStatus = 0;
		} catch (Exception ex) {
			exitStatus = 2;
			LOG.error("Exception caught:", ex);
		}
		System.exit(exitStatus);
	}
}
