/*
 * Holds shared strings and numbers for building the store's pages; CatalogService implements this
 * interface, so it and its subclasses use the names unqualified. Links are built by prefixing
 * STORE_URL. Several constants open markup that later text must close, such as CART_HEADER with
 * CART_FOOTER.
 */
package edu.nyu.pdsg.tpcw.web;

/**
 * Texts, links and sizes of the store's pages.
 */
public interface TPCWConstants {

	/**
	 * Ends in a slash, so page names are appended directly, as in STORE_URL + "AdminProcess".
	 */
	String STORE_URL = "/tpcw/";
	String PDETAIL_URL = "ItemDetail";
	String IMAGE_URL = "/imgs/";
	int ROW_SIZE = 10;
	/** days from an order to its estimated ship date */
	int SHIP_DAYS = 3;
	/** the sales tax on an order's subtotal */
	double TAX_RATE = 0.0825;
	/** identifies a customer by user name */
	String CUST_IDENT = "UNAME";

	String HOME_PG_TITLE = "Home";
	String BEST_SELL_PG_TITLE = "Best Sellers";
	String NEW_PRODUCTS_TITLE = "New Products";
	String ORDER_INQUIRY_TITLE = "Order Inquiry for customer ";
	String REGISTER_PG_TITLE = "Customer Registration";
	String PURCHASE_CONF_TITLE = "Buy Confirm";

	/**
	 * Opens font and bold tags without closing them; MESSAGE_END closes both, so the two must wrap
	 * a message.
	 */
	String BACKEND_NOT_AVAILABLE = "<font color=\"red\"><b>The store's back end is not available: ";
	String MESSAGE_END = "</b></font>";

	String HOME_WELCOME = "Welcome to the bookstore)<br>";
	String HOME_SELECT_CURRENCY = "Currency:";
	String HOME_EXCHANGE = " Exchange rate: 1 ";
	String HOME_EQUALS = " = ";
	String CURRENCY_DOLLARS = "Dollars";
	String HOME_THANKS = "<p>Thank you for visiting from ";
	String ARGENTINA = "Argentina";
	String HOME_CONTINUE = ". <a href=\"" + STORE_URL + "SearchRequest\">Continue shopping</a></p>";
	/**
	 * Closes the body and document that getTop opened.
	 */
	String EVEN_PAGE_TWO_CLOSE = "</BODY></HTML>";

	String PURCHASE_CONFIRMATION = "Your order has been placed.";
	/**
	 * Its five columns follow the order in which CartItem.getItemForCart writes its cells.
	 */
	String CART_HEADER = "<table border=\"1\"><tr><th>Qty</th><th>Title</th><th>Backing</th><th>SRP</th><th>Our Price</th></tr>";
	String CART_FOOTER = "</table>";
	String FULL_CART = "<tr><td><b>Your shopping cart:</b></td></tr>";
	String EMPTY_CART = "<tr><td><b>Your shopping cart is empty.</b></td></tr>";
	String AREA_BASE = "<p>Subtotal: $";
	String AREA_MID = "<br>";
	/**
	 * Left open inside the href: a cart id and then END_LINK complete the anchor.
	 */
	String PURCHASE_LINK = "<a href=\"" + STORE_URL + "OrderDisplay?cartID=";
	String END_LINK = "\">Display this order</a>";
	/**
	 * The option values 0 to 4 are what the form posts as SHIP_TYPE_CHOICE; the carrier names are
	 * only labels.
	 */
	String BUY_OPTIONS = "<form action=\"" + STORE_URL + "BuyConfirm\" method=\"POST\">Shipping: <select name=\"SHIP_TYPE_CHOICE\"><option value=\"0\">AIR</option><option value=\"1\">UPS</option>"
			+ "<option value=\"2\">FEDEX</option><option value=\"3\">SHIPMENT</option><option value=\"4\">MAIL</option></select> <input type=\"submit\" value=\"Confirm the purchase\"></form>";
}
