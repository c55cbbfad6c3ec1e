/*
 * Holds one shared handle to the private "com.google.android.gms.signin" preferences and reads a
 * stored account from it in two lookups: first a default id, then the JSON saved under a key built
 * from that id. A static lock guards creation of the single instance, and an instance lock wraps
 * each read.
 */
package com.google.android.gms.auth.api.signin.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.k;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

/**
 * 有点复杂的方便类，用来维护硬盘保存的键值对.
 */
public class a {
  private static final Lock c = new ReentrantLock();
  private static a d;

  private final SharedPreferences b;
  private final Lock a = new ReentrantLock();

  a(Context context) {
    b = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
  }

  @RecentlyNonNull
  public static a a(@RecentlyNonNull Context context) {
    k.g(context);
    c.lock();
    try {
      if (d == null) {
        // Keeps the application context so the shared instance does not hold on to whichever
        // context first asked for it.
        d = new a(context.getApplicationContext());
      }
      return d;
    } finally {
      c.unlock();
    }
  }

  private static final String d(String key1, String key2) {
    // For example, ("googleSignInAccount", "42") gives "googleSignInAccount:42".
    return key1 + ":" + key2;
  }

  @RecentlyNullable
  public GoogleSignInAccount b() {
    GoogleSignInAccount account = null;
    String guid = c("defaultGoogleSignInAccount");
    // A missing or empty default id, an absent JSON entry or JSON that fails to parse all end with
    // null being returned.
    if (!TextUtils.isEmpty(guid)) {
      String json = c(d("googleSignInAccount", guid));
      if (json != null) {
        try {
          account = GoogleSignInAccount.w(json);
        } catch (JSONException ex) {
          // Account not available.
        }
      }
    }

    return account;
  }

  @RecentlyNullable
  protected final String c(@RecentlyNonNull String key) {
    a.lock();
    try {
      return b.getString(key, null);
    } finally {
      a.unlock();
    }
  }
}
