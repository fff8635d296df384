/*
 * Holds an item's id and title and its author's first and last name, read by column name from one
 * result row; CatalogBean's SHORT_ITEM selects exactly these four.
 */
package edu.nyu.pdsg.tpcw.web;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * An item as the lists show it: its id, title and author.
 */
public class ShortItemAuthorModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private int I_ID;
	private String I_TITLE;
	private String A_FNAME;
	private String A_LNAME;

	/**
	 * Extra columns in the row are ignored, which lets ItemAuthorModel pass a wider row through
	 * super.
	 */
	public ShortItemAuthorModel(ResultSet rs) throws SQLException {
		I_ID = rs.getInt("I_ID");
		I_TITLE = rs.getString("I_TITLE");
		A_FNAME = rs.getString("A_FNAME");
		A_LNAME = rs.getString("A_LNAME");
	}

	public int getI_ID() {
		return I_ID;
	}

	public String getI_TITLE() {
		return I_TITLE;
	}

	public String getA_FNAME() {
		return A_FNAME;
	}

	public String getA_LNAME() {
		return A_LNAME;
	}
}
