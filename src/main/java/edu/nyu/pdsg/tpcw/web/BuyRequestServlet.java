package edu.nyu.pdsg.tpcw.web;

/**
 * The date of the buy pages.
 */
public class BuyRequestServlet {

	/** Today's date, as yyyy-mm-dd. */
	public static String getCurrentDate() {
		return new java.sql.Date(System.currentTimeMillis()).toString();
	}
}
