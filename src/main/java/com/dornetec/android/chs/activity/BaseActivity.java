package com.dornetec.android.chs.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dornetec.android.chs.InnjiaApplication;
import com.dornetec.android.chs.service.InnjiaConstants;

import java.io.IOException;
import java.net.HttpURLConnection;

import retrofit.RestAdapter;
import retrofit.client.Request;
import retrofit.client.UrlConnectionClient;

/**
 * Base of the app's screens: the REST adapter on the server address (the system property
 * "innjia.server" replaces InnjiaConstants.INN_JIA_SERVER), a progress dialog, screen switching,
 * hiding the keyboard, the double-back exit, and the application's activity stack.
 */
public class BaseActivity extends FragmentActivity {

    protected RestAdapter restAdapter;
    protected Context mContext;
    protected ProgressDialog pDialog;

    /** Double-back exit: time of the first back press, the window for the second, its toast. */
    protected long touchTime = 0;
    protected long waitTime = InnjiaConstants.CLICKDURATION;
    protected Toast exitToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        InnjiaApplication.getInstance().pushActivity(this);
        restAdapter = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("innjia.server", InnjiaConstants.INN_JIA_SERVER) + "api")
                .setClient(new UrlConnectionClient() {
                    @Override
                    protected HttpURLConnection openConnection(Request request) throws IOException {
                        HttpURLConnection connection = super.openConnection(request);
                        connection.setConnectTimeout(InnjiaConstants.CONNECTTIMEOUT * 1000);
                        connection.setReadTimeout(InnjiaConstants.CONNECTTIMEOUT * 1000);
                        return connection;
                    }
                })
                .build();
        pDialog = new ProgressDialog(this);
        pDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onDestroy() {
        hideSimpleProgress();
        InnjiaApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void showSimpleProgress() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }

    public void hideSimpleProgress() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Starts cls with the bundle (may be null) as extras.
     */
    public void skipActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void hide_keyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Closes every open screen (MainActivity's second back press, before the process stops).
     */
    public void exit() {
        InnjiaApplication.getInstance().popAllActivity();
    }
}
