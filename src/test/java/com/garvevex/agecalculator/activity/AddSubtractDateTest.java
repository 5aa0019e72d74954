/*
 * Drives the add and subtract screen the way a user does. Each test opens it from a fresh TopMain
 * tile, types a start date and signed year, month and day amounts, taps calculate, and reads back
 * the new date and weekdays. The tests expect a month that runs past its end to clamp to the last
 * day, years to apply before days, and an invalid or empty date to be refused.
 */
package com.garvevex.agecalculator.activity;

import android.widget.EditText;

import com.garvevex.agecalculator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.garvevex.agecalculator.activity.AppRun.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AddSubtractDateTest {

    private AddSubtractDate screen;

    @Before
    public void openAddSubtract() {
        screen = open(R.id.llAddSubDate, AddSubtractDate.class);
    }

    /**
     * All four fields are set on every call, so a blank string clears whatever an earlier
     * calculate typed there.
     */
    private void calculate(String date, String years, String months, String days) {
        type(screen, R.id.etBirthDate, date);
        type(screen, R.id.etYears, years);
        type(screen, R.id.etMonths, months);
        type(screen, R.id.etDays, days);
        click(screen, R.id.tvCalculate);
    }

    @Test
    public void addsMonthsClampingToTheMonthsLastDay() {
        // 2023 has no 31 February, so the expected result is the 28th; 31-01-2023 and 28-02-2023
        // are 28 days apart, so both fall on a Tuesday.
        calculate("31-01-2023", "", "1", "");
        assertEquals("Tue", text(screen, R.id.tvTodayWeekDay));
        assertEquals("28-02-2023", text(screen, R.id.tvNewDate));
        assertEquals("Tuesday", text(screen, R.id.tvNewWeekDay));
    }

    @Test
    public void negativeValuesSubtractAndYearsComeFirst() {
        // Years first: 29-02-2024 less one year is 28-02-2023, and less one day is 27-02-2023.
        // Days first would give 28-02-2024, then 28-02-2023, so the order shows in the result.
        calculate("29-02-2024", "-1", "", "-1");
        assertEquals("27-02-2023", text(screen, R.id.tvNewDate));
        assertEquals("Monday", text(screen, R.id.tvNewWeekDay));
    }

    @Test
    public void invalidDateSetsAnErrorAndClearsTheResult() {
        // A valid run fills the result first, so the later "-" shows that the invalid date clears
        // the result rather than leaving the old one.
        calculate("31-01-2023", "", "1", "");
        calculate("30-02-2023", "", "1", "");
        assertEquals("Enter a valid date: DD-MM-YYYY", screen.<EditText>findViewById(R.id.etBirthDate).getError().toString());
        assertEquals("-", text(screen, R.id.tvNewDate));

        // An empty date is a separate case from an invalid one: it gives a toast instead of an
        // error on the field.
        type(screen, R.id.etBirthDate, "");
        click(screen, R.id.tvCalculate);
        assertEquals("Date is Required", latestToast());
    }
}
