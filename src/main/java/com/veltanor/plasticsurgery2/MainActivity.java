/*
 * The app's home screen. onCreate reads the saved login flag, registers every menu tile with one
 * click handler, and starts a background request for the latest notice. The request's callback
 * wraps the result in a Message with what=1 and posts it to handle, which writes the text into
 * noti and only then makes noti clickable. onClick maps each tile id to a target screen, usually a
 * web screen that is given a full page URL and a header title. The login flag is used both as a
 * query parameter and as the gate for the photo gallery tile.
 */
package com.veltanor.plasticsurgery2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltanor.module.Check;
import com.veltanor.module.HttpAsyncTask;
import com.veltanor.module.HttpInterface;
import com.veltanor.module.HttpParam;
import com.veltanor.voting.Question;

public class MainActivity extends Activity implements View.OnClickListener
{
    ImageView menu;
    LinearLayout menu1,menu2,menu3,menu4,menu5,menu6,menu7,menu8,menu9;
    /**
     * noti shows the notice text returned by the server, while noti_text always opens the notice
     * list.
     */
    TextView noti,noti_text;

    SharedPreferences prefs;
    /**
     * Assigned only in onCreate, so onClick uses this snapshot rather than reading the preferences
     * again.
     */
    boolean login_chk;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        prefs = getSharedPreferences("m2comm", MODE_PRIVATE);
        // A missing "login" key counts as logged out.
        login_chk = prefs.getBoolean("login", false);

        menu = (ImageView) findViewById(R.id.menu);
        menu.setOnClickListener(this);

        menu1 = (LinearLayout) findViewById(R.id.menu1);
        menu1.setOnClickListener(this);

        menu2 = (LinearLayout) findViewById(R.id.menu2);
        menu2.setOnClickListener(this);

        menu3 = (LinearLayout) findViewById(R.id.menu3);
        menu3.setOnClickListener(this);

        menu4 = (LinearLayout) findViewById(R.id.menu4);
        menu4.setOnClickListener(this);

        menu5 = (LinearLayout) findViewById(R.id.menu5);
        menu5.setOnClickListener(this);

        menu6 = (LinearLayout) findViewById(R.id.menu6);
        menu6.setOnClickListener(this);

        menu7 = (LinearLayout) findViewById(R.id.menu7);
        menu7.setOnClickListener(this);

        menu8 = (LinearLayout) findViewById(R.id.menu8);
        menu8.setOnClickListener(this);

        menu9 = (LinearLayout) findViewById(R.id.menu9);
        menu9.setOnClickListener(this);

        noti_text = (TextView) findViewById(R.id.noti_text);
        noti_text.setOnClickListener(this);

        noti = (TextView) findViewById(R.id.noti);

        // Fetch the latest notice and hand it to the UI thread
        HttpAsyncTask task = new HttpAsyncTask(this, new HttpInterface()
        {
            @Override
            public void onResult(String result)
            {
                // Message.obtain reuses a pooled message, and what=1 is the only code that handle
                // acts on.
                Message msg = Message.obtain();
                msg.obj = result;
                msg.what=1;
                // Posting to handle moves the view update onto the thread that built the handler,
                // which is the thread that created this activity.
                handle.sendMessage(msg);
            }
        });
        // The result arrives later through onResult, so noti keeps its layout text until the
        // request completes.
        task.execute(new HttpParam("url", Global.URL+"noti.php"));



