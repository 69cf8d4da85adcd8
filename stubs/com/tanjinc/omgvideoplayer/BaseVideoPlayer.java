package com.tanjinc.omgvideoplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Stand-in for the OMG video player library (com.tanjinc.omgvideoplayer), which no registry serves.
 * It plays the url with the system MediaPlayer on a TextureView inside the container given by
 * setRootView, muted and looping as asked, with the preview image shown until playback starts and
 * the configured controller layout over it. The player is released when the view leaves its window.
 */
public class BaseVideoPlayer extends FrameLayout {
    private final TextureView textureView;
    private final ImageView previewView;
    private MediaPlayer player;
    private Surface surface;
    private String url;
    private boolean mute;
    private boolean replay;
    private boolean prepared;
    private boolean playing;

    public BaseVideoPlayer(Context context, f config) {
        super(context);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        previewView = new ImageView(context);
        previewView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(previewView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (config != null && config.controllerLayout != 0) {
            LayoutInflater.from(context).inflate(config.controllerLayout, this, true);
        }
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                if (player != null) {
                    player.setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (player != null) {
                    player.setSurface(null);
                }
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
    }

    /** Puts this player, alone, into the given container. */
    public void setRootView(ViewGroup root) {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        root.removeAllViews();
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setPreviewImage(Drawable drawable) {
        previewView.setImageDrawable(drawable);
    }

    /** A new url drops the player of the old one; it plays on the next start. */
    public void setVideoUrl(String videoUrl) {
        release();
        url = videoUrl;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        if (player != null) {
            float volume = mute ? 0f : 1f;
            player.setVolume(volume, volume);
        }
    }

    /** Each player plays on its own here. */
    public void enableMultiPlay(boolean enable) {
    }

    public void setReplay(boolean replay) {
        this.replay = replay;
        if (player != null) {
            player.setLooping(replay);
        }
    }

    /** No cache on this host: the url is read as it is. */
    public void useVideoCache(boolean use) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        setKeepScreenOn(screenOn);
    }

    /** True from start until pause or release, also while the player still prepares. */
    public boolean isPlaying() {
        return playing;
    }

    public void start() {
        if (url == null) {
            return;
        }
        playing = true;
        if (player == null) {
            open();
        } else if (prepared) {
            player.start();
        }
    }

    public void pause() {
        playing = false;
        if (player != null && prepared) {
            player.pause();
        }
    }

    private void open() {
        player = new MediaPlayer();
        prepared = false;
        try {
            player.setDataSource(url);
        } catch (Exception e) {
            release();
            return;
        }
        float volume = mute ? 0f : 1f;
        player.setVolume(volume, volume);
        player.setLooping(replay);
        if (surface != null) {
            player.setSurface(surface);
        }
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (playing) {
                    mp.start();
                    previewView.setVisibility(View.GONE);
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                release();
                return true;
            }
        });
        player.prepareAsync();
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        playing = false;
        previewView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    /**
     * Player settings: the controller layout over the video. This host has one render view, window
     * and engine kind each (a TextureView, full screen, the system MediaPlayer).
     */
    public static class f {
        int controllerLayout;

        public f a(int layoutRes) {
            controllerLayout = layoutRes;
            return this;
        }

        public f a(h render) {
            return this;
        }

        public f a(e window) {
            return this;
        }

        public f a(i player) {
            return this;
        }
    }

    /** Render view kind. */
    public enum h {
        TextureView
    }

    /** Full-screen window kind. */
    public enum e {
        FULL_SCREEN
    }

    /** Player engine kind. */
    public enum i {
        MEDIA_PLAYER
    }
}
