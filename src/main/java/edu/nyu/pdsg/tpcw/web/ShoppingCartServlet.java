/*
 * Serves the shopping cart page in two modes chosen by the SHOPPING_ID parameter. Without it, the
 * template gets a random thumbnail at each image marker and a category option list at each subject
 * list marker, built from the catalog's categories. With it, the cart with that id is fetched from
 * the catalog, and a block with hidden inputs, title, backing, an editable quantity and prices is
 * printed per line item at each cart item marker. In both modes the text after the last marker is
 * printed as is.
 */
package edu.nyu.pdsg.tpcw.web;

import java.io.PrintWriter;
import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Random;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import edu.nyu.pdsg.tpcw.ejb.catalog.CartItem;
import edu.nyu.pdsg.tpcw.ejb.catalog.ShoppingCartModel;

public class ShoppingCartServlet extends HomeServlet {

	private static final long serialVersionUID = -4724495265796017162L;
	private Random rand = new Random(System.currentTimeMillis());

    protected void execute(HttpServletRequest request, PrintWriter out) throws ServletException {
        
        String SC_ID = request.getParameter("SHOPPING_ID");
       
        if(SC_ID == null) {
            Vector categories = null;
            try {
                categories = catalog.getCategories();
            } catch(RemoteException re) {
                throw new ServletException(re);
            }
            
            String page = template;
            String pattern = "<!-- random image -->";
            String thumbnail = "T_"+(rand.nextInt(Integer.MAX_VALUE)%1000);
            
            while(true) {
                
                int pos = page.indexOf(pattern);
                if(pos < 0) break;
                out.print(page.substring(0, pos));
                out.print("<IMG SRC=\"/imgs/"+thumbnail+".gif\">");    
                page = page.substring(pos + pattern.length());
            }
            
            // The image loop has already printed everything up to the last image marker, so only
            // subject list markers after that point are replaced; any earlier ones were printed
            // verbatim.
            while(true) {
                int pos = page.indexOf("<!-- subject list -->");
                
                if(pos < 0) break;
                out.print(page.substring(0, pos));
                // Categories are read in groups of three: the first element becomes the option
                // value, the second its label, and the third is skipped.
                for(Iterator i = categories.iterator(); i.hasNext();) {
                    out.println("<OPTION value=\""+i.next()+"\">"+i.next()+"</OPTION>");
                    i.next();                    
                }
                page = page.substring(pos + "<!-- subject list -->".length());
            }
            
            out.println(page);
           
            
        } else {
            Vector lineItems = null;
            
            ShoppingCartModel model = null;
            
            boolean disabledRefresh = false;
            
           
            try {
                // Long.parseLong throws NumberFormatException for a non-numeric id, which
                // propagates out of execute; disabledRefresh is always false here.
                model = catalog.getCart(Long.parseLong(SC_ID), disabledRefresh);
            } catch(RemoteException re) {
                throw new ServletException(re);
            } 
            
            lineItems = model.lineItems();
            
            String page = template;
            
            while(true) {
                int pos = page.indexOf("<!-- cart item -->");
                if(pos<0) break;
                out.print(page.substring(0, pos));
                
                // Every line item is printed at each marker, so an empty cart replaces the marker
                // with nothing.
                for(Iterator i = lineItems.iterator(); i.hasNext();) {
                    CartItem item = (CartItem)i.next();
                    // Each item contributes one I_ID input, one input named by its own id and one
                    // quantity field.
                    out.print("<INPUT type=\"HIDDEN\" value=\""+item.getSCL_I_ID()+"\" name=\"I_ID\">");
                    out.print("<INPUT type=\"HIDDEN\" value=\""+item.getSCL_I_ID()+"\" name=\""+item.getSCL_I_ID()+"\">");
                    out.print("<DIV align=\"left\"><B>"+item.getSCL_TITLE()+"</B><BR>");
                    out.print("[<I> "+item.getSCL_BACKING()+" </I>]<BR>");
                    out.print("QTY: <INPUT type=\"text\" class=\"small_data\" value=\""+item.getSCL_QTY()+"\" maxlength=\"8\" size=\"3\" name=\"quantity\"> <BR>");
                    out.print(" SRP:<S>$"+item.getSCL_SRP()+" </S>&nbsp;Our Price: $"+item.getSCL_COST()+"</FONT></B></FONT>");
                    out.print("</DIV>");
                    
                    
                }
                page = page.substring(pos + "<!-- cart item -->".length());
            }
            
            out.println(page);

        } 
    }

}
