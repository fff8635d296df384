package edu.nyu.pdsg.tpcw.ejb.catalog;

import java.io.Serializable;
import java.util.Vector;

/**
 * The lines of one shopping cart.
 */
public class ShoppingCartModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private Vector lineItems;

	ShoppingCartModel(Vector lineItems) {
		this.lineItems = lineItems;
	}

	/** The cart's CartItems. */
	public Vector lineItems() {
		return lineItems;
	}
}
