/*
 * Renders the customer registration form on GET. The page is built entirely from fixed markup
 * between ShoppingCartService's top and bottom, reading no request data and calling no database,
 * so no exception wrapping is needed. Field lengths are limited in the browser through maxlength.
 */
package edu.nyu.pdsg.tpcw.web;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Register servlet.
 */
public class RegisterServlet extends HomeServlet {
	private static final long serialVersionUID = 6017230886402404857L;

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		res.setContentType("text/html");
		PrintWriter out = res.getWriter();
		String pageTitle, top, middle, bottom, page, scriptName = req.getServletPath();

		pageTitle = REGISTER_PG_TITLE;

		top = ShoppingCartService.getTop(pageTitle);

		StringBuffer sb = new StringBuffer(1000);
		sb.append("<center>");
		sb.append(" <table><tr><td align=\"right\">First Name:</td>");
		sb.append(" <td><input type=\"text\" size=\"40\" maxlength=\"15\" ></td></tr>");
		sb.append(" <tr><td align=\"right\">Last Name:</td><td><input type=\"text\" size=\"40\" maxlength=\"15\" ></td>");
		// Only the two street inputs and the submit button carry name attributes; browsers send
		// only named inputs, so the other fields are never submitted.
		sb.append(" </tr><tr><td align=\"right\">Street Address:</td><td><input type=\"text\" name=\"C_ADDR_STREET1\" size=\"40\" maxlength=\"30\" ></td>");
		sb.append(" </tr><tr><td></td><td><input type=\"text\" name=\"C_ADDR_STREET2\" size=\"40\" maxlength=\"30\" ></td>");
		sb.append(" </tr><tr><td align=\"right\">City:</td><td><input type=\"text\" size=\"40\" maxlength=\"30\" ></td>");
		sb.append(" </tr><tr><td align=\"right\">State, Province, or Region:</td><td><input type=\"text\" size=\"20\" maxlength=\"20\" ></td>");
		sb.append(" </tr><tr><td align=\"right\">Country:</td>");
		sb.append(" <td></td>");
		sb.append(" </tr><tr><td align=\"right\">Zip Code:</td><td><input type=\"text\" size=\"10\" maxlength=\"10\" ></td>");
		sb.append(" </tr><tr><td align=\"right\">Email Address:</td><td><input type=\"text\" size=\"25\" maxlength=\"50\" ></td>");
		sb.append(" </tr><tr><td align=\"right\">Day Telephone:</td><td><input type=\"text\" size=\"20\" maxlength=\"20\" ></td>");
		sb.append(" </tr><tr><td align=\"right\">Evening Telephone:</td><td><input type=\"text\" size=\"20\" maxlength=\"20\" ></td>");
		sb.append(" </tr><tr></tr>");
		// The checkbox has no name, so its state is not sent with the form.
		sb.append(" <tr><td></td><td><input type=\"checkbox\">Shipping Address is same as Billing Address</td></tr>");
		// The submit button is named C_UNAME, so pressing it sends its label text as that
		// parameter; size and maxlength have no effect on a submit input.
		sb.append(" <tr></tr><tr><td></td><td><input type=\"submit\" name=\"C_UNAME\" size=\"10\" maxlength=\"10\"></td></table></center>");

		middle = sb.toString();

		bottom = ShoppingCartService.getBottom();
		out.println(ShoppingCartService.createPage(top, middle, bottom));
	}
}
