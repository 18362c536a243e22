// Stand-in for the database value listener.
package com.google.firebase.database;

public interface i {
    void a(a snapshot);

    void a(b error);
}
