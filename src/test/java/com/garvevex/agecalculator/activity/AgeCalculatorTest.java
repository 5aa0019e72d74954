/*
 * Checks the age calculator screen, opened from TopMain's tile. Typed today and birth dates give
 * the age in years, months and days, totals in months, weeks, days and hours, weekdays, and a
 * birthday countdown. The countdown and the list of upcoming birthdays follow the real clock, not
 * the typed today. So the test derives their expected values from LocalDate.now() with the same
 * rules. Further tests cover refused input, clearing, sharing from the menu, and the birth field's
 * typing and date picker.
 */
package com.garvevex.agecalculator.activity;

import android.content.Intent;
import android.view.View;

import com.garvevex.agecalculator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.Date;

import static com.garvevex.agecalculator.activity.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgeCalculatorTest {

    private AgeCalculator1 screen;

    @Before
    public void openAgeCalculator() {
        screen = open(R.id.llAgeCalc, AgeCalculator1.class);
    }

    private void calculate(String today, String birth) {
        type(screen, R.id.etTodayDate, today);
        type(screen, R.id.etBirthDate, birth);
        click(screen, R.id.tvCalculate);
    }

    @Test
    public void calculatesAgeTotalsAndNextBirthdays() {
        // From 10-03-1990 to 15-06-2024 is 34 years, 3 months and 5 days, or 12516 days. That is
        // exactly 1788 weeks, 34 × 12 + 3 = 411 months and 12516 × 24 = 300384 hours.
        calculate("15-06-2024", "10-03-1990");

        assertEquals("34", text(screen, R.id.tvYears));
        assertEquals("03", text(screen, R.id.tvMonths));
        assertEquals("05", text(screen, R.id.tvDays));
        assertEquals("Sat", text(screen, R.id.tvTodayWeekDay));
        assertEquals("Sat", text(screen, R.id.tvBirthWeekDay));
        assertEquals("411", text(screen, R.id.tvAgeMonths));
        assertEquals("1788", text(screen, R.id.tvAgeWeeks));
        assertEquals("12516", text(screen, R.id.tvAgeDays));
        assertEquals("300384", text(screen, R.id.tvAgeHours));

        // The countdown runs from the real today, whatever today's field says
        LocalDate today = LocalDate.now();
        // This year's birthday moves to next year once it has passed. A birthday falling on today
        // stays in this year, because isBefore is false for equal dates.
        LocalDate next = LocalDate.of(today.getYear(), 3, 10);
        if (next.isBefore(today)) {
            next = next.plusYears(1);
        }
        // The gap is under a year, so only its months and days are compared; both are 0 when the
        // birthday is today.
        Period left = Period.between(today, next);
        assertEquals(String.format("%02d", left.getMonths()), text(screen, R.id.tvBMonth));
        assertEquals(String.format("%02d", left.getDays()), text(screen, R.id.tvBDay));
        assertEquals(format("EEE", next), text(screen, R.id.tvNextBirthWeekDay));

        // The upcoming list is expected to start at the next birthday, and its tenth entry is nine
        // years after the first.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llUPComingBday).getVisibility());
        assertEquals(format("dd MMM yyyy", next), text(screen, R.id.tvNextDate1));
        assertEquals(format("dd MMM yyyy", next.plusYears(9)), text(screen, R.id.tvNextDate10));
        assertEquals(format("EEEE", next.plusYears(9)), text(screen, R.id.tvNextDay10));
    }

    /**
     * Converts the LocalDate to a Date at local midnight, so SimpleDateFormat in the default
     * locale yields the text the screen is expected to show.
     */
    private static String format(String pattern, LocalDate date) {
        return new SimpleDateFormat(pattern).format(Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant()));
    }

    @Test
    public void impossibleOrMissingDatesAreRefused() {
        // 31-02-2024 is refused: the birth field gets an error and the years stay at 0.
        calculate("15-06-2024", "31-02-2024");
        assertEquals("Enter a valid date: DD-MM-YYYY", screen.<android.widget.EditText>findViewById(R.id.etBirthDate).getError().toString());
        assertEquals("0", text(screen, R.id.tvYears));

        // A missing date gives a toast instead, and a single space counts as missing for today's
        // date.
        calculate("15-06-2024", "");
        assertEquals("Birth Date is Required", latestToast());
        calculate(" ", "10-03-1990");
        assertEquals("Today's Date is Required", latestToast());
    }

    @Test
    public void clearResetsAndShareSendsTheAge() {
        calculate("15-06-2024", "10-03-1990");
        // Sharing is a menu item. The ACTION_SEND it starts carries the birth date and the same
        // two-digit months and days the screen shows.
        shadowOf(screen).clickMenuItem(R.id.action_shareAge);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("My Birthdate is 10-03-1990\n\nI am 34 years, 03 months, and 05 days old."));

        // Clear empties the birth date, zeroes the result and hides the upcoming list. It refills
        // today's field with a DD-MM-YYYY date rather than leaving it blank.
        click(screen, R.id.tvClear);
        assertEquals("", text(screen, R.id.etBirthDate));
        assertEquals("0", text(screen, R.id.tvYears));
        assertEquals(View.GONE, screen.findViewById(R.id.llUPComingBday).getVisibility());
        assertEquals(screen.getString(R.string.msgReset), latestToast());
        assertTrue(text(screen, R.id.etTodayDate).matches("\\d\\d-\\d\\d-\\d{4}"));
    }

    @Test
    public void typingGetsSeparatorsAndThePickerWritesTheDate() {
        // Each digit is appended on its own, as typing would add it. The expected "15-03-" shows a
        // dash added after the day and after the month.
        type(screen, R.id.etBirthDate, "");
        for (char digit : "1503".toCharArray()) {
            screen.<android.widget.EditText>findViewById(R.id.etBirthDate).append(String.valueOf(digit));
        }
        assertEquals("15-03-", text(screen, R.id.etBirthDate));

        // ivCalendar2 opens the picker for the birth date; pickDate takes a month from 1 to 12.
        click(screen, R.id.ivCalendar2);
        pickDate(1990, 3, 7);
        assertEquals("07-03-1990", text(screen, R.id.etBirthDate));
    }
}
