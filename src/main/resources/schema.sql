-- The kitchen database and its two accounts. Run as the server's root; it starts afresh each time:
--   mariadb -uroot < src/main/resources/schema.sql
DROP DATABASE IF EXISTS in2033t08;
CREATE DATABASE in2033t08;
USE in2033t08;

-- Allergen is Gluten, Egg, Soy, Dairy or NONE; Unit is Grams, Millilitres or Units.
CREATE TABLE Ingredients (
    IngredientID INT PRIMARY KEY,
    Name VARCHAR(100) NOT NULL,
    Unit VARCHAR(20) NOT NULL,
    Quantity DOUBLE NOT NULL,
    Allergen VARCHAR(20) NOT NULL,
    SupplierID INT
);

CREATE TABLE Chef (
    ChefID INT PRIMARY KEY,
    Name VARCHAR(100) NOT NULL
);

-- Ingredients: "[ingredient ID, amount],..."; ApprovalStatus: Awaiting, Sous_Approved or Approved.
CREATE TABLE Recipe (
    RecipeID INT PRIMARY KEY,
    Name VARCHAR(100) NOT NULL,
    Description TEXT,
    Ingredients TEXT NOT NULL,
    CreationDate DATE,
    ApprovalStatus VARCHAR(20) NOT NULL,
    ChefID INT
);

-- Recipes: "[recipe ID, count],..."
CREATE TABLE Dish (
    DishID INT PRIMARY KEY,
    Name VARCHAR(100) NOT NULL,
    Description TEXT,
    Photo BLOB,
    Recipes TEXT NOT NULL
);

-- Dishes: "1, 2, 3"; Status: Waiting, Started, Ready or Finished.
CREATE TABLE Table_Orders (
    OrderID INT PRIMARY KEY,
    TableID INT NOT NULL,
    Dishes TEXT NOT NULL,
    Status VARCHAR(20) NOT NULL,
    Notes TEXT
);

DROP USER IF EXISTS 'in2033t08_admin'@'%', 'in2033t08_data'@'%';
CREATE USER 'in2033t08_admin'@'%' IDENTIFIED BY 'in2033t08_admin';
CREATE USER 'in2033t08_data'@'%' IDENTIFIED BY 'in2033t08_data';
GRANT ALL PRIVILEGES ON in2033t08.* TO 'in2033t08_admin'@'%';
GRANT SELECT ON in2033t08.* TO 'in2033t08_data'@'%';
