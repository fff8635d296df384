/*
 * Holds one address row and the currency of its country, read by column name. The currency stays
 * null until calcCountryCurrency looks it up.
 */
package edu.nyu.pdsg.tpcw.web;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * An address with its country, and the currency paid in there.
 */
public class AddressModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private String ADDR_STREET1;
	private String ADDR_STREET2;
	private String ADDR_STATE;
	private String ADDR_ZIP;
	private String CO_NAME;
	private String currency;

	/**
	 * The result must hold ADDR_STREET1, ADDR_STREET2, ADDR_STATE, ADDR_ZIP and CO_NAME; any other
	 * columns are ignored.
	 */
	public AddressModel(ResultSet rs) throws SQLException {
		ADDR_STREET1 = rs.getString("ADDR_STREET1");
		ADDR_STREET2 = rs.getString("ADDR_STREET2");
		ADDR_STATE = rs.getString("ADDR_STATE");
		ADDR_ZIP = rs.getString("ADDR_ZIP");
		CO_NAME = rs.getString("CO_NAME");
	}

	/** Looks up the currency of the address's country. */
	public void calcCountryCurrency() {
		// Runs a query on each call; queryOne throws an EJBException when no country row has this
		// CO_NAME.
		currency = CountryCurrencyModel.getSingleInstance().getCurrency(CO_NAME);
	}

	public String getADDR_STREET1() {
		return ADDR_STREET1;
	}

	public String getADDR_STREET2() {
		return ADDR_STREET2;
	}

	public String getADDR_STATE() {
		return ADDR_STATE;
	}

	public String getADDR_ZIP() {
		return ADDR_ZIP;
	}
}
