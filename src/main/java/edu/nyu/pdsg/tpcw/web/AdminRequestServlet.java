/*
 * Renders the product administration form for one item. The item ID comes from the I_ID parameter
 * or, failing that, a request attribute of the same name, and the item is loaded with
 * CatalogService.getSelectedItemDetails. The resulting HTML form posts to
 * AdminService.ADMIN_PROCESS_URL, and its field names (I_ID, title, image, thumb, publisher, desc,
 * srp, cost, related1 to related5) are exactly the parameters AdminProcessServlet.doPost reads.
 * Renaming a field on either side therefore breaks the round trip. The image fields are prefilled
 * from the stored item through AdminProcessServlet.escapeHtml, prices are prefilled from the
 * model, and the five related inputs start empty.
 */
package edu.nyu.pdsg.tpcw.web;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Shows the product administration form for one item.
 */
public class AdminRequestServlet extends TPCWServlet {
	private static final long serialVersionUID = -223511481569002288L;

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		res.setContentType("text/html");
		PrintWriter out = res.getWriter();
		String pageTitle, top, middle, bottom, page, scriptName = req.getServletPath();

		pageTitle = "Product Administration";
		top = AdminService.getTop(pageTitle);

		String I_ID;
		// The request attribute fallback means a servlet that forwards here can pass the item with
		// setAttribute instead of a query parameter; the parameter wins when both are present.
		if (req.getParameter("I_ID") != null) {
			I_ID = req.getParameter("I_ID");
		} else {
			I_ID = (String) req.getAttribute("I_ID");
		}

		// If neither source supplies I_ID, the string is null and parseInt throws
		// NumberFormatException before the try, so the error is not wrapped.
		int itemId = Integer.parseInt(I_ID);

