package dbcon;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;

/**
 * Puts in the rows a test needs and reads stored values back, through the admin account.
 */
public final class TestRows {
    private TestRows() {}

    /**
     * Stores a row with these values, in the table's column order, replacing any row with its key.
     */
    public static void put(String table, Object... values) throws SQLException {
        // There is one placeholder per value, so three values give "?, ?, ?". The values must
        // cover every column, in the table's order.
        String placeholders = String.join(", ", Collections.nCopies(values.length, "?"));
        // REPLACE removes a row with the same key before inserting, so each put restores the row
        // in full.
        run("REPLACE INTO " + table + " VALUES (" + placeholders + ");", values);
    }

    public static void run(String query, Object... parameters) throws SQLException {
        // Each call opens and closes its own admin connection.
        try (DatabaseConnection connection = DatabaseConnection.getAdminConnection()) {
            connection.queryNoResults(query, parameters);
        }
    }

    /**
     * Returns the first column of the first row of the query's result, or null if it has no row.
     */
    public static Object value(String query, Object... parameters) throws SQLException {
        try (DatabaseConnection connection = DatabaseConnection.getAdminConnection()) {
            ResultSet result = connection.query(query, parameters);
            return result.next() ? result.getObject(1) : null;
        }
    }
}
