/*
 * Declares a class with no members besides the implicit default constructor.
 */
package net.jalvivia.android.app.helpers;

public class ProfileHelper {
}
