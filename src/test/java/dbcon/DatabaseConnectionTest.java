/*
 * Checks that the data-user connection can read a row but is refused an update, seeding and
 * rereading the row through the admin account in TestRows.
 */
package dbcon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.jupiter.api.Test;

class DatabaseConnectionTest {
    @Test
    void dataUserReadsButCannotWrite() throws SQLException {
        TestRows.put("Chef", 9701, "Read Only Chef");

        try (DatabaseConnection connection = DatabaseConnection.getDataUserConnection()) {
            ResultSet result = connection.query("SELECT Name FROM Chef WHERE ChefID = ?;", 9701);
            result.next();
            assertEquals("Read Only Chef", result.getString("Name"));

            assertThrows(SQLException.class, () -> connection.queryNoResults(
                    "UPDATE Chef SET Name = ? WHERE ChefID = ?;", "Changed", 9701));
        }
        // Rereading through the admin account shows that the refused update left the stored name
        // unchanged.
        assertEquals("Read Only Chef", TestRows.value("SELECT Name FROM Chef WHERE ChefID = ?;", 9701));
    }
}
