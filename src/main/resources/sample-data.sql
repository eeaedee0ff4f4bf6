-- A small menu for the sample run (orders.FOHImpl.main orders dishes 1, 2 and 3):
--   mariadb -uroot in2033t08 < src/main/resources/sample-data.sql
INSERT INTO Chef (ChefID, Name) VALUES (1, 'Head Chef');

INSERT INTO Ingredients (IngredientID, Name, Unit, Quantity, Allergen, SupplierID) VALUES
    (1, 'Flour', 'Grams', 5000, 'Gluten', 1),
    (2, 'Eggs', 'Units', 60, 'Egg', 1),
    (3, 'Milk', 'Millilitres', 4000, 'Dairy', 2),
    (4, 'Tomatoes', 'Units', 40, 'NONE', 2),
    (5, 'Olive Oil', 'Millilitres', 2000, 'NONE', 3);

INSERT INTO Recipe (RecipeID, Name, Description, Ingredients, CreationDate, ApprovalStatus, ChefID) VALUES
    (1, 'Pancake Batter', 'Flour, eggs and milk.', '[1, 200],[2, 2],[3, 300],', '2026-01-10', 'Approved', 1),
    (2, 'Tomato Sauce', 'Tomatoes cooked in oil.', '[4, 4],[5, 50],', '2026-01-12', 'Sous_Approved', 1),
    (3, 'Fresh Pasta', 'Flour and eggs.', '[1, 150],[2, 1],', '2026-02-01', 'Awaiting', 1);

INSERT INTO Dish (DishID, Name, Description, Photo, Recipes) VALUES
    (1, 'Pancakes', 'A stack of three pancakes.', NULL, '[1, 1],'),
    (2, 'Pasta al Pomodoro', 'Fresh pasta in tomato sauce.', NULL, '[3, 1],[2, 1],'),
    (3, 'Tomato Soup', 'A double portion of tomato sauce.', NULL, '[2, 2],');
