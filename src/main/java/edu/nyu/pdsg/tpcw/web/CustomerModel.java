/*
 * Looks up a customer's user name by id; queryOne throws an EJBException when no customer has that
 * id.
 */
package edu.nyu.pdsg.tpcw.web;

import edu.nyu.pdsg.tpcw.ejb.Database;

/**
 * Customers, from the customer table.
 */
public class CustomerModel {

	public static String getUNAMEFromID(int customerId) {
		return (String) Database.queryOne(Database.FIRST_COLUMN, "SELECT C_UNAME FROM customer WHERE C_ID = ?", customerId);
	}
}
