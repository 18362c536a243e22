// Stand-in for the player's error listener.
package com.devbrackets.android.exomedia.a;

public interface b {
    boolean b();
}
