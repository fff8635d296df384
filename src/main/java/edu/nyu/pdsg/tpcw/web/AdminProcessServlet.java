/*
 * Handles the POST from the product administration form. It reads the item ID, the prices, the
 * image names, the text fields and five related item IDs from request parameters, and fetches the
 * item's current details from the AdminPortal bean. It then writes the new cost, SRP, thumbnail
 * and image back through that bean and renders a confirmation page. On that page each price change
 * is shown as dollars and cents followed by "lower", "higher" or "no change". The AdminPortal
 * reference is obtained once in init and serves every request to this servlet instance, and the
 * static escapeHtml is also called by other servlets in this package.
 */
package edu.nyu.pdsg.tpcw.web;

import java.io.IOException;
import java.io.PrintWriter;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import edu.nyu.pdsg.tpcw.ejb.adminportal.AdminPortal;
import edu.nyu.pdsg.tpcw.ejb.adminportal.AdminPortalHome;

/**
 * Applies the product changes submitted from the admin request page.
 */
public class AdminProcessServlet extends TPCWServlet {
	private static final long serialVersionUID = 8632707836925615654L;

	/**
	 * Remote AdminPortal session object created in init; doPost relies on it being set, which
	 * holds because init throws if the lookup or create fails.
	 */
	protected AdminPortal adminPortal;

	public void init() throws ServletException {
		super.init();

		try {
			// PortableRemoteObject.narrow is the RMI-IIOP cast required for a remote home object,
			// and create() produces the single bean instance that all requests then share; any
			// failure becomes a ServletException, so the container does not put the servlet into
			// service.
			Object objref = new InitialContext().lookup("ejb/tpcw/adminportal/AdminPortal");
			adminPortal = ((AdminPortalHome) PortableRemoteObject.narrow(objref, AdminPortalHome.class)).create();
		} catch (Exception e) {
			throw new ServletException(e.getMessage());
		}
	}

