/*
 * Extends the short item view with every other item column and the author's middle name. All of
 * them are read by column name from one result row of item joined with author.
 */
package edu.nyu.pdsg.tpcw.web;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * An item with all its fields and its author.
 */
public class ItemAuthorModel extends ShortItemAuthorModel {
	private static final long serialVersionUID = 1L;

	/**
	 * Only the middle name is held here; the first and last names come from ShortItemAuthorModel.
	 */
	private String A_MNAME;
	private String I_SUBJECT;
	private String I_DESC;
	private String I_IMAGE;
	private String I_THUMBNAIL;
	/**
	 * I_SRP is the list price, and I_COST the store's price shown as "Our Price".
	 */
	private double I_SRP;
	private double I_COST;
	private String I_BACKING;
	private int I_PAGE;
	private String I_PUBLISHER;
	private Date I_PUB_DATE;
	private Date I_AVAIL;
	private String I_DIMENSIONS;
	private String I_ISBN;
	private int I_STOCK;

	/**
	 * The parent reads I_ID, I_TITLE, A_FNAME and A_LNAME first, so the row needs those plus the
	 * fifteen columns read here. AdminPortalBean's SELECT * over item joined with author supplies
	 * them all.
	 */
	public ItemAuthorModel(ResultSet rs) throws SQLException {
		super(rs);
		A_MNAME = rs.getString("A_MNAME");
		I_SUBJECT = rs.getString("I_SUBJECT");
		I_DESC = rs.getString("I_DESC");
		I_IMAGE = rs.getString("I_IMAGE");
		I_THUMBNAIL = rs.getString("I_THUMBNAIL");
		I_SRP = rs.getDouble("I_SRP");
		I_COST = rs.getDouble("I_COST");
		I_BACKING = rs.getString("I_BACKING");
		// Numeric NULLs read as 0, and NULL dates read as null.
		I_PAGE = rs.getInt("I_PAGE");
		I_PUBLISHER = rs.getString("I_PUBLISHER");
		I_PUB_DATE = rs.getDate("I_PUB_DATE");
		I_AVAIL = rs.getDate("I_AVAIL");
		I_DIMENSIONS = rs.getString("I_DIMENSIONS");
		I_ISBN = rs.getString("I_ISBN");
		I_STOCK = rs.getInt("I_STOCK");
	}

	public String getA_MNAME() {
		return A_MNAME;
	}

	public String getI_SUBJECT() {
		return I_SUBJECT;
	}

	public String getI_DESC() {
		return I_DESC;
	}

	public String getI_IMAGE() {
		return I_IMAGE;
	}

	public String getI_THUMBNAIL() {
		return I_THUMBNAIL;
	}

	public double getI_SRP() {
		return I_SRP;
	}

	public double getI_COST() {
		return I_COST;
	}

	public String getI_BACKING() {
		return I_BACKING;
	}

	public int getI_PAGE() {
		return I_PAGE;
	}

	public String getI_PUBLISHER() {
		return I_PUBLISHER;
	}

	public Date getI_PUB_DATE() {
		return I_PUB_DATE;
	}

	public Date getI_AVAIL() {
		return I_AVAIL;
	}

	public String getI_DIMENSIONS() {
		return I_DIMENSIONS;
	}

	public String getI_ISBN() {
		return I_ISBN;
	}

	public int getI_STOCK() {
		return I_STOCK;
	}
}
