/*
 * Shows a plain dialog without a title, with one confirm button, and logs each showing with its
 * source through StatisticsAgent. The constructor is private, so every showing goes through show,
 * which skips a missing or finishing activity.
 */
package com.pelratia.ttc.mvp.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.money.statistics.StatisticsAgent;
import com.pelratia.ttc.R;
import com.pelratia.ttc.bean.event.ViewStateEvent;

/**
 * Message dialog shown over the current screen; its button closes it.
 */
public class PushDialog extends Dialog {

    private PushDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_push);
        findViewById(R.id.push_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The event carries no data, so this overload only forwards the source.
     */
    public static void show(Activity activity, ViewStateEvent event, String from) {
        show(activity, from);
    }

    /**
     * @param from where the dialog was asked for ("push", "strategy"), reported with the show
     */
    public static void show(Activity activity, String from) {
        // A finishing screen cannot host a window.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new PushDialog(activity).show();
        // Logged only after a real show; the early return above logs nothing.
        StatisticsAgent.onEvent("pushDialogShow", "from", from);
    }
}
