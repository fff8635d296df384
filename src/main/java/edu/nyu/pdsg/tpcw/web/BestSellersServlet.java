/*
 * Lists best-selling items, optionally restricted to one subject. It takes the subject from
 * "subject" or, if that is absent, "SUBJECT", and asks the inherited catalog for up to ROW_SIZE
 * popular items. Each returned item becomes one table row with the author's first and last name
 * and a title linked to the product detail URL with its I_ID. Failures while fetching or rendering
 * surface as a ServletException.
 */
package edu.nyu.pdsg.tpcw.web;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Iterator;
import java.util.Random;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * BestSellers servlet.
 */
public class BestSellersServlet extends TPCWServlet {
	private static final long serialVersionUID = 8122160057693396394L;

	/**
	 * Random generator created in init and seeded from the clock; doGet does not draw from it.
	 */
	private Random rand;

	public void init() throws ServletException {
		super.init();
		rand = new Random(System.currentTimeMillis());
	}

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		res.setContentType("text/html");
		PrintWriter out = res.getWriter();
		String pageTitle, top, middle, bottom, page, scriptName = req.getServletPath();

		pageTitle = BEST_SELL_PG_TITLE;
		top = CatalogService.getTop(pageTitle);

		// Both spellings of the parameter are accepted, and the lowercase one wins when both are
		// present; if neither is sent, subject stays null and is passed on as null.
		String subject = req.getParameter("subject");
		if (subject == null) {
			subject = req.getParameter("SUBJECT");
		}
		Collection m_SI;
		try {
			// catalog is an inherited field, and ROW_SIZE is passed as the requested maximum
			// number of items.
			m_SI = catalog.getPopularItems(subject, ROW_SIZE);
			Iterator iterSI = m_SI.iterator();
			StringBuffer sb = new StringBuffer(1000);
			sb.append("<center>");
			sb.append("<table><tr>");
			sb.append(" <td align=\"left\">");
			sb.append(" <b><font color=\"#ffffff\">Author</font></b>");
			sb.append("  </td>");
			sb.append(" <td align=\"left\">");
			sb.append(" <b><font color=\"#ffffff\">Title</font></b>");
			sb.append(" </td>");
			sb.append("</tr>");
			int i = 0;

			while (iterSI.hasNext()) {
				ShortItemAuthorModel m_SIElement = (ShortItemAuthorModel) iterSI.next();
				sb.append("<tr align=\"left\" valign=\"top\">");
				sb.append("<td>").append(m_SIElement.getA_FNAME()).append(" ").append(m_SIElement.getA_LNAME()).append("</td>");
				sb.append(" </td>");
				sb.append(" <td>");
				sb.append("  <a href=\"").append(STORE_URL).append(PDETAIL_URL).append("?I_ID=").append(m_SIElement.getI_ID()).append("\">").append(m_SIElement.getI_TITLE()).append(" </a>");
				sb.append("</td>");
				sb.append("</tr>");
				// The check runs after a row is appended and compares i, which is the row count
				// minus one. The loop itself therefore stops only after ROW_SIZE + 2 rows, for
				// example 12 rows when ROW_SIZE is 10, and a shorter collection ends it earlier.
				if (i > ROW_SIZE)
					break;
				i++;
			}
			sb.append("</table>");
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
