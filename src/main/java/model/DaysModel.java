/*
 * Data holder for one workout-plan day: a day label, a description, a total-day count and that
 * day's exercise list; each setter returns this so calls can be chained.
 */
package model;

import java.util.ArrayList;

public class DaysModel {

       ArrayList<ExerciseModel> exArray = new ArrayList<>();

    public ArrayList<ExerciseModel> getExArray() {
        return exArray;
    }

    public DaysModel setExArray(ArrayList<ExerciseModel> exArray) {
        this.exArray = exArray;
        return this;
    }

    String dayEx;
    /**
     * The initial 7 is always replaced by the constructor, since it is the only constructor.
     */
    int totatdays=7;

    public int getTotatdays() {
        return totatdays;
    }

    public DaysModel setTotatdays(int totatdays) {
        this.totatdays = totatdays;
        return this;
    }

    public String getDayEx() {
        return dayEx;
    }

    public DaysModel setDayEx(String dayEx) {
        this.dayEx = dayEx;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    public DaysModel setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    String desc;

    /**
     * Stores the given list reference itself, so later changes to the caller's list also appear in
     * this model.
     */
    public DaysModel(String dayEx, String desc,int totalDays,ArrayList<ExerciseModel> exArray) {
        this.dayEx = dayEx;
        this.desc = desc;
        this.totatdays=totalDays;
        this.exArray = exArray;

    }

}
