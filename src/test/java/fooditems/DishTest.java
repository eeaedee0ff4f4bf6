/*
 * Tests reading a Dish with its recipes from the database, and how many servings the stock allows.
 * The seeded oats (500), honey (90) and saffron (0) feed a porridge recipe needing 200 oats and 30
 * honey and a saffron rice recipe needing 10 saffron. Three dishes combine those recipes in
 * different counts.
 */
package fooditems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dbcon.TestRows;

import java.sql.SQLException;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import utilities.Tuple;

class DishTest {
    @BeforeEach
    void putRows() throws SQLException {
        TestRows.put("Ingredients", 9201, "Test Oats", "Grams", 500, "Gluten", 1);
        TestRows.put("Ingredients", 9202, "Test Honey", "Grams", 90, "NONE", 1);
        TestRows.put("Ingredients", 9203, "Test Saffron", "Grams", 0, "NONE", 1);
        TestRows.put("Recipe", 9201, "Test Porridge", "", "[9201, 200],[9202, 30],", "2026-03-01", "Approved", 1);
        TestRows.put("Recipe", 9203, "Test Saffron Rice", "", "[9203, 10],", "2026-03-01", "Approved", 1);
        TestRows.put("Dish", 9201, "Test Porridge Bowl", "Oats and honey.", null, "[9201, 1],");
        TestRows.put("Dish", 9202, "Test Large Porridge", "", null, "[9201, 2],");
        TestRows.put("Dish", 9203, "Test Porridge And Rice", "", null, "[9201, 1],[9203, 1],");
    }

    @Test
    void getDishFromDatabaseReadsTheDishWithItsRecipes() {
        Dish dish = Dish.getDishFromDatabase(9201);

        assertEquals("Test Porridge Bowl", dish.NAME);
        assertEquals("Oats and honey.", dish.DESCRIPTION);
        // Oats allow 500 / 200 = 2 porridges and honey allows 90 / 30 = 3; the smaller, 2, is what
        // one-porridge dishes can serve.
        assertEquals(2, dish.numberAvailable());
        // Only oats carry an allergen; honey's NONE does not appear in the list.
        assertEquals(List.of(EFoodAllergen.Gluten), dish.getAllergens());
        // The lookup reaches through the recipes to ingredient ids: honey is in porridge, and
        // saffron is not.
        assertTrue(dish.containsIngredient(9202));
        assertFalse(dish.containsIngredient(9203));
        assertEquals("[9201, 1],", dish.getRecipesAsString());
    }

    @Test
    void numberAvailableDividesByTheRecipeCountAndTakesTheMinimum() {
        // Two porridges per dish gives 2 / 2 = 1. The saffron rice recipe can be made 0 times, so
        // dish 9203 serves 0.
        assertEquals(1, Dish.getDishFromDatabase(9202).numberAvailable());
        assertEquals(0, Dish.getDishFromDatabase(9203).numberAvailable());
    }

    @Test
    void parseRecipeEntriesReadsOneEntryAndSeveral() {
        Tuple<Recipe, Integer>[] one = Recipe.parseRecipeEntries("[9201, 2],");
        assertEquals(1, one.length);
        assertEquals(9201, one[0].FIRST.RECIPE_ID);
        assertEquals(2, one[0].SECOND);

        Tuple<Recipe, Integer>[] several = Recipe.parseRecipeEntries("[9201, 1],[9203, 3],");
        assertEquals(2, several.length);
        assertEquals(9203, several[1].FIRST.RECIPE_ID);
        assertEquals(3, several[1].SECOND);
        // Writing the recipe list back gives the same text that was stored.
        assertEquals("[9201, 1],[9203, 1],", Dish.getDishFromDatabase(9203).getRecipesAsString());
    }
}
