// Stand-in for the player's prepared listener.
package com.devbrackets.android.exomedia.a;

public interface c {
    void c();
}
