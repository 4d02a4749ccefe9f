/*
 * Small replacement for the SwipeRevealLayout library, which no registry here serves. Its first
 * child stays behind at the right; its second child is the front view. Dragging the front view to
 * the left reveals the first child; let go past half of it, the row opens, else it closes.
 */
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {

    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);

        void onSlide(SwipeRevealLayout view, float slideOffset);
    }

    private SwipeListener swipeListener;
    private final int touchSlop;
    private float downX;
    private float startTranslation;
    private boolean dragging;

    /**
     * Only FrameLayout's attributes are read here, unlike the library, which also reads its own,
     * such as drag edge and mode. This class always reveals the first child from the right.
     */
    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    public void close(boolean animate) {
        if (animate) {
            getChildAt(1).animate().translationX(0).withEndAction(new Runnable() {
                @Override
                public void run() {
                    closed();
                }
            });
        } else {
            getChildAt(1).setTranslationX(0);
            closed();
        }
    }

    private void closed() {
        if (swipeListener != null)
            swipeListener.onClosed(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        track(event);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        return true;
    }

    private void track(MotionEvent event) {
        View front = getChildAt(1);
        int revealWidth = getChildAt(0).getWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                startTranslation = front.getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging && revealWidth > 0) {
                    front.setTranslationX(Math.max(-revealWidth, Math.min(0, startTranslation + dx)));
                    if (swipeListener != null)
                        swipeListener.onSlide(this, -front.getTranslationX() / revealWidth);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release settles by distance alone, opening past half the reveal width, with no
                // fling-speed check as the library has.
                if (dragging) {
                    dragging = false;
                    if (-front.getTranslationX() > revealWidth / 2f) {
                        front.setTranslationX(-revealWidth);
                        if (swipeListener != null)
                            swipeListener.onOpened(this);
                    } else {
                        close(false);
                    }
                }
                break;
        }
    }
}
