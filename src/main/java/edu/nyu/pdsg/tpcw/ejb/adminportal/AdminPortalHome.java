/*
 * Home interface that creates AdminPortal remote objects; create needs no arguments.
 */
package edu.nyu.pdsg.tpcw.ejb.adminportal;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface AdminPortalHome extends EJBHome {
	AdminPortal create() throws CreateException, RemoteException;
}
