/*
 * Lists ten generated learner codes in a RecyclerView and opens ResultActivity when one is chosen.
 * This activity is the adapter's selection listener.
 */
package mkcl.os.ema.bsdmclicker.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

import mkcl.os.ema.bsdmclicker.R;
import mkcl.os.ema.bsdmclicker.adapters.LearnerCodeAdapter;

public class RecentLearnerCodes extends AppCompatActivity implements LearnerCodeAdapter.OnLearnerCodeSelectedListener {


    private RecyclerView recyclerLearnerCodes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_learner_codes);

        initViews();
        initData();
    }

    private void initViews() {
        recyclerLearnerCodes = findViewById(R.id.recyclerLearnerCodes);
        recyclerLearnerCodes.setLayoutManager(new LinearLayoutManager(this));
        recyclerLearnerCodes.setItemAnimator(new DefaultItemAnimator());
    }

    private void initData() {
        ArrayList<String> learnerCodes = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // The concatenation converts the double with Double.toString, which uses scientific
            // notation at this size. So i = 1 yields "3.456845231E9".
            learnerCodes.add((3.45684523E09 + i) + "");
        }

        LearnerCodeAdapter adapter = new LearnerCodeAdapter(learnerCodes, this);
        recyclerLearnerCodes.setAdapter(adapter);
    }

    @Override
    public void onSelected(int position) {
        startActivity(new Intent(this, ResultActivity.class));
    }
}
