/*
 * Starts TestExporter in a child JVM with the same java executable and class path, with the
 * temporary folder as its working directory. The test then checks the exit status and the files
 * written under data/. Each test gets a fresh folder, so one run's output never affects the other.
 */
package com.ho.apache.poi.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the program in a child JVM, since it ends in System.exit
 */
public class TestExporterTest {
	/**
	 * The folder the program runs in
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * With data/ there, it writes one .xls and one .csv of 15 dvds and exits 0
	 */
	@Test
	public void writesBothFilesAndExitsZero() throws Exception {
		File data = new File(folder.getRoot(), "data");
		assertTrue(data.mkdir());
		assertEquals(0, runProgram());
		// The names carry an eight-digit date and a six-digit time that vary per run, so they are
		// matched by pattern, and exactly one file of each kind is expected.
		File[] xls = data.listFiles((dir, name) -> name.matches("test_poi_\\d{8}_\\d{6}\\.xls"));
		File[] csv = data.listFiles((dir, name) -> name.matches("test_poi_\\d{8}_\\d{6}\\.csv"));
		assertEquals(1, xls.length);
		assertEquals(1, csv.length);
		List<String> lines = Files.readAllLines(csv[0].toPath());
		// Two header lines, fifteen dvd lines and one footer line.
		assertEquals(2 + 15 + 1, lines.size());
		// Index 16 is the last dvd line: 0 is the stamp, 1 the titles, and 2 to 16 hold dvds 1 to
		// 15.
		assertTrue(lines.get(16).startsWith("15;Dvd 15;"));
	}// -------------------------------------------------------------------------

	/**
	 * Without data/, the export throws and the program exits 2
	 */
	@Test
	public void exitsTwoWithoutDataFolder() throws Exception {
		assertEquals(2, runProgram());
	}// -------------------------------------------------------------------------

	/**
	 * @return the exit status of TestExporter run in the temporary folder
	 */
	private int runProgram() throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		ProcessBuilder builder = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), TestExporter.class.getName());
		// inheritIO sends the child's output to the test log; waitFor blocks until the child exits
		// and returns its status.
		return builder.directory(folder.getRoot()).inheritIO().start().waitFor();
	}// -------------------------------------------------------------------------
}// END OF FILE
