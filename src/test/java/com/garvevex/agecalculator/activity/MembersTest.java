/*
 * Checks the saved-members screen. Its floating button opens an add dialog, and saves go to the
 * database held by TopMain.dataHelper. The list shows each member's name, age, occasion and next
 * occurrence. Rows are built through the list's adapter, offset past any header views. The dialog
 * opened in setup is reused for every add in a test, so it is expected to stay open after a save.
 * The last test closes it only after two adds.
 */
package com.garvevex.agecalculator.activity;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.garvevex.agecalculator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.Period;

import static com.garvevex.agecalculator.activity.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MembersTest {

    private AddViewMember screen;
    private Dialog addDialog;

    @Before
    public void openMembers() {
        screen = open(R.id.llAddViewMember, AddViewMember.class);
        click(screen, R.id.fab);
        addDialog = latestDialog();
    }

    /**
     * The occasion is the spinner position: the tests use 0 for Birthday, 1 for Anniversary and 2
     * for a typed occasion. The looper is idled after selecting, so the spinner's selection
     * callback runs before the occasion text is typed.
     */
    private void add(String name, String date, int occasion, String otherText) {
        type(addDialog, R.id.etName, name);
        type(addDialog, R.id.etBirthDate, date);
        ((Spinner) addDialog.findViewById(R.id.spinner1)).setSelection(occasion);
        idle();
        if (otherText != null) {
            type(addDialog, R.id.etOccasion, otherText);
        }
        click(addDialog, R.id.btnSave);
    }

    /** The member rows the list shows, laid out, without the list's header and footer. */
    private View row(int position) {
        ListView list = screen.findViewById(R.id.listView1);
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    private static String rowText(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Counts rows straight from the database, apart from the list, and closes the cursor.
     */
    private static int memberRows() {
        Cursor cursor = TopMain.dataHelper.queryAllMembers();
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void savedMembersShowSortedByNameWithAgeAndNextOccurrence() {
        // Members are added out of name order and the list is expected as Anna, Carl, zoe. Each
        // successful save gives the same toast.
        add("zoe", "01-01-2000", 1, null);
        assertEquals("Data added successfully", latestToast());
        add("Anna", "10-03-1990", 2, "Graduation");
        // 29-02-1996 is a leap day, so it is accepted as a valid date.
        add("Carl", "29-02-1996", 0, null);
        assertEquals(3, memberRows());
        assertEquals(View.GONE, screen.findViewById(R.id.llNoData).getVisibility());

        assertEquals("Anna", rowText(row(0), R.id.tvNameMain));
        assertEquals("Carl", rowText(row(1), R.id.tvNameMain));
        assertEquals("zoe", rowText(row(2), R.id.tvNameMain));

        View anna = row(0);
        assertEquals("Graduation", rowText(anna, R.id.tvEventType));
        assertEquals("Next Graduation", rowText(anna, R.id.tvNextAniver));
        // The event date is shown with a short weekday, and 10-03-1990 was a Saturday.
        assertEquals("10-03-1990, Sat", rowText(anna, R.id.tvEventDate));
        LocalDate today = LocalDate.now();
        // The expected age is recomputed from the real date, since the row measures it up to
        // today.
        Period age = Period.between(LocalDate.of(1990, 3, 10), today);
        assertEquals(String.format("%02dyear, %02dmonth, %02dday", age.getYears(), age.getMonths(), age.getDays()),
                rowText(anna, R.id.tvAge));
        LocalDate next = LocalDate.of(today.getYear(), 3, 10);
        if (next.isBefore(today)) {
            next = next.plusYears(1);
        }
        Period left = Period.between(today, next);
        // Only the months and days prefix of the countdown is compared; the rest of the text is
        // not checked.
        assertTrue(rowText(anna, R.id.tvNextBDay).startsWith(
                String.format("%02dmonth, %02dday, ", left.getMonths(), left.getDays())));

        assertEquals("Anniversary", rowText(row(2), R.id.tvEventType));
        assertEquals("Next Anniversary", rowText(row(2), R.id.tvNextAniver));
        assertEquals("Next Birthday", rowText(row(1), R.id.tvNextAniver));
    }

    @Test
    public void missingOrInvalidInputIsNotSaved() {
        // Each case leaves one input missing or invalid and expects its own toast. Nothing is
        // saved, so the empty-list view stays visible.
        add("", "10-03-1990", 0, null);
        assertEquals("Name is required", latestToast());
        add("Anna", "", 0, null);
        assertEquals("Birthdate is required", latestToast());
        add("Anna", "10-03-1990", 2, "");
        assertEquals("Occasion is required", latestToast());
        add("Anna", "31-02-1990", 0, null);
        assertEquals("Enter a valid date: DD-MM-YYYY", latestToast());
        assertEquals(0, memberRows());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llNoData).getVisibility());
    }

    @Test
    public void shareSendsTheMemberAndDeleteAsksFirst() {
        add("Anna", "10-03-1990", 0, null);
        add("Ben", "01-07-1985", 0, null);
        // Cancel closes the add dialog from setup before the rows are used.
        click(addDialog, R.id.btnCancel);

        // Row 0 is Anna, since her name sorts before Ben.
        row(0).findViewById(R.id.ivShare).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Anna\n\nBirthdate: 10-03-1990\n\nAge: "));

        // Delete asks in a dialog first, and cancelling leaves both members saved.
        row(0).findViewById(R.id.ivDelete).performClick();
        Dialog ask = latestDialog();
        click(ask, R.id.btnCancel);
        assertEquals(2, memberRows());

        row(0).findViewById(R.id.ivDelete).performClick();
        // Confirming removes Anna from the database and from memberAdapter, and Ben moves up to
        // row 0.
        click(latestDialog(), R.id.btnDelete);
        assertEquals(1, memberRows());
        assertEquals(1, screen.memberAdapter.getCount());
        assertEquals("Ben", rowText(row(0), R.id.tvNameMain));
    }
}
