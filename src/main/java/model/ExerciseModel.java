/*
 * Holds one exercise's title and count, both kept as the strings parsed from the database text and
 * set once by the constructor.
 */
package model;

public class ExerciseModel {
   
    String exTitle;
    String exNumber;
    public String getExTitle() {
        return exTitle;
    }

    public String getExNumber() {
        return exNumber;
    }

    public ExerciseModel(String exTitle, String exNumber) {
        this.exTitle= exTitle;
         this.exNumber = exNumber;
    }

}
