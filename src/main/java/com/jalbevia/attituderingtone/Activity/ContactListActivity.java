/*
 * Shows the device's phone contacts in a searchable list with a letter fast scroller, handing the
 * file name, URL and online flag from the launching intent to each row's adapter. init wires the
 * views, scroller and search, then getContactList shows a blocking progress dialog, queries phone
 * rows sorted by display name and starts LoadContact. LoadContact fills the shared contactList off
 * the UI thread, and onPostExecute dismisses the dialog and attaches the adapter. The adapter is
 * built over that same list object before loading starts, so it sees the entries added later.
 */
package com.jalbevia.attituderingtone.Activity;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalbevia.attituderingtone.Adapter.ContactAdapter;
import com.jalbevia.attituderingtone.Model.ContactModel;
import com.jalbevia.attituderingtone.R;
import com.reddit.indicatorfastscroll.FastScrollItemIndicator;
import com.reddit.indicatorfastscroll.FastScrollerThumbView;
import com.reddit.indicatorfastscroll.FastScrollerView;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public class ContactListActivity extends AppCompatActivity {

    private RecyclerView contactRV;
    private EditText searchET;
    TextView titleTV;
    ImageView searchBTN, backBTN;
    Cursor phones;
    ArrayList<ContactModel> contactList;
    ContactAdapter contactAdapter;
    ProgressDialog dialog;
    FastScrollerThumbView fastscroller_thumb;
    FastScrollerView fastscroller;
    String fileName;
    String fileUrl;
    boolean isOnline;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list);
        init();
    }

    private void init(){
        fileName = getIntent().getStringExtra("fileName");
        fileUrl = getIntent().getStringExtra("fileUrl");
        isOnline = getIntent().getBooleanExtra("isOnline",false);
        contactRV = findViewById(R.id.contactRV);
        searchET = findViewById(R.id.searchET);
        titleTV = findViewById(R.id.titleTV);
        searchBTN = findViewById(R.id.searchBTN);
        backBTN = findViewById(R.id.backBTN);
        fastscroller = findViewById(R.id.fastscroller);
        fastscroller_thumb = findViewById(R.id.fastscroller_thumb);
        contactRV.setLayoutManager(new LinearLayoutManager(this));
        // The scroller asks for one indicator per adapter position and shows the upper-cased first
        // letter of that contact's name, e.g. "alice" gives "A". Each name needs at least one
        // character, since substring(0,1) throws on an empty string.
        fastscroller.setupWithRecyclerView(contactRV, new Function1<Integer, FastScrollItemIndicator>() {
            @Override
            public FastScrollItemIndicator invoke(Integer position) {
                ContactModel person = contactList.get(position);
                String name = person.getName().substring(0,1).toUpperCase();

                return new FastScrollItemIndicator.Text(
                        name
                );
            }
        });
        fastscroller_thumb.setupWithFastScroller(fastscroller);
        contactList = new ArrayList<>();
        // The adapter holds the contactList reference, which is still empty here and is filled by
        // LoadContact.
        contactAdapter = new ContactAdapter(this, contactList, fileName, fileUrl, isOnline);

        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke re-runs the adapter's Filter with the whole current text, so
                // clearing the field filters with an empty query.
                contactAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Search mode swaps the title and search button for the input field and focuses it.
        searchBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchET.setVisibility(View.VISIBLE);
                titleTV.setVisibility(View.GONE);
                searchBTN.setVisibility(View.GONE);
                searchET.requestFocus();
            }
        });

        // The toolbar back button first leaves search mode and finishes only when search is
        // already hidden, matching onBackPressed below.
        backBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(searchET.getVisibility() == View.VISIBLE){
                    searchET.setVisibility(View.GONE);
                    titleTV.setVisibility(View.VISIBLE);
                    searchBTN.setVisibility(View.VISIBLE);
                }else {
                    finish();
                }
            }
        });
        getContactList();
    }

    @Override
    public void onBackPressed() {
        if(searchET.getVisibility() == View.VISIBLE){
            searchET.setVisibility(View.GONE);
            titleTV.setVisibility(View.VISIBLE);
            searchBTN.setVisibility(View.VISIBLE);
        }else {
            finish();
        }
    }

    private void getContactList() {
        dialog = new ProgressDialog(this);
        dialog.setTitle("Loading...");
        dialog.setCancelable(false);
        dialog.show();
        // A null projection returns all columns. Sorting by display name keeps the fast-scroller
        // letters in order and decides which row survives the duplicate-name check.
        phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, "display_name ASC");

        new LoadContact().execute();
    }

    /**
     * The query runs on the UI thread before this task starts, and only the cursor walk runs in
     * the background.
     */
    class LoadContact extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            if (phones != null) {
                Log.e("count", "" + phones.getCount());
                // Each row is checked against every entry already kept, which is quadratic in the
                // row count. For example, rows "Bob" with number A and then "bob" with number B
                // keep only Bob/A, because names compare ignoring case.
                while (phones.moveToNext()) {
                    String id = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                    String name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    String number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    // one entry per display name
                    boolean found = false;
                    if (contactList != null & contactList.size() > 0) {
                        for (int i = 0; i < contactList.size(); i++) {
                            if (contactList.get(i).getName().equalsIgnoreCase(name)) {
                                found = true;
                                break;
                            }
                        }
                        if (found == false) {
                            contactList.add(new ContactModel(id,name, number));
                        }
                    } else if (contactList != null && contactList.size() == 0) {
                        contactList.add(new ContactModel(id,name, number));
                    }
                }
                // The cursor is closed after the last row. If the query returned null, the list
                // stays empty and the dialog is still dismissed in onPostExecute.
                phones.close();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // This runs on the UI thread, so the adapter is attached and refreshed only after
            // every row has been added.
            dialog.dismiss();
            contactRV.setAdapter(contactAdapter);
            contactAdapter.notifyDataSetChanged();
        }
    }
}
