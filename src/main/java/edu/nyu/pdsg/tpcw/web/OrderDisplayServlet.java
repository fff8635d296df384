/*
 * Displays a stored order for the current session. The cart ID comes from the cartID parameter or
 * else the sessionID parameter, and the request is refused with 403 unless that ID equals the
 * session's sessionID attribute. The inherited AdminPortal then supplies the order model and the
 * address model, and the page renders the order header, customer and card rows, two address blocks
 * and one row per line item. Card number, expiry and name cells print fixed labels, not order
 * data.
 */
package edu.nyu.pdsg.tpcw.web;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * OrderDisplay servlet.
 */
public class OrderDisplayServlet extends BuyServlet {
	private static final long serialVersionUID = 1L;

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		res.setContentType("text/html");
		PrintWriter out = res.getWriter();
		String pageTitle, top, middle, bottom, page, scriptName = req.getServletPath();

		Cart cart;
		// If the request has a cartID, make a new cart with it;
		// otherwise fall back to the sessionID parameter.
		String cartId;
		// cartID takes precedence over sessionID; when both are absent, cartId is null.
		if ((cartId = req.getParameter("cartID")) != null) {
			cart = new Cart(cartId);
		} else {
			cartId = req.getParameter("sessionID");
			cart = new Cart(cartId);
		}
		// only the session's own cart
		if (cartId == null || !cartId.equals(req.getSession().getAttribute("sessionID"))) {
			res.sendError(HttpServletResponse.SC_FORBIDDEN);
			return;
		}

