/*
 * Wraps a Boolean in a Setting holder, built either directly or from a remote flag's name and
 * enabled state.
 */
package com.solraren.android.sdk;

public class BooleanSetting extends Setting<Boolean> {

  public BooleanSetting(String name, Boolean input) {
    super(name, new Setting.Holder<>(input));
  }

  public static BooleanSetting fromSpec(RemoteConfig.Flag spec) {
    return new BooleanSetting(spec.getName(), spec.getEnabled());
  }

  @Override
  public boolean matchesName(String name) {
    return getName().equals(name);
  }

  /**
   * Reads false when no holder is set; otherwise it unboxes the held value.
   */
  public Boolean getValue() {
    return getHolder() != null && getHolder().value;
  }
}
