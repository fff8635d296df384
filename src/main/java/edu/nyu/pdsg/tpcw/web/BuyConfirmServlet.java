/*
 * Completes a purchase for the session's cart. The cart key comes from the session or, when the
 * session has none yet, from the sessionID parameter, and an empty cart just shows the empty-cart
 * page. Otherwise SHIP_TYPE_CHOICE is mapped to a shipping method and cost, the order is entered
 * through ShoppingCartService, and the cart is reloaded. The line items are rebuilt with a running
 * total, and a confirmation is rendered with order number, date, shipping method and estimated
 * ship date. As a BuyServlet subclass, its init also looks up the AdminPortal bean and the
 * shopping cart home.
 */
package edu.nyu.pdsg.tpcw.web;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * BuyConfirm servlet.
 */
public class BuyConfirmServlet extends BuyServlet {
	private static final long serialVersionUID = 2803273621895690822L;

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		res.setContentType("text/html");
		PrintWriter out = res.getWriter();
		String pageTitle, top, middle, bottom, page, scriptName = req.getServletPath();
		HttpSession session = req.getSession();

		String sessionKey;
		// try getting the session attribute
		Object sessionObj = session.getAttribute("sessionID");
		// A key already in the session wins. The parameter is copied into the session only when
		// the attribute is absent, and a null parameter stored this way behaves like
		// removeAttribute.
		if (sessionObj != null) {
			sessionKey = (String) sessionObj;
		} else {
			sessionKey = req.getParameter("sessionID");
			session.setAttribute("sessionID", sessionKey);
		}
		pageTitle = PURCHASE_CONF_TITLE;

		StringBuffer total = new StringBuffer();

		// The cart is built from the resolved key, and hasItems chooses between the empty-cart
		// page and the order path.
		Cart cart = new Cart(sessionKey);

