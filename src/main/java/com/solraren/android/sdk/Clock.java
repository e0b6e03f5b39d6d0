/*
 * Returns wall-clock epoch milliseconds; the class and method can be overridden.
 */
package com.solraren.android.sdk;

public class Clock {

  public long currentTimeMillis() {
    return System.currentTimeMillis();
  }
}
