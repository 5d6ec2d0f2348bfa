/*
 * Listens to player events and shows or hides one view by animating its alpha. The state callback
 * tracks whether playback is running (d) and whether fading is enabled (e). While playing, it
 * schedules the fade-out runnable for i milliseconds later; on pause or cue, it cancels that
 * runnable. Buffering, unstarted, unknown and ended states ask for a full fade-in. a(float) is the
 * only method that animates. It acts only while e is set, and it posts or cancels the pending
 * fade-out on the view's handler to match the target alpha.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.b;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.b_2;

/**
 * Fades the target view in and out depending on the player state.
 */
public final class a_2 implements com.pierfrancescosoffritti.androidyoutubeplayer.core.player.a.c_2 {
    public static final a_3 c = new a_3((byte) 0);
    /**
     * Set by the cued, playing and paused states and cleared by buffering and unstarted. a(float)
     * does nothing while it is false.
     */
    private boolean e;
    private boolean g;
    final View targetView;
    /**
     * The same instance is both posted and removed, which lets removeCallbacks cancel a pending
     * fade-out.
     */
    private Runnable f_3 = new Runnable() {
        @Override
        public final void run() {
            a_2.a(a_2.this);
        }
    };
    /**
     * True from PLAYING until PAUSED or ENDED. It decides whether a fade-in also schedules the
     * automatic fade-out.
     */
    private boolean d;
    /**
     * Length of each alpha animation, in milliseconds.
     */
    private long h = 300;
    /**
     * Delay, in milliseconds, before a view shown during playback fades out again.
     */
    private long i = 3000;
    /**
     * True when the last animated target alpha was non-zero. It starts true.
     */
    public boolean a = true;

    public static final class a_3 {
        private a_3() {
        }

        public a_3(byte marker) {
            this();
        }
    }

    public a_2(View view) {

        this.targetView = view;
    }

    @Override
    public final void a(b_2 youTubePlayer) {

    }

    @Override
    public final void b(b_2 youTubePlayer) {

    }

    @Override
    public final void a(b_2 youTubePlayer, com.pierfrancescosoffritti.androidyoutubeplayer.core.player.a_2.d_2 playerState) {

        switch (playerState) {
            case ENDED:
            case PAUSED:
                this.d = false;
                break;
            case PLAYING:
                this.d = true;
                break;
            default:
                break;
        }
        switch (playerState) {
            case VIDEO_CUED:
            case PLAYING:
            case PAUSED:
                this.e = true;
                // Playback posts the fade-out 3000 ms ahead. If the view has no attached handler,
                // no timer is set.
                if (playerState == com.pierfrancescosoffritti.androidyoutubeplayer.core.player.a_2.d_2.PLAYING) {
                    Handler handler = this.targetView.getHandler();
                    if (handler != null) {
                        handler.postDelayed(this.f_3, this.i);
                    }
                    return;
                }
                Handler handler2 = this.targetView.getHandler();
                if (handler2 != null) {
                    handler2.removeCallbacks(this.f_3);
                }
                return;
            case BUFFERING:
            case UNSTARTED:
                // a(1.0f) runs before e is cleared, so the view fades in only if fading was
                // enabled at that moment. Afterwards a(float) ignores calls until a cued, playing
                // or paused state arrives.
                a(1.0f);
                this.e = false;
                return;
            case UNKNOWN:
                a(1.0f);
                return;
            case ENDED:
                a(1.0f);
                return;
            default:
                return;
        }
    }

    @Override
    public final void a(b_2 youTubePlayer, com.pierfrancescosoffritti.androidyoutubeplayer.core.player.a_2.a_3 playbackQuality) {

    }

    @Override
    public final void a(b_2 youTubePlayer, com.pierfrancescosoffritti.androidyoutubeplayer.core.player.a_2.b_2 playbackRate) {

    }

    @Override
    public final void a(b_2 youTubePlayer, com.pierfrancescosoffritti.androidyoutubeplayer.core.player.a_2.c_2 playerError) {

    }

    @Override
    public final void a(b_2 youTubePlayer, float value) {

    }

    @Override
    public final void b(b_2 youTubePlayer, float value) {

    }

    @Override
    public final void c(b_2 youTubePlayer, float value) {

    }

    @Override
    public final void a(b_2 youTubePlayer, String videoId) {

    }

    /**
     * Fades the given instance fully out; the posted runnable calls this.
     */
    public static final void a(a_2 fader) {
        fader.a(0.0f);
    }

    /**
     * Animates the view to the given alpha; a view shown while playing is faded out again after a delay.
     */
    public final void a(float alpha) {
        // While e is false, calls are ignored entirely, and the alpha and the a flag stay
        // unchanged.
        if (this.e && !this.g) {
            this.a = alpha != 0.0f;
            // Example: with d true, a(1.0f) fades in over 300 ms and posts the fade-out for 3000
            // ms later. a(0.0f), or any call while paused, cancels a pending fade-out instead.
            if (alpha == 1.0f && this.d) {
                Handler handler = this.targetView.getHandler();
                if (handler != null) {
                    handler.postDelayed(this.f_3, this.i);
                }
            } else {
                Handler handler2 = this.targetView.getHandler();
                if (handler2 != null) {
                    handler2.removeCallbacks(this.f_3);
                }
            }
            this.targetView.animate().alpha(alpha).setDuration(this.h).setListener(new Animator.AnimatorListener() {
                @Override
                public final void onAnimationCancel(Animator animator) {
                }

                @Override
                public final void onAnimationEnd(Animator animator) {
                    // GONE is set only after a fade to exactly 0 finishes, and VISIBLE only as a
                    // fade to exactly 1 starts. Other alphas leave visibility alone.
                    if (alpha == 0.0f) {
                        a_2.this.targetView.setVisibility(View.GONE);
                    }
                }

                @Override
                public final void onAnimationRepeat(Animator animator) {
                }

                @Override
                public final void onAnimationStart(Animator animator) {
                    if (alpha == 1.0f) {
                        a_2.this.targetView.setVisibility(View.VISIBLE);
                    }
                }
            }).start();
        }
    }
}
