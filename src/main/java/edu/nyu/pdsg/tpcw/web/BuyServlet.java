/*
 * Shows the checkout page for the current cart. The cart key is resolved from the KEY parameter,
 * then the session, then the sessionID parameter, and the cart is loaded with
 * ShoppingCartService.getCart. Each line item is rendered between CART_HEADER and CART_FOOTER,
 * followed by the subtotal and BUY_OPTIONS, and the subtotal is stored in the session as
 * "cartTotal". init adds an AdminPortal bean to the cart home that HomeServlet looks up, and
 * BuyConfirmServlet, OrderDisplayServlet and OrderInquiryServlet inherit both.
 */
package edu.nyu.pdsg.tpcw.web;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import edu.nyu.pdsg.tpcw.ejb.adminportal.AdminPortal;
import edu.nyu.pdsg.tpcw.ejb.adminportal.AdminPortalHome;

/**
 * 
 * Used to start E-business procedure. 
 * 
 */
public class BuyServlet extends HomeServlet {
	private static final long serialVersionUID = -8769995898978018562L;

	/**
	 * One remote AdminPortal reference per servlet instance, shared by all its requests;
	 * OrderDisplayServlet reads orders and addresses through it.
	 */
	protected AdminPortal adminPortal;


	public void init() throws ServletException {
		// super.init runs first so HomeServlet's cart home lookup happens before this one, and a
		// failure in either stops initialization.
		super.init();

		try {
			Object objref = new InitialContext().lookup("ejb/tpcw/adminportal/AdminPortal");
			adminPortal = ((AdminPortalHome) PortableRemoteObject.narrow(objref, AdminPortalHome.class)).create();
	

		} catch (Exception e) {
			throw new ServletException(e.getMessage());
		}

	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		res.setContentType("text/html");
		PrintWriter out = res.getWriter();
		String pageTitle, top, middle, bottom, page, scriptName = req.getServletPath();
		HttpSession session = req.getSession();

		pageTitle = "Buy";
		top = ShoppingCartService.getTop(pageTitle);
		// try KEY first
		String sessionKey = req.getParameter("KEY");
		// Precedence is KEY, then the session attribute, then the sessionID parameter. Only the
		// last case writes into the session, so a KEY value is never remembered.
		if (sessionKey == null) {
			// try session
			sessionKey = (String) session.getAttribute("sessionID");
			if (sessionKey == null) {
				// fall back to the request parameter
				sessionKey = req.getParameter("sessionID");
				session.setAttribute("sessionID", sessionKey);
			}
		}
		StringBuffer sb = new StringBuffer(1000);
		StringBuffer total = new StringBuffer();

		// get C_ID from session
		int cxId = 0;
		Object cxIdObj = session.getAttribute("C_ID");
		if (cxIdObj != null) {
			cxId = ((Integer) cxIdObj).intValue();
		}

		// build cartModel now
		ShoppingCartModel m_SC = ShoppingCartService.getCart(sessionKey, 0);

		// "total" is refreshed only when it already exists; this code never creates it.
		if (session.getAttribute("total") != null) {
			session.setAttribute("total", new Double(m_SC.getSC_SUB_TOTAL()));
		}

		Iterator iterItemsSCC = m_SC.lineItems();

		// The first loop leaves in i the largest line item quantity. The second fills quantities
		// from that index up to 9 with the index itself, so a largest quantity of 3 sets entries 3
		// through 9 to 3 through 9, and a largest quantity of 10 or more leaves the array
		// untouched.
		if (sessionKey != null) {
			int i = 0;
			while (iterItemsSCC.hasNext()) {
				CartItem itemSCC = (CartItem) iterItemsSCC.next();
				if (i < itemSCC.getQuantity())
					i = itemSCC.getQuantity();
			}
			int[] quantities = new int[10];
			while (i < 10) {
				quantities[i] = i;
				i++;
			}
		}
		total.append(CART_HEADER);
		// A fresh iterator is needed because the loop above consumed the first one.
		iterItemsSCC = m_SC.lineItems();

		while (iterItemsSCC.hasNext()) {
			CartItem cartItem = (CartItem) iterItemsSCC.next();
			total.append(cartItem.getItemForCart());
		}
		total.append(CART_FOOTER);

		double cartTotal = m_SC.getSC_SUB_TOTAL();
		// Stored as a Double on every request, replacing any earlier value under "cartTotal".
		session.setAttribute("cartTotal", new Double(cartTotal));
		total.append(AREA_BASE);
		total.append(cartTotal);
		total.append(AREA_MID);
		total.append(BUY_OPTIONS);

		sb.append(total.toString());
		middle = sb.toString();

		bottom = ShoppingCartService.getBottom();
		out.println(ShoppingCartService.createPage(top, middle, bottom));
	}
}
