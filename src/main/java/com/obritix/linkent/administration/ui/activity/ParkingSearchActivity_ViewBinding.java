/*
 * Fills the view fields of a ParkingSearchActivity from a source view and routes taps on the
 * search button and the back area to its single onViewClicked(View). Each required view is looked
 * up by id and cast to its field's type. The two clickable views are also stored here, and unbind
 * uses them to detach their listeners. unbind nulls the six fields on the activity, removes both
 * listeners and forgets the target, so a second call throws.
 */
package com.obritix.linkent.administration.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obritix.linkent.R;

public class ParkingSearchActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here marks the bindings as already released.
     */
    private ParkingSearchActivity target;

    private View tvSearchView;
    private View llBreakView;

    @UiThread
    public ParkingSearchActivity_ViewBinding(ParkingSearchActivity target) {
        // Searches the whole window through its decor view, so the layout must already be set on
        // the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ParkingSearchActivity_ViewBinding(final ParkingSearchActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from source or the view is not a TextView. The quoted text
        // names the field in that error.
        target.tvSeachType = Utils.findRequiredViewAsType(source, R.id.tv_seachType, "field 'tvSeachType'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        // The click view is kept in tvSearchView so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        tvSearchView = view;
        // Passing the view lets the target switch on the clicked view's id. Debouncing ignores repeat
        // taps until the first click is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.recSearch = Utils.findRequiredViewAsType(source, R.id.rec_search, "field 'recSearch'", RecyclerView.class);
        // The local view variable is reused for the second clickable view; the search button's
        // view is already saved in tvSearchView.
        view = Utils.findRequiredView(source, R.id.ll_break, "field 'llBreak' and method 'onViewClicked'");
        target.llBreak = Utils.castView(view, R.id.ll_break, "field 'llBreak'", LinearLayout.class);
        // Kept in llBreakView so unbind can remove the back area's listener.
        llBreakView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ParkingSearchActivity target = this.target;
        // The first unbind nulls the target, so any later call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSeachType = null;
        target.etSearch = null;
        target.tvSearch = null;
        target.recSearch = null;
        target.llBreak = null;
        target.tvTitleName = null;

        // Both listeners are removed as well as the fields being nulled, so neither view can call
        // back into the activity.
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        llBreakView.setOnClickListener(null);
        llBreakView = null;
    }
}
