// Stand-in for an asynchronous call's result.
package com.google.android.gms.d;

public interface d<T> {
}
