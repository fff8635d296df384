package edu.nyu.pdsg.tpcw.web;

import edu.nyu.pdsg.tpcw.ejb.Database;

/**
 * The currencies of the countries and their rates in dollars, from the
 * country table.
 */
public class CountryCurrencyModel {

	private static final CountryCurrencyModel singleInstance = new CountryCurrencyModel();

	public static CountryCurrencyModel getSingleInstance() {
		return singleInstance;
	}

	public String getCurrency(String country) {
		return (String) Database.queryOne(Database.FIRST_COLUMN, "SELECT CO_CURRENCY FROM country WHERE CO_NAME = ?", country);
	}

	/** How many dollars one unit of the currency is worth. */
	public double getExchangeRate(String currency) {
		return ((Double) Database.queryOne(Database.FIRST_COLUMN, "SELECT CO_EXCHANGE FROM country WHERE CO_CURRENCY = ?", currency)).doubleValue();
	}
}
