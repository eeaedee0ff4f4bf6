/*
 * Tests IngredientManager's stock updates, availability checks and full listing against the
 * Ingredients table. Before each test, row 9501 is reset to 10 Grams of rice, and rows 9502 and
 * 9599 and any row named "Test Unknown" are deleted, so every test starts from a known amount and
 * from ids that are absent. Expected values are read from the table through TestRows, not through
 * the class under test.
 */
package dbcon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fooditems.EFoodAllergen;
import fooditems.EUnit;
import fooditems.Ingredient;
import fooditems.Quantity;

import java.sql.SQLException;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class IngredientManagerTest {
    /**
     * Reads one ingredient's stored amount by id; shared by the update tests.
     */
    private static final String QUANTITY_BY_ID = "SELECT Quantity FROM Ingredients WHERE IngredientID = ?;";

    @BeforeEach
    void putRows() throws SQLException {
        // Values follow the table's column order: id, name, unit, quantity, allergen, supplier id.
        TestRows.put("Ingredients", 9501, "Test Rice", "Grams", 10, "NONE", 5);
        TestRows.run("DELETE FROM Ingredients WHERE IngredientID IN (?, ?) OR Name = ?;", 9502, 9599,
                "Test Unknown");
    }

    @Test
    void updateStockByNameAndByIdAddsTheAmount() throws SQLException {
        // Amounts are added to the stored one: 10 + 2.5 = 12.5, then 12.5 - 3 = 9.5, so a negative
        // amount takes stock away.
        IngredientManager.updateStock("Test Rice", 2.5);
        assertEquals(12.5, TestRows.value(QUANTITY_BY_ID, 9501));

        IngredientManager.updateStock(9501, -3);
        assertEquals(9.5, TestRows.value(QUANTITY_BY_ID, 9501));
    }

    @Test
    void updateStockOfUnknownNameOrIdChangesNothing() throws SQLException {
        // The sum of quantities plus the row count changes if any amount is added or any row is
        // inserted, so this one value catches both.
        Object before = TestRows.value("SELECT SUM(Quantity) + COUNT(*) FROM Ingredients;");

        IngredientManager.updateStock("Test Unknown", 4);
        IngredientManager.updateStock(9599, 4);

        assertEquals(before, TestRows.value("SELECT SUM(Quantity) + COUNT(*) FROM Ingredients;"));
    }

    @Test
    void updateStockByIngredientInsertsAMissingOneWithItsOwnAmountFirst() throws SQLException {
        Ingredient beans = new Ingredient(9502, "Test Beans", EFoodAllergen.Soy,
                new Quantity(EUnit.Grams, 5), 7);

        // Beans are absent at first, so this call inserts the row with the object's own 5 and then
        // adds 3, giving 8. The second call finds the row and only adds 3, giving 11.
        IngredientManager.updateStock(beans, 3);
        assertEquals(8.0, TestRows.value(QUANTITY_BY_ID, 9502));
        assertEquals("Test Beans|Grams|Soy|7", TestRows.value(
                "SELECT CONCAT_WS('|', Name, Unit, Allergen, SupplierID) FROM Ingredients WHERE IngredientID = ?;",
                9502));

        IngredientManager.updateStock(beans, 3);
        assertEquals(11.0, TestRows.value(QUANTITY_BY_ID, 9502));
    }

    @Test
    void ingredientAvailableReachesExactlyTheStoredQuantity() {
        // The object's own quantity of 1 is not what is compared: the checks below pass at 10, so
        // the stored amount is used.
        Ingredient rice = new Ingredient(9501, "Test Rice", EFoodAllergen.NONE,
                new Quantity(EUnit.Grams, 1), 5);

        // A request is available up to and including the stored 10; 10.5 and 11 are over it.
        assertTrue(IngredientManager.ingredientAvailable("Test Rice", 10));
        assertFalse(IngredientManager.ingredientAvailable("Test Rice", 10.5));
        assertTrue(IngredientManager.ingredientAvailable(9501, 10));
        assertFalse(IngredientManager.ingredientAvailable(9501, 11));
        assertTrue(IngredientManager.ingredientAvailable(rice, 10));
        assertFalse(IngredientManager.ingredientAvailable(rice, 11));
    }

    @Test
    void ingredientAvailableIsFalseForAnUnknownIngredient() {
        // Even a request of 0 is false for a missing ingredient, so absence does not read as zero
        // stock.
        assertFalse(IngredientManager.ingredientAvailable("Test Unknown", 0));
        assertFalse(IngredientManager.ingredientAvailable(9599, 0));
    }

    @Test
    void getAllIngredientsOnDatabaseListsEveryStoredIngredient() throws SQLException {
        List<Ingredient> ingredients = IngredientManager.getAllIngredientsOnDatabase();
        Ingredient rice = ingredients.stream()
                .filter(ingredient -> ingredient.INGREDIENT_ID == 9501).findFirst().orElse(null);

        assertEquals("Test Rice", rice.NAME);
        assertEquals("10 Grams", rice.QUANTITY.toString());
        assertEquals(EFoodAllergen.NONE, rice.ALLERGEN_TYPE);
        assertEquals(5, rice.SUPPLIER_ID);
        // Compared with the table's own count, because rows seeded by other tests may also be
        // present.
        assertEquals(((Number) TestRows.value("SELECT COUNT(*) FROM Ingredients;")).intValue(),
                ingredients.size());
    }
}
