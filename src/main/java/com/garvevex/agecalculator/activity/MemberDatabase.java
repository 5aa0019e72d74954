/*
 * Stores members in a SQLite database named "AgeCalcDB" that holds one member table with an
 * autoincrement ID plus name, year, month, day and Occasion columns. Each public write opens the
 * helper's writable database into the static field, runs its statement and then closes the helper.
 * queryAllMembers opens the database but leaves it open, because the cursor it returns still reads
 * from it. importMembers copies rows from another database through insertIfAbsent and
 * countMatches, and both of those rely on the static handle already being open.
 */
package com.garvevex.agecalculator.activity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garvevex.agecalculator.other.MemberRecord;

public class MemberDatabase {

	/**
	 * Static, so every instance shares whichever handle was opened most recently; countMatches and
	 * insertIfAbsent use it without opening it themselves.
	 */
	public static SQLiteDatabase database;
	Context context;
	DatabaseHelper helper;



	public MemberDatabase(Context context) {
		this.context = context;
		helper = new DatabaseHelper(context);

	}

	/**
	 * On first use getWritableDatabase runs onCreate, so the member table exists before any
	 * statement here; returning this allows chained calls.
	 */
	public MemberDatabase openDatabase() {
		database = helper.getWritableDatabase();
		return this;
	}

	public void deleteMember(int id) {


		openDatabase();


		    // ID is the primary key, so this removes at most one row; an id with no row removes
		    // nothing and raises no error.
		    database.execSQL("delete from member where ID="+id);



		closeDatabase();
	}

	public void insertMember(String name,int year,int month,int day,String occasion) {
		openDatabase();

		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("year", year);
		values.put("month", month);
		values.put("day", day);
		values.put("Occasion", occasion);

		database.insert("member", null, values);
		closeDatabase();
	}
	/**
	 * Copies every row of the source member table into this database, skipping rows whose five
	 * fields already match a row here, then closes the source. It returns false if any step
	 * throws, and rows already inserted stay; the source is closed either way.
	 */
	public boolean importMembers(SQLiteDatabase sqLiteDatabase){
		Cursor memberCursor = null;
		try {
			openDatabase();
			memberCursor = sqLiteDatabase.query("member", null, null, null, null, null, null);
			// The count check is needed because the do-while reads a row before it tests
			// moveToNext, and an empty cursor has no row to read.
			if (memberCursor.getCount() > 0) {
				memberCursor.moveToFirst();
				do {
					MemberRecord memberData = new MemberRecord();

					memberData.setName(memberCursor.getString(memberCursor.getColumnIndex("name")));
					memberData.setYear(memberCursor.getInt(memberCursor.getColumnIndex("year")));
					memberData.setMonth(memberCursor.getInt(memberCursor.getColumnIndex("month")));
					memberData.setDay(memberCursor.getInt(memberCursor.getColumnIndex("day")));
					memberData.setOccasion(memberCursor.getString(memberCursor.getColumnIndex("Occasion")));
					// Each insert is visible to the next countMatches, so duplicates inside the
					// source collapse to one row as well.
					insertIfAbsent(memberData);
				} while (memberCursor.moveToNext());

			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (memberCursor != null) {
				memberCursor.close();
			}
			// The source database is closed whatever the outcome, so callers must not use it after
			// this call.
			sqLiteDatabase.close();
			closeDatabase();
		}

	}
	private void insertIfAbsent(MemberRecord memberData) {
		String name= memberData.getName();
		int year = memberData.getYear();
		int month = memberData.getMonth();
		int day = memberData.getDay();
		String occasion = memberData.getOccasion();
		// A row counts as present only when all five fields are equal; the same name with a
		// different day is still inserted.
		int matches = countMatches(name,year,month,day,occasion);
		if(matches > 0){
			return;
		}
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("year", year);
		values.put("month", month);
		values.put("day", day);
		values.put("Occasion", occasion);

		database.insert("member", null, values);
	}
	public int countMatches(String name, int year, int month, int day,String occasion) {
		// The int values are bound as text, and SQLite converts them for comparison because the
		// columns have INTEGER affinity. A null name or occasion cannot be bound, so it throws,
		// and importMembers turns that into false.
		Cursor cursor = database.rawQuery("Select * from member WHERE name = ?  AND year = ? AND month = ? AND day = ? AND Occasion = ? ", new String[]{name, String.valueOf(year), String.valueOf(month), String.valueOf(day),occasion});
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
	public void closeDatabase() {
		helper.close();
	}

	/**
	 * The caller must close the returned cursor; the database stays open until closeDatabase is
	 * called.
	 */
	public Cursor queryAllMembers() {
		openDatabase();
		Cursor cursor = database.rawQuery("select * from member", null);

		return cursor;
	}

	public static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			// Version 2 with an empty onUpgrade means an existing version 1 table is kept as it
			// is.
			super(context, "AgeCalcDB", null, 2);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

			// Column names, including the capitalised Occasion, must match the keys used in
			// insertMember, insertIfAbsent and the import cursor lookups.
			db.execSQL("create table member(ID INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ "name TEXT,"
					+ "year INTEGER,"
					+ "month INTEGER,"
					+ "day INTEGER, "
					+ "Occasion TEXT)");

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}
	}
}
