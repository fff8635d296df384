package edu.nyu.pdsg.tpcw.web;

/**
 * A cart line as the buy pages show it.
 */
public class CartItem extends edu.nyu.pdsg.tpcw.ejb.catalog.CartItem {
	private static final long serialVersionUID = 1L;

	private int related;
	private CartItem previous;

	public CartItem() {
	}

	/** Takes all the fields of a line. */
	void setLine(edu.nyu.pdsg.tpcw.ejb.catalog.CartItem line) {
		setId(line.getSCL_I_ID());
		setTitle(line.getSCL_TITLE());
		setBacking(line.getSCL_BACKING());
		setDetails(line);
	}

	/** Takes the quantity and prices of a line. */
	void setDetails(edu.nyu.pdsg.tpcw.ejb.catalog.CartItem line) {
		SCL_QTY = line.getSCL_QTY();
		SCL_SRP = line.getSCL_SRP();
		SCL_COST = line.getSCL_COST();
	}

	public void setRelated(int related) {
		this.related = related;
	}

	public void setId(int id) {
		SCL_I_ID = id;
	}

	public void setTitle(String title) {
		SCL_TITLE = title;
	}

	public void setBacking(String backing) {
		SCL_BACKING = backing;
	}

	public void setPrevious(CartItem previous) {
		this.previous = previous;
	}

	public int getQuantity() {
		return SCL_QTY;
	}

	public double getCost() {
		return SCL_COST;
	}

	/** The item's row in the cart table of CART_HEADER. */
	public String getItemForCart() {
		return "<tr><td>" + SCL_QTY + "</td><td>" + SCL_TITLE + "</td><td>" + SCL_BACKING + "</td><td>$" + SCL_SRP + "</td><td>$" + SCL_COST + "</td></tr>";
	}
}