	/** Escapes HTML special characters in text taken from the request, or stored from it. */
	static String escapeHtml(String text) {
		// A null argument comes back as null, and StringBuffer.append then writes the text "null",
		// so a missing parameter shows up as that word on the page.
		if (text == null)
			return null;
		// The buffer starts at the input length and grows whenever a character is replaced; for
		// example "a<b" (3 chars) becomes "a&lt;b" (6 chars).
		StringBuffer escaped = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '<':
				escaped.append("&lt;");
				break;
			case '>':
				escaped.append("&gt;");
				break;
			case '&':
				escaped.append("&amp;");
				break;
			case '"':
				escaped.append("&quot;");
				break;
			// The numeric reference for the single quote covers attribute values written with
			// either quote style.
			case '\'':
				escaped.append("&#39;");
				break;
			default:
				escaped.append(c);
			}
		}
		return escaped.toString();
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		res.setContentType("text/html");
		PrintWriter out = res.getWriter();
		String pageTitle, top, middle, bottom, page, scriptName = req.getServletPath();

		// parseInt throws NumberFormatException when I_ID is missing or not numeric; this runs
		// outside the try, so that exception propagates as it is, without the "Database access
		// error" prefix.
		int itemId = Integer.parseInt(req.getParameter("I_ID"));
		String imageName = req.getParameter("image");
		String thumbName = req.getParameter("thumb");
		String cost = req.getParameter("cost");
		String srp = req.getParameter("srp");
		String title = req.getParameter("title");
		String publisher = req.getParameter("publisher");
		String desc = req.getParameter("desc");
		String related1 = req.getParameter("related1");
		String related2 = req.getParameter("related2");
		String related3 = req.getParameter("related3");
		String related4 = req.getParameter("related4");
		String related5 = req.getParameter("related5");

		pageTitle = "Updated Product Information";

		try {
			// The current details are read before updateItem so that the old cost and SRP are
			// still available for the comparison below.
			ItemAuthorModel m_IA = adminPortal.getSelectedItemDetails(itemId);
			// new Double throws on a malformed or missing value (NullPointerException for null).
			// That happens before updateItem, so such a request writes nothing, and the catch
			// below rethrows it as a ServletException.
			double newCost = (new Double(cost)).doubleValue();
			double newSRP = (new Double(srp)).doubleValue();
			double oldCost = m_IA.getI_COST();
			double oldSRP = m_IA.getI_SRP();

			// Only cost, SRP, thumbnail and image are written; title, publisher, description and
			// the related IDs are only echoed into the confirmation page.
			adminPortal.updateItem(itemId, newCost, newSRP, thumbName, imageName);

			// construct page

			top = AdminService.getTop(pageTitle);

			StringBuffer sb = new StringBuffer(1000);
			sb.append("<center>");
			sb.append(" <table><tr><td>");
			sb.append("<img src=\"http://localhost:8090/tpcw/").append(escapeHtml(imageName)).append("\" border=0 hspace=5></td>");
			sb.append("<td>");
			sb.append("<b>").append(escapeHtml(title)).append("</b><br>");
			sb.append(AdminService.AUTHOR_NAME_FORMAT1).append("<br>");
			sb.append("<a href=\"").append(STORE_URL).append(PDETAIL_URL);
			sb.append("?I_ID=").append(itemId).append("\">Click to view the modified information.</a>");
			sb.append(" </td></tr></table>");
			sb.append(" <table><tr><td>Category:</td>");
			sb.append(" <td>").append(m_IA.getI_SUBJECT()).append("</td>");
			sb.append(" </tr>");
			sb.append("<tr><td>Description: </td>");
			sb.append(" <td>").append(escapeHtml(desc)).append("</td></tr>");
			sb.append(" <tr><td>SRP:</td>");
			sb.append(" <td>").append(escapeHtml(srp)).append(" (");
			// diff is old minus new, so a positive value means the price went down. The half-cent
			// threshold makes any change that rounds to zero cents show "no change". Example: old
			// 20.00, new 18.95 gives diff 1.05, which is 105 cents, printed as "$1.05 lower".
			double diff = oldSRP - newSRP;
			if (diff >= 0.005) {
				int cents = (int) Math.round(diff * 100);
				sb.append("$").append(cents / 100).append(".");
				// Pads single-digit cents; for 7 cents, 7 / 100 is 0 and 7 % 100 is 7, giving
				// "$0.07" instead of "$0.7".
				if (cents % 100 < 10)
					sb.append("0");
				sb.append(cents % 100).append(" lower");
			} else if (diff <= -0.005) {
				// Negating lets the same cents formatting serve increases: old 10.00, new 12.50
				// gives diff -2.5, then 2.5, 250 cents and "$2.50 higher".
				diff = -diff;
				int cents = (int) Math.round(diff * 100);
				sb.append("$").append(cents / 100).append(".");
				if (cents % 100 < 10)
					sb.append("0");
				sb.append(cents % 100).append(" higher");
			} else {
				sb.append("no change");
			}
			sb.append(")</td></tr>");
			sb.append(" <tr><td>Our Cost:</td>");
			sb.append(" <td>").append(escapeHtml(cost)).append(" (");
			// Same old-minus-new comparison and formatting, applied to cost instead of SRP.
			diff = oldCost - newCost;
			if (diff >= 0.005) {
				int cents = (int) Math.round(diff * 100);
				sb.append("$").append(cents / 100).append(".");
				if (cents % 100 < 10)
					sb.append("0");
				sb.append(cents % 100).append(" lower");
			} else if (diff <= -0.005) {
				diff = -diff;
				int cents = (int) Math.round(diff * 100);
				sb.append("$").append(cents / 100).append(".");
				if (cents % 100 < 10)
					sb.append("0");
				sb.append(cents % 100).append(" higher");
			} else {
				sb.append("no change");
			}
			sb.append(")</td></tr>");
			sb.append(" <tr><td>Book Image Filename:</td>");
			sb.append(" <td>").append(escapeHtml(imageName)).append("</td></tr>");
			sb.append(" <tr><td>Thumbnail Image Filename:</td>");
			sb.append(" <td>").append(escapeHtml(thumbName)).append("</td></tr>");
			sb.append("<tr><td>Related Items: </td>");
			sb.append(" <td><ul>");
			// Each related ID is escaped both in the href query string and in the link text; it is
			// never parsed as a number, so any submitted text passes through.
			sb.append("<li><a href=\"").append(STORE_URL).append(PDETAIL_URL).append("?I_ID=").append(escapeHtml(related1)).append("\">Book ID ").append(escapeHtml(related1)).append("</a>");
			sb.append("<li><a href=\"").append(STORE_URL).append(PDETAIL_URL).append("?I_ID=").append(escapeHtml(related2)).append("\">Book ID ").append(escapeHtml(related2)).append("</a>");
			sb.append("<li><a href=\"").append(STORE_URL).append(PDETAIL_URL).append("?I_ID=").append(escapeHtml(related3)).append("\">Book ID ").append(escapeHtml(related3)).append("</a>");
			sb.append("<li><a href=\"").append(STORE_URL).append(PDETAIL_URL).append("?I_ID=").append(escapeHtml(related4)).append("\">Book ID ").append(escapeHtml(related4)).append("</a>");
			sb.append("<li><a href=\"").append(STORE_URL).append(PDETAIL_URL).append("?I_ID=").append(escapeHtml(related5)).append("\">Book ID ").append(escapeHtml(related5)).append("</a>");
			sb.append(" </ul>");
			sb.append(" </td></tr></table>");
			sb.append("</center>");
			middle = sb.toString();
			bottom = AdminService.getBottom();
			out.println(AdminService.createPage(top, middle, bottom));
		} catch (Exception e) {
			// Every exception from the try becomes a ServletException with this prefix, including
			// number parsing of cost or SRP and remote call failures.
			String message = "Database access error<br>";
			throw new ServletException(message + e.getMessage());
		}
	}
}
