/*
 * Holds one order's header, its customer's name and contact, its billing country and payment
 * fields, plus a vector of its lines. The constructor reads only the header from a result row by
 * column name. The lines arrive later through setLineItems, so getLineItems needs that call first;
 * until then the vector is null.
 */
package edu.nyu.pdsg.tpcw.web;

import java.io.Serializable;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Vector;

/**
 * An order with its customer, billing country, payment and lines.
 */
public class BigOrderModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private int O_ID;
	private Date O_DATE;
	private double O_SUB_TOTAL;
	private double O_TAX;
	private double O_TOTAL;
	private String O_SHIP_TYPE;
	private Date O_SHIP_DATE;
	private String O_STATUS;
	private String C_FNAME;
	private String C_LNAME;
	private String C_EMAIL;
	private String C_PHONE;
	private String BILL_CO_NAME;
	private String CX_TYPE;
	private int CX_AUTH_ID;
	private Vector lineItems;

	/**
	 * The result must carry the names BILL_CO_NAME, CX_TYPE and CX_AUTH_ID, which a query supplies
	 * through AS aliases.
	 */
	public BigOrderModel(ResultSet rs) throws SQLException {
		O_ID = rs.getInt("O_ID");
		// A NULL date in O_DATE or O_SHIP_DATE stays null here.
		O_DATE = rs.getDate("O_DATE");
		O_SUB_TOTAL = rs.getDouble("O_SUB_TOTAL");
		O_TAX = rs.getDouble("O_TAX");
		O_TOTAL = rs.getDouble("O_TOTAL");
		O_SHIP_TYPE = rs.getString("O_SHIP_TYPE");
		O_SHIP_DATE = rs.getDate("O_SHIP_DATE");
		O_STATUS = rs.getString("O_STATUS");
		C_FNAME = rs.getString("C_FNAME");
		C_LNAME = rs.getString("C_LNAME");
		C_EMAIL = rs.getString("C_EMAIL");
		C_PHONE = rs.getString("C_PHONE");
		BILL_CO_NAME = rs.getString("BILL_CO_NAME");
		CX_TYPE = rs.getString("CX_TYPE");
		// A NULL id reads as 0, since getInt returns 0 for SQL NULL.
		CX_AUTH_ID = rs.getInt("CX_AUTH_ID");
	}

	/** Its BigOrderLineModels. */
	public void setLineItems(Vector lineItems) {
		this.lineItems = lineItems;
	}

	public Iterator getLineItems() {
		// Each call gives a fresh iterator over the vector as it was set, so later changes to that
		// vector show through.
		return lineItems.iterator();
	}

	public int getO_ID() {
		return O_ID;
	}

	public Date getO_DATE() {
		return O_DATE;
	}

	public double getO_SUB_TOTAL() {
		return O_SUB_TOTAL;
	}

	public double getO_TAX() {
		return O_TAX;
	}

	public double getO_TOTAL() {
		return O_TOTAL;
	}

	public String getO_SHIP_TYPE() {
		return O_SHIP_TYPE;
	}

	public Date getO_SHIP_DATE() {
		return O_SHIP_DATE;
	}

	public String getO_STATUS() {
		return O_STATUS;
	}

	public String getC_FNAME() {
		return C_FNAME;
	}

	public String getC_LNAME() {
		return C_LNAME;
	}

	public String getC_EMAIL() {
		return C_EMAIL;
	}

	public String getC_PHONE() {
		return C_PHONE;
	}

	public String getBILL_CO_NAME() {
		return BILL_CO_NAME;
	}

	public String getCX_TYPE() {
		return CX_TYPE;
	}

	public int getCX_AUTH_ID() {
		return CX_AUTH_ID;
	}
}