        new Check(this).PermissionCheck();
    }

    @Override
    public void onClick(View v)
    {
        // Every launch here sets FLAG_ACTIVITY_CLEAR_TOP, so if the target is already in the task,
        // the activities above it are closed instead of a duplicate being stacked on top.
        switch (v.getId())
        {
            case R.id.menu:
                Intent intent1 = new Intent(MainActivity.this, SideMenuActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
                // Only the side menu gets the slide animation, entering from the left.
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
            case R.id.menu1:
                Intent intent2 = new Intent(MainActivity.this, AboutWebActivity.class);
                // Web screens receive the full URL under "page" and the header text under "title".
                intent2.putExtra("page",Global.URL+"about/overview.php");
                intent2.putExtra("title", "Overview");
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent2);
                break;
            case R.id.menu2:
                Intent intent3 = new Intent(MainActivity.this, Session_Excel.class);
                intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent3);
                break;
            case R.id.menu3:
                Intent intent4 = new Intent(MainActivity.this, ProgramWebActivity.class);
                // The boolean is concatenated as the text true or false, so the query reads
                // login=false&tab=9&deviceid=<ANDROID_ID> for a logged-out user. Tab 9 matches the
                // first-day tab used by the photo screen.
                intent4.putExtra("page",Global.URL+"program/list.php?login="+login_chk+"&tab=9&deviceid="+Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID));
                intent4.putExtra("title","Sun, June 3");
                intent4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent4);
                break;
            case R.id.menu4:
                Intent intent5 = new Intent(MainActivity.this, AbstractWebActivity.class);
                // This uses the same pattern as the program list, but selects category 1 instead
                // of a day tab.
                intent5.putExtra("page",Global.URL+"abstract/list.php?login="+login_chk+"&category=1&deviceid="+Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID));
                intent5.putExtra("title","Keynote Lecture");
                intent5.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent5);
                break;
            case R.id.menu5:
                // The gallery opens only when the stored flag is true. Otherwise a dialog offers
                // to go to LoginActivity.
                if(login_chk)
                {
                    Intent intent6 = new Intent(MainActivity.this, PhotoActivity.class);
                    // PhotoActivity turns this exact title into its day tab, so the string must
                    // match one of the three titles it checks.
                    intent6.putExtra("title", "Sun, June 3");
                    intent6.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent6);
                }
                else
                {
                    new AlertDialog.Builder(MainActivity.this).setMessage("Login, Please")
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    Intent intent7 = new Intent(MainActivity.this, LoginActivity.class);
                                    intent7.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent7);
                                }
                            })
                            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()
                            {
                                // Cancel only dismisses the dialog.
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                }
                            })
                            .create()
                            .show();
                }
                break;
            case R.id.menu6:
                Intent intent8 = new Intent(MainActivity.this, WebActivity.class);
                intent8.putExtra("page",Global.URL+"about/venue.php");
                intent8.putExtra("title", "Conference Venue");
                intent8.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent8);
                break;
            case R.id.menu7:
                Intent intent9 = new Intent(MainActivity.this, TransportationWebActivity.class);
                intent9.putExtra("page",Global.URL+"about/transportation.php");
                intent9.putExtra("title", "Transportation");
                intent9.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent9);
                break;

            case R.id.menu8:
                // The voting screen is started without extras.
                Intent intent10 = new Intent(MainActivity.this, Question.class);
                intent10.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent10);
                break;
            case R.id.menu9:
                Intent intent11 = new Intent(MainActivity.this, WebActivity.class);
                intent11.putExtra("page",Global.URL+"about/sponsers.php");
                intent11.putExtra("title", "Sponsors");
                intent11.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent11);
                break;
            case R.id.noti_text:
                Intent intent12 = new Intent(MainActivity.this, WebActivity.class);
                // This opens the notice list. The noti view, once filled by handle, opens the
                // single notice page instead.
                intent12.putExtra("page", Global.URL+"bbs/list.php");
                intent12.putExtra("title", "Notice");
                intent12.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent12);
                break;

        }

    }

    /**
     * As a field, the handler is built while the activity is constructed, so it runs its messages
     * on that thread.
     */
    public final Handler handle = new Handler()
    {
        public void handleMessage(Message msg)
        {
            // Messages with any other what value are ignored.
            if (msg.what == 1)
            {
                noti.setText((String) msg.obj);
                // The listener is attached only after a result arrives, so noti does nothing when
                // tapped before then. Each further message replaces the listener.
                noti.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        Intent intent1 = new Intent(MainActivity.this, WebActivity.class);
                        intent1.putExtra("page", Global.URL + "bbs/view.php");
                        intent1.putExtra("title", "Notice");
                        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent1);
                    }
                });
            }
        }
    };



}
