/*
 * Shows push messages as they arrive, along with messages stored earlier in the local SQLite table
 * student. When online, onCreate registers a receiver for the app's DISPLAY_MESSAGE broadcast that
 * appends each message to lblMessage, then reads every stored row into preMessage. onDestroy
 * unregisters the receiver only if that path ran. When offline, an alert is shown and neither step
 * happens. Logout and home buttons share the "userdetails" preferences with other screens.
 */
package com.telrario.com.alettifagapp;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class Messages extends Activity {
    // label to display messages
    private TextView lblMessage;
    private AsyncTask<Void, Void, Void> mRegisterTask;
    /**
     * Static fields, filled from Login's role and uid each time onCreate gets past the connection
     * check.
     */
    private static String role_string, uid_string;
    private SharedPreferences userDetails;
    private SharedPreferences.Editor edit;
    // Alert dialog manager
    final private AlertDialogManager alert = new AlertDialogManager();

    private SQLiteDatabase db;
    private TextView preMessage;
    private String desc;
    // Connection detector
    private ConnectionDetector cd;

    // Receiving push messages
    private final BroadcastReceiver mHandleMessageReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Expects the broadcast to carry a "message" extra. The wake lock is held only
                    // while the text is appended and the toast is shown.
                    String newMessage = intent.getExtras().getString("message");
                    // Waking up mobile if it is sleeping
                    WakeLocker.acquire(getApplicationContext());

                    // Showing received message
                    lblMessage.append(newMessage + "\n");
                    Toast.makeText(getApplicationContext(), "رسالة جديدة: " + newMessage, Toast.LENGTH_LONG).show();
                    // Releasing wake lock
                    WakeLocker.release();
                }
            };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Button lout = (Button) findViewById(R.id.logout);
        userDetails = this.getSharedPreferences("userdetails", MODE_PRIVATE);
        edit = userDetails.edit();
        String username = userDetails.getString("username", "");
        if (username.isEmpty() || username.equals("null")) {
            lout.setVisibility(View.GONE);
        }

        lout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Login.setUid(0);
                Login.setLoggedin(false);
                edit.clear();
                edit.apply();
                Intent intent = new Intent(view.getContext(), LoginArea.class);
                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intent);
                finish();
            }
        });

        Button button = (Button) findViewById(R.id.fbutton3);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 0; this activity stays on the back stack under Home_activity.
                Intent intent = new Intent(v.getContext(), Home_activity.class);
                // desired request code
                startActivityForResult(intent, 0);
            }
        });

        cd = new ConnectionDetector(getApplicationContext());
        // Check if Internet present
        if (!cd.isConnectingToInternet()) {
            // Offline: returning here skips the receiver registration and the stored-message load
            // below.
            alert.showAlertDialog(this, "غير متصل بالانترنت", "الرجاء الاتصال بالنترنت لكي يتم تفعيل خدمة الرسائل الالكترونية", false);
            // stop executing code by return
            return;
        }

        role_string = String.valueOf(Login.getRol());
        uid_string = String.valueOf(Login.getUid());

        lblMessage = (TextView) findViewById(R.id.lblMessage);

        IntentFilter displayMessageFilter = new IntentFilter("com.telrario.com.alettifagapp.DISPLAY_MESSAGE");
        // On API 33 and later, RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        // Older versions instead require the sender to hold the app's C2D_MESSAGE permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mHandleMessageReceiver, displayMessageFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mHandleMessageReceiver, displayMessageFilter, getPackageName() + ".permission.C2D_MESSAGE", null);
        }
        db = openOrCreateDatabase("StudentDB", Context.MODE_PRIVATE, null);
        // Creating the table when it is missing lets the first run's SELECT succeed with zero rows
        // instead of failing.
        db.execSQL("CREATE TABLE IF NOT EXISTS student(name VARCHAR);");
        Cursor c = db.rawQuery("SELECT * FROM student", null);
        // With no rows, the cursor and database are closed and the method returns. Both branches
        // close them before touching the views.
        if (c.getCount() == 0) {
            c.close();
            db.close();
            Toast.makeText(getApplicationContext(), "No messages found", Toast.LENGTH_LONG).show();
            return;
        } else {
            StringBuilder buffer = new StringBuilder();
            while (c.moveToNext()) {
                // Joins the first column of every row, one per line. A null name is concatenated
                // as the text "null".
                buffer.append(c.getString(0) + "\n");
            }
            c.close();
            db.close();
            preMessage = (TextView) findViewById(R.id.preMessage);
            desc = buffer.toString();
            // Strips every "null" substring, so a null row leaves an empty line: "hi\nnull\n"
            // becomes "hi\n\n". A message that contains that word loses it too.
            desc = desc.replace("null", "");
            preMessage.append(desc);
        }
    }

    @Override
    protected void onDestroy() {
        if (mRegisterTask != null) {
            mRegisterTask.cancel(true);
        }
        // lblMessage is set only on the path that registers the receiver.
        if (lblMessage != null) {
            // unregisterReceiver throws for a receiver that was never registered, which is why the
            // lblMessage check guards this call.
            unregisterReceiver(mHandleMessageReceiver);
        }
        super.onDestroy();
    }

}
