package edu.nyu.pdsg.tpcw.ejb.cart;

import javax.ejb.CreateException;

import edu.nyu.pdsg.tpcw.ejb.Database;
import edu.nyu.pdsg.tpcw.ejb.TPCWBean;

/**
 * The shopping cart bean (stateful): it holds the id of its cart's row.
 */
public class ShoppingCartBean extends TPCWBean {
	private static final long serialVersionUID = 1L;

	private String SC_ID;

	public void ejbCreate() throws CreateException {
		SC_ID = String.valueOf(Database.queryOne(Database.FIRST_COLUMN, "CALL NEXT VALUE FOR sc_id"));
		Database.update("INSERT INTO shopping_cart (SC_ID, SC_TIME) VALUES (?, CURRENT_TIMESTAMP)", SC_ID);
	}

	public String getSCID() {
		return SC_ID;
	}
}
