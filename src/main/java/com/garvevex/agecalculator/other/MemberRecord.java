/*
 * Carries the five column values of one member row from the import cursor to insertIfAbsent in
 * MemberDatabase; year, month and day default to 0 when unset.
 */
package com.garvevex.agecalculator.other;

public class MemberRecord {
    String name;
    int year;
    int month;
    int day;
    String occasion;

    public String getName() {
        return name;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getYear() {
        return year;
    }

    public void setOccasion(String occasion) { this.occasion = occasion; }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getMonth() {
        return month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getDay() {
        return day;
    }

    public String getOccasion() {
        return occasion;
    }
}
