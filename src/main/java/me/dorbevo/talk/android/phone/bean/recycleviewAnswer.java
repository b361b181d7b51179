/*
 * Empty class with no fields or methods, so it carries no data.
 */
package me.dorbevo.talk.android.phone.bean;

public class recycleviewAnswer {
}
