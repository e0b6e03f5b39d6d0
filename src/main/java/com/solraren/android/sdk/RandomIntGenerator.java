package com.solraren.android.sdk;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Returns random ints in [0, 100).
 *
 * If the API level is >= 21, it uses ThreadLocalRandom. Else, it falls back to using
 * a Random instance shared among threads.
 */
public class RandomIntGenerator {

  public static final Random RANDOM = new Random();

  public int nextRandomInt() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      return nextThreadLocalInt();
    } else {
      return nextSharedRandomInt();
    }
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public int nextThreadLocalInt() {
    return ThreadLocalRandom.current().nextInt(100);
  }

  public int nextSharedRandomInt() {
    return RANDOM.nextInt(100);
  }
}
