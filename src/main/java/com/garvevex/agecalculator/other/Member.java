/*
 * Plain holder for one person's display data: an id, a name, the birth date as a Date and as
 * string parts, and the age and time until the next occurrence, all as strings. MemberAdapter
 * reads the string fields to build list rows and share text. MemberComparator sorts on name and
 * birthDate.
 */
package com.garvevex.agecalculator.other;

import java.util.Date;

public class Member {
    /**
     * Matches the ID column that MemberDatabase.deleteMember removes by.
     */
    private int id;
    /**
     * Values are stored already formatted as text and are concatenated straight into display
     * strings, so an unset field shows as "null".
     */
    private String name, birthYear, birthMonth, birthDay, birthWeekday, nextBirthdayWeekday, ageYears, ageMonths,
            ageDays, nextBirthdayMonths, nextBirthdayDays, occasion, birthDateString;

    /**
     * MemberComparator reads this for date ordering, and a null here makes the date comparisons
     * throw.
     */
    private Date birthDate;

    // get and set methods
    public int getId() {
        return  id;
    }
    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
    public void setBirthDate(Date date) {this.birthDate = date; }

    public String getName() {
        return name;
    }

    public void setBirthDateString(String birthDateString) {
        this.birthDateString = birthDateString;
    }

    public Date getBirthDate() { return birthDate; }


    public void setBirthYear(String birthYear) {
        this.birthYear = birthYear;
    }

    public String getBirthYear() {
        return birthYear;
    }

    public void setBirthMonth(String birthMonth) {
        this.birthMonth = birthMonth;
    }

    public String getBirthMonth() {
        return birthMonth;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthWeekday(String birthWeekday) {
        this.birthWeekday = birthWeekday;
    }

    public String getBirthWeekday() {return  birthWeekday; }
    /**
     * Appended after the month and day counts in the adapter's next-occurrence text.
     */
    public void setNextBirthdayWeekday(String nextBirthdayWeekday){this.nextBirthdayWeekday = nextBirthdayWeekday;}

    public String getNextBirthdayWeekday() {return nextBirthdayWeekday;}

    public void setAgeYears(String ageYears) {
        this.ageYears = ageYears;
    }

    public String getAgeYears() {
        return ageYears;
    }

    public void setAgeMonths(String ageMonths) {
        this.ageMonths = ageMonths;
    }

    public String getAgeMonths() {
        return ageMonths;
    }

    public void setAgeDays(String ageDays) {
        this.ageDays = ageDays;
    }

    public String getAgeDays() {
        return ageDays;
    }


    public void setNextBirthdayMonths(String nextBirthdayMonths) {
        this.nextBirthdayMonths = nextBirthdayMonths;
    }

    public String getNextBirthdayMonths() {
        return nextBirthdayMonths;
    }

    public void setNextBirthdayDays(String nextBirthdayDays) {
        this.nextBirthdayDays = nextBirthdayDays;
    }

    public String getNextBirthdayDays() {
        return nextBirthdayDays;
    }

    public void setOccasion(String occasion) {
        this.occasion = occasion;
    }

    public String getOccasion() {
        return occasion;
    }
}
