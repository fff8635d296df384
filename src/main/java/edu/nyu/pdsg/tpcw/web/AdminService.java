package edu.nyu.pdsg.tpcw.web;

/**
 * The pages of the product administration.
 */
public class AdminService extends CatalogService {

	public static final String AUTHOR_NAME_FORMAT1 = "<i>Author, publisher and description as listed in the catalog</i>";
	public static final String ADMIN_PROCESS_URL = STORE_URL + "AdminProcess";
}
