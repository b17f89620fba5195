/*
 * Shows a title-less, non-cancelable dialog that makes the user give a call rating before it
 * closes. The exit button passes the rating to the supplied callback and dismisses only when the
 * rating is above 0.9. Otherwise, and on every Back press, it just shows a reminder toast.
 */
package com.jaltatia.csdk.aaadev.vantage.clickt2call.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.Toast;

import com.jaltatia.csdk.aaadev.vantage.clickt2call.R;
import com.jaltatia.csdk.aaadev.vantage.clickt2call.utils.interfaces.ICustomModalResult;

public class DialogRateCall extends Dialog {
    private RatingBar ratingBar_CallRate;
    private Button btn_rate_exit;
    private ICustomModalResult iCustomModalResult;
    public DialogRateCall(Context context, ICustomModalResult iResult) {
        super(context);
        this.iCustomModalResult = iResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_callrate_layout);
        // Together with the onBackPressed override, this keeps the dialog open until an accepted
        // rating is chosen.
        setCancelable(false);

        ratingBar_CallRate = findViewById(R.id.ratingBar_CallRate);
        btn_rate_exit = findViewById(R.id.btn_rate_exit);
        btn_rate_exit.setOnClickListener(v->{

            float fRate = ratingBar_CallRate.getRating();
            // For example, 0.5 fails this check and shows the prompt, while 1.0 passes; the
            // callback runs before the dialog is dismissed.
            if(fRate > 0.9) {
                iCustomModalResult.onClose(fRate);
                Toast.makeText(getContext(), R.string.modalcallrate_rate_thank, Toast.LENGTH_SHORT).show();
                this.dismiss();
            }
            else{
                Toast.makeText(getContext(), R.string.modalcallrate_rate_please, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Skips super, so Back never closes the dialog and only repeats the rating prompt.
     */
    @Override
    public void onBackPressed() {
        Toast.makeText(getContext(), R.string.modalcallrate_rate_please, Toast.LENGTH_SHORT).show();
        //不响应返回键
    }
}
