package edu.nyu.pdsg.tpcw.ejb.cart;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * A shopping cart that one visitor fills.
 */
public interface ShoppingCart extends EJBObject {

	/** The id of the cart's row in shopping_cart. */
	String getSCID() throws RemoteException;
}
