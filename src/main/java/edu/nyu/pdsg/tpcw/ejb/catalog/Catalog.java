package edu.nyu.pdsg.tpcw.ejb.catalog;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Vector;

import javax.ejb.EJBObject;

/**
 * The catalog: subjects, items and shopping carts as the pages list them.
 */
public interface Catalog extends EJBObject {

	/** Three entries a subject: its value, its label and its count of items. */
	Vector getCategories() throws RemoteException;

	ShoppingCartModel getCart(long scId, boolean refreshDisabled) throws RemoteException;

	/** The n best selling items of a subject, as ShortItemAuthorModels. */
	Collection getPopularItems(String subject, int n) throws RemoteException;

	/** At most n items whose subject, author name and title hold the given texts. */
	Collection executeSearch(String subject, String author, String title, int n) throws RemoteException;

	/** The n newest items of a subject. */
	Collection getNewProducts(String subject, int n) throws RemoteException;
}
