/*
 * Handles JPush broadcasts by switching on the intent action, and runs only one branch per
 * broadcast. On registration it saves the JPush registration ID as "deviceId" in the private
 * "JsonWebToken" preferences. When a notification arrives whose alert equals the fixed
 * other-device-login text, it marks the stored user as logged out and clears the phone and lodger
 * ID held by InnjiaApplication. It then either exits the process, if the app is in the background,
 * or shows a dialog that leads to LoginActivity. Opening a notification starts LoginActivity for
 * that same alert text and MyMessageActivity for any other.
 */
package com.dornetec.android.chs.receiver;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.dornetec.android.chs.InnjiaApplication;
import com.dornetec.android.chs.R;
import com.dornetec.android.chs.activity.login.LoginActivity;
import com.dornetec.android.chs.activity.message.MyMessageActivity;
import com.dornetec.android.chs.model.UserModel;
import com.dornetec.android.chs.model.db.UserDBModel;
import com.dornetec.android.chs.utils.AlertDialog;
import com.dornetec.android.chs.utils.LocalDBUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 自定义接收器，接收极光推送的各种通知
 */
public class MyJPushReceiver extends BroadcastReceiver {

    private static String TAG = "pushreceiver";
    private String mTag;
    private static final int NOTIFYID_1 = 1;

    public SharedPreferences mSharedPreferences;

    Notification mNotification;
    private NotificationManager mNotificationManager;

    @Override
    public void onReceive(final Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        /**
         * 获取推送消息内容
         */
        String alert = bundle.getString(JPushInterface.EXTRA_ALERT);
        // The notification manager is fetched once and cached on this receiver instance, so later
        // broadcasts to the same instance reuse it.
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }

        if (mMyMessages == null) {
            mMyMessages = new ArrayList<Map<String, Object>>();
        }

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            /**
             * 若JPush服务可用JPush则为手机生产设备ID
             */

            mSharedPreferences = context.getSharedPreferences(
                    "JsonWebToken", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mSharedPreferences.edit();

            // The ID comes from JPushInterface rather than from the intent extras. commit() writes
            // synchronously, so the value is stored before onReceive returns.
            editor.putString("deviceId", JPushInterface.getRegistrationID(
                    context)).commit();
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
                .getAction())) {
            /**
             * 自定义消息不会弹出通知 使用者可以根据自己的需求自己处理
             */

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
                .getAction())) {
            /**
             * JPush服务器推送通知,通知消息内容存储于EXTRA_ALERT中
             */

            if (!TextUtils.isEmpty(alert)) {
                /**
                 * 其他设备登录异常强制退出
                 */
                if (alert.equals("该账号已在其他设备登录过"))
                {

                    // A stored user is looked up by the phone InnjiaApplication currently holds.
                    // Only when one is found is an update with logout set to true written for that
                    // phone.
                    LocalDBUtils mLocalDBUtils = new LocalDBUtils();
                    UserDBModel userDBModel = mLocalDBUtils.selectUser(InnjiaApplication.getInstance().getmPhone());
                    if (userDBModel != null) {
                        //如果有登录用户，置为已退出。
                        UserModel mUserModel = new UserModel();
                        mUserModel.setPhone(InnjiaApplication.getInstance().getmPhone());
                        mUserModel.setLogout(true);
                        mLocalDBUtils.updateUser(mUserModel);
                    }

                    // The in-memory session is cleared whether or not a stored user was found: the
                    // phone becomes "" and the lodger ID becomes 0.
                    InnjiaApplication.getInstance().setmPhone("");
                    InnjiaApplication.getInstance().setLodgerID(0);


                    // In the background, every tracked activity is popped and the process is
                    // killed with System.exit(0), so there is no dialog. In the foreground, a
                    // dialog that cannot be cancelled forces the user through the confirm button.
                    if (isApplicationBroughtToBackground(context)) {
                        InnjiaApplication.getInstance().popAllActivity();
                        System.exit(0);
                    } else {//弹框提示，确定后跳转到登录界面
                        new AlertDialog(context).builder()
                                .setMsg(context.getString(R.string.another_login))
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent loginIntent = new Intent(context, LoginActivity.class);
                                        // The flag is required because the context here comes from
                                        // a broadcast, not from an Activity, and starting an
                                        // activity from such a context needs a new task.
                                        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(loginIntent);
                                    }
                                })
                                .setCancelable(false).show(mTag);
                    }
                }
            }

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
                .getAction())) {

            /**
             * 其他设备登录异常强制退出
             */
            if (!TextUtils.isEmpty(alert) && alert.equals("该账号已在其他设备登录过")) {
                // Opening the forced-logout notification only navigates to login. Clearing the
                // session happens in the notification-received branch.
                Intent loginIntent = new Intent(context, LoginActivity.class);
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(loginIntent);
            } else {
                // Any other opened notification, including one with an empty or missing alert,
                // opens the message list.
                Intent messageIntent = new Intent(context, MyMessageActivity.class);
                messageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(messageIntent);
            }
        }
    }

    private List<Map<String, Object>> mMyMessages;

    /**
     * 判断本app是否处于后台
     *
     * @param context
     * @return true：是 false：否
     */
    public boolean isApplicationBroughtToBackground(final Context context) {
        // In the background unless this process is the foreground one. (getRunningTasks lists only
        // the app's own tasks on current Android, so it could not tell.)
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        // getMyMemoryState fills the info object for the calling process. Only
        // IMPORTANCE_FOREGROUND counts as foreground, so states such as IMPORTANCE_VISIBLE make
        // this return true.
        ActivityManager.getMyMemoryState(process);
        return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

}
