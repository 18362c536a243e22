/*
 * Plays one video stream full screen, taking its URL from a database read. onCreate sets up the
 * views, registers the activity as the video view's prepared, completion and error listener, shows
 * the loading state and starts the fetch. playChannel hands the URL to the video view. The shared
 * channelUrl decides whether a retry replays the known URL or fetches it again. onPause and
 * onResume use resumePending to cancel a queued retry and post it again.
 */
package fr.quanero.app;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.c;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.devbrackets.android.exomedia.a.d;
import com.devbrackets.android.exomedia.ui.widget.EMVideoView;
import com.google.firebase.database.e;
import com.google.firebase.database.i;

public class MainActivity extends c implements com.devbrackets.android.exomedia.a.b,
        com.devbrackets.android.exomedia.a.c, d {
    private EMVideoView videoView;

    private TextView messageText;
    private ImageView logoImage;
    private ProgressBar progressBar;
    private Handler handler;

    /**
     * An empty string means no URL is known yet; scheduleRetry tests isEmpty to choose between
     * fetching again and replaying.
     */
    private String channelUrl = "";

    private String logTag = "KARTHIK";

    private e database = e.a();

    /**
     * Kept in a field so onPause can remove this same instance with removeCallbacks, which matches
     * the Runnable by identity.
     */
    private Runnable playChannelTask = new Runnable() {
        @Override
        public void run() {
            playChannel();
        }
    };

    /**
     * A null message leaves the text that was shown before.
     */
    private void showError(String errorMsg) {
        Log.d(logTag, "error: ");
        videoView.setVisibility(View.GONE);
        messageText.setVisibility(View.VISIBLE);
        if (errorMsg != null) {
            messageText.setText(errorMsg);
        }
    }

    // Reads the stream URL from the "quanero" database entry, then starts playback
    private void loadChannel() {
        database.b().a("quanero").a(new i() {
            @Override
            public void a(com.google.firebase.database.a snapshot) {
                // A missing value becomes an empty string, so a later scheduleRetry fetches again
                // instead of replaying.
                channelUrl =  snapshot.a() == null ? "" : snapshot.a().toString();
                playChannel();
            }

            @Override
            public void a(com.google.firebase.database.b error) {
                Toast.makeText(MainActivity.this, "Unknown Error Try again.", Toast.LENGTH_SHORT).show();
                // On failure, playback still starts with whatever URL channelUrl already holds.
                playChannel();

            }
        });
    }

    /**
     * Only switches to the loading view; showVideo runs later from c().
     */
    private void playChannel() {
        videoView.setVideoURI(Uri.parse(channelUrl));

        videoView.requestFocus();

        showLoading();
    }

    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        logoImage.setVisibility(View.VISIBLE);
        Log.d(logTag,"loading: ");

        messageText.setVisibility(View.GONE);
    }

    private void showVideo() {
        videoView.setVisibility(View.VISIBLE);
        Log.d(logTag,"loadComplete: ");

        progressBar.setVisibility(View.GONE);
        logoImage.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
        videoView.c();

    }

    // Retries the known URL after 10 seconds, or fetches the URL again if none is known yet
    private void scheduleRetry() {
        // Only the handler in this field is cleared in onPause, so a task posted on an earlier
        // handler is not removed there.
        handler = new Handler();
        // For example, when playback fails with a known URL, playChannelTask runs again after
        // 10000 ms (10 s).
        if (!channelUrl.isEmpty())
            handler.postDelayed(playChannelTask, 10000);
        else
            loadChannel();
    }

    /**
     * scheduleRetry runs before the error view is shown, and the method always returns false.
     */
    @Override
    public boolean b() {
        scheduleRetry();
        progressBar.setVisibility(View.GONE);
        logoImage.setVisibility(View.GONE);
        messageText.setText("Unable to play this channel.");
        Log.d(logTag, "Error");
        showError("Unable to play this channel.");

        return false;

    }

    @Override
    public void c() {
        Log.d("GHM", "Prepared");
        showVideo();
    }


    @Override
    public void h_() {
        Log.d(logTag, "Complete");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        channelUrl = "";
        messageText = findViewById(R.id.empty);
        logoImage = findViewById(R.id.imageView1);
        progressBar = findViewById(R.id.progressvalue);
        videoView = findViewById(R.id.surface_view);
        videoView.setOnPreparedListener(this);
        videoView.setControls(null);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);

        // The spinner and logo stay visible while the URL is being fetched.
        showLoading();
        loadChannel();

    }

    @Override
    protected void onDestroy() {
        Log.d(logTag, "onDestroy: ");
        super.onDestroy();
        videoView.a();
    }

    /**
     * Set when onPause cancels a retry, so that onResume knows to post it again.
     */
    private boolean resumePending = false;

    @Override
    protected void onPause() {
        Log.d(logTag, "onPause: ");
        super.onPause();
        if (videoView.b()) {
            videoView.d();
        } else {
            // When videoView.b() is false, a queued retry is removed so it cannot fire while
            // paused, and the flag is set even if nothing was queued.
            if (this.handler != null)
                this.handler.removeCallbacks(this.playChannelTask);
            this.resumePending = true;
        }
    }

    @Override
    protected void onRestart() {
        Log.d(logTag, "onRestart: ");
        super.onRestart();
    }

    @Override
    protected void onResume() {
        Log.d(logTag, "onResume: ");
        super.onResume();
        // Posts again with the full 10 s delay rather than the time that was left, and only if a
        // retry handler was ever created; the flag is cleared either way.
        if (this.resumePending) {
            if (this.handler != null)
                this.handler.postDelayed(this.playChannelTask, 10000);
            this.resumePending = false;
        }
        videoView.c();
    }

}
