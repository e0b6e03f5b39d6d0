/*
 * Reads and writes one string in a DraftStore under a key built from a prefix and a suffix.
 * getValue and setValue recompute the key on each call, so reassigning the public prefix or suffix
 * redirects later reads and writes.
 */
package net.jalvivia.android.textmessageplugin.input.helpers;

import net.jalvivia.android.app.managers.AccountManager;

public class PreferenceStringStore {

  public final DraftStore store;
  public String prefix;
  public String suffix;

  public PreferenceStringStore(DraftStore store, String prefix, String suffix) {
    this.prefix = prefix;
    this.store = store;
    this.suffix = suffix;
  }

  public PreferenceStringStore(DraftStore store,
                               AccountManager accountManager,
                               String prefix) {
    this(store, prefix, null);
    // The account is checked once at construction; without an account the suffix stays null.
    if (accountManager.getAccount() != null) {
      this.suffix = String.valueOf(accountManager.getAccount().getAboId());
    }
  }

  public String getValue() {
    return store.get(buildKey());
  }

  public final String buildKey() {
    // String concatenation turns a null part into "null": prefix "42" with aboId 7 gives "427",
    // but with no account it gives "42null".
    return prefix + suffix;
  }

  public void setValue(String value) {
    store.save(buildKey(), value);
  }
}
