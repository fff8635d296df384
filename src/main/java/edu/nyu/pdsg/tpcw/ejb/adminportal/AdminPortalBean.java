/*
 * Serves the admin portal's calls by running SQL through Database and mapping each row with a
 * model's ResultSet constructor. Item lookups join item to author by I_A_ID. Order lookups pick a
 * cart's latest order through CART_ORDER. getOrderDisplay reads the order header first and then
 * fetches the lines by the O_ID that header carries, so those two queries must run in that order.
 * Each query opens and closes its own connection inside Database, so the bean keeps nothing
 * between calls.
 */
package edu.nyu.pdsg.tpcw.ejb.adminportal;

import edu.nyu.pdsg.tpcw.ejb.Database;
import edu.nyu.pdsg.tpcw.ejb.TPCWBean;
import edu.nyu.pdsg.tpcw.web.AddressModel;
import edu.nyu.pdsg.tpcw.web.BigOrderLineModel;
import edu.nyu.pdsg.tpcw.web.BigOrderModel;
import edu.nyu.pdsg.tpcw.web.ItemAuthorModel;

/**
 * The admin portal bean (stateless).
 */
public class AdminPortalBean extends TPCWBean {
	private static final long serialVersionUID = 1L;

	/** the latest order of a cart */
	private static final String CART_ORDER = "WHERE O_SC_ID = ? ORDER BY O_ID DESC";

	/**
	 * queryOne throws an EJBException when no item has this id; SELECT * must supply every column
	 * that ItemAuthorModel and its parent read by name.
	 */
	public ItemAuthorModel getSelectedItemDetails(int itemId) {
		return (ItemAuthorModel) Database.queryOne(ItemAuthorModel::new, "SELECT * FROM item JOIN author ON I_A_ID = A_ID WHERE I_ID = ?", itemId);
	}

	/**
	 * All four fields are replaced at once; an id with no row changes nothing and raises no error,
	 * because the update count is dropped.
	 */
	public void updateItem(int itemId, double cost, double srp, String thumbnail, String image) {
		Database.update("UPDATE item SET I_COST = ?, I_SRP = ?, I_THUMBNAIL = ?, I_IMAGE = ? WHERE I_ID = ?", cost, srp, thumbnail, image, itemId);
	}

	public BigOrderModel getOrderDisplay(String cartId) {
		// Only the first row is used, and the descending O_ID order makes it the cart's highest
		// order id; with no order for the cart, queryOne throws. The AS aliases match the names
		// BigOrderModel reads, and CX_AUTH_ID carries the customer id O_C_ID.
		BigOrderModel order = (BigOrderModel) Database.queryOne(BigOrderModel::new,
				"SELECT O_ID, O_DATE, O_SUB_TOTAL, O_TAX, O_TOTAL, O_SHIP_TYPE, O_SHIP_DATE, O_STATUS, C_FNAME, C_LNAME, C_EMAIL, C_PHONE, "
						+ "CO_NAME AS BILL_CO_NAME, C_CC_TYPE AS CX_TYPE, O_C_ID AS CX_AUTH_ID FROM orders JOIN customer ON O_C_ID = C_ID "
						+ "JOIN address ON O_BILL_ADDR_ID = ADDR_ID JOIN country ON ADDR_CO_ID = CO_ID " + CART_ORDER, cartId);
		// Lines are fetched by the header's own O_ID, so they belong to the order just read; they
		// are sorted by item id.
		order.setLineItems(Database.query(BigOrderLineModel::new, "SELECT I_ID, I_TITLE, I_PUBLISHER, I_COST, OL_QTY, OL_DISCOUNT, OL_COMMENTS "
				+ "FROM order_line JOIN item ON OL_I_ID = I_ID WHERE OL_O_ID = ? ORDER BY I_ID", order.getO_ID()));
		return order;
	}

	public AddressModel getAddressModel(String cartId) {
		// Joins on the ship address, whereas getOrderDisplay takes its country from the bill
		// address.
		return (AddressModel) Database.queryOne(AddressModel::new, "SELECT ADDR_STREET1, ADDR_STREET2, ADDR_STATE, ADDR_ZIP, CO_NAME FROM orders "
				+ "JOIN address ON O_SHIP_ADDR_ID = ADDR_ID JOIN country ON ADDR_CO_ID = CO_ID " + CART_ORDER, cartId);
	}
}
