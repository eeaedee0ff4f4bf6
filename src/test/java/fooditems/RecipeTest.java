/*
 * Tests reading a Recipe with its creator, approval status, ingredients and available quantity,
 * and parsing ingredient-entry text. Setup seeds a chef, two ingredients and two recipes. It
 * deletes chef 9399, so recipe 9302 points at a creator that does not exist.
 */
package fooditems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import dbcon.TestRows;

import java.sql.SQLException;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RecipeTest {
    @BeforeEach
    void putRows() throws SQLException {
        TestRows.put("Chef", 9301, "Test Chef");
        TestRows.run("DELETE FROM Chef WHERE ChefID = ?;", 9399);
        TestRows.put("Ingredients", 9301, "Test Cream", "Millilitres", 250, "Dairy", 1);
        TestRows.put("Ingredients", 9302, "Test Yolk", "Units", 10, "Egg", 1);
        // Recipe values in column order: id, name, description, ingredient list, creation date,
        // approval text, creator chef id.
        TestRows.put("Recipe", 9301, "Test Custard", "Cream and yolks.", "[9301, 100],[9302, 3],",
                "2026-03-01", "Sous_Approved", 9301);
        TestRows.put("Recipe", 9302, "Test Cream Sauce", "", "[9301, 100],", "2026-03-02", "Pending", 9399);
    }

    @Test
    void getRecipeFromDatabaseReadsTheRecipeWithItsIngredients() {
        Recipe recipe = Recipe.getRecipeFromDatabase(9301);

        assertEquals("Test Custard", recipe.NAME);
        assertEquals("2026-03-01", recipe.CREATION_DATE.toString());
        // The stored text "Sous_Approved" reads as SousApproved.
        assertEquals(EApprovalStatus.SousApproved, recipe.APPROVAL_STATUS);
        assertEquals("Test Chef", recipe.getCreatorName());
        // Cream allows 250 / 100 = 2 and yolks 10 / 3 = 3 with the remainder dropped; the minimum
        // is 2.
        assertEquals(2, recipe.quantityAvailable());
        // Allergens come in the order of the ingredient entries: Dairy, then Egg.
        assertEquals(List.of(EFoodAllergen.Dairy, EFoodAllergen.Egg), recipe.getAllergens());
        assertEquals("[9301, 100],[9302, 3],", recipe.getIngredientsAsString());
    }

    @Test
    void otherApprovalTextReadsAsAwaitingAndAMissingChefHasNoName() {
        Recipe recipe = Recipe.getRecipeFromDatabase(9302);

        assertEquals(EApprovalStatus.Awaiting, recipe.APPROVAL_STATUS);
        // "Pending" is read as Awaiting, and the deleted chef 9399 gives no creator name.
        assertNull(recipe.getCreatorName());
    }

    @Test
    void parseIngredientEntriesReadsOneEntryAndSeveral() {
        // The parsed entry takes its amount (4) from the text, and its unit and allergen from the
        // stored row.
        Ingredient[] one = Ingredient.parseIngredientEntries("[9302, 4],");
        assertEquals(1, one.length);
        assertEquals("4 Units", one[0].QUANTITY.toString());
        assertEquals(EFoodAllergen.Egg, one[0].ALLERGEN_TYPE);

        // Entries parse without spaces after the comma and without a trailing comma.
        Ingredient[] several = Ingredient.parseIngredientEntries("[9301,100],[9302,3]");
        assertEquals(2, several.length);
        assertEquals(9301, several[0].INGREDIENT_ID);
        assertEquals("3 Units", several[1].QUANTITY.toString());
    }
}
