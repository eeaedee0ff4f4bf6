package fooditems;

/**
 * This enum defines all the possible units an ingredient can use. The variable names for the enum
 * variables must match those specified by the database.
 */
public enum EUnit {
    /**
     * Any database unit other than Grams or Millilitres reads as Units.
     */
    Grams,
    Millilitres,
    Units
}
