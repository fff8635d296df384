/*
 * Drives the cart, checkout and customer pages of the deployed store over HTTP and checks pieces
 * of the returned HTML against the data the store holds, where cart 1 has two copies of item 1 and
 * one of item 3. Each test opens its own Browser, so each has its own cookie session, while all of
 * them share the one server the first Browser started. The checkout test needs its calls in order:
 * BuyConfirm must enter the order before OrderDisplay can show it, and the order number read from
 * the first page is matched on the second.
 */
package edu.nyu.pdsg.tpcw.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class CartPagesIT {

	/**
	 * Table rows for cart lines as Buy and BuyConfirm render them: quantity, title, backing, then
	 * two prices. The pages must print item 1's row directly before item 3's.
	 */
	private static final String LINE_1 = "<tr><td>2</td><td>Notes on the Analytical Engine</td><td>HARDBACK</td><td>$30.0</td><td>$24.0</td></tr>";
	private static final String LINE_3 = "<tr><td>1</td><td>Compiling Routines</td><td>PAPERBACK</td><td>$40.0</td><td>$35.0</td></tr>";

	@Test
	public void shoppingCartListsTheSubjectsOrTheLinesOfACart() throws Exception {
		Browser browser = new Browser();
		// With no SHOPPING_ID, the page lists subjects instead of cart lines.
		String subjects = browser.get("ShoppingCart").body();
		assertTrue(subjects, subjects.contains("<OPTION value=\"ARTS\">ARTS</OPTION>"));
		assertTrue(subjects.contains("<OPTION value=\"HISTORY\">HISTORY</OPTION>"));

		String cart = browser.get("ShoppingCart?SHOPPING_ID=1").body();
		assertTrue(cart, cart.contains("<B>Notes on the Analytical Engine</B><BR>[<I> HARDBACK </I>]<BR>QTY: <INPUT type=\"text\" class=\"small_data\" value=\"2\""));
		assertTrue(cart.contains("SRP:<S>$40.0 </S>&nbsp;Our Price: $35.0"));

		// A cart with no lines renders no QTY field.
		assertFalse(browser.get("ShoppingCart?SHOPPING_ID=77").body().contains("QTY:"));
	}

	@Test
	public void buyShowsTheCartOfTheKeyWithItsSubtotal() throws Exception {
		String page = new Browser().post("Buy", "KEY=1").body();
		// The subtotal is each quantity times the second price, summed: 2 × 24.0 + 1 × 35.0 =
		// 83.0.
		assertTrue(page, page.contains(LINE_1 + LINE_3 + "</table><p>Subtotal: $83.0<br>"));
		assertTrue(page.contains("action=\"/tpcw/BuyConfirm\""));
	}

	@Test
	public void buyConfirmEntersAnOrderThatOrderDisplayShows() throws Exception {
		Browser browser = new Browser();
		String page = browser.post("BuyConfirm", "sessionID=1&SHIP_TYPE_CHOICE=1").body();
		assertTrue(page, page.contains(LINE_1 + LINE_3));
		// The expected dates come from the servlets' own helpers, so the check follows whatever
		// format those helpers print.
		assertTrue(page.contains("<b>Date:</b></td><td>" + BuyRequestServlet.getCurrentDate() + "</td>"));
		assertTrue(page.contains("<b>Shipping Method:</b></td><td>UPS</td>"));
		assertTrue(page.contains("<b>Estimated Ship Date:</b></td><td>" + TPCWServlet.getDate() + "</td>"));
		assertTrue(page.contains("OrderDisplay?cartID=1\">"));
		// The order number is captured here so that OrderDisplay below has to show this same
		// order.
		Matcher number = Pattern.compile("<b>Order Number:</b></td><td>(\\d+)</td>").matcher(page);
		assertTrue(number.find());

		String order = browser.get("OrderDisplay?cartID=1").body();
		assertTrue(order, order.contains("<b>Order ID:</b></td><td>" + number.group(1) + "</td>"));
		assertTrue(order.contains("Order display for Jane Sample"));
		// subtotal 83.00, tax 8.25 %, shipping 4
		assertTrue(order.contains("<td>83.0</td>") && order.contains("<td>6.85</td>") && order.contains("<td>93.85</td>"));
		assertTrue(order.contains("<td>12 Elm Street</td>"));
		assertTrue(order.contains("<tr><td>1</td><td>Notes on the Analytical Engine</td><td>Taylor and Francis</td><td>24.0</td><td>2</td>"));
		assertTrue(order.contains("<tr><td>3</td><td>Compiling Routines</td><td>Association for Computing</td><td>35.0</td><td>1</td>"));

		// another session's order is refused; the session's cart without an order fails
		Browser stranger = new Browser();
		// A new Browser has its own cookie store, so it is a different session, and cart 1's order
		// is forbidden to it.
		assertEquals(403, stranger.get("OrderDisplay?cartID=1").statusCode());
		stranger.post("BuyConfirm", "sessionID=55");
		Browser.assertDatabaseError(stranger.get("OrderDisplay?cartID=55"));
	}

	@Test
	public void orderInquiryNamesTheCustomer() throws Exception {
		String page = new Browser().get("OrderInquiry").body();
		assertTrue(page, page.contains("<TITLE>Order Inquiry for customer 0</TITLE>"));
		assertTrue(page.contains("Full Name:</td><td>Jane Sample</td>"));
	}

	@Test
	public void registerShowsTheForm() throws Exception {
		String page = new Browser().get("Register").body();
		assertTrue(page, page.contains("<TITLE>Customer Registration</TITLE>"));
		assertTrue(page.contains("name=\"C_ADDR_STREET1\""));
	}
}
