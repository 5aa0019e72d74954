/*
 * Checks the age difference screen: two names and birth dates are typed, calculate is tapped, and
 * the result sentence is read back. The result is expected to name the older person first,
 * whichever field holds them. Blank names become "First Person" and "Second Person", and an
 * invalid date hides the result.
 */
package com.garvevex.agecalculator.activity;

import android.view.View;

import com.garvevex.agecalculator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.garvevex.agecalculator.activity.AppRun.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AgeDifferenceTest {

    private AgeDifference screen;

    @Before
    public void openAgeDifference() {
        screen = open(R.id.llAgeDifference, AgeDifference.class);
    }

    /**
     * Returns the whole result text, so each test can compare the full sentence in one assertion.
     */
    private String compare(String first, String firstDate, String second, String secondDate) {
        type(screen, R.id.etFName, first);
        type(screen, R.id.etTodayDate, firstDate);
        type(screen, R.id.etSName, second);
        type(screen, R.id.etBirthDate, secondDate);
        click(screen, R.id.tvCalculate);
        return text(screen, R.id.tvAgeDifferenece);
    }

    @Test
    public void saysWhoIsOlderAndByHowMuch() {
        // 01-01-1990 to 15-06-1992 is 2 years, 5 months and 14 days; swapping the dates keeps the
        // span but swaps who is named older.
        assertEquals("Ann is\n02 Years 05 Months 14 Days\nOlder Than \nBen",
                compare("Ann", "01-01-1990", "Ben", "15-06-1992"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llAge).getVisibility());

        assertEquals("Ben is\n02 Years 05 Months 14 Days\nOlder Than \nAnn",
                compare("Ann", "15-06-1992", "Ben", "01-01-1990"));
    }

    @Test
    public void blankNamesAreTheFirstAndSecondPerson() {
        // A single space counts as blank, just as an empty name does.
        assertTrue(compare(" ", "01-01-1990", "", "15-06-1992").startsWith("First Person is\n"));
        assertTrue(text(screen, R.id.tvAgeDifferenece).endsWith("\nSecond Person"));
    }

    @Test
    public void invalidDateHidesTheResult() {
        // A valid compare shows the result first, so GONE afterwards proves that the invalid month
        // 13 hides it again.
        compare("Ann", "01-01-1990", "Ben", "15-06-1992");
        compare("Ann", "01-13-1990", "Ben", "15-06-1992");
        assertNotNull(screen.<android.widget.EditText>findViewById(R.id.etTodayDate).getError());
        assertEquals(View.GONE, screen.findViewById(R.id.llAge).getVisibility());
    }
}
