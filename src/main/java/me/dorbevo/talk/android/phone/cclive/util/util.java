/*
 * Declares an empty public class with no fields or methods.
 */
package me.dorbevo.talk.android.phone.cclive.util;

public class util {
}
