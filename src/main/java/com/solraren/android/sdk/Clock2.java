package com.solraren.android.sdk;

public class Clock2 {

  public long currentTimeMillis() {
    return System.currentTimeMillis();
  }
}
