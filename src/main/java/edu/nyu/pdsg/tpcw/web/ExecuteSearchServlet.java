/*
 * Runs a catalog search from the subject, author and title parameters, asking the catalog for up
 * to 50 matches. It renders one row per match with the author's name and a title linked to the
 * product detail URL, stopping after ROW_SIZE rows. The page title carries the current time in
 * milliseconds, so it differs on each request.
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
 * ExecuteSearch servlet.
 */
public class ExecuteSearchServlet extends TPCWServlet {
	private static final long serialVersionUID = -6466366234140938560L;

	/**
	 * These fields live on the servlet instance, which the container shares among requests, and
	 * each doGet overwrites them before the search reads them.
	 */
	private String authorName;
	private String title;
	private String subject;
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

		pageTitle = "Items found at " + System.currentTimeMillis();
		top = CatalogService.getTop(pageTitle);
		subject = req.getParameter("subject");
		authorName = req.getParameter("author");
		title = req.getParameter("title");

		try {
			// The limit of 50 is fixed here, independent of ROW_SIZE, which only caps how many
			// rows are rendered.
			Collection m_SI = catalog.executeSearch(subject, authorName, title, 50);
			Iterator iterSI = m_SI.iterator();
			int i = 0;
			StringBuffer sb = new StringBuffer(1000);
			// results for search query
			sb.append("<center>\n");
			sb.append("<table><b><font color=\"#ffffff\"> Results for search request</font></b>");
			sb.append("    <td align=\"left\"><b><font color=\"#ffffff\">Author</font></b></td>");
			// how the table will be displayed: author then title
			sb.append("    <td align=\"left\"><b><font color=\"#ffffff\">Title</font></b></td></table>");
			while (iterSI.hasNext()) {
				ShortItemAuthorModel m_SIElement = (ShortItemAuthorModel) iterSI.next();
				sb.append("<tr align=\"left\" valign=\"top\"><td>");
				sb.append(m_SIElement.getA_FNAME());
				sb.append(" ").append(m_SIElement.getA_LNAME());
				sb.append("</td><td>");
				sb.append("<a href=\"").append(STORE_URL).append(PDETAIL_URL).append("?I_ID=").append(m_SIElement.getI_ID()).append("\">");
				sb.append(m_SIElement.getI_TITLE());
				sb.append("</a></td></tr>");
				// The check runs after appending and i is the row count minus one, so the break at
				// ROW_SIZE - 1 yields exactly ROW_SIZE rows; with ROW_SIZE 10, rows for i = 0 to 9
				// are written.
				if (i >= ROW_SIZE - 1)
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
