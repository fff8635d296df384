/*
 * Serves as the base for the store's page servlets. init obtains a Catalog bean through JNDI and
 * loads an HTML template. doGet and doPost hand the request to execute, which subclasses override
 * to fill the template. doPost also lets each session complete a given page's post only once,
 * keyed by getTitle.
 */
package edu.nyu.pdsg.tpcw.web;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Hashtable;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import edu.nyu.pdsg.tpcw.ejb.catalog.Catalog;
import edu.nyu.pdsg.tpcw.ejb.catalog.CatalogHome;

public abstract class TPCWServlet extends HttpServlet implements TPCWConstants {
	
	
	protected Catalog catalog;
	protected String template;
	/** the shopping cart beans by their cart id */
	protected static Hashtable cartsTable = new Hashtable();

	/**
	 * @see javax.servlet.GenericServlet#init()
	 */
	public void init() throws ServletException {
		try {
			InitialContext context = new InitialContext();
			
			Object objref = context.lookup("java:comp/env/ejb/Catalog");
		
			CatalogHome home = (CatalogHome)PortableRemoteObject.narrow(objref, CatalogHome.class);
			
			this.catalog = home.create();

			// Without a template init parameter, template stays null.
			String file = getInitParameter("template");
			if (file != null) {
				template = new String(getServletContext().getResourceAsStream(file).readAllBytes(), "UTF-8");
			}
		} catch (Exception e) {
			// Any lookup, creation or read failure aborts servlet startup as a ServletException.
			throw new ServletException(e);	
		}
		
	}

	/**
	 * @see javax.servlet.http.HttpServlet#doGet(HttpServletRequest, HttpServletResponse)
	 */
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		
		resp.setContentType("text/html");
		
		PrintWriter out = resp.getWriter();
		
		execute(req, out);
	}

	
	
	/**
	 * Runs a post at most once per session and title; a repeated post is
	 * forwarded to the expired transaction page.
	 *
	 * @see javax.servlet.http.HttpServlet#doPost(HttpServletRequest, HttpServletResponse)
	 */
	protected synchronized void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		
		// The method is synchronized on the servlet instance, so concurrent posts cannot
		// interleave between checking the session attribute and setting it.
		HttpSession session = req.getSession();	
		
		Object o = session.getAttribute(getTitle());
		
		if (o == null) {	
			execute(req, resp.getWriter());
			// The attribute is set only after execute returns, so a post whose execute throws can
			// be submitted again.
			session.setAttribute(getTitle(), getTitle()); 
		} else {
			req.getRequestDispatcher("/resources/ExpiredTransaction.html").forward(req, resp);
		}
		
	}
	
	
	protected void execute(HttpServletRequest req, PrintWriter out)  throws ServletException {
	}
	
	
	protected String getTitle() {
		return getServletName();
	}

	/** The estimated ship date of an order placed today. */
	protected static String getDate() {
		// SHIP_DAYS*24*3600 is computed as an int, and the final 1000L turns it into milliseconds
		// as a long; for example, 3 days add 259,200,000 ms. toString gives yyyy-mm-dd.
		return new java.sql.Date(System.currentTimeMillis() + SHIP_DAYS * 24 * 3600 * 1000L).toString();
	}

}
