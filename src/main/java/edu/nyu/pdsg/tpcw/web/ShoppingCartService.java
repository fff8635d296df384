package edu.nyu.pdsg.tpcw.web;

import java.util.Vector;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;
import javax.servlet.ServletException;

import edu.nyu.pdsg.tpcw.ejb.Database;
import edu.nyu.pdsg.tpcw.ejb.catalog.CatalogHome;

/**
 * The pages of the shopping cart and the orders entered from carts.
 */
public class ShoppingCartService extends CatalogService {

	/** A cart's lines and its latest order; no cart id gives an empty cart. */
	public static ShoppingCartModel getCart(String cartId, double discount) throws ServletException {
		if (cartId == null)
			return new ShoppingCartModel(new Vector(), discount, null);
		try {
			long id = Long.parseLong(cartId);
			Object objref = new InitialContext().lookup("java:comp/env/ejb/Catalog");
			Vector lines = ((CatalogHome) PortableRemoteObject.narrow(objref, CatalogHome.class)).create().getCart(id, false).lineItems();
			return new ShoppingCartModel(lines, discount, Database.queryOne(Database.FIRST_COLUMN, "SELECT MAX(O_ID) FROM orders WHERE O_SC_ID = ?", id));
		} catch (Exception e) {
			throw new ServletException(e);
		}
	}

	/** Stores an order of the cart's lines, billed and shipped to the customer's address. */
	public static void enterOrder(String cartId, int customerId, double total, String shipType, int shippingCost) {
		double tax = Math.round(total * TAX_RATE * 100) / 100.0;
		Database.update("INSERT INTO orders (O_SC_ID, O_C_ID, O_DATE, O_SUB_TOTAL, O_TAX, O_TOTAL, O_SHIP_TYPE, O_SHIP_DATE, O_BILL_ADDR_ID, O_SHIP_ADDR_ID, O_STATUS) "
				+ "SELECT ?, C_ID, CURRENT_DATE, ?, ?, ?, ?, ?, C_ADDR_ID, C_ADDR_ID, 'PENDING' FROM customer WHERE C_ID = ?",
				cartId, total, tax, total + tax + shippingCost, shipType, TPCWServlet.getDate(), customerId);
		Database.update("INSERT INTO order_line (OL_O_ID, OL_I_ID, OL_QTY, OL_DISCOUNT, OL_COMMENTS) "
				+ "SELECT (SELECT MAX(O_ID) FROM orders WHERE O_SC_ID = ?), SCL_I_ID, SCL_QTY, 0, '' FROM shopping_cart_line WHERE SCL_SC_ID = ?", cartId, cartId);
	}
}
