/*
 * Adapts a Kotlin one-argument function into a click listener that hands the clicked view to the
 * function on every click.
 */
package com.cyrevo.pointblank.companionapp;

import android.view.View;

final class QuaternaryActionClickListener implements View.OnClickListener {

    private final kotlin.jvm.functions.Function1 action;

    QuaternaryActionClickListener(kotlin.jvm.functions.Function1 action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        action.invoke(view);
    }
}
