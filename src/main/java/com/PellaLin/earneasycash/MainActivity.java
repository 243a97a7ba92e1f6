/*
 * Runs a pay-per-task screen: each press of the task button shows an interstitial ad and credits
 * 25 cents to a running total and to a daily total. All four values (total, daily total, last play
 * date, play-day count) live in small text files in app-private storage, and each handler re-reads
 * the files before using them. On the first credited task of a new date, a weekly bonus schedule
 * keyed on the play-day count is applied to the previous daily total, which is then reset. After
 * an ad is shown, the next press relaunches the activity so a fresh instance requests a new ad.
 */
package com.PellaLin.earneasycash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MainActivity extends Activity {
    private TextView tv1;
    private TextView tvbig;
   
    /**
     * Both totals are in cents: the display prints value/100 as dollars and value%100 as cents,
     * and each credited task adds 25.
     */
    private int score;
    private int dscore;
    private boolean rec1 = false;
    private boolean rec2 =false;
    private boolean rated = false;
    /**
     * Raw text last read from score.txt and dscore.txt. The "0" default stays in place when a file
     * cannot be opened, so on a fresh install the parse yields zero.
     */
    private String scores="0";
    private String dscores="0";
    /**
     * Holds the stored ddMMyyyy string from date.txt; comdate holds today's. The i-suffixed ints
     * are their parsed forms, and the code only ever compares them for equality.
     */
    private String date;
    private int datei;
    private int daysi;
    private int comdatei;
    /**
     * Stored count of distinct play days, as text. It stays null until days.txt is read
     * successfully, and every caller maps null to 0.
     */
    private String days;
    /**
     * False in every new instance and set true once an interstitial is shown, so the following
     * press restarts the activity instead of crediting again.
     */
    private boolean cont = false;
    private String comdate;
   
    private Button showAd;
    private Button quit;
    private Button dailOf;
    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000001");

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Loads the banner declared in the layout, not the AdView built above.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Only one interstitial is requested per activity instance, and a task is credited only
        // after that request has finished loading.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());



        tv1=findViewById(R.id.textView);
        tv1.setText("Continue");
        tvbig=findViewById(R.id.app_title);
        tvbig.setText("Enjoy watching the tasks and increase your income!");


        showAd = findViewById(R.id.next_level_button);


        showAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // parseInt drops a leading zero of the day, which does no harm because the value
                // is only tested for equality with the stored one.
                DateFormat df = new SimpleDateFormat("ddMMyyyy", Locale.getDefault());
                comdate = df.format(new Date());
                comdatei=Integer.parseInt(comdate);
                // readDate falls back to "0" when date.txt is missing. On first run datei is
                // therefore 0, never equals today, and the new-day branch below runs.
                readDate(v);
                datei=Integer.parseInt(date);
                readDays(v);


                if (rec1==true &&rec2==false){
                    rec2=true;
                    Toast.makeText(MainActivity.this,"5$ will be added when paid",Toast.LENGTH_SHORT).show();
                }

                if (rated==true && rec2==false){
                    rec2=true;
                    Toast.makeText(MainActivity.this,"5$ will be added when paid",Toast.LENGTH_SHORT).show();
                }

                // Second press after a shown ad: restart instead of crediting, which resets cont
                // and requests a new interstitial.
                if (cont==true){
                    openGame();
                }else {

                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        cont=true;
                        // Totals are re-read from file just before being changed, so the stored
                        // values, not this instance's fields, are the base for the update.
                        readScore(v);
                        readDScore(v);
                        score=Integer.parseInt(scores);
                        dscore=Integer.parseInt(dscores);
                        showAd.setText("Next Task");

                        // On the first task of a new day, apply the previous day's bonus and advance the day counter
                        if (comdatei!=datei){
                            // readDays leaves days null when days.txt cannot be read, which means
                            // no play days yet.
                            if (days==null){
                                daysi=0;
                            }else{
                                daysi=Integer.parseInt(days);
                            }
                            // Bonus schedule in weekly blocks starting at offsets 0, 7, 14, 21 and
                            // 28, with thresholds in cents. Day offset+1 adds dscore once
                            // (doubling it), offset+2 adds 1.5×dscore, and offset+3 to offset+5
                            // add 2×dscore with no threshold. dscore here is the total of the last
                            // play date, not necessarily the calendar day before.
                            if (daysi==0+1 && dscore>=400){
                                score=score+dscore;
                            }else if (daysi==0+2 && dscore>=600){
                                // Integer division runs first: dscore 651 gives 651/2=325, then
                                // ×3=975 added, so a dscore of 651 contributes 975 + 651 = 1626.
                                score=score+dscore/2*3;
                            }else if (daysi>0+2 && daysi<=0+5){
                                score=score+dscore*2;
                            }
                            if (daysi==7+1 && dscore>=700){
                                score=score+dscore;
                            }else if (daysi==7+2 && dscore>=900){
                                score=score+dscore/2*3;
                            }else if (daysi>7+2 && daysi<=7+5){
                                score=score+dscore*2;
                            }
                            if (daysi==14+1 && dscore>=800){
                                score=score+dscore;
                            }else if (daysi==14+2 && dscore>=1000){
                                score=score+dscore/2*3;
                            }else if (daysi>14+2 && daysi<=14+5){
                                score=score+dscore*2;
                            }
                            if (daysi==21+1 && dscore>=500){
                                score=score+dscore;
                            }else if (daysi==21+2 && dscore>=700){
                                score=score+dscore/2*3;
                            }else if (daysi>21+2 && daysi<=21+5){
                                score=score+dscore*2;
                            }
                            if (daysi==28+1 && dscore>=400){
                                score=score+dscore;
                            }else if (daysi==28+2 && dscore>=600){
                                score=score+dscore/2*3;
                            }else if (daysi>28+2){
                                score=score+dscore*2;
                            }

                            // The counter advances once per distinct date on which a task is
                            // credited. Dates with no credited task are not counted.
                            daysi=daysi+1;
                            days=daysi + "";
                            date=comdate;
                            // Reset only after the bonus has used the old value. increaseScore
                            // then starts the new day's total at 25.
                            dscore=0;
                            writeDate(v);
                            writeDays(v);
                        }
                        // Order matters: bonus, then the 25-cent credit, then both totals
                        // persisted. The date and day count were already written inside the
                        // branch.
                        increaseScore();
                        writeScore(v);
                        writeDScore(v);
                        tv1.setText("Your score is " + score / 100 + "." + score % 100 + " $       Day " + days + "\n" +" Daily score=" + dscore /100+"."+dscore%100 + " $");
                    } else {
                        Toast.makeText(MainActivity.this,"Task loading...",Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });
                // Reports whether at least 30 play days have been counted (daysi > 29) or how many
                // remain, e.g. 12 stored days shows 18 more.
                quit = findViewById(R.id.quit);


                quit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        readDays(v);
                        readDate(v);
                        if (days == null) {
                            daysi = 0;
                        } else {
                            daysi = Integer.parseInt(days);
                        }
                        if (daysi > 29) {
                            Toast.makeText(MainActivity.this, "Connecting to server,please wait...", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(MainActivity.this, "You need to have visited the app for 30 days to get paid! You need " + (30 - daysi) + " more days!", Toast.LENGTH_LONG).show();
                        }
                    }
                });




        dailOf=findViewById(R.id.dailyOffer);

        // Shows the offer matching the stored day count. The text at days=n describes the bonus
        // the next new date applies with daysi=n. For example, at days=1 it asks for at least 4$,
        // and the next day's branch daysi==1 && dscore>=400 adds dscore.
        dailOf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readDays(v);
                readDate(v);
                if (days==null){
                    daysi=0;}else{
                    daysi=Integer.parseInt(days);
                }

                // Later blocks can overwrite text set here only for overlapping values, and none
                // overlap, so at most one message is set. Days 0 and values outside all blocks
                // leave the title unchanged.
                if (daysi==0+1){
                    tvbig.setText("Increase your daily score today, by at minimum 4$ and tomorrow we will double it!");
                }else if (daysi==0+2){
                    tvbig.setText("Today increase your daily score by at minimum 6$ and tomorrow,we will make your profit 2,5 times bigger!");
                }else if (daysi>0+2 && daysi<=0+5){
                    tvbig.setText("For the next three days we triple everyone's daily score, no matter the daily score! Get as much as you can!");
                }else if (daysi==0+6|| daysi==0+7){
                    tvbig.setText("No offer for the next 2 days, but stay tuned...");
                }

                // Offsets written as 6+1+1 and so on equal 8 to 14, the same days as the 7+1 bonus
                // block.
                if (daysi==6+1+1){
                    tvbig.setText("Increase your daily score today, by at minimum 7$ and tomorrow we will double it!");
                }else if (daysi==6+0+2+1){
                    tvbig.setText("Today increase your daily score by at minimum 9$ and tomorrow,we will make your profit 2,5 times bigger!");
                }else if (daysi>6+0+2+1&& daysi<=6+0+5+1){
                    tvbig.setText("For the next three days we triple everyone's daily score, no matter the daily score! Get as much as you can!");
                }else if (daysi== 6+0+6+1|| daysi==6+0+7+1){
                    tvbig.setText("No offer for the next 2 days, but stay tuned...");
                }

                if (daysi==13+1+1){
                    tvbig.setText("Increase your daily score today, by at minimum 8$ and tomorrow we will double it!");
                }else if (daysi==13+0+2+1){
                    tvbig.setText("Today increase your daily score by at minimum 10$ and tomorrow,we will make your profit 2,5 times bigger!");
                }else if (daysi>13+0+2+1&& daysi<=13+0+5+1){
                    tvbig.setText("For the next three days we triple everyone's daily score, no matter the daily score! Get as much as you can!");
                }else if (daysi== 13+0+6+1|| daysi==13+0+7+1){
                    tvbig.setText("No offer for the next 2 days, but stay tuned...");
                }

                if (daysi==20+1+1){
                    tvbig.setText("Increase your daily score today, by at minimum 5$ and tomorrow we will double it!");
                }else if (daysi==20+0+2+1){
                    tvbig.setText("Today increase your daily score by at minimum 7$ and tomorrow,we will make your profit 2,5 times bigger!");
                }else if (daysi>20+0+2+1&& daysi<=20+0+5+1){
                    tvbig.setText("For the next three days we triple everyone's daily score, no matter the daily score! Get as much as you can!");
                }else if (daysi== 20+0+6+1|| daysi==20+0+7+1){
                    tvbig.setText("No offer for the next 2 days, but stay tuned...");
                }

                if (daysi==27+1+1){
                    tvbig.setText("Increase your daily score today, by at minimum 4$ and tomorrow we will double it!");
                }else if (daysi==27+0+2+1){
                    tvbig.setText("Today increase your daily score by at minimum 6$ and tomorrow,we will make your profit 2,5 times bigger!");
                }else if (daysi>27+0+2+1){
                    tvbig.setText("For the next three days we triple everyone's daily score, no matter the daily score! Get as much as you can!");
                }

            }
        });


    }

    /**
     * Adds one task's 25 cents to both totals in memory only. Callers must write the files
     * afterwards.
     */
    public void increaseScore() {
        score += 25;
        dscore += 25;
    }

    /**
     * NEW_TASK plus CLEAR_TASK replaces the current task with a fresh MainActivity, whose onCreate
     * reloads ads and resets cont and the button text.
     */
    public void openGame(){

        Intent i = new Intent(MainActivity.this,MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);


    }


    /**
     * Overwrites score.txt with the decimal text of score. Errors are printed and swallowed,
     * leaving the previous file contents.
     */
    public void writeScore(View view) {
        try {
            FileOutputStream fileOutputStream = openFileOutput("score.txt",MODE_PRIVATE);
            OutputStreamWriter writer = new OutputStreamWriter(fileOutputStream);
            writer.write("" + score);
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole file in 100-character chunks until read returns -1. On any failure scores
     * keeps its previous value, so a missing file yields "0" only in a fresh instance.
     */
    public void readScore(View view) {
        try {
            FileInputStream fileInputStream = openFileInput("score.txt");
            InputStreamReader reader = new InputStreamReader(fileInputStream);
            char[] inputBuffer = new char[100];
            String s = "";
            int charRead;
            while ((charRead=reader.read(inputBuffer))>0) {
                s += String.copyValueOf(inputBuffer, 0, charRead);
            }
            reader.close();
            scores = s;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Same pattern as writeScore, for the daily total.
     */
    public void writeDScore(View view) {
        try {
            FileOutputStream fileOutputStream = openFileOutput("dscore.txt",MODE_PRIVATE);
            OutputStreamWriter writer = new OutputStreamWriter(fileOutputStream);
            writer.write("" + dscore);
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same chunked read as readScore; dscores keeps its previous value on failure.
     */
    public void readDScore(View view) {
        try {
            FileInputStream fileInputStream = openFileInput("dscore.txt");
            InputStreamReader reader = new InputStreamReader(fileInputStream);
            char[] inputBuffer = new char[100];
            String s = "";
            int charRead;
            while ((charRead=reader.read(inputBuffer))>0) {
                s += String.copyValueOf(inputBuffer, 0, charRead);
            }
            reader.close();
            dscores = s;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * The date string is written as-is. If date were null it would be stored as the text "null",
     * but the task handler sets it before calling.
     */
    public void writeDate(View view) {
        try {
            FileOutputStream fileOutputStream = openFileOutput("date.txt",MODE_PRIVATE);
            OutputStreamWriter writer = new OutputStreamWriter(fileOutputStream);
            writer.write("" + date);
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other readers, this one sets a "0" fallback on failure, so the date comparison
     * always has a parsable value.
     */
    public void readDate(View view) {
        try {
            FileInputStream fileInputStream = openFileInput("date.txt");
            InputStreamReader reader = new InputStreamReader(fileInputStream);
            char[] inputBuffer = new char[100];
            String s = "";
            int charRead;
            while ((charRead=reader.read(inputBuffer))>0) {
                s += String.copyValueOf(inputBuffer, 0, charRead);
            }
            reader.close();
            date= s;
        } catch (Exception e) {
            e.printStackTrace();
            date="0";
        }
    }



    /**
     * Stores the play-day count. Only the task handler writes it, after incrementing.
     */
    public void writeDays(View view) {
        try {
            FileOutputStream fileOutputStream = openFileOutput("days.txt",MODE_PRIVATE);
            OutputStreamWriter writer = new OutputStreamWriter(fileOutputStream);
            writer.write("" + days);
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves days unchanged (null in a fresh instance) when days.txt cannot be read.
     */
    public void readDays(View view) {
        try {
            FileInputStream fileInputStream = openFileInput("days.txt");
            InputStreamReader reader = new InputStreamReader(fileInputStream);
            char[] inputBuffer = new char[100];
            String s = "";
            int charRead;
            while ((charRead=reader.read(inputBuffer))>0) {
                s += String.copyValueOf(inputBuffer, 0, charRead);
            }
            reader.close();
            days= s;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