		try {
			// The order is fetched by cart ID, the same key used for the access check.
			BigOrderModel m_BOM = adminPortal.getOrderDisplay(cartId);

			pageTitle = "Order display for " + m_BOM.getC_FNAME() + " " + m_BOM.getC_LNAME() + ", order id=" + cartId;

			AddressModel m_AM = adminPortal.getAddressModel(cartId);
			m_AM.calcCountryCurrency();

			top = ShoppingCartService.getTop(pageTitle);

			StringBuffer sb = new StringBuffer(1000);
			sb.append("<center>\n");
			sb.append("<table>\n");
			sb.append("<tr><td><b>Order ID:</b></td>");
			sb.append("<td>").append(m_BOM.getO_ID()).append("</td>");
			sb.append("<td><b>Customer ID:</b></td>");
			sb.append("<td>").append(m_BOM.getCX_AUTH_ID()).append("</td></tr>");
			sb.append("<tr><td><b>Date:</b></td>");
			sb.append("<td>").append(m_BOM.getO_DATE()).append("</td>");
			sb.append("<td><b>Shipping Method:</b></td>");
			sb.append("<td>").append(m_BOM.getO_SHIP_TYPE()).append("</td></tr>");
			sb.append("<tr><td><b>Ship Date:</b></td>");
			sb.append("<td>").append(m_BOM.getO_SHIP_DATE()).append("</td></tr>");
			sb.append("<tr></td><td><b>Subtotal:</b></td>");
			sb.append("<td>").append(m_BOM.getO_SUB_TOTAL()).append("</td>");
			sb.append("</td><td><b>Tax amount:</b</td>");
			sb.append("<td>").append(m_BOM.getO_TAX()).append("</td></tr>");
			sb.append("<tr></td><td><b>Order total:</b></td>");
			sb.append("</td><td>").append(m_BOM.getO_TOTAL()).append("</td></tr>");
			sb.append("</table>\n");
			sb.append("<hr size=\"1\">\n");
			sb.append("<table>\n");
			sb.append("<tr><td><b>Ship Name:</b></td>");
			sb.append("<td>").append(m_BOM.getC_FNAME()).append(" ").append(m_BOM.getC_LNAME()).append("</td>");
			sb.append("</tr><tr>");
			sb.append("<td><b>Company:</b></td>");
			sb.append("<td>").append(m_BOM.getBILL_CO_NAME()).append("</td>");
			sb.append("<td><b>Email:</b></td>");
			sb.append("<td>").append(m_BOM.getC_EMAIL()).append("</td>");
			sb.append("<td><b>Phone:</b></td>");
			sb.append("<td>").append(m_BOM.getC_PHONE()).append("</td>");
			sb.append("</tr>");
			sb.append("<tr><td><b>CC Type:</b></td>");
			sb.append("<td>").append(m_BOM.getCX_TYPE()).append("</td>");
			sb.append("<td><b>CC Number:</b></td>");
			// The card number, expiry and name cells print these literal texts, not values from
			// m_BOM.
			sb.append("<td>").append("CC#").append("</td>");
			sb.append("<td><b>CC Expires:</b></td>");
			sb.append("<td>").append("CC_expiry").append("</td>");
			sb.append("</tr><tr>");
			sb.append("<td><b>CC Name:</b></td>");
			sb.append("<td>").append("cc_name").append("</td>");
			sb.append("<td><b>Order Status:</b></td>");
			sb.append("<td>").append(m_BOM.getO_STATUS()).append("</td>");
			sb.append("</tr></table>");
			sb.append("<hr size=\"1\">");
			sb.append("<table>");
			sb.append("<tr>");
			sb.append("<td><b>Shipping Address:</b></td>");
			sb.append("<td><b>Billing Address:</b></td>");
			sb.append("</tr>");
			sb.append("<tr>");
			// Both address blocks print the same AddressModel fields, street 1 and 2 in one row
			// and state and zip in the next, so the second block repeats the first.
			sb.append(" <td>").append(m_AM.getADDR_STREET1()).append("</td>");
			sb.append("<td>").append(m_AM.getADDR_STREET2()).append("</td>");
			sb.append("</tr><tr>");
			sb.append("<td>").append(m_AM.getADDR_STATE()).append("</td>");
			sb.append("<td>").append(m_AM.getADDR_ZIP()).append("</td>");
			sb.append("</tr><tr></tr><tr>");
			sb.append("<td>").append(m_AM.getADDR_STREET1()).append("</td>");
			sb.append("<td>").append(m_AM.getADDR_STREET2()).append("</td>");
			sb.append("</tr><tr>");
			sb.append("<td>").append(m_AM.getADDR_STATE()).append("</td>");
			sb.append("<td>").append(m_AM.getADDR_ZIP()).append("</td>");
			sb.append("</tr>");
			sb.append("</table><hr size=\"1\">");
			sb.append("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">");
			sb.append("<tr>");
			sb.append(" <td colspan=\"5\"><b>Order Contents:</b></td>");
			sb.append("</tr>");
			sb.append("<tr></tr>");
			sb.append("<tr> ");
			sb.append("<td><b>Item ID</b></td>");
			sb.append("<td><b>Title</b></td>");
			sb.append("<td><b>Publisher</b></td>");
			sb.append("<td><b>Price</b></td>");
			sb.append("<td><b>Qty</b></td>");
			sb.append("<td><b>Discount %</b></td>");
			sb.append("<td><b>Comments</b></td>");
			sb.append("</tr>");
			Iterator iterLineItems = m_BOM.getLineItems();
			// i counts the rendered line items so that an empty order gets a message instead of
			// rows.
			int i = 0;
			while (iterLineItems.hasNext()) {
				BigOrderLineModel m_BOLM = (BigOrderLineModel) iterLineItems.next();
				sb.append("<tr>");
				sb.append("<td>").append(m_BOLM.getI_ID()).append("</td>");
				sb.append("<td>").append(m_BOLM.getI_TITLE()).append("</td>");
				sb.append("<td>").append(m_BOLM.getI_PUBLISHER()).append("</td>");
				sb.append("<td>").append(m_BOLM.getI_COST()).append("</td>");
				sb.append("<td>").append(m_BOLM.getOL_QTY()).append("</td>");
				sb.append("<td>").append(m_BOLM.getOL_DISCOUNT()).append("</td>");
				sb.append("<td>").append(m_BOLM.getOL_COMMENTS()).append("</td>");
				sb.append("</tr>");
				i++;
			}
			if (i == 0) {
				sb.append("<i>There are no items in this order</i>");
			}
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
