/*
 * Builds one row per Member for a grid or list. Each row's date, age and next-occurrence text
 * comes from the member's string fields and from the date format and separator stored in shared
 * preferences. Every row has a share button, which sends a plain-text intent, and a delete button.
 * Delete opens a confirmation dialog that removes the member from the database and from the list,
 * then refreshes the view. dateFormat and separator are fields written in getView and read later
 * by shareMember, so sharing uses the values from the most recent getView call.
 */
package com.garvevex.agecalculator.other;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvevex.agecalculator.R;
import com.garvevex.agecalculator.activity.MemberDatabase;

import java.util.ArrayList;

public class MemberAdapter extends BaseAdapter {

    /**
     * Replaced by the caller's list in the constructor, so deletions here also change that list.
     */
    ArrayList<Member> members = new ArrayList<>();

    Context context;
    LayoutInflater inflater;
    SharedPreferences prefs;

    MemberDatabase memberDatabase;
    String dateFormat ,separator;

    // constructor
    public MemberAdapter(Context context, ArrayList<Member> members) {
        this.context = context;
        this.members = members;

        inflater = LayoutInflater.from(this.context);
        // The keys myDateFormate and mySeprator read in getView must be spelled as they are stored.
        prefs = context.getSharedPreferences("myAgePrefs", Context.MODE_PRIVATE);
        memberDatabase = new MemberDatabase(context);
    }

    private void showDeleteDialog(final int memberId, final int position) {
        // The cast requires the context to be an Activity.
        final Dialog dialog = new Dialog((Activity) context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_delete_member);

        final Button btnDelete = (Button) dialog.findViewById(R.id.btnDelete);
        final Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Delete member

                memberDatabase.deleteMember(memberId);

                // Remove from arraylist
                members.remove(position);

                // Refresh grid view
                notifyDataSetChanged();

                dialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    private void shareMember(int position) {
        // share option for member
        String share_date = "";
        String share_name = members.get(position).getName();
        // Always joins with "-" rather than the stored separator, and a format other than these
        // three leaves share_date empty. For example, day "5", month "3" and year "1990" under
        // dd-MM-yyyy give "5-3-1990".
        if (dateFormat.equals("dd-MM-yyyy")) {
            share_date = members.get(position).getBirthDay() + "-" + members.get(position).getBirthMonth() + "-"
                    + members.get(position).getBirthYear();
        } else if (dateFormat.equals("MM-dd-yyyy")) {
            share_date = members.get(position).getBirthMonth() + "-" + members.get(position).getBirthDay() + "-"
                    + members.get(position).getBirthYear();
        } else if (dateFormat.equals("yyyy-MM-dd")) {
            share_date = members.get(position).getBirthYear() + "-" + members.get(position).getBirthMonth() + "-"
                    + members.get(position).getBirthDay();
        }

        // With years "30", months "2" and days "5", this builds "Age: 30", the years string, ",
        // 2", the months string, the "and" string, then "5" and the days-old string, all from
        // resources.
        String share_age = "\n\nAge: " + members.get(position).getAgeYears() + " " + context.getResources().getString(R.string.emailYears) + ", " + members.get(position).getAgeMonths() + " "
                + context.getResources().getString(R.string.emailMonths) + " " + context.getResources().getString(R.string.emailAnd) + " " + members.get(position).getAgeDays() + " " +
                context.getResources().getString(R.string.emailDaysOld);
        final String share_content = share_name + "\n\nBirthdate: " + share_date + share_age;
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, share_content);
        context.startActivity(sharingIntent);
    }

    // RETURN member OF PARTICULAR POSITION
    public Member getMember(int position) {
        return members.get(position);
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return getMember(position);
    }

