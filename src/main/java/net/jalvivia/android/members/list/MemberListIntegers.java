package net.jalvivia.android.members.list;

/**
 * Class that keep all the integers that are used.
 */
public final class MemberListIntegers {

  public static final int memberListInteger;

  static {
    // Set in a static block, so this is not a compile-time constant and cannot be a switch case
    // label.
    memberListInteger = 2131492884;
  }
}
