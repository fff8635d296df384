package edu.nyu.pdsg.tpcw.web;

import java.util.Iterator;
import java.util.Vector;

import javax.servlet.ServletException;

/**
 * A stored shopping cart and the list of its items that a page shows.
 */
public class Cart {

	private String cartId;
	private ShoppingCartModel model;
	private Vector items = new Vector();
	private boolean show;

	/** Reads the stored cart; its list starts empty. */
	public Cart(String cartId) throws ServletException {
		this.cartId = cartId;
		refresh(ShoppingCartService.getCart(cartId, 0));
	}

	/** Whether the stored cart has lines. */
	public boolean hasItems() {
		return model.lineItems().hasNext();
	}

	public String getCartId() {
		return cartId;
	}

	public double getTotal() {
		return model.getSC_SUB_TOTAL();
	}

	/** Takes the stored cart as read anew. */
	public void refresh(ShoppingCartModel model) {
		this.model = model;
	}

	/** Empties the list. */
	public void clear() {
		items.clear();
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	/** Fills in the item's quantity and prices from its line in the stored cart. */
	public CartItem getDetails(CartItem item) {
		for (Iterator i = model.lineItems(); i.hasNext();) {
			CartItem line = (CartItem) i.next();
			if (line.getSCL_I_ID() == item.getSCL_I_ID())
				item.setDetails(line);
		}
		return item;
	}

	public void addItem(CartItem item) {
		items.add(item);
	}

	/** The list's items. */
	public Iterator iterator() {
		return items.iterator();
	}
}
