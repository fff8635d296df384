/*
 * Renders the search request page by copying the template to the response and replacing every
 * random image marker with one image tag, whose thumbnail name is drawn at random once per
 * request.
 */
package edu.nyu.pdsg.tpcw.web;

import java.io.PrintWriter;
import java.util.Random;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

public class SearchRequestServlet extends TPCWServlet {

	private static final long serialVersionUID = 9003438817623834053L;
	private Random rand;

    public void init() throws ServletException {
        // Must run first so the template and catalog are loaded before execute reads the template.
        super.init();
        rand = new Random(System.currentTimeMillis());
    }
    
	public void execute(HttpServletRequest request, PrintWriter out) throws ServletException {
	   
        String page = template;
        String pattern = "<!-- random image -->";
        // Yields T_0 through T_999; for example, a draw of 123456 gives T_456.
        String thumbnail = "T_"+rand.nextInt(Integer.MAX_VALUE)%1000;
        
        // every random image marker gets the same thumbnail
        while(true) {
            
            int pos = page.indexOf(pattern);
            if(pos < 0) break;
            out.print(page.substring(0, pos));
            out.print("<IMG SRC=\"/imgs/"+thumbnail+".gif\">");    
            page = page.substring(pos + pattern.length());
        }
        
        out.println(page);
    }

    protected String getTitle() {
        return "Search Request";
    }

}
