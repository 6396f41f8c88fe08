/*
 * Stand-in for jfeinstein's SlidingMenu library (com.jeremyfeinstein.slidingmenu.lib.SlidingMenu), which is not
 * served by any registry. It is a plain replacement, not the library: a layout whose first child is the menu and
 * whose second child is the content. Showing the menu slides the content to the right and uncovers the menu; a
 * horizontal swipe opens or closes it when the touch mode allows, and a tap on the uncovered content closes it.
 * Only what SlidingActivity and the screens of the app call is here.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    private View menu;
    private View content;
    private boolean menuShowing;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private float downX;
    private float downY;
    private boolean swipeAllowed;
    private final int touchSlop;

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        menu = getChildAt(0);
        content = getChildAt(1);
        menu.setVisibility(INVISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        menu.measure(MeasureSpec.makeMeasureSpec(menuWidth(), MeasureSpec.EXACTLY), height);
    }

    //The menu uncovers four fifths of the screen
    private int menuWidth() {
        return getMeasuredWidth() * 4 / 5;
    }

    public void showMenu() {
        menuShowing = true;
        menu.setVisibility(VISIBLE);
        content.setTranslationX(menuWidth());
    }

    //There is only one menu: the secondary menu is the same menu
    public void showSecondaryMenu() {
        showMenu();
    }

    public void showContent() {
        menuShowing = false;
        content.setTranslationX(0);
        menu.setVisibility(INVISIBLE);
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void setTouchModeAbove(int touchMode) {
        touchModeAbove = touchMode;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipe(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        swipe(ev);
        return true;
    }

    //Follows a gesture; true once it opened or closed the menu, so the content no longer receives it
    private boolean swipe(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swipeAllowed = menuShowing || touchModeAbove == TOUCHMODE_FULLSCREEN
                        || (touchModeAbove == TOUCHMODE_MARGIN && downX < getWidth() / 10f);
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!swipeAllowed || Math.abs(dx) < touchSlop || Math.abs(dx) < Math.abs(ev.getY() - downY)) {
                    return false;
                }
                swipeAllowed = false;
                if (dx > 0 && !menuShowing) {
                    showMenu();
                    return true;
                }
                if (dx < 0 && menuShowing) {
                    showContent();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
                if (menuShowing && swipeAllowed && downX > menuWidth()) {
                    showContent();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
