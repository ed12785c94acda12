/*
 * End-to-end tests of the pin, learner code and question screens against a ClassroomServer on the
 * loopback address. The server starts fresh per test from a temporary copy of
 * stubs/classrooms.json and the stubs/media folder. Digits are typed by clicking keypad keys.
 * Retrofit replies arrive on another thread, so waitFor sleeps and idles the main looper until a
 * condition holds. enterLearner returns the intent the learner screen starts, and answer opens the
 * question from it and confirms one option.
 */
package mkcl.os.ema.bsdmclicker.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityClient;
import android.app.Dialog;
import android.app.IActivityClientController;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import mkcl.os.ema.bsdmclicker.R;
import mkcl.os.ema.bsdmclicker.TestNetworks;
import mkcl.os.ema.bsdmclicker.config.ProjectURLConfig;
import mkcl.os.ema.bsdmclicker.ui.widgets.KeyboardView;
import mkcl.os.ema.bsdmclicker.utils.ClickerDB;
import stubs.ClassroomServer;

/**
 * The pin, learner and answer flows against the classroom server's stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerFlowsTest {

    /**
     * Key view ids indexed by digit value, so digit d clicks DIGIT_KEYS[d].
     */
    private static final int[] DIGIT_KEYS = {R.id.t9_key_0, R.id.t9_key_1, R.id.t9_key_2, R.id.t9_key_3, R.id.t9_key_4,
            R.id.t9_key_5, R.id.t9_key_6, R.id.t9_key_7, R.id.t9_key_8, R.id.t9_key_9};

    private Path data;
    private ClassroomServer server;

    @Before
    public void startServer() throws Exception {
        TestNetworks.set("WIFI", true);
        // Each test works on its own copy of the classroom file, so edits such as closing a
        // classroom do not leak into the stubs folder or other tests.
        data = Files.createTempFile("classrooms", ".json");
        Files.copy(Paths.get("stubs/classrooms.json"), data, StandardCopyOption.REPLACE_EXISTING);
        server = new ClassroomServer(data, Paths.get("stubs/media"));
        server.start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        Files.delete(data);
    }

    /**
     * Each click enters one digit, and no submit key is pressed, because the screens act on a full
     * code by themselves. code must hold only the digits 0 to 9.
     */
    private static void type(Activity activity, int keyboardId, String code) {
        KeyboardView keyboard = activity.findViewById(keyboardId);
        for (char digit : code.toCharArray()) {
            keyboard.findViewById(DIGIT_KEYS[digit - '0']).performClick();
        }
    }

    private static String error(Activity activity) {
        return ((TextView) activity.findViewById(R.id.keyboardError)).getText().toString();
    }

    /** Lets Retrofit's callback, posted to the main looper from OkHttp's thread, run. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The loop runs at most 400 rounds of 25 ms, about ten seconds. If the condition still
        // does not hold, the final assert fails the test.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void waitForDialog(String title) throws InterruptedException {
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // While the flow is still running, the latest dialog may be missing or lack the
            // message view, so both are checked for null before its text is compared.
            TextView message = dialog == null ? null : dialog.findViewById(R.id.tvDialogMessage);
            return dialog != null && dialog.isShowing() && message != null && title.equals(message.getText().toString());
        });
    }

    private static void clickInLatestDialog(int buttonId) {
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
    }

    private static LearnerCodeActivity learnerScreen(String classroomPin) {
        return Robolectric.buildActivity(LearnerCodeActivity.class,
                new Intent().putExtra("ClassRoomPin", classroomPin)).setup().get();
    }

    /** Goes through the learner code screen and returns the intent that it starts the question with. */
    private static Intent enterLearner(String classroomPin, String learnerPin) throws InterruptedException {
        LearnerCodeActivity activity = learnerScreen(classroomPin);
        type(activity, R.id.keyboardLearnerPin, learnerPin);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static QuestionActivity answer(Intent questionIntent, int optionIndex) {
        // The intent from enterLearner carries the pins, while the question itself is already in
        // QuestionActivity.questionModel.
        QuestionActivity activity = Robolectric.buildActivity(QuestionActivity.class, questionIntent).setup().get();
        ((LinearLayout) activity.findViewById(R.id.llOptionsContainer)).getChildAt(optionIndex).performClick();
        clickInLatestDialog(R.id.btDialogYes);
        return activity;
    }

    @Test
    public void aGoodClassroomPinOpensTheLearnerScreenAndAWrongOneIsRefused() throws Exception {
        ClassRoomPinActivity activity = Robolectric.buildActivity(ClassRoomPinActivity.class).setup().get();
        type(activity, R.id.keyboardClassroomPin, "1234");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LearnerCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1234", next.getStringExtra("ClassRoomPin"));

        type(activity, R.id.keyboardClassroomPin, "9999");
        waitFor(() -> error(activity).equals("Invalid Classroom Pin!"));
        // A refused pin must leave the keypad empty, ready for a new pin.
        assertEquals("", ((KeyboardView) activity.findViewById(R.id.keyboardClassroomPin)).getCode());
    }

    @Test
    public void aGoodLearnerCodeOpensThePublishedQuestion() throws Exception {
        Intent question = enterLearner("1234", "1111");
        assertEquals(QuestionActivity.class.getName(), question.getComponent().getClassName());
        assertEquals("1234", question.getStringExtra("ClassRoomPin"));
        assertEquals("1111", question.getStringExtra("LearnerPin"));
        // Besides starting the question, the learner screen stores the question in
        // QuestionActivity's static field and sets CDN_URL to the server's media address, which
        // later media pages build on.
        assertEquals("Q1", QuestionActivity.questionModel.getQuestionDetails().getQuestionId());
        assertEquals("http://127.0.0.1:4337/media", ProjectURLConfig.CDN_URL);
    }

    @Test
    public void anImageQuestionShowsItsPictureFromTheServerAndGoesFullScreen() throws Exception {
        // In the classroom file, classroom 5678 with learner 3333 leads to an image question,
        // whose path is resolved against CDN_URL.
        QuestionActivity activity = Robolectric.buildActivity(QuestionActivity.class, enterLearner("5678", "3333")).setup().get();
        WebView question = activity.findViewById(R.id.webViewQuestion);
        assertTrue(shadowOf(question).getLastLoadData().data.contains("src=\"http://127.0.0.1:4337/media/question-image.png\""));

        activity.findViewById(R.id.ivFullScreen).performClick();
        Intent fullScreen = shadowOf(activity).getNextStartedActivity();
        assertEquals("IMAGE", fullScreen.getStringExtra("TYPE"));
        assertEquals("/question-image.png", fullScreen.getStringExtra("DATA"));
    }

    @Test
    public void anUnknownLearnerAndAnUnpublishedQuestionAreRefused() throws Exception {
        // Learner 9999 is unknown in classroom 1234, and classroom 4321 has no published question,
        // so each must show its own error text on the keypad.
        LearnerCodeActivity unknown = learnerScreen("1234");
        type(unknown, R.id.keyboardLearnerPin, "9999");
        waitFor(() -> error(unknown).equals("Invalid Learner Code!"));

        LearnerCodeActivity noQuestion = learnerScreen("4321");
        type(noQuestion, R.id.keyboardLearnerPin, "4444");
        waitFor(() -> error(noQuestion).equals("Question not yet published."));
    }

    @Test
    public void aConfirmedAnswerIsSentRecordedAndNotTakenTwice() throws Exception {
        QuestionActivity activity = answer(enterLearner("1234", "1111"), 1);
        waitForDialog("Success!");
        clickInLatestDialog(R.id.btDialogOK);
        assertTrue(activity.isFinishing());
        // After success, the answer is stored locally in ClickerDB, keyed by classroom, learner
        // and question plus two further ids from the question.
        assertTrue(ClickerDB.getInstance(activity).isExist("1234", "1111", "Q1", "S1", "A1"));

        LearnerCodeActivity again = learnerScreen("1234");
        type(again, R.id.keyboardLearnerPin, "1111");
        // That stored record makes the learner screen refuse the same learner again.
        waitFor(() -> error(again).equals("This learner has already submitted answer."));
        type(again, R.id.keyboardLearnerPin, "2222");
        // The assert runs straight after typing, so refusing a second learner for this classroom
        // must not wait for any reply.
        assertEquals("Only one learner is allowed for the classroom.", error(again));
    }

    @Test
    public void anAnswerToAClassroomClosedMeanwhileGoesBackToThePinScreen() throws Exception {
        Intent question = enterLearner("1234", "2222");
        // Closing the classroom after the learner got in makes the later submission fail.
        // replaceFirst changes only the first "open": true in the file, and this test relies on
        // that being classroom 1234's.
        String text = new String(Files.readAllBytes(data), StandardCharsets.UTF_8);
        Files.write(data, text.replaceFirst("\"open\": true", "\"open\": false").getBytes(StandardCharsets.UTF_8));

        QuestionActivity activity = answer(question, 0);
        waitForDialog("Failed");
        assertEquals(ClassroomServer.CLASSROOM_CLOSED,
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogSubText)).getText().toString());
        // Robolectric's activity manager ignores navigateUpTo, so the test records the call instead.
        IActivityClientController manager = ReflectionHelpers.callStaticMethod(ActivityClient.class, "getActivityClientController");
        List<Intent> upIntents = new ArrayList<>();
        // The proxy captures only navigateUpTo, whose second argument is the target intent, and
        // passes every other call through unchanged.
        ActivityClient.setActivityClientController((IActivityClientController) Proxy.newProxyInstance(
                IActivityClientController.class.getClassLoader(), new Class<?>[]{IActivityClientController.class},
                (proxy, method, args) -> method.getName().equals("navigateUpTo")
                        ? upIntents.add((Intent) args[1]) : method.invoke(manager, args)));
        try {
            clickInLatestDialog(R.id.btDialogOK);
        } finally {
            // Restoring in finally stops the proxy from outlasting this test even if the click
            // throws.
            ActivityClient.setActivityClientController(manager);
        }
        assertEquals(ClassRoomPinActivity.class.getName(), upIntents.get(0).getComponent().getClassName());
        // The screen must navigate up to ClassRoomPinActivity rather than simply finish.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withNoServerThePinScreenSaysItCannotConnect() throws Exception {
        // Stopping the server before the pin screen starts makes the request fail to connect, and
        // the keypad error must report that.
        server.stop();
        ClassRoomPinActivity activity = Robolectric.buildActivity(ClassRoomPinActivity.class).setup().get();
        type(activity, R.id.keyboardClassroomPin, "1234");
        waitFor(() -> error(activity).equals(activity.getString(R.string.unable_to_connect_server)));
    }
}
