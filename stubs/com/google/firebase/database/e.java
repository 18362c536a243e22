// Stand-in for the hosted database: a JSON file named by the system property firebase.database.
package com.google.firebase.database;

import android.os.Handler;

import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;

public class e {
    private final String key;

    private e(String key) {
        this.key = key;
    }

    public static e a() {
        return new e(null);
    }

    public e b() {
        return this;
    }

    public e a(String child) {
        return new e(child);
    }

    public void a(final i listener) {
        // Answers after a fixed 100 ms, where the hosted database waits on the network.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                JSONObject root;
                try {
                    root = new JSONObject(new String(Files.readAllBytes(
                            Paths.get(System.getProperty("firebase.database"))), "UTF-8"));
                } catch (Exception ex) {
                    listener.a(new b());
                    return;
                }
                listener.a(new a(root.opt(key)));
            }
        }, 100);
    }
}
