/*
 * Attaches debounced click listeners that send the FAQ and SNS buttons to `onClickFAQ` and
 * `onClickSNS`. It binds no fields. The buttons are kept in `view` and `view2` so `unbind` can
 * detach their listeners, and `unbind` throws if called a second time.
 */
package com.cyrevo.pointblank.companionapp.view.forum;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevo.PointBlank.CompanionApp.ph.R;

public class ForumFragment_ViewBinding implements Unbinder {
    private ForumFragment target;

    /**
     * `view` is the FAQ button and `view2` is the SNS button.
     */
    private View view;
    private View view2;

    public ForumFragment_ViewBinding(final ForumFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with this id. The quoted text names the handler in that
        // error.
        view = Utils.findRequiredView(source, R.id.button_forumFragment_faq, "method 'onClickFAQ'");
        this.view = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClickFAQ();
                    }
                });
        view = Utils.findRequiredView(source, R.id.button_forumFragment_sns, "method 'onClickSNS'");
        view2 = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClickSNS();
                    }
                });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so a repeated call hits the check above.
        target = null;

        view.setOnClickListener(null);
        view = null;
        view2.setOnClickListener(null);
        view2 = null;
    }
}
