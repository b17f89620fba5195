/*
 * Asks for a password in a title-less, non-cancelable dialog and reports through the callback
 * whether the typed text equals a string resource. Pressing continue reports the result and
 * dismisses. If the dialog is still open after ten seconds, a main-thread timer reports false and
 * dismisses instead. The isopen flag, cleared in onStop, stops the timer from reporting once the
 * dialog has closed, so the user's answer and the timeout do not both report.
 */
package com.jaltatia.csdk.aaadev.vantage.clickt2call.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.jaltatia.csdk.aaadev.vantage.clickt2call.R;
import com.jaltatia.csdk.aaadev.vantage.clickt2call.utils.interfaces.ICustomModalResult;

public class DialogSettingsPass extends Dialog {
    private EditText et_settings_password;
    private Button btn_pass_continue ;
    private ICustomModalResult iCustomModalResult;
    public DialogSettingsPass(Context context, ICustomModalResult<Boolean> iResult) {
        super(context);
        this.iCustomModalResult = iResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_settingspass_layout);
        setCancelable(false);
        et_settings_password = findViewById(R.id.et_settings_password);

        btn_pass_continue = findViewById(R.id.btn_pass_continue);
        btn_pass_continue.setOnClickListener(v->{
            // Exact, case-sensitive comparison with no trimming, so a trailing space makes the
            // check fail.
            if(et_settings_password.getText().toString().equals(getContext().getString(R.string.settings_password)))
                iCustomModalResult.onClose(true);
            else
                iCustomModalResult.onClose(false);
            // Dismissing leads to onStop, which clears isopen so the pending timeout does nothing.
            this.dismiss();
        });

        // Close with a negative result if still open after 10 seconds
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override

            public void run() {
                // Skips the negative result when the user already answered or the dialog was
                // closed some other way.
                if(isopen) {
                    iCustomModalResult.onClose(false);
                    DialogSettingsPass.this.dismiss();
                }
            }

        },10000);
    }

    /**
     * True from construction and set false only in onStop; the delayed runnable reads it.
     */
    boolean isopen = true;
    @Override
    protected void onStop() {
        super.onStop();
        isopen = false;
    }
}