    @Override
    public long getItemId(int position) {

        // The item id is the position, not the member id, so ids shift after a deletion.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // holder pattern
        MemberViewHolder memberViewHolder = new MemberViewHolder();
        // A new row is inflated on every call and the recycled convertView is ignored, so the
        // holder set as tag is never read back.
        convertView = inflater.inflate(R.layout.activity_addviewmember_list, null);

        memberViewHolder.nameView = (TextView) convertView.findViewById(R.id.tvNameMain);
        memberViewHolder.eventTypeView = (TextView) convertView.findViewById(R.id.tvEventType);
        memberViewHolder.eventDateView = (TextView) convertView.findViewById(R.id.tvEventDate);

        memberViewHolder.ageView = (TextView) convertView.findViewById(R.id.tvAge);
        memberViewHolder.nextBirthdayView = (TextView) convertView.findViewById(R.id.tvNextBDay);

        memberViewHolder.nextAnniversaryView = (TextView) convertView.findViewById(R.id.tvNextAniver);
        // button to share details of particular member
        memberViewHolder.shareButton = (ImageView) convertView.findViewById(R.id.ivShare);
        memberViewHolder.deleteButton = (ImageView) convertView.findViewById(R.id.ivDelete);



        convertView.setTag(memberViewHolder);

        //GET MEMBER DATA FROM MEMBERS
        memberViewHolder.nameView.setText(members.get(position).getName());
        String event_type = members.get(position).getOccasion();
        memberViewHolder.eventTypeView.setText(event_type);
        // Only the exact spellings "Birthday" and "Aniversary" get fixed labels; any other
        // occasion gets "Next " plus its text, and a null occasion throws here.
        if(event_type.equals("Birthday")){
            memberViewHolder.nextAnniversaryView.setText("Next Birthday");
        }else if(event_type.equals("Aniversary")){
            memberViewHolder.nextAnniversaryView.setText("Next Aniversary");
        }else{
            memberViewHolder.nextAnniversaryView.setText("Next "+event_type);
        }
        String gray_color = "<font color='#BBBBBB'>";
        // Date : dd-MM-yyyy , wednesday
        String event_date = gray_color+members.get(position).getBirthWeekday()+"</font>";


        // Defaults apply when nothing is stored: dd-MM-yyyy with "-".
        dateFormat = prefs.getString("myDateFormate", "dd-MM-yyyy");
        separator = prefs.getString("mySeprator", "-");


        // Any format other than these two falls through to day-month-year. For example, separator
        // "/" with MM-dd-yyyy gives "03/05/1990, " followed by the gray weekday.
        if (dateFormat.equals("MM-dd-yyyy")) {
            // set MM-dd-yyyy with gray color
            event_date = members.get(position).getBirthMonth() + separator + members.get(position).getBirthDay() + separator
                    + members.get(position).getBirthYear() + ", " + event_date;
        } else if (dateFormat.equals("yyyy-MM-dd")) {
            // set yyyy-MM-dd with gray color
            event_date = members.get(position).getBirthYear() + separator + members.get(position).getBirthMonth() + separator
                    + members.get(position).getBirthDay() + ", " + event_date;
        } else {
            // set dd-MM-yyyy with gray color
            event_date = members.get(position).getBirthDay() + separator + members.get(position).getBirthMonth() + separator
                    + members.get(position).getBirthYear() + ", " + event_date;
        }
        //SET EVENT_DATE TO EVENTDATEVIEW
        memberViewHolder.eventDateView.setText(Html.fromHtml(event_date), TextView.BufferType.SPANNABLE);

        //age : Year var and Day Gray color
        String age_string = members.get(position).getAgeYears() + "<font color='#999999'>year, </font>"
                + members.get(position).getAgeMonths() + "<font color='#999999'>month, </font>"
                + members.get(position).getAgeDays() + "<font color='#999999'>day</font>";

        // Next occur string
        String next_birthday_string = members.get(position).getNextBirthdayMonths() + "<font color='#999999'>month, </font>"
                + members.get(position).getNextBirthdayDays() + "<font color='#999999'>day</font>, "
                + members.get(position).getNextBirthdayWeekday();


        //set age String to Age view
        memberViewHolder.ageView.setText(Html.fromHtml(age_string), TextView.BufferType.SPANNABLE);

        // next occur string to NextBirthday View
        memberViewHolder.nextBirthdayView.setText(Html.fromHtml(next_birthday_string), TextView.BufferType.SPANNABLE);

        // when click shareButton button share the Member
        memberViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // position is captured when the row is built, not looked up at click time.
                shareMember(position);

            }
        });

        // when click deleteButton button delete the Member
        memberViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //The id of the Member to be deleted from database
                int memberId = members.get(position).getId();
                showDeleteDialog(memberId, position);


            }
        });
        return convertView;
    }



    // ITEM VIEW HOLDER

    public class MemberViewHolder {

        /**
         * References to the row's views, filled once per inflated row.
         */
        TextView nameView ,eventDateView,eventTypeView, ageView, nextBirthdayView, nextAnniversaryView;
        ImageView shareButton,deleteButton;
    }
}
