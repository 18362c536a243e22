// Stand-in for the video view: it reads the stream's first byte and decodes nothing.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.devbrackets.android.exomedia.a.b;
import com.devbrackets.android.exomedia.a.c;
import com.devbrackets.android.exomedia.a.d;

import java.io.InputStream;
import java.net.URL;

public class EMVideoView extends FrameLayout {
    private final Handler handler = new Handler();
    private b errorListener;
    private c preparedListener;
    private d completionListener;
    private boolean prepared;
    private boolean playing;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            playing = false;
            completionListener.h_();
        }
    };

    public EMVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(c listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(d listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(b listener) {
        errorListener = listener;
    }

    /**
     * Ignores the controls, where the library's view would attach them.
     */
    public void setControls(View controls) {
    }

    public void setVideoURI(final Uri uri) {
        a();
        handler.post(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(uri.toString()).openStream()) {
                    // One readable byte counts as prepared, where the library would decode the
                    // stream.
                    prepared = in.read() >= 0;
                } catch (Exception ex) {
                    prepared = false;
                }
                if (prepared) {
                    preparedListener.c();
                } else {
                    errorListener.b();
                }
            }
        });
    }

    public void c() {
        if (prepared) {
            playing = true;
            // Completes on the next looper pass instead of after the video's length.
            handler.post(completion);
        }
    }

    public boolean b() {
        return playing;
    }

    public void d() {
        playing = false;
        handler.removeCallbacks(completion);
    }

    public void a() {
        playing = false;
        prepared = false;
        handler.removeCallbacksAndMessages(null);
    }
}
