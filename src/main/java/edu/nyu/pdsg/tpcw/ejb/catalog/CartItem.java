/*
 * Holds one shopping cart line joined with its item's title, backing and prices, read by column
 * name from a result row.
 */
package edu.nyu.pdsg.tpcw.ejb.catalog;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * One line of a shopping cart with the item's title, backing and prices.
 */
public class CartItem implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The fields are protected so the web subclass can fill them without a result row.
	 */
	protected int SCL_I_ID;
	protected String SCL_TITLE;
	protected String SCL_BACKING;
	protected int SCL_QTY;
	protected double SCL_SRP;
	protected double SCL_COST;

	/**
	 * Leaves every field at its default, for subclasses that set their fields themselves.
	 */
	protected CartItem() {
	}

	/**
	 * Package-private, so only catalog code maps rows. The query must select SCL_I_ID, I_TITLE,
	 * I_BACKING, SCL_QTY, I_SRP and I_COST under those names; a missing name makes the JDBC getter
	 * throw an SQLException.
	 */
	CartItem(ResultSet rs) throws SQLException {
		SCL_I_ID = rs.getInt("SCL_I_ID");
		SCL_TITLE = rs.getString("I_TITLE");
		SCL_BACKING = rs.getString("I_BACKING");
		SCL_QTY = rs.getInt("SCL_QTY");
		SCL_SRP = rs.getDouble("I_SRP");
		SCL_COST = rs.getDouble("I_COST");
	}

	public int getSCL_I_ID() {
		return SCL_I_ID;
	}

	public String getSCL_TITLE() {
		return SCL_TITLE;
	}

	public String getSCL_BACKING() {
		return SCL_BACKING;
	}

	public int getSCL_QTY() {
		return SCL_QTY;
	}

	public double getSCL_SRP() {
		return SCL_SRP;
	}

	public double getSCL_COST() {
		return SCL_COST;
	}
}
