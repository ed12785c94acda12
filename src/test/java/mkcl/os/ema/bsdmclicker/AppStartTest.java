/*
 * Robolectric test that the app boots as configured. The runtime application must be
 * ProjectApplication with its static context set, the package's launcher intent must name
 * ClassRoomPinActivity, and that activity, taken through its lifecycle with the launch intent,
 * must show the classroom pin keypad.
 */
package mkcl.os.ema.bsdmclicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mkcl.os.ema.bsdmclicker.application.ProjectApplication;
import mkcl.os.ema.bsdmclicker.ui.activities.ClassRoomPinActivity;

/**
 * Starts the app as its host does: the application from the manifest, then its launcher screen.
 * Run alone with: mvn -B test -Dtest=AppStartTest
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartsUnderProjectApplicationWithAnEmptyKeypad() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof ProjectApplication);
        assertNotNull(ProjectApplication.mContext);

        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(ClassRoomPinActivity.class.getName(), launch.getComponent().getClassName());

        // setup drives create, start and resume, so the keypad is inflated and ready to inspect.
        ClassRoomPinActivity activity = Robolectric.buildActivity(ClassRoomPinActivity.class, launch).setup().get();
        ViewGroup boxes = activity.findViewById(R.id.keyboardClassroomPin).findViewById(R.id.layoutTextContainer);
        // Before anything is typed, the pin keypad's text container must already hold four
        // children, one box per digit.
        assertEquals(4, boxes.getChildCount());
    }
}
