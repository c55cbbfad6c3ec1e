/*
 * Feedback dialog with three panels: an initial prompt, a thank-you message reached by the
 * positive button, and a text form reached by the negative button. Rate Now and Send each log an
 * event, act through UserFeedbackManager and dismiss. The alert's own negative and neutral buttons
 * disable or re-enable reminders. The open panel is kept in feedbackState, saved in
 * onSaveInstanceState and reapplied in onCreateDialog after recreation. Every dismissal logs the
 * hide event and starts a new feedback session.
 */
package com.miderix.albusApp;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.miderix.albusApp.analytics.Analytics;
import com.miderix.albusApp.feedback.UserFeedbackManager;

import com.google.common.base.Preconditions;

public class FeedbackDialog extends DialogFragment {
    private final static String STATE_STRING_KEY = "STATE_STRING_KEY";
    private final static String STATE_POSITIVE = "state_positive";
    private final static String STATE_NEGATIVE = "state_negative";
    private final static String STATE_PROMPT = "state_prompt";
    /**
     * Null until the user picks positive or negative; after that it holds one of the STATE_
     * constants.
     */
    private String feedbackState;

    private void showFeedbackForm(View view) {
        view.findViewById(ViewIds.FEEDBACK_FORM).setVisibility(View.VISIBLE);
        // Focus moves to the text field so the user can type at once.
        EditText feedback = view.findViewById(ViewIds.FEEDBACK_TEXT);
        feedback.requestFocus();
    }

    private void showPositiveMessage(View view) {
        view.findViewById(ViewIds.POSITIVE_MESSAGE).setVisibility(View.VISIBLE);
    }

    private void hideFeedbackPrompt(View view) {
        view.findViewById(ViewIds.FEEDBACK_PROMPT).setVisibility(View.GONE);
    }


    //region Button Click Handlers

    private void onPositiveClicked(View dialogView, @SuppressWarnings("unused") View view) {
        onPositiveFeedback(dialogView);
    }

    private void onNegativeClicked(View dialogView, @SuppressWarnings("unused") View view) {
        onNegativeFeedback(dialogView);
    }

    private void onRateNowClicked(View dialogView, @SuppressWarnings("unused") View view) {
        onRateNow(dialogView);
    }

    private void onSendClicked(View dialogView, @SuppressWarnings("unused") View view) {
        onSendFeedback(dialogView);
    }

    //endregion

    //region Button OnClick Handlers

    public void onNegativeFeedback(View view) {
        // Each public handler ignores a null view, so it does nothing when called without the
        // dialog layout.
        if (view == null) return;
        // Recorded before the panels switch, so a save from now on restores the form.
        feedbackState = STATE_NEGATIVE;
        Analytics.getInstance().logEvent("userFeedback.negativeFeedback");
        hideFeedbackPrompt(view);
        showFeedbackForm(view);
    }

    public void onPositiveFeedback(View view) {
        if (view == null) return;
        feedbackState = STATE_POSITIVE;
        Analytics.getInstance().logEvent("userFeedback.positiveFeedback");
        hideFeedbackPrompt(view);
        showPositiveMessage(view);
    }

    public void onRateNow(View view) {
        if (view == null) return;
        Analytics.getInstance().logEvent("userFeedback.rateNow");
        UserFeedbackManager.getInstance().rateApp(view.getContext());
        // dismiss triggers onDismiss, which logs the hide event and starts a session.
        dismiss();
    }

    public void onSendFeedback(View view) {
        if (view == null) return;
        Analytics.getInstance().logEvent("userFeedback.feedbackSend");

        EditText feedback = view.findViewById(ViewIds.FEEDBACK_TEXT);
        if (feedback != null) {
            String feedbackText = feedback.getText().toString();
            // Empty text is not submitted, but the send event is logged and the dialog closes
            // either way.
            if (!feedbackText.isEmpty()) {
                UserFeedbackManager.getInstance().submitFeedback(feedbackText);
            }
        }
        dismiss();
    }

    //endregion

    //region DialogFragment

    @Override
    public void onDismiss(DialogInterface dialog) {
        Analytics.getInstance().logEvent("userFeedback.promptHidden");
        // Runs however the dialog closes, including Rate Now, Send and the two alert buttons, so
        // each way starts a session.
        UserFeedbackManager.getInstance().startSession();
        super.onDismiss(dialog);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // May store null when no choice was made; onCreateDialog maps that to STATE_PROMPT.
        outState.putString(STATE_STRING_KEY, feedbackState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        // Throws NullPointerException if the fragment is not attached to an activity.
        Preconditions.checkNotNull(activity);

        Analytics.getInstance().logEvent("userFeedback.promptShown");

        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated without a parent because AlertDialog places the view itself.
        View dialogView = inflater.inflate(LayoutRes.FEEDBACK_DIALOG, null);

        TextView feedbackLabel = dialogView.findViewById(ViewIds.FEEDBACK_LABEL);
        String appName = getString(R.string.app_name);
        feedbackLabel.setText(getString(R.string.feedback_prompt, appName));

        // Each listener captures dialogView because the panel helpers search from the layout root,
        // not from the clicked button.
        dialogView.findViewById(ViewIds.BUTTON_POSITIVE)
                .setOnClickListener(target -> onPositiveClicked(dialogView, target));

        dialogView.findViewById(ViewIds.BUTTON_NEGATIVE)
                .setOnClickListener(target -> onNegativeClicked(dialogView, target));

        dialogView.findViewById(ViewIds.BUTTON_RATE_NOW)
                .setOnClickListener(target -> onRateNowClicked(dialogView, target));

        dialogView.findViewById(ViewIds.BUTTON_SEND)
                .setOnClickListener(target -> onSendClicked(dialogView, target));

        // The negative and neutral buttons close the dialog after their handler runs, which also
        // fires onDismiss.
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                .setView(dialogView)
                .setNegativeButton(R.string.feedback_never_remind, ((dialogInterface, button) -> {
                    Analytics.getInstance().logEvent("userFeedback.neverRemind");
                    UserFeedbackManager.getInstance().disableReminders();
                }))
                .setNeutralButton(R.string.feedback_ask_later, ((dialogInterface, button) -> {
                    Analytics.getInstance().logEvent("userFeedback.askLater");
                    UserFeedbackManager.getInstance().enableReminders();
                }));

        // Restore the part of the dialog that was visible before recreation
        if (savedInstanceState != null) {
            feedbackState = savedInstanceState.getString(STATE_STRING_KEY);
            // A switch on a null String throws NullPointerException. A missing value therefore
            // becomes STATE_PROMPT, which matches no case and leaves the initial prompt visible.
            if (feedbackState == null) {
                feedbackState = STATE_PROMPT;
            }

            switch (feedbackState) {
                case STATE_POSITIVE:
                    hideFeedbackPrompt(dialogView);
                    showPositiveMessage(dialogView);
                    break;

                case STATE_NEGATIVE:
                    hideFeedbackPrompt(dialogView);
                    showFeedbackForm(dialogView);
                    break;
            }
        }

        return dialog.create();
    }

    //endregion
}