		try {
			// The item is read through the static CatalogService, not the AdminPortal bean that
			// AdminProcessServlet uses for its own read and update.
			ItemAuthorModel m_IA = CatalogService.getSelectedItemDetails(itemId);
			StringBuffer sb = new StringBuffer(1000);
			sb.append("<form ACTION=\"").append(AdminService.ADMIN_PROCESS_URL).append("\" METHOD=\"POST\">");
			// The hidden I_ID carries the raw request string back, and AdminProcessServlet parses
			// it again with parseInt.
			sb.append("<INPUT TYPE=\"HIDDEN\" NAME=\"I_ID\" VALUE=\"").append(I_ID).append("\">");
			// The hidden title is posted back so the confirmation page can print the title without
			// another lookup; it is written here without escapeHtml.
			sb.append("<INPUT TYPE=\"HIDDEN\" NAME=\"title\" VALUE=\"").append(m_IA.getI_TITLE()).append("\">");
			sb.append("<center>");
			sb.append(" <table><tr><td>");
			sb.append(" <table><tr><td></td>");
			// IMAGE_URL prefixes the stored filename to form the preview src, and the same escaped
			// filename prefills the editable "image" field below.
			sb.append(" <td><img src=\"").append(IMAGE_URL).append(AdminProcessServlet.escapeHtml(m_IA.getI_IMAGE())).append("\" border=0 hspace=5></td>");
			sb.append(" <td align=\"right\" valign=\"top\"><div align=\"right\" class=\"style2\"><strong>Current Book Image Filename:</strong>");
			sb.append(" </div></td><td class=\"style2\" align=\"left\"><INPUT NAME=\"image\" TYPE=\"TEXT\" VALUE=\"").append(AdminProcessServlet.escapeHtml(m_IA.getI_IMAGE())).append("\" SIZE=\"50\" MAXLENGTH=\"60\"></td></tr>");
			sb.append("<tr></tr>");
			sb.append(" <tr><td></td>");
			sb.append(" <td><img src=\"").append(IMAGE_URL).append(AdminProcessServlet.escapeHtml(m_IA.getI_THUMBNAIL())).append("\" border=0 hspace=5></td>");
			sb.append(" <td align=\"right\" valign=\"top\"><div align=\"right\" class=\"style2\"><strong>Current Thumbnail Image Filename:</strong>");;
			sb.append("</div></td><td class=\"style2\" align=\"left\"><INPUT NAME=\"thumb\" TYPE=\"TEXT\" VALUE=\"").append(AdminProcessServlet.escapeHtml(m_IA.getI_THUMBNAIL())).append("\" SIZE=\"50\" MAXLENGTH=\"60\"></td></tr>");
			sb.append("<tr></tr>");
			sb.append(" <tr><td></td>");
			sb.append(" <td></td><td align=\"right\" valign=\"top\"><div align=\"right\"><span class=\"style2\">");
			sb.append("<strong>Title:</strong></span></div></td>");
			sb.append(" <td class=\"style2\">").append(m_IA.getI_TITLE()).append("</td>");
			sb.append(" </tr><tr>");
			sb.append(" <td></td>");
			sb.append(" <td align=\"right\" valign=\"top\"></td><td align=\"right\" valign=\"top\"><div align=\"right\"><span class=\"style2\">");
			// Author name is display-only text, not an input, so it is never submitted.
			sb.append(" <strong>Author:</strong></span></div></td><td class=\"style2\">").append(m_IA.getA_FNAME()).append(" ").append(m_IA.getA_MNAME()).append(" ").append(m_IA.getA_LNAME()).append("</td>");
			sb.append("</tr><tr></tr><tr>");
			sb.append("  <td></td><td></td>");
			sb.append("  <td valign=\"bottom\"><div align=\"right\"><span class=\"style2\">");
			sb.append("<strong>Publisher:</strong> </span></div></td>");
			sb.append("  <td class=\"style2\"><div align=\"left\"><INPUT NAME=\"publisher\" TYPE=\"TEXT\" VALUE=\"").append(m_IA.getI_PUBLISHER()).append("\" SIZE=\"50\" MAXLENGTH=\"60\"></div></td>");
			sb.append(" </tr><tr></tr>");
			sb.append(" <td></td><td></td>");
			sb.append(" <td valign=\"bottom\"><div align=\"right\"><span class=\"style2\">");
			sb.append("<strong>Description:</strong></span></div></td>");
			// The TEXTAREA body is the initial "desc" value that the process servlet echoes back.
			sb.append("  <td class=\"style2\"><div align=\"left\"><TEXTAREA NAME=\"desc\" COLS=50 ROWS=4>").append(m_IA.getI_DESC()).append("</TEXTAREA>");
			sb.append(" </div></td></tr></table>");
			sb.append(" </td></tr></table><table><tr><td></td><td></td><td class=\"style2\">&nbsp;</td><td class=\"style2\">&nbsp;</td>");
			sb.append(" <td align=\"right\"><div align=\"right\"><span class=\"style2\"><strong>SRP:</strong></span></div></td>");
			// cost,srp
			sb.append("    <td><INPUT NAME=\"srp\" TYPE=\"TEXT\" VALUE=\"").append(m_IA.getI_SRP()).append("\" SIZE=\"10\" MAXLENGTH=\"15\"></td>");
			sb.append(" </tr>");
			sb.append(" <tr><td></td><td></td><td class=\"style2\">&nbsp;</td><td class=\"style2\">&nbsp;</td>");
			sb.append(" <td align=\"right\"><div align=\"right\"><span class=\"style2\"><strong>Our Cost:</strong></span></div></td>");
			sb.append("    <td><INPUT NAME=\"cost\" TYPE=\"TEXT\" VALUE=\"").append(m_IA.getI_COST()).append("\" SIZE=\"10\" MAXLENGTH=\"15\"></td>");
			sb.append(" </tr>");
			sb.append(" <tr><td></td><td></td><td class=\"style2\">&nbsp;</td><td></td>");
			sb.append("<td class=\"style2\"></td><td></tr>");
			sb.append(" <tr><td></td><td></td><td align=\"right\"><div align=\"right\"><span class=\"style2\"><strong>Stock:</strong></span></div></td>");
			// stock
			sb.append("<td class=\"style2\"><span class=\"style2\"><span class=\"style2\">").append(m_IA.getI_STOCK()).append("</span></span></div></div></td> <td></td>");
			sb.append(" </tr><tr><td></td><td></td><td align=\"right\">&nbsp;</td><td></td><td></td><td></td></tr>");
			// center thumbnail heading relating to book
			sb.append(" <tr><td!></td><td>Related Books: </td></tr><tr><td><td align=center><img src='").append(IMAGE_URL).append("tn1.gif'></td><td align=center><img src='").append(IMAGE_URL).append("tn1.gif'></td><td align=center><img src='").append(IMAGE_URL).append("tn1.gif'></td><td align=center><img src='").append(IMAGE_URL).append("tn1.gif'></td><td align=center><img src='").append(IMAGE_URL).append("tn1.gif'></td></tr>");
			sb.append("<tr><td></td><td></td><td></td><td></td><td></td><td class=\"style2\">&nbsp;</td></tr>");
			// These inputs carry no VALUE, so each submits an empty string unless the user types
			// an ID.
			sb.append(" <tr><td></td><td><div align=\"center\"><INPUT TYPE=TEXT NAME=\"related1\" SIZE=\"3\"></div></td>");
			sb.append(" <td><div align=\"center\"><INPUT TYPE=TEXT NAME=\"related2\" SIZE=\"3\"></div></td>");
			sb.append(" <td><div align=\"center\"><INPUT TYPE=TEXT NAME=\"related3\" SIZE=\"3\"></div></td>");
			sb.append(" <td><div align=\"center\"><INPUT TYPE=TEXT NAME=\"related4\" SIZE=\"3\"></div></td>");
			sb.append(" <td><div align=\"center\"><INPUT TYPE=TEXT NAME=\"related5\" SIZE=\"3\"></div></td>");
			sb.append(" <td class=\"style2\">&nbsp;</td>");
			sb.append(" </tr>");
			sb.append(" <tr></tr><tr></tr><tr></tr><tr></tr><tr></tr>");
			// submit & reset data
			sb.append(" <tr>");
			sb.append(" <td></td><td></td>");
			sb.append(" <td></td>");
			sb.append(" <td><div align=\"left\">");
			sb.append(" <P><INPUT TYPE=\"SUBMIT\" VALUE=\"&nbsp;Submit&nbsp;\">");
			// RESET restores the prefilled values written above, not empty fields.
			sb.append(" <INPUT TYPE=\"RESET\" VALUE=\"&nbsp;Reset&nbsp;\">");
			sb.append(" </td>");
			sb.append(" <td></td><td class=\"style2\">&nbsp;</td></tr>");
			sb.append(" </table>");
			// end center
			sb.append("</center>");

			middle = sb.toString();
			bottom = AdminService.getBottom();
			out.println(AdminService.createPage(top, middle, bottom));
		} catch (Exception e) {
			// Any failure in the lookup or page build is rethrown as a ServletException with this
			// prefix.
			String message = "Database access error<br>";
			throw new ServletException(message + e.getMessage());
		}
	}
}
