/*
 * Builds its row list through loadRingtones, which MoreRingtonesFragment overrides with online
 * entries, and gives that same list to a RingtoneAdapter. Playback state lives in two places: the
 * static MainActivity.player and each model's play flag. playRingtone and stopPlaying keep the two
 * in step. Setting a ringtone saves the file through Utils.saveRingtone and then writes the system
 * default. The contact button instead passes the row's name, URL and online flag as extras to
 * ContactListActivity.
 */
package com.jalbevia.attituderingtone.Fragment;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalbevia.attituderingtone.Activity.ContactListActivity;
import com.jalbevia.attituderingtone.Activity.MainActivity;
import com.jalbevia.attituderingtone.Adapter.RingtoneAdapter;
import com.jalbevia.attituderingtone.Model.RingtoneModel;
import com.jalbevia.attituderingtone.R;
import com.jalbevia.attituderingtone.utils.BtnClick;
import com.jalbevia.attituderingtone.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists the ringtones bundled in res/raw. Each row plays or stops its sound through the shared
 * MainActivity.player, sets it as the phone's ringtone, or opens the contact list for it.
 */
public class HomeFragment extends Fragment {

    /**
     * Shared with the adapter and filled only by loadRingtones, so subclasses add rows here too.
     */
    ArrayList<RingtoneModel> ringtoneList = new ArrayList<>();
    RingtoneAdapter ringtoneAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ringtones, container, false);
        RecyclerView ringtoneRV = view.findViewById(R.id.ringtoneRV);
        ringtoneRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        // onCreateView can run again on the same fragment instance, and clearing first keeps the
        // rows from being added twice.
        ringtoneList.clear();
        loadRingtones();
        // The three callbacks are given in the constructor's order: play, set, contact.
        ringtoneAdapter = new RingtoneAdapter(getActivity(), ringtoneList, new BtnClick() {
            @Override
            public void btnClick(int pos) {
                playRingtone(pos);
            }
        }, new BtnClick() {
            @Override
            public void btnClick(int pos) {
                setRingtone(pos);
            }
        }, new BtnClick() {
            @Override
            public void btnClick(int pos) {
                openContacts(pos);
            }
        });
        ringtoneRV.setAdapter(ringtoneAdapter);
        return view;
    }

    // Each bundled sound is reached by its android.resource URL, which the player and the save share.
    protected void loadRingtones() {
        // Names and resources are paired by index, so home_ringtones must have no more entries
        // than the three raw resources listed.
        String[] names = getResources().getStringArray(R.array.home_ringtones);
        int[] raws = {R.raw.attitude_beat, R.raw.boss_entry, R.raw.swag_bell};
        for (int i = 0; i < names.length; i++) {
            String url = "android.resource://" + getActivity().getPackageName() + "/" + raws[i];
            ringtoneList.add(new RingtoneModel(names[i], url, raws[i], false, false));
        }
    }

    /**
     * Stops whatever plays; a row that was playing stays stopped, any other starts. The end of
     * the sound, or a failure to play it, puts its row back to Play.
     */
    private void playRingtone(int pos) {
        RingtoneModel ringtone = ringtoneList.get(pos);
        // The flag is read before stopPlaying clears every flag; otherwise a second tap on a
        // playing row would start it again instead of stopping it.
        boolean wasPlaying = ringtone.isPlay();
        stopPlaying();
        if (wasPlaying) {
            return;
        }
        // A fresh player replaces the static one on every start, after stopPlaying has stopped the
        // previous one.
        MainActivity.player = new MediaPlayer();
        try {
            // The same call takes both android.resource URLs and the online http URLs. On
            // IOException the row keeps the cleared flag that stopPlaying just set.
            MainActivity.player.setDataSource(getActivity(), Uri.parse(ringtone.getUrl()));
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // prepareAsync returns at once, so playback starts only here once the data is ready.
        MainActivity.player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        MainActivity.player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlaying();
            }
        });
        MainActivity.player.prepareAsync();
        // The flag is set before preparing finishes, so the button shows Stop while an online
        // sound is still buffering.
        ringtone.setPlay(true);
        ringtoneAdapter.notifyItemChanged(pos);
    }

    /**
     * Any row may have been the playing one, so every flag is cleared and the whole list is
     * redrawn.
     */
    void stopPlaying() {
        MainActivity.stopRingtonePlaying();
        for (RingtoneModel ringtone : ringtoneList) {
            ringtone.setPlay(false);
        }
        ringtoneAdapter.notifyDataSetChanged();
    }

    // Without the write-settings permission, asks for it and sets nothing.
    private void setRingtone(int pos) {
        final Context context = getActivity();
        // canWrite exists only from Android M. On older versions the manifest permission is enough
        // and the check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(context)) {
            // Opens this app's page in the system write-settings screen; after granting, the user
            // has to tap Set again.
            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.getPackageName())));
            return;
        }
        RingtoneModel ringtone = ringtoneList.get(pos);
        Utils.saveRingtone(context, ringtone.getName(), ringtone.getUrl(), ringtone.isOnline(), new Utils.CallbackSaved() {
            @Override
            public void onSaved(Uri uri) {
                // Writes the system default ringtone setting, which is why the write-settings
                // check above must pass first.
                RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri);
                Toast.makeText(context, "Ringtone set", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void openContacts(int pos) {
        RingtoneModel ringtone = ringtoneList.get(pos);
        Intent intent = new Intent(getActivity(), ContactListActivity.class);
        // The extra keys must match what ContactListActivity reads; ContactListTest builds its
        // intent with the same three keys.
        intent.putExtra("fileName", ringtone.getName());
        intent.putExtra("fileUrl", ringtone.getUrl());
        intent.putExtra("isOnline", ringtone.isOnline());
        startActivity(intent);
    }

    // Back from the list stops playback and leaves MainActivity for the home screen.
    public void onBackPressed() {
        // The row flags are not reset, because the activity is finishing anyway.
        MainActivity.stopRingtonePlaying();
        getActivity().finish();
    }
}
