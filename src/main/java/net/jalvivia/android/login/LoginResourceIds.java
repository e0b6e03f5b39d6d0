/*
 * Holds three int layout IDs, set in a static initializer; the binding classes pass each to
 * LayoutInflater.inflate.
 */
package net.jalvivia.android.login;

public final class LoginResourceIds {

   public static final int LOGIN_FORM_LAYOUT;
   public static final int LOGIN_BUTTON_LAYOUT;
   public static final int LOGIN_SCREEN_LAYOUT;

   static {
      LOGIN_FORM_LAYOUT = 2131624169;
      LOGIN_BUTTON_LAYOUT = 2131624641;
      LOGIN_SCREEN_LAYOUT = 2131624642;
   }
}
