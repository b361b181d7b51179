/*
 * Declares an empty class with no fields or methods.
 */
package me.dorbevo.talk.android.phone.view;

public class SelectView {
}
