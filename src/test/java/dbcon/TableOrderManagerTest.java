/*
 * Tests that TableOrderManager inserts a TableOrder once and then updates the same row, and that
 * orders read back keep their dishes, status and notes. Each test seeds a bread ingredient, a
 * toast recipe and two dishes using that recipe once and twice. It also clears order 9601, so the
 * first save is an insert.
 */
package dbcon;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fooditems.Dish;
import orders.EOrderStatus;
import orders.TableOrder;

import java.sql.SQLException;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TableOrderManagerTest {
    @BeforeEach
    void putRows() throws SQLException {
        TestRows.put("Ingredients", 9601, "Test Bread", "Units", 20, "Gluten", 1);
        // Recipe and Dish rows hold their lists as text, each entry written as "[id, count],";
        // dish 9602 uses recipe 9601 twice.
        TestRows.put("Recipe", 9601, "Test Toast", "", "[9601, 1],", "2026-03-01", "Approved", 1);
        TestRows.put("Dish", 9601, "Test Toast", "", null, "[9601, 1],");
        TestRows.put("Dish", 9602, "Test Double Toast", "", null, "[9601, 2],");
        TestRows.run("DELETE FROM Table_Orders WHERE OrderID = ?;", 9601);
    }

    @Test
    void addOrderToDatabaseInsertsThenUpdatesTheSameOrder() throws SQLException {
        TableOrder order = new TableOrder(9601, 12, EOrderStatus.Waiting);
        order.addDish(9601);
        // A dish can be added by id or as a Dish read from the database; both appear in the stored
        // list in the order they were added.
        order.addDish(Dish.getDishFromDatabase(9602));
        order.addToNotes("no butter");
        TableOrderManager.addOrderToDatabase(order);

        TableOrder stored = TableOrder.getTableOrderFromDatabase(9601);
        assertEquals(12, stored.TABLE_NUMBER);
        assertEquals("9601, 9602", stored.getDishesAsString());
        assertEquals(EOrderStatus.Waiting, stored.orderStatus());
        // The note is stored with a full stop and a space appended.
        assertEquals("no butter. ", stored.getNotes());

        stored.removeDish(9601);
        stored.updateStatus(EOrderStatus.Started);
        stored.addToNotes("well done.");
        // Saving the reread order must update its row rather than add one; the count at the end
        // checks that only one row has id 9601.
        TableOrderManager.addOrderToDatabase(stored);

        TableOrder updated = TableOrder.getTableOrderFromDatabase(9601);
        assertEquals("9602", updated.getDishesAsString());
        assertEquals(EOrderStatus.Started, updated.orderStatus());
        // The new note follows the old one, and "well done." keeps a single full stop.
        assertEquals("no butter. well done. ", updated.getNotes());
        assertEquals(1L, ((Number) TestRows.value(
                "SELECT COUNT(*) FROM Table_Orders WHERE OrderID = ?;", 9601)).longValue());
    }

    @Test
    void storedStatusReadsAsItselfAndAnyOtherTextAsWaiting() throws SQLException {
        // Table_Orders values in column order: order id, table number, dish list text, status,
        // notes.
        TestRows.put("Table_Orders", 9602, 1, "9601", "Ready", "");
        TestRows.put("Table_Orders", 9603, 1, "9601", "Finished", "");
        TestRows.put("Table_Orders", 9604, 1, "9601", "Cooking", "");

        assertEquals(EOrderStatus.Ready, TableOrder.getTableOrderFromDatabase(9602).orderStatus());
        assertEquals(EOrderStatus.Finished, TableOrder.getTableOrderFromDatabase(9603).orderStatus());
        // "Cooking" is not a status name, so reading it falls back to Waiting.
        assertEquals(EOrderStatus.Waiting, TableOrder.getTableOrderFromDatabase(9604).orderStatus());
    }

    @Test
    void getAllOrdersOnDatabaseListsEveryStoredOrderWithItsDishes() throws SQLException {
        TestRows.put("Table_Orders", 9605, 3, "9601, 9602", "Waiting", "window seat. ");

        List<TableOrder> orders = TableOrderManager.getAllOrdersOnDatabase();
        TableOrder order = orders.stream()
                .filter(o -> o.ORDER_ID == 9605).findFirst().orElse(null);

        assertEquals("9601, 9602", order.getDishesAsString());
        assertEquals("window seat. ", order.getNotes());
        // Compared with the table's own count, since other tests may leave orders behind.
        assertEquals(((Number) TestRows.value("SELECT COUNT(*) FROM Table_Orders;")).intValue(),
                orders.size());
    }
}
