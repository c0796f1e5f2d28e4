package hik.common.os.hikcentral.widget.xrecyclerview.indicator;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

/**
 * Subclasses provide the animators and the drawing; this class holds the host view and drives the
 * start, end and cancel state of every animator.
 */
@SuppressWarnings("unused")
public abstract class BaseIndicatorController {

    /**
     * Null until setHostView and again after release; every accessor below checks for that.
     */
    private View hostView;

    /**
     * Null until initAnimators and again after release; applyStatus does nothing while it is null.
     */
    private List<Animator> animators;

    public enum AnimStatus {
        START,
        END,
        CANCEL
    }

    public void setHostView(View view) {
        hostView = view;
    }

    /**
     * Only acts on animators whose running state differs from the request, so repeating the same
     * status has no further effect.
     */
    public void applyStatus(AnimStatus status) {
        if (animators == null) {
            return;
        }
        int count = animators.size();
        for (int i = 0; i < count; i++) {
            Animator animator = animators.get(i);
            boolean running = animator.isRunning();
            switch (status) {
                case START:
                    if (!running) {
                        animator.start();
                    }
                    break;
                case END:
                    if (running) {
                        animator.end();
                    }
                    break;
                case CANCEL:
                    if (running) {
                        animator.cancel();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The host is cleared first, so an update fired during cancel cannot post an invalidate to the
     * old view.
     */
    public void release() {
        hostView = null;
        cancelAnimators();
        animators = null;
    }

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract List<Animator> createAnimators();

    public View getHostView() {
        return hostView;
    }

    /**
     * Returns 0 without a host, so drawing lays out at the origin instead of throwing.
     */
    public int getHostWidth() {
        if (hostView == null) {
            return 0;
        }
        return hostView.getWidth();
    }

    public int getHostHeight() {
        if (hostView == null) {
            return 0;
        }
        return hostView.getHeight();
    }

    /**
     * postInvalidate is used so that animator callbacks on any thread can request a redraw.
     */
    public void invalidateHost() {
        if (hostView != null) {
            hostView.postInvalidate();
        }
    }

    /**
     * Replaces the list without stopping the old animators, so call release before calling this
     * again.
     */
    public void initAnimators() {
        animators = createAnimators();
    }

    /**
     * Listeners are removed after cancel, because cancel itself still notifies them.
     */
    private void cancelAnimators() {
        if (animators == null) {
            return;
        }
        int count = animators.size();
        for (int i = 0; i < count; i++) {
            Animator animator = animators.get(i);
            animator.cancel();
            animator.removeAllListeners();
        }
        animators.clear();
        animators = null;
    }
}
