package com.cyrevo.pointblank.companionapp;

import android.view.View;

/**
 * Forwards the clicked view to the wrapped action.
 */
final class SecondaryActionClickListener implements View.OnClickListener {

    private final b.e.a.b_2 action;

    SecondaryActionClickListener(b.e.a.b_2 action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        action.a(view);
    }
}
