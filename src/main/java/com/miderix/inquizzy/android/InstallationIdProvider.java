/*
 * Returns a random UUID for this installation. It is created on the first request and stored in a
 * private preference file, so later calls return the same value.
 */
package com.miderix.inquizzy.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.common.base.Preconditions;

import java.util.UUID;

public class InstallationIdProvider
{
  private final SharedPreferences prefs;
  
  public InstallationIdProvider(Context context)
  {
    Preconditions.checkNotNull(context);
    prefs = context.getSharedPreferences(
      context.getApplicationContext().getPackageName() + ".installationGuidSharedPref",
      Context.MODE_PRIVATE
    );
  }
  
  public UUID getInstallationId()
  {
    if (prefs.contains("installationGuid"))
    {
      String idString = prefs.getString("installationGuid", "");
      // A key that is present but empty throws, instead of generating a new id.
      if (idString.isEmpty())
      {
        throw new IllegalStateException();
      }
      return UUID.fromString(idString);
    }
    UUID id = UUID.randomUUID();
    // apply writes asynchronously; the id returned now matches what is saved.
    prefs.edit().putString("installationGuid", id.toString()).apply();
    return id;
  }
}
