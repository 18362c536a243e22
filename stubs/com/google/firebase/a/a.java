// Stand-in for a sign-in token's result.
package com.google.firebase.a;

public interface a {
}
