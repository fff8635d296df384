/*
 * Home interface that makes ShoppingCart remote objects, each of which holds a newly inserted cart
 * row.
 */
package edu.nyu.pdsg.tpcw.ejb.cart;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ShoppingCartHome extends EJBHome {

	/** Starts a new, empty cart. */
	ShoppingCart create() throws CreateException, RemoteException;
}
