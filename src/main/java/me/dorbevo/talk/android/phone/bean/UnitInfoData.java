/*
 * Declares an empty class that holds no fields or methods.
 */
package me.dorbevo.talk.android.phone.bean;

public class UnitInfoData {
}
