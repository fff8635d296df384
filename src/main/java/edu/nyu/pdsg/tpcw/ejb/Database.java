package edu.nyu.pdsg.tpcw.ejb;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Vector;

import javax.ejb.EJBException;
import javax.naming.InitialContext;
import javax.sql.DataSource;

/**
 * The store's database, the DataSource jdbc/TPCW. The first connection asked
 * for fills it with the schema and sample data of tpcw.sql.
 */
public class Database {

	/** Reads one object from the current row of a result. */
	public interface Row {
		Object read(ResultSet rs) throws SQLException;
	}

	/** Reads the first column. */
	public static final Row FIRST_COLUMN = rs -> rs.getObject(1);

	private static DataSource dataSource;

	private static synchronized Connection getConnection() throws Exception {
		if (dataSource == null) {
			DataSource ds = (DataSource) new InitialContext().lookup("java:comp/env/jdbc/TPCW");
			String script = new String(Database.class.getResourceAsStream("/tpcw.sql").readAllBytes(), "UTF-8");
			try (Connection c = ds.getConnection(); Statement s = c.createStatement()) {
				for (String sql : script.split(";")) {
					if (sql.trim().length() > 0)
						s.execute(sql);
				}
			}
			dataSource = ds;
		}
		return dataSource.getConnection();
	}

	private static PreparedStatement prepare(Connection c, String sql, Object[] params) throws SQLException {
		PreparedStatement ps = c.prepareStatement(sql);
		for (int i = 0; i < params.length; i++)
			ps.setObject(i + 1, params[i]);
		return ps;
	}

	/** What row reads from each row that sql selects. */
	public static Vector query(Row row, String sql, Object... params) {
		try (Connection c = getConnection(); PreparedStatement ps = prepare(c, sql, params); ResultSet rs = ps.executeQuery()) {
			Vector rows = new Vector();
			while (rs.next())
				rows.add(row.read(rs));
			return rows;
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	/** What row reads from the first row that sql selects; there must be one. */
	public static Object queryOne(Row row, String sql, Object... params) {
		Vector rows = query(row, sql, params);
		if (rows.isEmpty())
			throw new EJBException("Nothing found for " + Arrays.asList(params));
		return rows.get(0);
	}

	/** Runs an insert, update or delete; gives the count of rows it changed. */
	public static int update(String sql, Object... params) {
		try (Connection c = getConnection(); PreparedStatement ps = prepare(c, sql, params)) {
			return ps.executeUpdate();
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}
}
