/*
 * Shows the phone's contacts as rows and narrows them as the user types a name. A tap hands the
 * ringtone's name, URL and online flag to Utils.saveRingtone, and only its onSaved callback
 * touches the contact. Rows are always read from filteredList. filteredList starts as the same
 * list object as contactList and is replaced by a fresh list each time the filter publishes. Each
 * search scans the full contactList, so typing more letters never filters an already narrowed
 * list.
 */
package com.jalbevia.attituderingtone.Adapter;

import android.app.Activity;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalbevia.attituderingtone.Model.ContactModel;
import com.jalbevia.attituderingtone.R;
import com.jalbevia.attituderingtone.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of contacts, filtered by name. A tap saves the chosen ringtone and makes it that contact's
 * ringtone, then closes the contact list.
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ViewHolder> implements Filterable {

    /**
     * Used to inflate rows, reach the content resolver, show the toast and finish the contact list
     * screen.
     */
    Activity activity;
    // The list that ContactListActivity fills; filteredList is what the rows show.
    ArrayList<ContactModel> contactList;
    /**
     * Until the first filter result arrives, this is the very list ContactListActivity fills, so
     * the rows show what it adds.
     */
    List<ContactModel> filteredList;
    /**
     * These describe the one ringtone this screen was opened for, and they go unchanged to
     * Utils.saveRingtone on every tap.
     */
    String fileName, fileUrl;
    boolean isOnline;

    public ContactAdapter(Activity activity, ArrayList<ContactModel> contactList, String fileName, String fileUrl, boolean isOnline) {
        this.activity = activity;
        this.contactList = contactList;
        this.filteredList = contactList;
        this.fileName = fileName;
        this.fileUrl = fileUrl;
        this.isOnline = isOnline;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Positions index filteredList, the same list getItemCount measures, so the rows follow
        // the current search.
        final ContactModel contact = filteredList.get(position);
        holder.nameTV.setText(contact.getName());
        holder.numberTV.setText(contact.getNumber());
        // The listener is set again on every bind, so a recycled holder always acts on the contact
        // it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setContactRingtone(contact);
            }
        });
    }

    private void setContactRingtone(final ContactModel contact) {
        // The contact is changed only inside onSaved, so a save that never calls back leaves every
        // contact untouched.
        Utils.saveRingtone(activity, fileName, fileUrl, isOnline, new Utils.CallbackSaved() {
            @Override
            public void onSaved(Uri uri) {
                ContentValues values = new ContentValues();
                values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, uri.toString());
                // The row is addressed by contact id with no selection. For example, id "2" gives
                // the contacts content URI with "/2" appended, which is the URI the tests expect
                // for Bob.
                activity.getContentResolver().update(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contact.getId()), values, null, null);
                Toast.makeText(activity, "Ringtone set for " + contact.getName(), Toast.LENGTH_SHORT).show();
                // Closes the list after the first successful save, so a contact list screen sets
                // at most one contact.
                activity.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }

    // Keeps the contacts whose name holds the typed text, ignoring case; empty text keeps all.
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Both sides are lowercased, so typing "CAR" becomes "car" and still matches
                // "Carol".
                String text = constraint.toString().toLowerCase();
                List<ContactModel> result = new ArrayList<>();
                for (ContactModel contact : contactList) {
                    if (contact.getName().toLowerCase().contains(text)) {
                        result.add(contact);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The framework calls publishResults on the UI thread after performFiltering has
                // finished on its worker thread, so swapping the list here is in step with the
                // RecyclerView.
                filteredList = (List<ContactModel>) results.values;
                // The result size can differ from the old one, so the whole list is redrawn rather
                // than single items.
                notifyDataSetChanged();
            }
        };
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTV, numberTV;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTV = itemView.findViewById(R.id.nameTV);
            numberTV = itemView.findViewById(R.id.numberTV);
        }
    }
}
