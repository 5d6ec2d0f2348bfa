/*
 * Gives menu entries value equality. equals compares text, icon and listener through f.a, and
 * hashCode combines the same three fields with factor 31, so equal entries hash alike.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.a;

import android.view.View;

import b.e.b.f;

/**
 * A menu entry with its text, optional icon and click listener.
 */
public final class MenuItem {
    public String text;

    public Integer icon;

    public View.OnClickListener onClickListener;

    @Override
    public final boolean equals(Object o) {
        // A same-reference argument returns true at once.
        if (this != o) {
            if (o instanceof MenuItem) {
                MenuItem other = (MenuItem) o;
                if (f.a((Object) this.text, (Object) other.text) && f.a(this.icon, other.icon) && f.a(this.onClickListener, other.onClickListener)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null field contributes 0. For example, text "A" (hash 65) with no icon and no listener
        // gives (65*31+0)*31+0 = 62465.
        return (((this.text != null ? this.text.hashCode() : 0) * 31 + (this.icon != null ? this.icon.hashCode() : 0)) * 31 + (this.onClickListener != null ? this.onClickListener.hashCode() : 0));
    }

    @Override
    public final String toString() {
        return "MenuItem(text=" + this.text + ", icon=" + this.icon + ", onClickListener=" + this.onClickListener + ")";
    }
}
