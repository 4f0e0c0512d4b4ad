// Stand-in for BetterVideoPlayer, which no registry here serves: a player view with the members that
// the app calls. It hands playback on to android.media.MediaPlayer and passes its events to the
// callback; it draws no controls.
package com.halilibo.bettervideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BetterVideoPlayer extends FrameLayout implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private BetterVideoCallback callback;
    private boolean autoPlay, prepared;

    public BetterVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
    }

    public void setCallback(BetterVideoCallback callback) {
        this.callback = callback;
    }

    /**
     * Ignores the style, whereas the library's player applies it to its loading indicator.
     */
    public void setLoadingStyle(int style) {
    }

    /**
     * Ignores the flag, whereas the library's player uses it to hide its controls once playback
     * starts.
     */
    public void setHideControlsOnPlay(boolean hide) {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setSource(Uri source) {
        reset();
        try {
            mediaPlayer.setDataSource(getContext(), source);
            callback.onPreparing(this);
            mediaPlayer.prepareAsync();
        } catch (final Exception e) {
            // a source that cannot be opened is reported later, as a player reports its errors
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(BetterVideoPlayer.this, e);
                }
            });
        }
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void pause() {
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            callback.onPaused(this);
        }
    }

    public void stop() {
        if (prepared) {
            mediaPlayer.stop();
            prepared = false;
        }
    }

    public void reset() {
        mediaPlayer.reset();
        prepared = false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        callback.onPrepared(this);
        if (autoPlay) {
            mediaPlayer.start();
            callback.onStarted(this);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        callback.onCompletion(this);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        prepared = false;
        callback.onError(this, new Exception("MediaPlayer error " + what + ", " + extra));
        return true;
    }
}
