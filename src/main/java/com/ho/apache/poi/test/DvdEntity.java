/*
 * A mutable bean that holds one dvd's fields for the exporters. Boxed types let each value be
 * null, which the tests show becomes an empty field in both exports. The nested enum ties each
 * category to the fill colour of its rows in the XLS export, and getColor reads that colour back.
 */
package com.ho.apache.poi.test;

import java.util.Calendar;

import org.apache.poi.ss.usermodel.IndexedColors;

/**
 * A dvd of the collection, as the exporters write it
 */
public class DvdEntity {
	/**
	 * The category of a dvd; each one carries the colour of its rows in the XLS export
	 */
	public enum DvdCategory {
		/**
		 * Action movies
		 */
		ACTION(IndexedColors.LIGHT_ORANGE),
		/**
		 * Comedies
		 */
		COMEDY(IndexedColors.LIGHT_YELLOW),
		/**
		 * Dramas
		 */
		DRAMA(IndexedColors.LIGHT_TURQUOISE);

		/**
		 * The colour of this category
		 */
		private final IndexedColors color;

		/**
		 * @param color
		 */
		DvdCategory(IndexedColors color) {
			// The colour is fixed for each constant; ACTION gives LIGHT_ORANGE, which the XLS test
			// checks on a dvd's row.
			this.color = color;
		}
	}

	/**
	 * The id
	 */
	private Integer id;
	/**
	 * The name
	 */
	private String name;
	/**
	 * The price
	 */
	private Double price;
	/**
	 * How many times the dvd was viewed
	 */
	private Integer numberOfViewing;
	/**
	 * When the dvd was last viewed
	 */
	private Calendar lastViewingDateTime;
	/**
	 * The actors and actresses
	 */
	private String[] actors;
	/**
	 * The category
	 */
	private DvdCategory dvdCategory;
	/**
	 * The comments
	 */
	private String comments;

	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}// -------------------------------------------------------------------------

	/**
	 * @param id
	 */
	public void setId(Integer id) {
		this.id = id;
	}// -------------------------------------------------------------------------

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}// -------------------------------------------------------------------------

	/**
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}// -------------------------------------------------------------------------

	/**
	 * @return the price
	 */
	public Double getPrice() {
		return price;
	}// -------------------------------------------------------------------------

	/**
	 * @param price
	 */
	public void setPrice(Double price) {
		// A null price is allowed; both exporter tests expect an empty price field for such a dvd.
		this.price = price;
	}// -------------------------------------------------------------------------

	/**
	 * @return the number of viewing
	 */
	public Integer getNumberOfViewing() {
		return numberOfViewing;
	}// -------------------------------------------------------------------------

	/**
	 * @param numberOfViewing
	 */
	public void setNumberOfViewing(Integer numberOfViewing) {
		this.numberOfViewing = numberOfViewing;
	}// -------------------------------------------------------------------------

	/**
	 * @return the last viewing date time
	 */
	public Calendar getLastViewingDateTime() {
		return lastViewingDateTime;
	}// -------------------------------------------------------------------------

	/**
	 * @param lastViewingDateTime
	 */
	public void setLastViewingDateTime(Calendar lastViewingDateTime) {
		// The Calendar is stored by reference, so later changes to the caller's object also change
		// this dvd's date.
		this.lastViewingDateTime = lastViewingDateTime;
	}// -------------------------------------------------------------------------

	/**
	 * @return the actors and actresses
	 */
	public String[] getActors() {
		// The stored array itself is returned, not a copy, so changes made through it show in the
		// entity.
		return actors;
	}// -------------------------------------------------------------------------

	/**
	 * @param actors
	 */
	public void setActors(String[] actors) {
		// null stands for no actors; the test helper passes null rather than an empty array.
		this.actors = actors;
	}// -------------------------------------------------------------------------

	/**
	 * @return the category
	 */
	public DvdCategory getDvdCategory() {
		return dvdCategory;
	}// -------------------------------------------------------------------------

	/**
	 * @param dvdCategory
	 */
	public void setDvdCategory(DvdCategory dvdCategory) {
		// The category sets both the category column and the row colour; getColor depends on it
		// being set.
		this.dvdCategory = dvdCategory;
	}// -------------------------------------------------------------------------

	/**
	 * @return the comments
	 */
	public String getComments() {
		return comments;
	}// -------------------------------------------------------------------------

	/**
	 * @param comments
	 */
	public void setComments(String comments) {
		// The exporter tests expect this text in the Comment column, and in the XLS export also as
		// the cell comment on the Name cell.
		this.comments = comments;
	}// -------------------------------------------------------------------------

	/**
	 * @return the colour of the dvd's category
	 */
	public IndexedColors getColor() {
		// A dvd must have a category: when dvdCategory is null, reading color throws a
		// NullPointerException.
		return dvdCategory.color;
	}// -------------------------------------------------------------------------
}// END OF FILE
