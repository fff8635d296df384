/*
 * Holds one order line joined with its item, read by column name from a result row; BigOrderModel
 * keeps a vector of these as its lines.
 */
package edu.nyu.pdsg.tpcw.web;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * One line of an order with its item's title, publisher and cost.
 */
public class BigOrderLineModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private int I_ID;
	private String I_TITLE;
	private String I_PUBLISHER;
	private double I_COST;
	private int OL_QTY;
	private double OL_DISCOUNT;
	private String OL_COMMENTS;

	/**
	 * The query must select I_ID, I_TITLE, I_PUBLISHER, I_COST, OL_QTY, OL_DISCOUNT and
	 * OL_COMMENTS under exactly those names.
	 */
	public BigOrderLineModel(ResultSet rs) throws SQLException {
		I_ID = rs.getInt("I_ID");
		I_TITLE = rs.getString("I_TITLE");
		I_PUBLISHER = rs.getString("I_PUBLISHER");
		I_COST = rs.getDouble("I_COST");
		OL_QTY = rs.getInt("OL_QTY");
		// A NULL discount reads as 0.0, since getDouble returns 0 for SQL NULL.
		OL_DISCOUNT = rs.getDouble("OL_DISCOUNT");
		OL_COMMENTS = rs.getString("OL_COMMENTS");
	}

	public int getI_ID() {
		return I_ID;
	}

	public String getI_TITLE() {
		return I_TITLE;
	}

	public String getI_PUBLISHER() {
		return I_PUBLISHER;
	}

	public double getI_COST() {
		return I_COST;
	}

	public int getOL_QTY() {
		return OL_QTY;
	}

	public double getOL_DISCOUNT() {
		return OL_DISCOUNT;
	}

	public String getOL_COMMENTS() {
		return OL_COMMENTS;
	}
}
