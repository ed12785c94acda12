/*
 * Shows a list of learner code strings as RecyclerView rows and tells the caller which index was
 * tapped. The selection listener is fixed in the constructor, so it is in place from the first
 * bind onward. The caller resolves the tapped index against the same list it passed in.
 */
package mkcl.os.ema.bsdmclicker.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import mkcl.os.ema.bsdmclicker.R;

public class LearnerCodeAdapter extends RecyclerView.Adapter<LearnerCodeAdapter.LearnerCodeItemHolder> {


    private Context context;

    private OnLearnerCodeSelectedListener onLearnerCodeSelectedListener;
    private ArrayList<String> learnerCodes;

    public LearnerCodeAdapter(ArrayList<String> learnerCodes, OnLearnerCodeSelectedListener onLearnerCodeSelectedListener) {
        this.learnerCodes = learnerCodes;
        this.onLearnerCodeSelectedListener = onLearnerCodeSelectedListener;
    }

    @Override
    public LearnerCodeAdapter.LearnerCodeItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_learner, parent, false);
        return new LearnerCodeAdapter.LearnerCodeItemHolder(view);
    }

    @Override
    public void onBindViewHolder(LearnerCodeItemHolder holder, final int position) {

        // Row i shows learnerCodes.get(i) unchanged; for codes ["A1", "B2"] the second row reads
        // B2, and a tap on it reports 1.
        holder.tvLearnerCode.setText(learnerCodes.get(position));

        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLearnerCodeSelectedListener.onSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return learnerCodes.size();
    }

    class LearnerCodeItemHolder extends RecyclerView.ViewHolder {


        /**
         * Holds the inflated row itself, so a tap anywhere on the row counts as a selection.
         */
        View parent;
        TextView tvLearnerCode;

        public LearnerCodeItemHolder(View itemView) {
            super(itemView);
            this.parent = itemView;
            this.tvLearnerCode = itemView.findViewById(R.id.tvLearnerCode);
        }

    }

    public interface OnLearnerCodeSelectedListener {
        void onSelected(int position);
    }
}
