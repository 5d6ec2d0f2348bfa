/*
 * Passes each click to the wrapped Kotlin Function1, with the clicked view as its one argument,
 * and discards what it returns.
 */
package com.cyrevo.pointblank.companionapp.view.intro;

import android.view.View;

import kotlin.jvm.functions.Function1;

final class ActionClickListener implements View.OnClickListener {
   private final Function1 callback;

   @Override
   public final void onClick(View v) {
      this.callback.invoke(v);
   }

   ActionClickListener(Function1 callback) {
      super();
      this.callback = callback;
   }
}
