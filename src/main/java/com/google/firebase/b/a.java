/*
 * Declares a single call that takes a refresh flag and returns a pending token result.
 */
package com.google.firebase.b;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

public interface a {
    Task<GetTokenResult> a(boolean refresh);
}
