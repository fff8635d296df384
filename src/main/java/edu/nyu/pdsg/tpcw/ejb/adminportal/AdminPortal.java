package edu.nyu.pdsg.tpcw.ejb.adminportal;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

import edu.nyu.pdsg.tpcw.web.AddressModel;
import edu.nyu.pdsg.tpcw.web.BigOrderModel;
import edu.nyu.pdsg.tpcw.web.ItemAuthorModel;

/**
 * Items and orders in full, and the change of an item's prices and images.
 */
public interface AdminPortal extends EJBObject {

	ItemAuthorModel getSelectedItemDetails(int itemId) throws RemoteException;

	void updateItem(int itemId, double cost, double srp, String thumbnail, String image) throws RemoteException;

	/** The latest order entered from a shopping cart, with its lines. */
	BigOrderModel getOrderDisplay(String cartId) throws RemoteException;

	/** The shipping address of the latest order entered from a shopping cart. */
	AddressModel getAddressModel(String cartId) throws RemoteException;
}
