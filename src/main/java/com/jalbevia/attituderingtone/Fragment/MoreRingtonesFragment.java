package com.jalbevia.attituderingtone.Fragment;

import com.jalbevia.attituderingtone.Activity.MainActivity;
import com.jalbevia.attituderingtone.Config;
import com.jalbevia.attituderingtone.Model.RingtoneModel;
import com.jalbevia.attituderingtone.R;

/**
 * Lists the online ringtones: each name's file, spaces made underscores, lies under
 * Config.ringtoneBaseUrl and is streamed or downloaded from there.
 */
public class MoreRingtonesFragment extends HomeFragment {

    @Override
    protected void loadRingtones() {
        for (String name : getResources().getStringArray(R.array.more_ringtones)) {
            ringtoneList.add(new RingtoneModel(name, Config.ringtoneBaseUrl + name.replace(' ', '_') + ".wav", 0, false, true));
        }
    }

    // Back returns to the bundled list; replaceFragment stops playback first.
    @Override
    public void onBackPressed() {
        ((MainActivity) getActivity()).replaceFragment(new HomeFragment());
    }
}
