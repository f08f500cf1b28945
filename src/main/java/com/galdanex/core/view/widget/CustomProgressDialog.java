/*
 * A borderless progress dialog: no title bar, no dim behind it, a transparent window background,
 * and a layout whose progress bar and message text can be updated after it is built.
 */
package com.galdanex.core.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galdanex.core.R;

public class CustomProgressDialog extends Dialog {

    private ProgressBar progressBar;
    private TextView messageView;

    public CustomProgressDialog(Context context, CharSequence message) {
        super(context);
        // Window features must be requested before setContentView, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTitle(message);
        // The back button does not close it; the owner has to dismiss it.
        setCancelable(false);
        setContentView(R.layout.dialog_downloading);
        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        messageView = (TextView)findViewById(R.id.progressTextView);
    }

    public void updateProgress(int progress) {
        // The null checks here and in updateMessage cover a layout without the expected ids.
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    public void updateMessage(String message) {
        if (messageView != null) {
            messageView.setText(message);
        }
    }
}
