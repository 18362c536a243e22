// Stand-in for a failed database read.
package com.google.firebase.database;

public class b {
}
