/*
 * Binds one row per RingtoneModel and holds no playback or save logic of its own. Button taps are
 * turned into positions for the owner's three callbacks. The Play button's label comes only from
 * the model's play flag. To change the label, the owner sets the flag and notifies the adapter.
 * The adapter shares its list object with the owner, so the owner changes rows through that list.
 */
package com.jalbevia.attituderingtone.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalbevia.attituderingtone.Model.RingtoneModel;
import com.jalbevia.attituderingtone.R;
import com.jalbevia.attituderingtone.utils.BtnClick;

import java.util.ArrayList;

/**
 * Rows of ringtones: the name with Play/Stop, Set ringtone and Contact. Each button reports its
 * row's position to the BtnClick given for it.
 */
public class RingtoneAdapter extends RecyclerView.Adapter<RingtoneAdapter.ViewHolder> {

    Context context;
    ArrayList<RingtoneModel> ringtoneList;
    /**
     * Called in the constructor's order: play, set, contact. Each callback receives the row's
     * position.
     */
    BtnClick playClick, setClick, contactClick;

    public RingtoneAdapter(Context context, ArrayList<RingtoneModel> ringtoneList, BtnClick playClick, BtnClick setClick, BtnClick contactClick) {
        this.context = context;
        this.ringtoneList = ringtoneList;
        this.playClick = playClick;
        this.setClick = setClick;
        this.contactClick = contactClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ringtone, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        RingtoneModel ringtone = ringtoneList.get(position);
        holder.nameTV.setText(ringtone.getName());
        // For example, a model whose play flag is true shows "Stop".
        holder.playBTN.setText(ringtone.isPlay() ? "Stop" : "Play");
        holder.playBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not captured at bind time, so a row
                // that has moved since binding reports its current index.
                playClick.btnClick(holder.getAdapterPosition());
            }
        });
        holder.setBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClick.btnClick(holder.getAdapterPosition());
            }
        });
        holder.contactBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contactClick.btnClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from the shared list, so rows the owner adds show only after it notifies
        // the adapter.
        return ringtoneList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTV;
        Button playBTN, setBTN, contactBTN;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTV = itemView.findViewById(R.id.nameTV);
            playBTN = itemView.findViewById(R.id.playBTN);
            setBTN = itemView.findViewById(R.id.setBTN);
            contactBTN = itemView.findViewById(R.id.contactBTN);
        }
    }
}
