package com.altator.navigator.jiecao;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.altator.navigator.listener.DownPlayerListener;
import com.altator.navigator.utils.LoadImageUtils;

/**
 * Stand-in of the video renderer (jiecao's JCVideoPlayer): the served fm.jiecao:jiecaovideoplayer
 * has setUp(String, int, Object...) and no download button, and decoding video is the device's
 * work. It shows the thumbnail, a play button that only switches between playing and stopped
 * (one player plays at a time), and a download button that asks for the video (type 2).
 */
public class JCVideoPlayer extends FrameLayout {
    private static JCVideoPlayer playing;
    private final ImageView thumbImageView;
    private final ImageView startButton;
    private final TextView titleTextView;
    private String url;
    private int position;
    private DownPlayerListener downPlayerListener;

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleTextView = new TextView(context);
        addView(titleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(v -> {
            if (playing == this) releaseAllVideos();
            else if (url != null) {
                releaseAllVideos();
                playing = this;
                startButton.setImageResource(android.R.drawable.ic_media_pause);
            }
        });
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ImageView downButton = new ImageView(context);
        downButton.setImageResource(android.R.drawable.stat_sys_download);
        downButton.setOnClickListener(v -> {
            if (downPlayerListener != null) downPlayerListener.down(position, 2);
        });
        addView(downButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public void setUp(String url, String thumbUrl, String title, boolean ifShowTitle) {
        this.url = url;
        LoadImageUtils.setImage(thumbImageView, thumbUrl);
        titleTextView.setText(title);
        titleTextView.setVisibility(ifShowTitle ? VISIBLE : GONE);
    }

    /** The page index the download button reports. */
    public void setPosition(int position) {
        this.position = position;
    }

    public void setDownPlayerListener(DownPlayerListener downPlayerListener) {
        this.downPlayerListener = downPlayerListener;
    }

    /** Stops the player that is playing, if any. */
    public static void releaseAllVideos() {
        if (playing != null) {
            playing.startButton.setImageResource(android.R.drawable.ic_media_play);
            playing = null;
        }
    }
}
