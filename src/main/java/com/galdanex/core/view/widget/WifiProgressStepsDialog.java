/*
 * A dialog that shows Wi-Fi connection progress as labelled steps: checking, connecting, then done
 * or error. Callers drive it with progressStepsViewPosition, which shows the dialog if needed and
 * then advances the success steps view, or swaps in the failure steps view on ERROR. The close
 * button stays disabled while the spinner runs and is enabled only at DONE or ERROR. Pressing it
 * reports success or failure to the listener, based on inErrorState, and then dismisses the
 * dialog. The enum ordinals double as step indices in the steps views.
 */
package com.galdanex.core.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.galdanex.core.R;

import io.canner.stepsview.StepsView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class WifiProgressStepsDialog extends Dialog {

    public StepsView stepsViewSuccess;
    public StepsView stepsViewFail;
    private Button closeButton;

    /**
     * Field initializers run after super(context), so getContext() already returns the dialog's
     * context here. Both label arrays share their first two entries; only the last one differs.
     */
    private final String[] successLabels = {
            getContext().getString(R.string.wifi_progress_step_checking),
            getContext().getString(R.string.wifi_progress_step_connecting),
            getContext().getString(R.string.wifi_progress_step_done)};

    private final String[] failLabels = {
            getContext().getString(R.string.wifi_progress_step_checking),
            getContext().getString(R.string.wifi_progress_step_connecting),
            getContext().getString(R.string.wifi_progress_step_error)};

    private MaterialProgressBar progressBar;

    private IProgressStepsListener listener;
    /**
     * Set by showErrorState and cleared only in resetSteps; it decides which listener callback the
     * close button fires.
     */
    private boolean inErrorState;

    public enum CompletePosition {
        CHECKING,
        CONNECTING,
        DONE,
        ERROR
    }

    public interface IProgressStepsListener {
        void onProgressStepsSuccessDone();
        void onProgressStepsFailDone();
    }

    /**
     * The close button calls the listener without a null check, so a null listener throws on
     * click.
     */
    public WifiProgressStepsDialog(Context context, IProgressStepsListener onProgressStepsDoneListener) {
        super(context);
        listener = onProgressStepsDoneListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, which is the order kept
        // here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setContentView(R.layout.dialog_wifi_progress_steps);
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The view fields are assigned only here, so progressStepsViewPosition depends on show()
        // having run onCreate first.
        stepsViewSuccess = (StepsView) findViewById(R.id.stepsViewSuccess);
        stepsViewFail = (StepsView) findViewById(R.id.stepsViewFail);
        progressBar = (MaterialProgressBar) findViewById(R.id.indeterminateProgressBar);
        closeButton = (Button) findViewById(R.id.btnWifiProgressStepsDialogClose);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inErrorState) {
                    listener.onProgressStepsFailDone();
                } else {
                    listener.onProgressStepsSuccessDone();
                }
                WifiProgressStepsDialog.this.dismiss();
            }
        });
        // Starts in the initial state: success steps at CHECKING, failure steps hidden, spinner
        // visible and close disabled.
        resetSteps();
    }

    private void resetSteps() {
        inErrorState = false;
        stepsViewSuccess
                .setLabels(successLabels)
                .setLabelTextSize(14f)
                .setCircleRadius(36f)
                .setProgressMargins(150f)
                .setBarColorIndicator(getContext().getResources().getColor(R.color.caldroid_middle_gray))
                .setProgressColorIndicator(getContext().getResources().getColor(R.color.theme_primary_dark))
                .setLabelColorIndicator(getContext().getResources().getColor(R.color.caldroid_black))
                .setCompletedPosition(CompletePosition.CHECKING.ordinal())
                .drawView();
        stepsViewFail.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        setCloseEnabled(false);
    }

    private void setCloseEnabled(boolean enabled) {
        closeButton.setEnabled(enabled);
        // Both enabled and clickable are switched, and the half alpha dims the button while it is
        // off.
        closeButton.setClickable(enabled);
        if (enabled) {
            closeButton.setAlpha(1f);
        } else {
            closeButton.setAlpha(0.5f);
        }
    }

    public void progressStepsViewPosition(CompletePosition position) {
        // On the first call, show() triggers onCreate, so the views and initial steps exist before
        // they are updated below.
        if (!isShowing()) {
            show();
        }
        if (position == CompletePosition.DONE) {
            // DONE has ordinal 2, the index of the third success label.
            stepsViewSuccess.setCompletedPosition(position.ordinal()).drawView();
            setCloseEnabled(true);
            progressBar.setVisibility(View.INVISIBLE);
        } else if (position == CompletePosition.ERROR) {
            setCloseEnabled(true);
            progressBar.setVisibility(View.INVISIBLE);
            showErrorState();
        } else {
            // CHECKING and CONNECTING only move the completed marker to 0 or 1, and close stays
            // disabled.
            stepsViewSuccess.setCompletedPosition(position.ordinal()).drawView();
        }
    }

    private void showErrorState() {
        inErrorState = true;
        // INVISIBLE keeps the hidden success view's layout space, unlike GONE.
        stepsViewSuccess.setVisibility(View.INVISIBLE);
        stepsViewFail.setVisibility(View.VISIBLE);
        // ERROR.ordinal() - 1 is 2, which marks the third failure label, the error step, as
        // completed, because the failure view has only three labels.
        stepsViewFail
                .setLabels(failLabels)
                .setLabelTextSize(14f)
                .setCircleRadius(36f)
                .setProgressMargins(150f)
                .setBarColorIndicator(getContext().getResources().getColor(R.color.caldroid_middle_gray))
                .setProgressColorIndicator(getContext().getResources().getColor(R.color.theme_primary_dark))
                .setLabelColorIndicator(getContext().getResources().getColor(R.color.error_color))
                .setCompletedPosition(CompletePosition.ERROR.ordinal() - 1)
                .drawView();
    }
}
