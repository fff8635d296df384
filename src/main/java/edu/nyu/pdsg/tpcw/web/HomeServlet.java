/*
 * Serves the entry page. Each POST creates a new ShoppingCart bean from the home looked up in init
 * and drops any cart held in the shared cartsTable under the session's previous sessionID. The new
 * cart is registered under its own ID, and that ID is stored in the session. A welcome page is
 * then rendered with the currency and exchange rate for "USA" from the CountryCurrencyModel
 * singleton. BuyServlet and RegisterServlet extend this class and inherit the cart home.
 */
package edu.nyu.pdsg.tpcw.web;

import java.io.IOException;
import java.io.PrintWriter;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import edu.nyu.pdsg.tpcw.ejb.cart.ShoppingCart;
import edu.nyu.pdsg.tpcw.ejb.cart.ShoppingCartHome;

/**
 * Home servlet.
 */

public class HomeServlet extends TPCWServlet{
	private static final long serialVersionUID = -2185691822663651270L;

	/**
	 * The home is looked up once in init, and every doPost calls create on it for a new cart.
	 */
	protected ShoppingCartHome cartHome;
	

	public void init() throws ServletException
	{
		super.init();
		try {
			// A lookup failure message is built from BACKEND_NOT_AVAILABLE, the exception text and
			// MESSAGE_END.
			Context initial = new InitialContext();
			Object objref = initial.lookup("ejb/tpcw/cart/ShoppingCart");
			cartHome = (ShoppingCartHome) PortableRemoteObject.narrow(objref, ShoppingCartHome.class);
			
		} catch (Exception e) {
			StringBuffer messageBuf = new StringBuffer();
			messageBuf.append(BACKEND_NOT_AVAILABLE);
			messageBuf.append(e.getMessage());
			messageBuf.append(MESSAGE_END);

	        throw new ServletException(messageBuf.toString() + "<br>Here exception");
		}
	}
	
	/**
	 * Runs accepting post methods
	 * 
	 *@param	req	   The servlet request we are processing
	 *@param	res	   The servlet response we are creating
	 *@exception	IOException if an input/output error occurs
	 *@exception	ServletException if a servlet-specific error occurs
	 */
	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse res)
	                throws ServletException, IOException
	{
		res.setContentType("text/html");
		PrintWriter out = res.getWriter();
		String pageTitle, top, middle, bottom, page,
				scriptName = req.getServletPath();
		
		pageTitle = HOME_PG_TITLE;
		HttpSession session = req.getSession();

		try{
			// The new cart is created before the old entry is removed, so if create throws, the
			// previous mapping stays in cartsTable.
			ShoppingCart newCart = cartHome.create();
			if (session.getAttribute("sessionID") != null) {
				String oldID = (String)session.getAttribute("sessionID");
				// drop the cart of the previous session ID
				cartsTable.remove(oldID);
			}
			String sessionID = newCart.getSCID();

			// The table key and the session value are the same string returned by getSCID, which
			// ties this session to the cart just created.
			cartsTable.put(sessionID, newCart);
			session.setAttribute("sessionID", sessionID);
		} catch (Exception ce){
			throw new ServletException("Database access error<br>" + ce.getMessage());
		}
		// construct page
		try {
			top = CatalogService.getTop(pageTitle);

			StringBuffer sB = new StringBuffer(1000);
			sB.append("<CENTER> (" );
			sB.append(HOME_WELCOME);
			sB.append( "<td><center>" );
			sB.append("<p><table border>");

			// The currency is always looked up for "USA"; nothing from the request chooses the
			// country.
			CountryCurrencyModel controllerCC = CountryCurrencyModel.getSingleInstance();
			String currency = controllerCC.getCurrency("USA");
			double exchangeRate = controllerCC.getExchangeRate(currency);

			sB.append("<td align=\"right\">" + HOME_SELECT_CURRENCY + "</td>");
			sB.append("<td>");
			sB.append( "</select>" + HOME_EXCHANGE + currency + HOME_EQUALS );
			sB.append("<td>" + CURRENCY_DOLLARS );
			sB.append("<td>" +  exchangeRate );

			sB.append("</tr>" );
			sB.append("</table>" + HOME_THANKS + ARGENTINA + HOME_CONTINUE);
			sB.append("</CENTER>");
			sB.append("</td>");

			middle = sB.toString();

			// The bottom is EVEN_PAGE_TWO_CLOSE rather than CatalogService.getBottom.
			bottom = EVEN_PAGE_TWO_CLOSE;
			
			out.println(CatalogService.createPage(top, middle, bottom));
		} catch (Exception e) {
			String message = "Database access error<br>";
		 	throw new ServletException(message + e.getMessage());
		}
	}	
		
		
}
