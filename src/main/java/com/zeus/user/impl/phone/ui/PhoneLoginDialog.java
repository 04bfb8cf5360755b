/*
 * Dialog for phone-number login, or for binding a phone number when it is built with a non-zero
 * userId, which swaps the title and the action button text. onCreate inflates the layout, resolves
 * every view, drawable and string by name, installs input filters and attaches click listeners.
 * The fields it fills are package-visible so those listeners can reach them. The get-code
 * countdown is driven by CountdownHandler: startCountdown posts a message, and each handled
 * message updates the button and posts the next one until zero.
 */
package com.zeus.user.impl.phone.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.internal.login.entity.LoginInfo;
import com.zeus.core.impl.ui.dialog.BaseDialog;
import com.zeus.core.impl.ui.dialog.LoadingDialog;

public class PhoneLoginDialog extends BaseDialog {

    static final String TAG = "PhoneLoginDialog";

    LoadingDialog loadingDialog;

    PhoneLoginHelper helper;
    CountdownHandler countdownHandler;
    PhoneLoginDialogListener listener;
    EditText phoneInput;
    EditText codeInput;
    private TextView loginButton;
    TextView getCodeButton;
    /**
     * Drawable ids resolved in onCreate, and zero until then; the countdown reset applies
     * yellowBgRes.
     */
    int yellowBgRes, blackBgRes;
    String getCodeText;
    /**
     * Zero means plain login; any other value switches the texts to binding in onCreate.
     */
    long userId;

    public PhoneLoginDialog(Context context, long userId) {
        super(context, false);
        this.userId = userId;
        loadingDialog = new LoadingDialog(context, "正在登录...");
        helper = new PhoneLoginHelper(context);
        // Built on the constructing thread, so its messages run on that thread's Looper; the
        // no-argument Handler constructor requires one to exist.
        countdownHandler = new CountdownHandler();
        setOnDismissListener(new PhoneLoginDismissListener(this));
    }

    public PhoneLoginDialog setListener(PhoneLoginDialogListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Landscape width derives from the screen height: 1080 px gives 1080 × 0.9 × 19 / 17 ≈
            // 1086. Portrait takes 90% of the width, so 1080 gives 972.
            if (mLandscape) {
                params.width = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.9 * 19.0 / 17.0);
            } else {
                params.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.9);
            }
            window.setAttributes(params);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resources are looked up by name at run time, so renaming a layout, id, string or
        // drawable breaks these lookups without any compile error.
        int id = mContext.getResources().getIdentifier("zeus_dialog_phone_login", "layout", mContext.getPackageName());
        LinearLayout root = (LinearLayout) LayoutInflater.from(mContext).inflate(id, null, false);
        setContentView(root);
        TextView title = root.findViewById(mContext.getResources().getIdentifier("zeus_dialog_phone_login_title", "id", mContext.getPackageName()));
        if (userId != 0) {
            title.setText(mContext.getResources().getString(mContext.getResources().getIdentifier("zeus_phone_bind_title", "string", mContext.getPackageName())));
        }
        phoneInput = root.findViewById(mContext.getResources().getIdentifier("zeus_dialog_phone_login_number", "id", mContext.getPackageName()));
        // Each filter receives the dialog itself, and setFilters replaces any filters declared in
        // the layout.
        phoneInput.setFilters(new InputFilter[]{new PhoneNumberFilter(this)});
        codeInput = root.findViewById(mContext.getResources().getIdentifier("zeus_dialog_phone_login_code", "id", mContext.getPackageName()));
        codeInput.setFilters(new InputFilter[]{new VerifyCodeFilter(this)});
        yellowBgRes = mContext.getResources().getIdentifier("zeus_shape_yellow_bg_4", "drawable", mContext.getPackageName());
        blackBgRes = mContext.getResources().getIdentifier("zeus_shape_black_bg_4", "drawable", mContext.getPackageName());
        getCodeText = mContext.getResources().getString(mContext.getResources().getIdentifier("zeus_phone_login_code_get", "string", mContext.getPackageName()));
        getCodeButton = root.findViewById(mContext.getResources().getIdentifier("zeus_dialog_phone_login_code_get", "id", mContext.getPackageName()));
        // The start state matches what CountdownHandler restores at zero: yellow background,
        // default text, enabled.
        getCodeButton.setBackgroundResource(yellowBgRes);
        getCodeButton.setText(getCodeText);
        getCodeButton.setEnabled(true);
        getCodeButton.setOnClickListener(new PhoneCodeClickListener(this));
        loginButton = root.findViewById(
                mContext.getResources().getIdentifier("zeus_dialog_phone_login_enter", "id", mContext.getPackageName()));
        if (userId != 0) {
            loginButton.setText("绑定");
        }
        loginButton.setOnClickListener(new LoginClickListener(this));
        ImageView close = root.findViewById(mContext.getResources().getIdentifier("zeus_dialog_phone_login_close", "id", mContext.getPackageName()));
        // Hidden by default, and shown only when ZeusSDK reports accountLogin() as false.
        close.setVisibility(View.GONE);
        if (!ZeusSDK.getInstance().accountLogin()) {
            close.setVisibility(View.VISIBLE);
        }
        close.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * Schedules one tick, a second from now, that shows the given number of seconds; each handled
     * tick schedules the next, so a single call drives the whole countdown.
     */
    void startCountdown(int time) {
        if (countdownHandler != null) {
            Message message = Message.obtain();
            message.what = 101;
            // Boxed as an Integer; handleMessage casts it back to int.
            message.obj = time;
            countdownHandler.sendMessageDelayed(message, 1_000);
        }
    }

    public interface PhoneLoginDialogListener {

        void onResult(LoginInfo loginInfo);

        void onCancel();
    }

    /**
     * Non-static so it can reach the dialog's button and resources; 101 is the message kind it
     * shares with startCountdown, and other kinds are ignored.
     */
    @SuppressLint("HandlerLeak")
    public class CountdownHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 101) {
                int time = (int) msg.obj;
                if (getCodeButton != null) {
                    // The text is set before the zero check, so a tick of 0 sets "0s" and the same
                    // call then replaces it with getCodeText.
                    getCodeButton.setText(String.format("%1$ss", time + ""));
                }
                if (time > 0) {
                    startCountdown(time - 1);
                } else {
                    if (getCodeButton != null) {
                        getCodeButton.setBackgroundResource(yellowBgRes);
                        getCodeButton.setText(getCodeText);
                        getCodeButton.setEnabled(true);
                    }
                }
            }
        }
    }
}
