/*
 * Checks that IPAddressAdapter makes one row per address, shows each address in the row's text
 * view, and reports a tapped row's position to its click listener.
 */
package mkcl.os.ema.bsdmclicker.adapters;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mkcl.os.ema.bsdmclicker.R;
import mkcl.os.ema.bsdmclicker.rest.models.response.IPAddressModel;
import mkcl.os.ema.bsdmclicker.ui.activities.RecentLearnerCodes;

@RunWith(RobolectricTestRunner.class)
public class IPAddressAdapterTest {

    @Test
    public void eachAddressGetsARowAndATapReportsItsPosition() {
        // An activity built from RecentLearnerCodes supplies a themed context for inflating the
        // rows.
        RecyclerView list = new RecyclerView(Robolectric.buildActivity(RecentLearnerCodes.class).setup().get());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        IPAddressAdapter adapter = new IPAddressAdapter(new ArrayList<>(Arrays.asList(
                new IPAddressModel("127.0.0.1"), new IPAddressModel("127.0.0.2"))));
        List<Integer> taps = new ArrayList<>();
        adapter.setOnItemClickListener(taps::add);
        list.setAdapter(adapter);
        // RecyclerView creates no child views until it is measured and laid out, so this 480 by
        // 800 pass is what makes the two rows exist for the asserts.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals(2, list.getChildCount());
        assertEquals("127.0.0.2", ((TextView) list.getChildAt(1).findViewById(R.id.txtIPAdresses)).getText().toString());
        list.getChildAt(1).performClick();
        // Tapping the second row must report position 1, since positions count from zero.
        assertEquals(Arrays.asList(1), taps);
    }
}
