/*
 * Checks the typed feedback and hands it to a chooser as a mail intent. The fragment keeps none of
 * the text itself.
 */
package com.jalbevia.attituderingtone.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.jalbevia.attituderingtone.R;

/**
 * A text box whose text Send mails to the feedback address, with the app's name as subject.
 */
public class FeedbackFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        final EditText feedbackET = view.findViewById(R.id.feedbackET);
        view.findViewById(R.id.sendBTN).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes text that is only whitespace count as empty: "   " becomes "" and
                // gets the toast instead of a mail.
                String text = feedbackET.getText().toString().trim();
                if (text.isEmpty()) {
                    Toast.makeText(getActivity(), "Please write your feedback", Toast.LENGTH_SHORT).show();
                    return;
                }
                // ACTION_SENDTO with a mailto URI limits the choice to email apps. The address
                // comes from the feedback_email string resource.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.feedback_email)));
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, text);
                // The chooser wraps the intent, which is why the tests unwrap EXTRA_INTENT before
                // checking it.
                startActivity(Intent.createChooser(intent, "Send feedback"));
            }
        });
        return view;
    }
}
