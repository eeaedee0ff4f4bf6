/*
 * Saves table orders to the Table_Orders table and reads them back. addOrderToDatabase opens an
 * admin connection, asks orderPresentOnDatabase on that same connection whether the order ID
 * exists, then inserts a row or rewrites its Dishes, Status and Notes. getAllOrdersOnDatabase uses
 * the select-only connection. SQL errors are printed, not thrown, so a failed read returns an
 * empty or partial list.
 */
package dbcon;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import orders.TableOrder;

public class TableOrderManager {
    private TableOrderManager() {}

    public static void addOrderToDatabase(TableOrder order) {
        try (DatabaseConnection connection = DatabaseConnection.getAdminConnection()) {
            assert connection != null;
            // The existence check reuses this open connection instead of opening a second one.
            if (!orderPresentOnDatabase(connection, order.ORDER_ID)) {
                // add the order
                String query = "INSERT INTO `Table_Orders`(`OrderID`, `TableID`, `Dishes`, " +
                        "`Status`, `Notes`) VALUES ('" +
                        order.ORDER_ID +  "', '" +
                        order.TABLE_NUMBER + "', ?, '" +
                        order.orderStatus() + "', ?)";
                // Dishes and Notes fill the two '?' placeholders in that order; ID, table number
                // and status are joined into the string directly.
                connection.queryNoResults(query, order.getDishesAsString(), order.getNotes());
            } else { // if order already on database, just update the status
                System.out.println("Order already on database. Updating order instead.");
                // update the order
                String query =
                        "UPDATE Table_Orders SET Dishes = ?, Status = '" +
                                order.orderStatus() +
                                "', Notes = ? WHERE OrderID = " +
                                order.ORDER_ID + ";";
                System.out.println(query);

                // The bound values follow the SET clause order, dishes then notes, so reordering
                // the clause would swap them.
                connection.queryNoResults(query, order.getDishesAsString(), order.getNotes());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pulls all orders currently on this database and returns them as a list.
     * @return Returns a list of all the orders currently on the database.
     */
    public static List<TableOrder> getAllOrdersOnDatabase() {
        List<TableOrder> orders = new ArrayList<>();

        try (DatabaseConnection connection = DatabaseConnection.getDataUserConnection()) {
            assert connection != null;
            ResultSet resultSet = connection.query(
                    "SELECT OrderID, TableID, Dishes, Status, Notes FROM Table_Orders;");

            while (resultSet.next()) {
                // TableOrder reads the row at the cursor's current position before next() moves
                // it.
                orders.add(TableOrder.createTableOrderFromResultSet(resultSet));
            }

            resultSet.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return orders;
    }

    // Checks if the order is already present on the database
    private static boolean orderPresentOnDatabase(DatabaseConnection databaseConnection, int orderID)
            throws SQLException {
        ResultSet queryResult = databaseConnection.query(
                "SELECT * FROM Table_Orders WHERE OrderID = '" + orderID + '\'');

        // A true result means at least one row matched; its columns are never read.
        boolean available = queryResult.next();

        queryResult.close();
        return available;
    }
}
