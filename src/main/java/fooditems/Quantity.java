package fooditems;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This class represents the quantity of an item. It contains a unit representing an enum for the
 * unit of measure e.g. grams and millilitres and the amount.
 */
public class Quantity {
    public final EUnit UNIT;
    public final int AMOUNT;

    public Quantity(EUnit unit, int amount) {
        this.UNIT = unit;
        this.AMOUNT = amount;
    }

    @Override
    public String toString() {
        // For example, AMOUNT 250 with Grams gives "250 Grams".
        return Integer.toString(AMOUNT) + ' ' + UNIT;
    }

    /**
     * Creates an Quantity object from the row in the resultSet that the resultSet is currently at.
     * @param resultSet The resultSet of the query of a ingredient of interest.
     * @return Returns the Quantity object represented by the data the resultSet is currently at.
     * If creating the Quantity object fails for any reason, null is returned.
     */
    public static Quantity getQuantityFromResultsSet(ResultSet resultSet) {
        final Quantity quantity;
        try {
            EUnit unitMeasure =  switch (resultSet.getString("Unit")) {
                case "Grams" -> EUnit.Grams;
                case "Millilitres" -> EUnit.Millilitres;
                default -> EUnit.Units; // the other enum only has value "Units"..
            };
            // The stock is read as an int, so a fractional database value is truncated.
            int amount = resultSet.getInt("Quantity");

            quantity = new Quantity(unitMeasure, amount);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
        return quantity;
    }
}
