/*
 * Integration tests that drive the admin pages over HTTP through Browser and check the returned
 * HTML against the sample data.
 */
package edu.nyu.pdsg.tpcw.web;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AdminPagesIT {

	@Test
	public void adminRequestShowsTheItemsForm() throws Exception {
		// Item 2 of the sample data is expected to show a list price of 25.0 and a cost of 20.0.
		String page = new Browser().post("AdminRequest", "I_ID=2").body();
		assertTrue(page, page.contains("ACTION=\"/tpcw/AdminProcess\""));
		assertTrue(page.contains("NAME=\"title\" VALUE=\"Passages from the Life of a Philosopher\""));
		assertTrue(page.contains("NAME=\"image\" TYPE=\"TEXT\" VALUE=\"image_2.gif\""));
		assertTrue(page.contains("NAME=\"thumb\" TYPE=\"TEXT\" VALUE=\"thumb_2.gif\""));
		assertTrue(page.contains("Charles B Babbage"));
		assertTrue(page.contains("NAME=\"srp\" TYPE=\"TEXT\" VALUE=\"25.0\""));
		assertTrue(page.contains("NAME=\"cost\" TYPE=\"TEXT\" VALUE=\"20.0\""));
	}

	@Test
	public void adminProcessStoresTheChangesAndTellsEachAgainstTheOldValue() throws Exception {
		Browser browser = new Browser();
		// The thumbnail name carries quotes, sent as %22, to check that the form later shows them
		// escaped as &quot;.
		String form = "I_ID=5&title=On+the+Economy&image=big_5.gif&thumb=small+%225%22.gif&desc=Factories";
		String page = browser.post("AdminProcess", form + "&srp=30.05&cost=22.40").body();
		assertTrue(page, page.contains("<b>On the Economy</b>"));
		// Each difference is measured against the stored price: 30.05 is 2.05 above an old list
		// price of 28.00, and 22.40 equals the old cost.
		assertTrue(page.contains("<td>30.05 ($2.05 higher)</td>"));
		assertTrue(page.contains("<td>22.40 (no change)</td>"));

		String item = browser.get("ItemDetail?I_ID=5").body();
		assertTrue(item, item.contains("<td>$30.05</td>"));
		assertTrue(item.contains("<td>big_5.gif</td>"));
		assertTrue(browser.post("AdminRequest", "I_ID=5").body().contains("NAME=\"thumb\" TYPE=\"TEXT\" VALUE=\"small &quot;5&quot;.gif\""));

		// On this second run the old values are those just stored, so 22.40 − 21.5 gives 0.90
		// lower; the new cost appears exactly as typed.
		page = browser.post("AdminProcess", form + "&srp=30.05&cost=21.5").body();
		assertTrue(page, page.contains("<td>21.5 ($0.90 lower)</td>"));

		// A cost that is not a number must produce a database error and leave the stored list
		// price of 30.05 in place.
		Browser.assertDatabaseError(browser.post("AdminProcess", form + "&srp=1&cost=cheap"));
		assertTrue(browser.get("ItemDetail?I_ID=5").body().contains("<td>$30.05</td>"));
	}
}
