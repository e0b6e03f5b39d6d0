/*
 * Wraps another Identity: the display name passes through unchanged, and the identifier gets a
 * suffix, so delegate "abc" with framework "x" yields "abc|flutter|x".
 */
package com.solraren.android.sdk;

public class FlutterIdentity implements Identity {
  public final Identity delegate;
  public final String framework;

  public FlutterIdentity(Identity delegate, String framework) {
    this.delegate = delegate;
    this.framework = framework;
  }

  @Override
  public String getIdentifier() {
    return delegate.getIdentifier() + "|flutter|" + framework;
  }

  @Override
  public String getDisplayName() {
    return delegate.getDisplayName();
  }
}
