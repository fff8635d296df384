package edu.nyu.pdsg.tpcw.web;

import java.util.Iterator;
import java.util.Vector;

/**
 * A shopping cart as the pages show it: its lines, its subtotal after the
 * discount, and the order last entered from it.
 */
public class ShoppingCartModel {

	private Vector lineItems = new Vector();
	private double discount;
	private Object O_ID;

	/** Takes the cart's lines as the catalog gives them. */
	public ShoppingCartModel(Vector lines, double discount, Object O_ID) {
		for (Iterator i = lines.iterator(); i.hasNext();) {
			CartItem item = new CartItem();
			item.setLine((edu.nyu.pdsg.tpcw.ejb.catalog.CartItem) i.next());
			lineItems.add(item);
		}
		this.discount = discount;
		this.O_ID = O_ID;
	}

	/** The cart's CartItems. */
	public Iterator lineItems() {
		return lineItems.iterator();
	}

	public double getSC_SUB_TOTAL() {
		double total = 0;
		for (Iterator i = lineItems(); i.hasNext();) {
			CartItem item = (CartItem) i.next();
			total += item.getQuantity() * item.getCost();
		}
		return total * (1 - discount);
	}

	/** The id of the latest order entered from the cart; null before the first. */
	public Object getO_ID() {
		return O_ID;
	}
}
