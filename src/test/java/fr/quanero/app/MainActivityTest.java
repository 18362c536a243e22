/*
 * Runs MainActivity under Robolectric against the stub database and video view, with db.json and
 * channel.mp4 kept in a temporary folder. Each test writes the database, sets the activity up,
 * then advances the main looper so the stubs' posted callbacks run, and checks view visibility,
 * toasts and the log.
 */
package fr.quanero.app;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * write() replaces MEDIA with the file URI of channel.mp4 in the temporary folder, so the
     * quanero key names a local file.
     */
    private static final String CHANNEL = "{\"quanero\":\"MEDIA\"}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ActivityController<MainActivity> app;

    private void write(String name, String content) throws Exception {
        Files.write(folder.getRoot().toPath().resolve(name),
                content.replace("MEDIA", folder.getRoot().toURI() + "channel.mp4").getBytes());
    }

    private void idle(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    private void start(String database) throws Exception {
        write("db.json", database);
        // Must be set before setup, because the stub database reads this property each time a read
        // fires.
        System.setProperty("firebase.database", folder.getRoot() + "/db.json");
        app = Robolectric.buildActivity(MainActivity.class).setup();
        // One second passes the stub database's 100 ms delay, so the first read has been
        // delivered.
        idle(1);
    }

    private int visibility(int id) {
        return app.get().findViewById(id).getVisibility();
    }

    @Test
    public void playsTheChannel() throws Exception {
        write("channel.mp4", "video");
        start(CHANNEL);
        assertEquals(View.VISIBLE, visibility(R.id.surface_view));
        assertEquals(View.GONE, visibility(R.id.progressvalue));
        int last = ShadowLog.getLogs().size() - 1;
        assertEquals("Complete", ShadowLog.getLogs().get(last).msg);
    }

    @Test
    public void failedReadShowsToastThenReadsAgain() throws Exception {
        start("not json");
        assertEquals("Unknown Error Try again.", ShadowToast.getTextOfLatestToast());
        write("db.json", "{}");
        idle(1);
        write("channel.mp4", "video");
        write("db.json", CHANNEL);
        idle(1);
        assertEquals(View.VISIBLE, visibility(R.id.surface_view));
    }

    @Test
    public void unplayableStreamIsRetriedAfterResume() throws Exception {
        // channel.mp4 is not written yet, so opening the URL fails and the stub view reports an
        // error.
        start(CHANNEL);
        assertEquals(View.VISIBLE, visibility(R.id.empty));
        write("channel.mp4", "video");
        app.pause();
        // Ten seconds paused with the file present must not bring up the surface view.
        idle(10);
        assertEquals(View.GONE, visibility(R.id.surface_view));
        app.resume();
        idle(10);
        assertEquals(View.VISIBLE, visibility(R.id.surface_view));
    }
}
