/*
 * Answers catalog calls with queries through Database, mapping rows to CartItem,
 * ShortItemAuthorModel or a plain array. The list queries share SHORT_ITEM's select and author
 * join, then add their own filter and order, and a LIMIT bound to n. getCart may first touch the
 * cart's timestamp and then reads its lines joined to item.
 */
package edu.nyu.pdsg.tpcw.ejb.catalog;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import edu.nyu.pdsg.tpcw.ejb.Database;
import edu.nyu.pdsg.tpcw.ejb.TPCWBean;
import edu.nyu.pdsg.tpcw.web.ShortItemAuthorModel;

/**
 * The catalog bean (stateless).
 */
public class CatalogBean extends TPCWBean {
	private static final long serialVersionUID = 1L;

	/**
	 * Ends in a space so each method can append its next clause directly.
	 */
	private static final String SHORT_ITEM = "SELECT I_ID, I_TITLE, A_FNAME, A_LNAME FROM item JOIN author ON I_A_ID = A_ID ";

	/**
	 * Flattens each subject group into three entries: the subject twice, then its count. For a
	 * subject X with 4 items and a subject Y with 2, the result is X, X, 4, Y, Y, 2.
	 */
	public Vector getCategories() {
		Vector categories = new Vector();
		Vector rows = Database.query(rs -> new Object[] { rs.getString(1), rs.getInt(2) },
				"SELECT I_SUBJECT, COUNT(*) FROM item GROUP BY I_SUBJECT ORDER BY I_SUBJECT");
		for (Iterator i = rows.iterator(); i.hasNext();) {
			Object[] row = (Object[]) i.next();
			categories.add(row[0]);
			categories.add(row[0]);
			categories.add(row[1]);
		}
		return categories;
	}

	/**
	 * The timestamp is written before the lines are read, and refreshDisabled skips that write. An
	 * unknown cart id yields an empty line vector.
	 */
	public ShoppingCartModel getCart(long scId, boolean refreshDisabled) {
		if (!refreshDisabled)
			Database.update("UPDATE shopping_cart SET SC_TIME = CURRENT_TIMESTAMP WHERE SC_ID = ?", scId);
		return new ShoppingCartModel(Database.query(CartItem::new,
				"SELECT SCL_I_ID, I_TITLE, I_BACKING, SCL_QTY, I_SRP, I_COST FROM shopping_cart_line JOIN item ON SCL_I_ID = I_ID WHERE SCL_SC_ID = ? ORDER BY SCL_I_ID",
				scId));
	}

	/**
	 * The inner join on order_line leaves out items that were never ordered, so fewer than n may
	 * come back; ties on total quantity go to the lower item id.
	 */
	public Collection getPopularItems(String subject, int n) {
		return Database.query(ShortItemAuthorModel::new, SHORT_ITEM + "JOIN order_line ON OL_I_ID = I_ID WHERE I_SUBJECT = ? "
				+ "GROUP BY I_ID, I_TITLE, A_FNAME, A_LNAME ORDER BY SUM(OL_QTY) DESC, I_ID LIMIT ?", subject, n);
	}

	/**
	 * The author text is matched against first and last name joined by a space; a null or empty
	 * text becomes %%, which matches any non-null value.
	 */
	public Collection executeSearch(String subject, String author, String title, int n) {
		return Database.query(ShortItemAuthorModel::new, SHORT_ITEM + "WHERE UPPER(I_SUBJECT) LIKE ? AND UPPER(A_FNAME || ' ' || A_LNAME) LIKE ? "
				+ "AND UPPER(I_TITLE) LIKE ? ORDER BY I_TITLE LIMIT ?", contains(subject), contains(author), contains(title), n);
	}

	/** The LIKE pattern for a text anywhere, in any case; no text matches all. */
	private static String contains(String text) {
		// For "war" the pattern is %WAR%, which LIKE finds anywhere in a column that the query
		// also upper-cases.
		return "%" + (text == null ? "" : text.toUpperCase()) + "%";
	}

	public Collection getNewProducts(String subject, int n) {
		// Newest by I_PUB_DATE; items published on the same date are ordered by title.
		return Database.query(ShortItemAuthorModel::new, SHORT_ITEM + "WHERE I_SUBJECT = ? ORDER BY I_PUB_DATE DESC, I_TITLE LIMIT ?", subject, n);
	}
}
