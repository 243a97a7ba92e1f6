/*
 * Drives MainActivity under Robolectric: each test writes the app's four state files, opens the
 * activity, clicks its views and checks the files, the view texts or the latest toast. Scores are
 * kept in cents, so 125 shows as 1.25 $. The InterstitialAd under stubs turns loaded 500 ms after
 * loadAd on the main looper, so a task click only counts after watchTask has idled that looper.
 * Files must be written before open(), because the asserted results depend on what the activity
 * finds at setup.
 */
package com.PellaLin.earneasycash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Same ddMMyyyy form that date.txt holds; writing it means the last counted day is today, so
     * no new-day handling runs, while 01012000 forces it.
     */
    private static final String TODAY = new SimpleDateFormat("ddMMyyyy", Locale.getDefault()).format(new Date());

    // Sets the app's kept state: score, daily score (cents), date of the last day counted and day counter.
    private static void state(String score, String dscore, String date, String days) throws Exception {
        String[][] files = {{"score.txt", score}, {"dscore.txt", dscore}, {"date.txt", date}, {"days.txt", days}};
        for (String[] file : files) {
            // Mode 0 is MODE_PRIVATE, which replaces any earlier content of the file.
            try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput(file[0], 0)) {
                out.write(file[1].getBytes());
            }
        }
    }

    private static String read(String name) throws Exception {
        try (FileInputStream in = RuntimeEnvironment.getApplication().openFileInput(name)) {
            // Returned as the raw file text, so comparisons such as "125" would fail on a trailing
            // newline or space.
            return new String(in.readAllBytes());
        }
    }

    private static MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // Lets the interstitial finish loading, then taps the task button.
    private static void watchTask(MainActivity activity) {
        // Runs the tasks due within one second, which covers the 500 ms interstitial load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.next_level_button).performClick();
    }

    // Opens the app on the day counter given and taps the button.
    private static MainActivity tap(int id, String days) throws Exception {
        state("0", "0", TODAY, days);
        MainActivity activity = open();
        activity.findViewById(id).performClick();
        return activity;
    }

    @Test
    public void openShowsTheStartScreen() {
        MainActivity activity = open();
        assertEquals("Continue", text(activity, R.id.textView));
        assertEquals("Enjoy watching the tasks and increase your income!", text(activity, R.id.app_title));
    }

    @Test
    public void watchingATaskAddsTwentyFiveCents() throws Exception {
        state("100", "50", TODAY, "3");
        MainActivity activity = open();
        watchTask(activity);
        assertEquals("125", read("score.txt"));
        assertEquals("75", read("dscore.txt"));
        // From 100 and 50 cents, one task gives 125 and 75, shown as 1.25 $ and 0.75 $.
        assertEquals("Your score is 1.25 $       Day 3\n Daily score=0.75 $", text(activity, R.id.textView));
        assertEquals("Next Task", text(activity, R.id.next_level_button));
    }

    @Test
    public void nextTaskStartsTheActivityAnewWithAFreshInterstitial() throws Exception {
        state("0", "0", TODAY, "3");
        MainActivity activity = open();
        watchTask(activity);
        activity.findViewById(R.id.next_level_button).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Both flags together clear the current task, so the old activity is not kept under the
        // new one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertEquals("25", read("score.txt"));

        // The new instance requests its own interstitial, so its task counts again and 25 becomes
        // 50.
        watchTask(Robolectric.buildActivity(MainActivity.class, next).setup().get());
        assertEquals("50", read("score.txt"));
    }

    @Test
    public void aNewDayDoublesDayOneAtFourDollarsAndAdvancesTheDay() throws Exception {
        state("1000", "400", "01012000", "1");
        watchTask(open());
        // 1000 plus the doubled 400 (adding 400) plus the 25 of the task gives 1425.
        assertEquals("1425", read("score.txt"));
        assertEquals("today's task starts the new daily score", "25", read("dscore.txt"));
        assertEquals(TODAY, read("date.txt"));
        assertEquals("2", read("days.txt"));
    }

    @Test
    public void dailyOfferShowsTheOfferOfTheDay() throws Exception {
        assertEquals("Today increase your daily score by at minimum 6$ and tomorrow,we will make your profit 2,5 times bigger!",
                text(tap(R.id.dailyOffer, "2"), R.id.app_title));
    }

    @Test
    public void getPaidOnlyFromDayThirty() throws Exception {
        tap(R.id.quit, "29");
        // 29 of the 30 days leaves 1 more.
        assertEquals("You need to have visited the app for 30 days to get paid! You need 1 more days!",
                ShadowToast.getTextOfLatestToast());
        tap(R.id.quit, "30");
        assertEquals("Connecting to server,please wait...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTaskBeforeTheInterstitialLoadsIsNotCounted() throws Exception {
        // No idling, so the interstitial's delayed load has not run when the button is clicked.
        MainActivity activity = tap(R.id.next_level_button, "3");
        assertEquals("Task loading...", ShadowToast.getTextOfLatestToast());
        assertEquals("0", read("score.txt"));
        assertEquals("Start Task", text(activity, R.id.next_level_button));
    }

    @Test
    public void newDayBonusRules() throws Exception {
        state("1000", "350", "01012000", "1");
        watchTask(open());
        // 350 is under the 400 cents needed, so only the task's 25 is added.
        assertEquals("under 4 $ on day 1: no bonus", "1025", read("score.txt"));

        state("1000", "75", "01012000", "3");
        watchTask(open());
        // 75 tripled adds 150, then the task adds 25: 1000 + 150 + 25 = 1175.
        assertEquals("day 3: tripled whatever the daily score", "1175", read("score.txt"));
    }
}
