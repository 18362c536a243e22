// Stand-in for a database snapshot: the value read.
package com.google.firebase.database;

public class a {
    private final Object value;

    a(Object value) {
        this.value = value;
    }

    public Object a() {
        return value;
    }
}
