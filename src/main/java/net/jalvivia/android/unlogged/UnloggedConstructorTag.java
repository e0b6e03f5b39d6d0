/*
 * An empty final class with no members or behavior.
 */
package net.jalvivia.android.unlogged;

public final class UnloggedConstructorTag {
}
