/*
 * Creates Catalog beans; ShoppingCartService narrows its looked-up reference to this home, then
 * calls create.
 */
package edu.nyu.pdsg.tpcw.ejb.catalog;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface CatalogHome extends EJBHome {
	Catalog create() throws CreateException, RemoteException;
}