		if (!cart.hasItems()) {
			out.println(ShoppingCartService.createPage(ShoppingCartService.getTop(pageTitle), "<table>" + EMPTY_CART + "</table>", ShoppingCartService.getBottom()));
		} else {

			// shipping costs
			int shippingCost = 1;
			// SHIP_TYPE_CHOICE
			int shipping = Integer.parseInt(req.getParameter("SHIP_TYPE_CHOICE"));
			int qty;
			String shipType = "";
			// The choice maps 0 to AIR (5), 1 to UPS (3), 2 to FEDEX (2) and 3 to SHIPMENT (1),
			// and any other number to MAIL (10); the base of 1 is then added, so choice 1 yields a
			// shippingCost of 4. The parseInt above runs outside any try, so a missing choice
			// throws NumberFormatException unwrapped.
			switch (shipping) {
			case 0:
				shipping = 5;
				shipType = "AIR";
				qty = 1;
				break;
			case 1:
				shipping = 3;
				shipType = "UPS";
				qty = 3;
				break;
			case 2:
				shipping = 2;
				shipType = "FEDEX";
				qty = 6;
				break;
			case 3:
				shipping = 1;
				shipType = "SHIPMENT";
				qty = 9;
				break;
			default:
				shipping = 10;
				shipType = "MAIL";
				qty = 13;
				break;
			}
			shippingCost = shippingCost + shipping;

			// get the customer ID from the session
			Object custIdObj = session.getAttribute("C_ID");
			// A session without C_ID orders as customer 0; when present, the attribute must be an
			// Integer or the cast fails.
			int cxId = 0;
			if (custIdObj != null) {
				cxId = ((Integer) custIdObj).intValue();
			}

			try {
				// The order is entered first, and the cart is then re-read with getCart so that
				// m_SCM reflects the stored state after the order.
				ShoppingCartService.enterOrder(cart.getCartId(), cxId, cart.getTotal(), shipType, shippingCost);
				ShoppingCartModel m_SCM = ShoppingCartService.getCart(cart.getCartId(), 0);

				// refresh and clear run before hasItems is checked again, so the item block below
				// runs only if the cart still reports items after both calls.
				cart.refresh(m_SCM);
				cart.clear();

				double cartTotal = 0;
				if (cart.hasItems()) {
					// create cart model
					cart.setShow(true);
					total.append(FULL_CART);

					Iterator iterSCL = m_SCM.lineItems();
					int i = 0;
					double subTotal;
					CartItem prevItem = null;

					// Each stored line becomes a new CartItem with its index, ID, title and
					// backing, completed by cart.getDetails and linked to the previous item.
					// Quantity times cost accumulates into cartTotal; for example, 2 x 12.50 plus
					// 1 x 7.00 gives 32.0.
					while (iterSCL.hasNext()) {
						CartItem SCLElement = (CartItem) iterSCL.next();
						CartItem item = new CartItem();
						item.setRelated(i);
						item.setId(SCLElement.getSCL_I_ID());
						item.setTitle(SCLElement.getSCL_TITLE());
						item.setBacking(SCLElement.getSCL_BACKING());
						item = cart.getDetails(item);
						subTotal = item.getQuantity() * item.getCost();
						cartTotal += subTotal;
						if (i != 0) {
							item.setPrevious(prevItem);
						}
						cart.addItem(item);
						if (i < SCLElement.getSCL_QTY()) {
							qty = SCLElement.getSCL_QTY();
						}
						prevItem = item;
						i++;
					}
					total.append(AREA_MID);
					total.append(cartTotal);
					total.append(" ");
					total.append(CART_HEADER);
					// The second pass iterates the Cart, not m_SCM, so the rendered rows are
					// exactly the items added in the loop above.
					iterSCL = cart.iterator();
					while (iterSCL.hasNext()) {
						CartItem SCLElement = (CartItem) iterSCL.next();
						total.append(SCLElement.getItemForCart());
					}
					total.append(CART_FOOTER);
					total.append(cartTotal);
					total.append("</td>");
					// String concatenation writes cartTotal in Java's default double format, for
					// example 32.0.
					total.append(AREA_BASE + cartTotal);
					total.append(AREA_MID);
					total.append(PURCHASE_LINK);
					total.append(cart.getCartId());
					total.append(END_LINK);
				}
			} catch (Exception e) {
				throw new ServletException("Database access error<br>" + e.getMessage());
			}

			// construct page

			top = ShoppingCartService.getTop(pageTitle);
			
			// This second getCart runs outside the try above, so any exception it raises reaches
			// the container without the database-error prefix.
			ShoppingCartModel m_SCM = ShoppingCartService.getCart(cart.getCartId(), 0);

			StringBuffer sb = new StringBuffer(1000);
			sb.append("<font color=\"#ff0000\"><b><font color=\"#2525f0\">").append(PURCHASE_CONFIRMATION).append("</font></b>").append("</font>");
			sb.append("<center>");
			sb.append("<table>");
			sb.append(total.toString());
			sb.append("<tr><br>");
			sb.append("<td><table>");
			sb.append("<tr><td align=\"right\"><b>Order Number:</b></td><td>").append(m_SCM.getO_ID()).append("</td></tr>");
			// The order date comes from BuyRequestServlet.getCurrentDate, while the ship date
			// comes from the inherited getDate below.
			sb.append("<tr><td align=\"right\"><b>Date:</b></td><td>").append(BuyRequestServlet.getCurrentDate()).append("</td></tr>");
			sb.append("<tr><td align=\"right\"><b>Shipping Method:</b></td><td>").append(shipType).append("</td></tr>");
			String shipDate = getDate();
			sb.append("<tr><td align=\"right\"><b>Estimated Ship Date:</b></td><td>").append(shipDate).append("</td></tr>");
			sb.append("</table></td></tr>");
			sb.append("<tr><br>");
			sb.append("<tr><td>");
			sb.append("<li><b>This order has been cleared, and the order has been saved. A confirmation number has been sent to your e-mail address.<br></li>");
			sb.append("</td></tr>");
			sb.append("</tr></table>");
			sb.append("</center>");
			middle = sb.toString();
			
			bottom = ShoppingCartService.getBottom();
			out.println(ShoppingCartService.createPage(top, middle, bottom));
		}
	}
}
