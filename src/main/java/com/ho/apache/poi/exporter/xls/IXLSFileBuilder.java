package com.ho.apache.poi.exporter.xls;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;

/**
 * Builds a sheet row by row: values go into columns of the current row until nextRow is called,
 * and write emits the whole file.
 */
public interface IXLSFileBuilder {
	/**
	 * Add some headers to the current file
	 */
	public void setHeaders(String... headers);

	/**
	 * Add an header to the current file
	 */
	public void addHeader(String header);

	public void setDatavalue(int col, Calendar value);

	public void setDatavalue(int col, String value);

	public void setDatavalue(int col, Double value);

	public void setDatavalue(int col, Integer value);

	/**
	 * Add a boolean value to the current file
	 * 
	 * @param col
	 * @param value
	 */
	public void setDatavalue(int col, boolean value);

	/**
	 * Move to the next row.
	 */
	public void nextRow();

	/**
	 * Write the file to the given outputstream.
	 */
	public void write(OutputStream out) throws IOException;
}
