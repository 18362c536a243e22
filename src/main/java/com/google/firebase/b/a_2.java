package com.google.firebase.b;

import com.google.android.gms.d.d;
import com.google.firebase.a.a;

public interface a_2 {
    d<a> a(boolean refresh);
}
