/*
 * Binds the views of a DownlineReasonActivity to its fields and routes taps on the submit button
 * to its onViewClicked method. The constructor looks up each required view by id inside a source
 * view and casts it to the field's type. It also registers a debouncing click listener on the
 * submit view. unbind reverses all of this: it nulls the six bound fields, detaches that listener
 * and drops the target, so a second call throws.
 */
package com.obritix.linkent.administration.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obritix.linkent.R;

public class DownlineReasonActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, and that null is how an
     * already cleared binding is detected.
     */
    private DownlineReasonActivity target;

    private View downlineSubmitView;

    @UiThread
    public DownlineReasonActivity_ViewBinding(DownlineReasonActivity target) {
        // Uses the window's decor view as the search root, so ids are found anywhere in the
        // activity's layout. The content view must already be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DownlineReasonActivity_ViewBinding(final DownlineReasonActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class. The quoted text names the field in that error.
        target.downlineCarAreaName = Utils.findRequiredViewAsType(source, R.id.downline_carAreaName, "field 'downlineCarAreaName'", TextView.class);
        target.downlineParkingLotId = Utils.findRequiredViewAsType(source, R.id.downline_parkingLotId, "field 'downlineParkingLotId'", TextView.class);
        target.downlineRec = Utils.findRequiredViewAsType(source, R.id.downline_rec, "field 'downlineRec'", RecyclerView.class);
        // The submit view is both a field and a click target, so one lookup serves both. It is
        // kept in downlineSubmitView so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.downline_submit, "field 'downlineSubmit' and method 'onViewClicked'");
        target.downlineSubmit = Utils.castView(view, R.id.downline_submit, "field 'downlineSubmit'", Button.class);
        downlineSubmitView = view;
        // Debouncing drops further clicks until the main thread re-enables the listener after the
        // first one, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        target.downLineMes = Utils.findRequiredViewAsType(source, R.id.downLine_mes, "field 'downLineMes'", EditText.class);
        target.downLineBreak = Utils.findRequiredViewAsType(source, R.id.downLine_break, "field 'downLineBreak'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownlineReasonActivity target = this.target;
        // A second unbind call reaches this throw because the first call nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.downlineCarAreaName = null;
        target.downlineParkingLotId = null;
        target.downlineRec = null;
        target.downlineSubmit = null;
        target.downLineMes = null;
        target.downLineBreak = null;

        // The listener is removed as well as the fields being nulled, so the view can no longer
        // call back into the activity.
        downlineSubmitView.setOnClickListener(null);
        downlineSubmitView = null;
    }
}
