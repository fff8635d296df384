/*
 * Exercises the catalog pages (home, search, best sellers, new products and item detail) through a
 * Browser and checks the HTML for the items, ordering and errors the stored catalog should
 * produce. Some checks depend on the session. A POST to Home gives the session a cart that a later
 * Buy shows, and SearchRequest answers a POST only once per session.
 */
package edu.nyu.pdsg.tpcw.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.http.HttpResponse;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class CatalogPagesIT {

	@Test
	public void homeStartsACartForANewVisitorAndShowsTheDollarRate() throws Exception {
		Browser browser = new Browser();
		// An empty form is enough for Home to start the cart for this new session.
		String home = browser.post("Home", "").body();
		assertTrue(home, home.contains("Exchange rate: 1 Dollars = <td>Dollars<td>1.0"));
		// the new cart, empty, is the session's cart
		String buy = browser.post("Buy", "").body();
		// An empty cart goes straight from the header row to the end of the table, with a subtotal
		// of 0.0.
		assertTrue(buy, buy.contains("</th></tr></table><p>Subtotal: $0.0"));
	}

	@Test
	public void searchRequestShowsOneThumbnailAndRunsAPostOncePerSession() throws Exception {
		Browser browser = new Browser();
		String page = browser.get("SearchRequest").body();
		// The first two thumbnail tags must be identical, and the random-image placeholder must be
		// gone.
		Matcher image = Pattern.compile("<IMG SRC=\"/imgs/T_\\d+.gif\">").matcher(page);
		assertTrue(page, image.find());
		String first = image.group();
		assertTrue(image.find());
		assertEquals(first, image.group());
		assertFalse(page.contains("<!-- random image -->"));
		assertTrue(page.contains("ACTION=\"/tpcw/ExecuteSearch\""));

		// Within one session, the first POST gets the search form and the second gets the
		// expired-transaction page.
		assertTrue(browser.post("SearchRequest", "").body().contains("NAME=\"author\""));
		assertTrue(browser.post("SearchRequest", "").body().contains("Expired Transaction"));
	}

	@Test
	public void executeSearchListsTheItemsMatchingEveryFieldSent() throws Exception {
		Browser browser = new Browser();
		// The empty title adds no condition, but subject and author both filter, so no row naming
		// Lovelace appears.
		String page = browser.get("ExecuteSearch?subject=computers&author=hopper&title=").body();
		assertTrue(page, page.contains("<a href=\"/tpcw/ItemDetail?I_ID=3\">Compiling Routines</a>"));
		assertTrue(page.contains("ItemDetail?I_ID=6\">Understanding Computers</a>"));
		assertFalse(page.contains("Lovelace"));

		// A search with no match is still a normal 200 page, just with no item links.
		HttpResponse<String> none = browser.get("ExecuteSearch?title=nothing+like+this");
		assertEquals(200, none.statusCode());
		assertFalse(none.body().contains("I_ID="));
	}

	@Test
	public void bestSellersRanksASubjectsItemsByQuantityOrdered() throws Exception {
		String page = new Browser().get("BestSellers?subject=COMPUTERS").body();
		// Appearing earlier on the page means ranking higher, so Compiling Routines must outrank
		// Notes on the Analytical Engine.
		assertTrue(page, page.indexOf("Compiling Routines") < page.indexOf("Notes on the Analytical Engine"));
		assertTrue(page.contains("Grace Hopper"));
		// never ordered, or of another subject
		assertFalse(page.contains("Understanding Computers"));
		assertFalse(page.contains("Frankenstein"));
	}

	@Test
	public void newProductsListsASubjectsNewestItemsFirst() throws Exception {
		String page = new Browser().get("NewProducts?subject=COMPUTERS").body();
		// newest > 0 also proves the newest title is present, since indexOf gives -1 when a title
		// is absent.
		int newest = page.indexOf("Understanding Computers"), older = page.indexOf("Compiling Routines");
		assertTrue(page, newest > 0 && newest < older && older < page.indexOf("Notes on the Analytical Engine"));
		assertFalse(page.contains("Frankenstein"));
	}

	@Test
	public void itemDetailShowsTheItemAndItsSavings() throws Exception {
		Browser browser = new Browser();
		String page = browser.get("ItemDetail?I_ID=4").body();
		assertTrue(page, page.contains("<b>Frankenstein</b>"));
		assertTrue(page.contains("<td>$15.0</td>"));
		assertTrue(page.contains("<td>25.0%</td>"));
		assertTrue(page.contains("<td>9780000000042</td>"));

		// An unknown item id yields the database-error page with status 500.
		Browser.assertDatabaseError(browser.get("ItemDetail?I_ID=999"));
	}
}
