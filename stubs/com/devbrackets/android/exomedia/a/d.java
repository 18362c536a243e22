// Stand-in for the player's completion listener.
package com.devbrackets.android.exomedia.a;

public interface d {
    void h_();
}
