/*
 * Robolectric tests for the WorkingDays screen, each opened through its TopMain tile before the
 * test runs. calculate() types a start date into etTodayDate and an end date into etBirthDate,
 * then taps calculate; the totals assert total, working and non-working days. The checkbox changes
 * below recalculate on their own, using whatever holiday count was typed before them.
 */
package com.garvevex.agecalculator.activity;

import android.widget.CheckBox;

import com.garvevex.agecalculator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.garvevex.agecalculator.activity.AppRun.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class WorkingDaysTest {

    private WorkingDays screen;

    @Before
    public void openWorkingDays() {
        screen = open(R.id.llWorkingDays, WorkingDays.class);
    }

    private void calculate(String start, String end) {
        type(screen, R.id.etTodayDate, start);
        type(screen, R.id.etBirthDate, end);
        click(screen, R.id.tvCalculate);
    }

    private void assertTotals(String total, String working, String nonWorking) {
        assertEquals(total, text(screen, R.id.tvTotalDays));
        assertEquals(working, text(screen, R.id.tvWorkingDays));
        assertEquals(nonWorking, text(screen, R.id.tvNonWorkingDays));
    }

    @Test
    public void countsEachWeekdayAndTheWorkingDays() {
        // Monday 1 to Monday 15 January 2024, the end date left out
        calculate("01-01-2024", "15-01-2024");
        // 1 January 2024 falls on a Monday, which shows as the start weekday.
        assertEquals("Mon", text(screen, R.id.tvTodayWeekDay));
        assertEquals("2", text(screen, R.id.tvMonday));
        assertEquals("2", text(screen, R.id.tvSunday));
        // 1 to 14 January is two full weeks: 14 days, 10 of them Monday to Friday and 4 weekend
        // days.
        assertTotals("14", "10", "4");
    }

    @Test
    public void endDateWeekdaysAndHolidaysChangeTheTotals() {
        // The dates are given in reverse; the counts below match the forward order, so date order
        // does not matter.
        calculate("15-01-2024", "01-01-2024");
        ((CheckBox) screen.findViewById(R.id.cbIncludeEndDate)).setChecked(true);
        // With the end date counted there are 15 days and three Mondays (1, 8 and 15), so 11
        // working days.
        assertEquals("3", text(screen, R.id.tvMonday));
        assertTotals("15", "11", "4");

        ((CheckBox) screen.findViewById(R.id.cbMonday)).setChecked(false);
        // Unchecking Monday moves its 3 days across: working 11-3=8, non-working 4+3=7.
        assertTotals("15", "8", "7");

        type(screen, R.id.etHolidays, "3");
        ((CheckBox) screen.findViewById(R.id.cbSaturday)).setChecked(true);
        // Checking Saturday adds the 6th and 13th, giving 10 working days; 3 holidays then leave
        // 7, and the other 8 are non-working.
        assertTotals("15", "7", "8");

        type(screen, R.id.etHolidays, "40");
        ((CheckBox) screen.findViewById(R.id.cbSunday)).setChecked(true);
        // Adding Sunday gives 12 working days, and 40 holidays take the count below zero, so
        // working shows 0 and all 15 days are non-working.
        assertTotals("15", "0", "15");
    }

    @Test
    public void equalDatesGiveZerosAndInvalidDatesAnError() {
        ((CheckBox) screen.findViewById(R.id.cbIncludeEndDate)).setChecked(true);
        calculate("10-01-2024", "10-01-2024");
        // 10 January 2024 is a Wednesday; equal dates give 0 even with the end date included.
        assertEquals("0", text(screen, R.id.tvWednesday));
        assertTotals("0", "0", "0");

        calculate("10-01-2024", "32-01-2024");
        // Day 32 sets an error on the end-date field and leaves the end weekday blank.
        assertNotNull(screen.<android.widget.EditText>findViewById(R.id.etBirthDate).getError());
        assertEquals("", text(screen, R.id.tvBirthWeekDay));
    }
}
