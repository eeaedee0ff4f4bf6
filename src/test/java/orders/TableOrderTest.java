/*
 * Tests TableOrder's dish list and notes on orders built in code; orderWithDishes makes a Waiting
 * order from Dish objects that carry only an id and a name.
 */
package orders;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fooditems.Dish;

import java.util.List;

import org.junit.jupiter.api.Test;

class TableOrderTest {
    private static TableOrder orderWithDishes(int... dishIDs) {
        TableOrder order = new TableOrder(1, 1, EOrderStatus.Waiting);
        for (int dishID : dishIDs) {
            order.addDish(new Dish(dishID, "Dish " + dishID, null, "", List.of()));
        }
        return order;
    }

    @Test
    void getDishesAsStringSeparatesIdsWithACommaAndASpace() {
        assertEquals("1, 3, 5", orderWithDishes(1, 3, 5).getDishesAsString());
        // An order with no dishes gives an empty string with no separator.
        assertEquals("", orderWithDishes().getDishesAsString());
    }

    @Test
    void removeDishRemovesOnlyTheFirstEntryWithThatId() {
        TableOrder order = orderWithDishes(1, 3, 5, 3);

        // Only the first 3 is removed, and removing 7, which is not in the list, changes nothing.
        order.removeDish(3);
        assertEquals("1, 5, 3", order.getDishesAsString());

        order.removeDish(7);
        assertEquals("1, 5, 3", order.getDishesAsString());
    }

    @Test
    void addToNotesEndsEachNoteWithOneFullStopAndASpace() {
        TableOrder order = orderWithDishes();

        order.addToNotes("no salt");
        // "extra sauce." already ends in a full stop, so only a space is added after it.
        order.addToNotes("extra sauce.");
        assertEquals("no salt. extra sauce. ", order.getNotes());
    }
}
