/*
 * Tests the front-of-house requests made through the FOHImpl instance: checking whether a dish can
 * be served, making orders, replacing notes and asking whether an order is ready. Cheese is seeded
 * with enough stock for one plate and truffle with less than one. Dish 9199 and orders 9101 and
 * 9199 are deleted so those ids start absent.
 */
package orders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dbcon.TestRows;

import java.sql.SQLException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FOHImplTest {
    /**
     * Joins a stored order's table, dishes, status and notes with "|", so each check compares the
     * whole row at once.
     */
    private static final String ORDER_ROW =
            "SELECT CONCAT_WS('|', TableID, Dishes, Status, Notes) FROM Table_Orders WHERE OrderID = ?;";

    private final IFrontOfHouseKitchenRequests requests = FOHImpl.getInstance();

    @BeforeEach
    void putRows() throws SQLException {
        TestRows.put("Ingredients", 9101, "Test Cheese", "Grams", 500, "Dairy", 1);
        TestRows.put("Ingredients", 9102, "Test Truffle", "Grams", 100, "NONE", 1);
        TestRows.put("Recipe", 9101, "Test Cheese Plate", "", "[9101, 200],", "2026-03-01", "Approved", 1);
        TestRows.put("Recipe", 9102, "Test Truffle Shavings", "", "[9102, 200],", "2026-03-01", "Approved", 1);
        TestRows.put("Dish", 9101, "Test Cheese Plate", "", null, "[9101, 1],");
        TestRows.put("Dish", 9102, "Test Truffle Plate", "", null, "[9102, 1],");
        TestRows.run("DELETE FROM Dish WHERE DishID = ?;", 9199);
        TestRows.run("DELETE FROM Table_Orders WHERE OrderID IN (?, ?);", 9101, 9199);
    }

    @Test
    void checkDishIsAvailableWhenTheStockMakesAServing() {
        assertTrue(requests.checkDishIsAvailable(9101));
        // Truffle stock of 100 is below the 200 one plate needs, and dish 9199 does not exist;
        // both give false.
        assertFalse(requests.checkDishIsAvailable(9102));
        assertFalse(requests.checkDishIsAvailable(9199));
    }

    @Test
    void makeOrderStoresAWaitingOrderWithItsDishesAndNotes() throws SQLException {
        requests.makeOrder(9101, 7, new int[] {9101, 9102}, "no salt");

        // Dish 9102 is still stored although it cannot be served now, and the note gains ". ".
        assertEquals("7|9101, 9102|Waiting|no salt. ", TestRows.value(ORDER_ROW, 9101));

        requests.makeOrder(9199, 7, new int[] {9199, 9101}, "");
        // The unknown dish 9199 is left out, and an empty note is still stored as ". ".
        assertEquals("7|9101|Waiting|. ", TestRows.value(ORDER_ROW, 9199));
    }

    @Test
    void amendOrderNotesReplacesTheNotesOfAStoredOrderOnly() throws SQLException {
        requests.makeOrder(9101, 7, new int[] {9101}, "no salt");

        requests.amendOrderNotes(9101, "extra cheese");
        // Amending an order that does not exist creates no row, as the null below shows.
        requests.amendOrderNotes(9199, "extra cheese");

        // The notes are replaced rather than appended.
        assertEquals("7|9101|Waiting|extra cheese. ", TestRows.value(ORDER_ROW, 9101));
        assertNull(TestRows.value(ORDER_ROW, 9199));
    }

    @Test
    void orderReadyOnlyOnceTheStoredStatusIsReady() throws SQLException {
        requests.makeOrder(9101, 7, new int[] {9101}, "");
        assertFalse(requests.orderReady(9101));

        // The status is set straight in the table, since only the stored status decides readiness.
        TestRows.run("UPDATE Table_Orders SET Status = ? WHERE OrderID = ?;", "Ready", 9101);
        assertTrue(requests.orderReady(9101));
        assertFalse(requests.orderReady(9199));
    }
}
