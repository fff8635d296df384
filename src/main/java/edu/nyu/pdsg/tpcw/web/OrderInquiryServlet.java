/*
 * Renders the order inquiry page for the customer in the session. The customer ID is read from
 * C_ID, defaulting to 0, and appended to ORDER_INQUIRY_TITLE for the page title. The body shows a
 * security notice, a fixed full name and an Inquire button. Lookup or rendering failures are
 * rethrown as a ServletException with the database-error prefix.
 */
package edu.nyu.pdsg.tpcw.web;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * OrderInquiry servlet.
 */
public class OrderInquiryServlet extends BuyServlet {
	private static final long serialVersionUID = -8954863230855612936L;

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		res.setContentType("text/html");
		PrintWriter out = res.getWriter();
		String pageTitle, top, middle, bottom, page, scriptName = req.getServletPath();
		HttpSession session = req.getSession();

		try {
			// A session without C_ID yields 0, which still produces a page titled with 0; a
			// non-Integer attribute fails the cast and is wrapped by the catch.
			int c_id = 0;
			Object c_idObj = session.getAttribute("C_ID");
			if (c_idObj != null) {
				c_id = ((Integer) c_idObj).intValue();
			}

			pageTitle = ORDER_INQUIRY_TITLE + c_id;

			String UNames;
			// The user name lookup runs only when CUST_IDENT is "UNAME", and its result is kept in
			// a local variable.
			if (CUST_IDENT.equals("UNAME")) {
				UNames = CustomerModel.getUNAMEFromID(c_id);
			}

			// The Full Name cell prints this fixed string regardless of c_id.
			String fullName = "Jane Sample";

			top = ShoppingCartService.getTop(pageTitle);

			StringBuffer sb = new StringBuffer(1000);
			sb.append("<center>");
			sb.append("<p> <table> ");
			sb.append(" <tr><td><div align=\"center\"> </div></td><td></td><td><div align=\"center\">Security:</div></td></tr>");
			sb.append(" <tr> <td><div align=\"center\"></div></td><td class=\"style4\"><div align=\"center\">This Server is <strong> insecure</strong> </div></td>");
			sb.append(" <td><div align=\"center\"></div></td>");
			sb.append("</tr></table>");
			sb.append(" <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">");
			sb.append(" <tr><td><div align=\"center\"></div></td></tr>");
			sb.append("  <tr> <td><div align=\"center\"><img src=\"").append(IMAGE_URL).append("dot.gif\" width=\"5\" height=\"5\"></div></td> <td></td><td></td><td></td> <td></td>");
			sb.append("   </tr> <tr><td></td><td><div align=\"center\"></div></td><td><div align=\"center\">&nbsp;<tr></tr><tr></tr> </div></td><td><div align=\"center\"> </div></td>");
			sb.append(" <tr align=\"center\" valign=\"baseline\"><td>Full Name:</td><td>");
			sb.append(fullName).append("</td></tr>");
			sb.append(" <tr align=\"center\" valign=\"baseline\"><td>");
			sb.append("  <div align=\"center\"><input name=\"submit\" type=\"submit\" value=\"Inquire\"></div>");
			sb.append(" </td><td></td></tr>");
			sb.append(" <tr><td><div align=\"center\"></div></td>");
			sb.append("</table>");
			sb.append("</center>");
			middle = sb.toString();

			bottom = ShoppingCartService.getBottom();
			out.println(ShoppingCartService.createPage(top, middle, bottom));
		} catch (Exception e) {
			String message = "Database access error<br>";
			throw new ServletException(message + e.getMessage());
		}
	}
}
