/*
 * Shows a page loaded from the "rssFeedlink" intent extra in a WebView, with a progress dialog
 * opened in onStart and closed when onPageFinished clears the shared pageLoading flag. It also
 * wires a logout button, which clears the stored user details and returns to LoginArea, and a
 * button back to Home_activity. MyTask is a separate path: it downloads and parses marks with
 * MarksParser into arrayOfList on a worker thread, then binds them to the list through
 * MarksRowAdapter, or moves to AccountLinks when none come back.
 */
package com.telrario.com.alettifagapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.util.List;

public class Marks extends Activity {
    private ListView listView;
    private ProgressDialog progressDialog;
    private SharedPreferences userDetails;
    private SharedPreferences.Editor edit;
    /**
     * Written by MyTask's background step and read in onPostExecute and setAdapterToListview; null
     * or empty means there are no marks to show.
     */
    private List<Item> arrayOfList;
    // True from loadUrl until the page finishes: only then is there a load for the dialog to wait on.
    private boolean pageLoading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.marks);
        Button lout = (Button) findViewById(R.id.logout);
        WebView mWebView = (WebView) findViewById(R.id.webView_mark);
        mWebView.getSettings().setSupportZoom(true);

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
                // Returning true for every request stops the WebView from following links or
                // redirects, so it stays on the page loaded in onCreate.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Cleared before the dismiss so that a later onStart will not open a new dialog
                // for a load that is already over.
                pageLoading = false;
                try {
                    // Dismisses the dialog created in onStart. The try covers dismiss throwing
                    // once the window is gone.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        // Nulling the field keeps onStart's null check accurate, so a later load
                        // can get a new dialog.
                        progressDialog = null;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
        userDetails = this.getSharedPreferences("userdetails", MODE_PRIVATE);
        edit = userDetails.edit();
        String username = userDetails.getString("username", "");

        // A stored value of the text "null" counts as logged out too, so either case hides the
        // logout button.
        if(username.isEmpty() || username.equals("null")){
            lout.setVisibility(View.GONE);
        }
        lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the static login state, then clears every key in "userdetails".
                // NO_HISTORY keeps LoginArea off the back stack once the user leaves it, and
                // finish removes this screen.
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
        // Requires the launching intent to carry extras with "rssFeedlink". getExtras returns null
        // when there are none, and the getString call would then throw.
        Bundle bundle = getIntent().getExtras();
        String rssFeedlink = bundle.getString("rssFeedlink");
        listView = (ListView) findViewById(R.id.listview);
        if (Utils.isNetworkAvailable(this)) {
            Log.i("LinkX", rssFeedlink);
            // Set before loadUrl and before onStart runs, which is what lets onStart show the
            // dialog. When offline the flag stays false and no dialog appears.
            pageLoading = true;
            mWebView.loadUrl(rssFeedlink);
        } else {
            Toast.makeText(getBaseContext(), "غير متصل بالانترنت !!!", Toast.LENGTH_LONG).show();
        }
        Button button = (Button) findViewById(R.id.fbutton3);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), Home_activity.class);
                // CLEAR_TOP brings an existing Home_activity forward and closes the activities
                // above it, instead of stacking another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        //Register event for upper menu buttons
        UpperMenuButtonsRegistrar.register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // At most one dialog at a time, and only while the page loads. A finishing activity gets
        // none, because the window may already be closing.
        if (pageLoading && progressDialog == null && !isFinishing()) {
            progressDialog = new ProgressDialog(Marks.this);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread around doInBackground, and the marks URL
     * must be the first argument passed to execute.
     */
    class MyTask extends AsyncTask<String, Void, Void> {
        ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            // progress bar
            super.onPreExecute();
            pDialog = new ProgressDialog(Marks.this);
            pDialog.setMessage("Loading...");
            pDialog.show();
        }

        @Override
        protected Void doInBackground(String... urls) {
            MarksParser objData = new MarksParser();
            // Runs on a worker thread. The parser returns an empty or partial list, not null, when
            // the download or parse fails.
            arrayOfList = objData.getData(urls[0]);
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            // dismiss the progress dialog after the file was downloaded
            super.onPostExecute(result);
            if (pDialog != null && pDialog.isShowing())
                pDialog.dismiss();
            // An empty result sends the user to AccountLinks with a toast and closes this screen.
            if (arrayOfList != null && arrayOfList.size() != 0) {
                setAdapterToListview();
            } else {
                Toast.makeText(getBaseContext(), "علامات الطالب غير متوفرة في الوقت الحالي !!!", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Marks.this, AccountLinks.class);
                // desired request code
                startActivityForResult(intent, 0);
                finish();
                return;
            }
        }
    }

    private void setAdapterToListview() {
        MarksRowAdapter arrayAdapter = new MarksRowAdapter(Marks.this, R.layout.marksrow, arrayOfList);
        listView.setAdapter(arrayAdapter);
    }
}
