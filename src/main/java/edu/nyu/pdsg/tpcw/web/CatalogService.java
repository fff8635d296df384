/*
 * Builds the HTML frame of a page and fetches single items through the admin portal bean. getTop
 * opens the body and heading, and getBottom adds navigation links and closes the document.
 * createPage only joins its three parts, so a page is whole only when they are built and passed as
 * top, middle and bottom.
 */
package edu.nyu.pdsg.tpcw.web;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import edu.nyu.pdsg.tpcw.ejb.adminportal.AdminPortalHome;

/**
 * Builds the frame of every page, and gives the catalog's items in full.
 */
public class CatalogService implements TPCWConstants {

	/**
	 * The title appears twice, in the window title and as the H2 heading.
	 */
	public static String getTop(String title) {
		return "<HTML><HEAD><TITLE>" + title + "</TITLE></HEAD><BODY BGCOLOR=\"#003366\" TEXT=\"#ffffff\" LINK=\"#ffff99\" VLINK=\"#ffff99\"><H2>"
				+ title + "</H2>";
	}

	public static String getBottom() {
		return "<HR><A HREF=\"" + STORE_URL + "SearchRequest\">Search</A> | <A HREF=\"" + STORE_URL + "ShoppingCart\">Subjects</A>"
				+ EVEN_PAGE_TWO_CLOSE;
	}

	public static String createPage(String top, String middle, String bottom) {
		return top + middle + bottom;
	}

	public static ItemAuthorModel getSelectedItemDetails(int itemId) throws Exception {
		// Looks up the home and creates a new AdminPortal on every call.
		Object objref = new InitialContext().lookup("ejb/tpcw/adminportal/AdminPortal");
		return ((AdminPortalHome) PortableRemoteObject.narrow(objref, AdminPortalHome.class)).create().getSelectedItemDetails(itemId);
	}
}
