/*
 * Stand-in for the SuperPlayer video player library (not served by any registry). Nothing is
 * rendered or decoded: it keeps the url, the title (shown in a TextView) and a position that
 * setCurrentPosition/seekTo set and getCurrentPosition reads; play() reports "prepared" at once.
 */
package com.superplayer.library;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SuperPlayer extends FrameLayout {
    private String mUrl;
    private int mPosition;
    private TextView mTitle;
    private OnPreparedListener mPreparedListener;
    private Runnable mCompleteListener;

    public interface OnNetChangeListener {
        void onWifi();

        void onMobile();

        void onDisConnect();

        void onNoAvailable();
    }

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnInfoListener {
        void onInfo(int what, int extra);
    }

    public interface OnErrorListener {
        void onError(int what, int extra);
    }

    public SuperPlayer(Context context) {
        this(context, null);
    }

    public SuperPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        addView(mTitle);
    }

    public SuperPlayer setNetChangeListener(boolean watch) {
        return this;
    }

    // network changes are not watched, so the listener is never called
    public SuperPlayer setOnNetChangeListener(OnNetChangeListener listener) {
        return this;
    }

    public SuperPlayer onPrepared(OnPreparedListener listener) {
        mPreparedListener = listener;
        return this;
    }

    public SuperPlayer onComplete(Runnable callback) {
        mCompleteListener = callback;
        return this;
    }

    // nothing plays, so there are no info or error events
    public SuperPlayer onInfo(OnInfoListener listener) {
        return this;
    }

    public SuperPlayer onError(OnErrorListener listener) {
        return this;
    }

    public SuperPlayer setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    public SuperPlayer play(String url) {
        mUrl = url;
        if (mPreparedListener != null) {
            mPreparedListener.onPrepared();
        }
        return this;
    }

    // the caller sets the position it wants before switching
    public SuperPlayer playSwitch(String url) {
        return play(url);
    }

    public void stop() {
    }

    public int getCurrentPosition() {
        return mPosition;
    }

    public void setCurrentPosition(int position) {
        mPosition = position;
    }

    public void seekTo(int position, boolean showControlPanel) {
        mPosition = position;
    }

    public SuperPlayer setLive(boolean live) {
        return this;
    }

    public SuperPlayer setScaleType(String scaleType) {
        return this;
    }

    // the app passes the measured height, which is 0 before the first layout: 0 keeps the height
    public SuperPlayer setPlayerWH(int width, int height) {
        if (height > 0) {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = height;
            setLayoutParams(params);
        }
        return this;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public void release() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public boolean onBackPressed() {
        return false;
    }
}
