package dbcon;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * This is an interface for calling queries to the SQL database. An object of this class should only
 * exist for the duration it takes to complete the query.
 */
public class DatabaseConnection implements AutoCloseable {
    // Hostname and database details; each value can be set as a Java system property
    private static final String DATABASE_URL =
            System.getProperty("db.url", "jdbc:mysql://db-host.example:3306/in2033t08");

    // User and Password for database access with administrator perms
    private static final String ADMIN_USERNAME =
            System.getProperty("db.admin.username", "<ADMIN_USERNAME>");
    private static final String ADMIN_PASSWORD =
            System.getProperty("db.admin.password", "<ADMIN_PASSWORD>");

    // User and Password for database access with only SELECT perms
    private static final String DATA_USER_USERNAME =
            System.getProperty("db.datauser.username", "<DATA_USER_USERNAME>");
    private static final String DATA_USER_PASSWORD =
            System.getProperty("db.datauser.password", "<DATA_USER_PASSWORD>");

    // Actual connection
    private final Connection CONNECTION;

    /**
     * The driver class is loaded on every construction, after the connection already exists; a
     * load failure is only printed and the object is still built.
     */
    private DatabaseConnection(Connection connection) {
        try { // load driver
            Class.forName("com.mysql.cj.jdbc.Driver");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        this.CONNECTION = connection;
    }

    @Override
    public void close() throws SQLException {
        // Closing the connection also ends every Statement and ResultSet it produced, so results
        // must be read before the try-with-resources block exits.
        CONNECTION.close();
    }

    /**
     * Calls the SQL query but does not return any results. The given query is called using the
     * execute() method of JDBC.
     * @param query The SQL query to call.
     * @throws SQLException Thrown if anything goes wrong.
     */
    public void queryNoResults(String query) throws SQLException {
        // The statement is never closed here; it lives until the connection is closed.
        Statement statement = CONNECTION.createStatement();
        statement.execute(query);
    }

    /**
     * Calls the SQL query with the given parameters bound to its '?' placeholders, but does not
     * return any results.
     * @param query The SQL query to call.
     * @param parameters The values bound to the placeholders, in order.
     * @throws SQLException Thrown if anything goes wrong.
     */
    public void queryNoResults(String query, Object... parameters) throws SQLException {
        // Parameters bind to placeholders from index 1, so parameters[0] fills the first '?'. With
        // no parameters, nothing is bound.
        PreparedStatement statement = CONNECTION.prepareStatement(query);
        for (int i = 0; i < parameters.length; i++) {
            statement.setObject(i + 1, parameters[i]);
        }
        statement.execute();
    }

    /**
     * Calls the SQL query and returns the result. The given query is called using the executeQuery()
     * method of JDBC.
     * @param query The SQL query to call.
     * @return Returns the result of the SQL query.
     * @throws SQLException Thrown if anything goes wrong.
     */
    public ResultSet query(String query) throws SQLException {
        // The returned ResultSet is only valid while this connection stays open.
        Statement statement = CONNECTION.createStatement();
        return statement.executeQuery(query); // return the result set
    }

    /**
     * Calls the SQL query with the given parameters bound to its '?' placeholders and returns the
     * result.
     * @param query The SQL query to call.
     * @param parameters The values bound to the placeholders, in order.
     * @return Returns the result of the SQL query.
     * @throws SQLException Thrown if anything goes wrong.
     */
    public ResultSet query(String query, Object... parameters) throws SQLException {
        // Values are bound with setObject, so the driver picks the SQL type from each value's Java
        // type.
        PreparedStatement statement = CONNECTION.prepareStatement(query);
        for (int i = 0; i < parameters.length; i++) {
            statement.setObject(i + 1, parameters[i]);
        }
        return statement.executeQuery();
    }

    /**
     * Returns a DatabaseConnection inited with the administrator user account. Should be closed once
     * finished using.
     * @return Returns a DatabaseConnection inited with the administrator user account. If creating
     * the database object fails, returns null.
     */
    public static DatabaseConnection getAdminConnection() {
        // Any failure, including bad credentials or an unreachable host, is printed and turned
        // into null, so callers must handle a null connection.
        try {
            Connection connection = DriverManager.getConnection(DATABASE_URL, ADMIN_USERNAME, ADMIN_PASSWORD);
            return new DatabaseConnection(connection);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns a DatabaseConnection inited with the database user account specified only to have
     * SELECT perms to the database. Should be closed once finished using.
     * @return Returns a DatabaseConnection inited with the database user account. If creating the
     * database object fails, returns null.
     */
    public static DatabaseConnection getDataUserConnection() {
        // This account is for read-only queries; writes through it are expected to be refused by
        // the database.
        try {
            Connection connection = DriverManager.getConnection(DATABASE_URL, DATA_USER_USERNAME,
                    DATA_USER_PASSWORD);
            return new DatabaseConnection(connection);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
