/*
 * Passes the caller's context and the fixed name "cs_app" to BaseDatabaseHelper.
 */
package com.solraren.android.sdk;

import android.content.Context;

public class AppDatabaseHelper extends BaseDatabaseHelper {

  public AppDatabaseHelper(Context context) {
    super(context, "cs_app");
  }
}
