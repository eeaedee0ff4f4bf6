/*
 * Tests how Ingredient maps a stored row to a unit, an allergen and an amount, and that a missing
 * id gives null; row 9499 is deleted first so it is absent.
 */
package fooditems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import dbcon.TestRows;

import java.sql.SQLException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class IngredientTest {
    @BeforeEach
    void putRows() throws SQLException {
        TestRows.put("Ingredients", 9401, "Test Milk", "Millilitres", 750, "Dairy", 4);
        // "Pinch" and "Celery" match no unit or allergen, so they read as Units and NONE. The
        // amount 3.7 reads back as 3, dropping the fraction.
        TestRows.put("Ingredients", 9402, "Test Salt", "Pinch", 3.7, "Celery", 0);
        TestRows.run("DELETE FROM Ingredients WHERE IngredientID = ?;", 9499);
    }

    @Test
    void getIngredientFromDatabaseMapsUnitAndAllergen() {
        Ingredient milk = Ingredient.getIngredientFromDatabase(9401);
        assertEquals("Test Milk", milk.NAME);
        assertEquals(EUnit.Millilitres, milk.QUANTITY.UNIT);
        assertEquals(750, milk.QUANTITY.AMOUNT);
        assertEquals(EFoodAllergen.Dairy, milk.ALLERGEN_TYPE);
        assertEquals(4, milk.SUPPLIER_ID);
    }

    @Test
    void otherUnitsAndAllergensMapToUnitsAndNoneAndAnUnknownIdToNull() {
        Ingredient salt = Ingredient.getIngredientFromDatabase(9402);
        assertEquals(EUnit.Units, salt.QUANTITY.UNIT);
        assertEquals(3, salt.QUANTITY.AMOUNT);
        assertEquals(EFoodAllergen.NONE, salt.ALLERGEN_TYPE);

        assertNull(Ingredient.getIngredientFromDatabase(9499));
    }
}
