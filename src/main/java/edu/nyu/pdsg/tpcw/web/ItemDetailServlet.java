/*
 * Shows the details of one product. The item ID is taken from the I_ID parameter or a request
 * attribute, and the item is loaded with CatalogService.getSelectedItemDetails. Its title becomes
 * the page title and heading, followed by a table of category, description, prices, derived
 * savings and bibliographic fields. The image filename is escaped with
 * AdminProcessServlet.escapeHtml; the other fields are appended as the model returns them.
 */
package edu.nyu.pdsg.tpcw.web;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * ProductDetail servlet.
 */
public class ItemDetailServlet extends TPCWServlet {
	private static final long serialVersionUID = 7871930372635201298L;

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		res.setContentType("text/html");
		PrintWriter out = res.getWriter();
		String pageTitle, top, middle, bottom, page, scriptName = req.getServletPath();

		// The parameter wins; the attribute fallback serves requests forwarded with setAttribute.
		String I_ID;
		if (req.getParameter("I_ID") != null) {
			I_ID = req.getParameter("I_ID");
		} else {
			I_ID = (String) req.getAttribute("I_ID");
		}

		// parseInt runs outside the try, so a missing or non-numeric ID throws
		// NumberFormatException unwrapped.
		int itemId = Integer.parseInt(I_ID);

		try {
			ItemAuthorModel m_IA = CatalogService.getSelectedItemDetails(itemId);
			pageTitle = m_IA.getI_TITLE();

			top = CatalogService.getTop(pageTitle);

			StringBuffer sb = new StringBuffer(1000);
			sb.append("<center>");
			sb.append(" <table><tr><td>");
			sb.append("<center><font color=\"yellow\"><b>").append(pageTitle).append("</b></font></center><br>");
			sb.append("<img src=\"http://localhost:8090/tpcw/").append(AdminProcessServlet.escapeHtml(m_IA.getI_IMAGE())).append("\" border=0 hspace=5></td>");
			sb.append("<td>");
			sb.append(AdminService.AUTHOR_NAME_FORMAT1).append("<br>");
			// The link points back to this servlet's own path under the context path, with the
			// same I_ID.
			sb.append("<a href=\"").append(req.getContextPath()).append(scriptName);
			sb.append("?I_ID=").append(itemId).append("\">Click to view the modified information.</a>");
			sb.append(" </td></tr></table>");
			sb.append(" <table><tr><td>Category:</td>");
			sb.append(" <td>").append(m_IA.getI_SUBJECT()).append("</td>");
			sb.append(" </tr>");
			sb.append("<tr><td>Description: </td>");
			sb.append(" <td>").append(m_IA.getI_DESC()).append("</td></tr>");
			sb.append(" <tr><td>ID: </td>");
			sb.append(" <td>").append(m_IA.getI_ID()).append("</td>");
			sb.append(" <tr><td>Book Image Filename:</td>");
			sb.append(" <td>").append(AdminProcessServlet.escapeHtml(m_IA.getI_IMAGE())).append("</td></tr>");
			sb.append(" <tr><td>SRP:</td>");
			// Prices use Java's default double text, so 12.5 prints as "$12.5".
			sb.append(" <td>$").append(m_IA.getI_SRP()).append("</td></tr>");
			sb.append(" <tr><td>Cost:</td>");
			sb.append(" <td>$").append(m_IA.getI_COST()).append("</td></tr>");
			sb.append(" <tr><td>Savings:</td>");
			// Savings is floor((1 - cost / SRP) * 100). For cost 15 and SRP 20 that is 0.75, then
			// 75.0, printed "75.0%", because Math.floor returns a double. An SRP of 0 gives
			// "-Infinity%" for a positive cost and "NaN%" when cost is also 0.
			sb.append(" <td>").append(Math.floor((1 - (m_IA.getI_COST() / m_IA.getI_SRP())) * 100.00)).append("%</td></tr>");
			sb.append("<tr><td>Backing:</td><td>").append(m_IA.getI_BACKING()).append("</td></tr>");
			sb.append("<tr><td>Pages: </td><td>").append(m_IA.getI_PAGE()).append("</td></tr>");
			sb.append("<tr><td>Publisher:</td><td>").append(m_IA.getI_PUBLISHER()).append("</td></tr>");
			sb.append("<tr><td>Publication Date:</td><td>").append(m_IA.getI_PUB_DATE()).append("</td></tr>");
			sb.append("<tr><td>In Stock?: </td><td>").append(m_IA.getI_AVAIL()).append("</td></tr>");
			sb.append("<tr><td>Dimensions:</td><td>").append(m_IA.getI_DIMENSIONS()).append("</td></tr>");
			sb.append("<tr><td>ISBN:</td><td>").append(m_IA.getI_ISBN()).append("</td></tr>");
			sb.append(" </table>");
			sb.append("</center>");
			middle = sb.toString();
			bottom = CatalogService.getBottom();
			out.println(CatalogService.createPage(top, middle, bottom));
		} catch (Exception e) {
			String message = "Database access error<br>";
			throw new ServletException(message + e.getMessage());
		}
	}
}
