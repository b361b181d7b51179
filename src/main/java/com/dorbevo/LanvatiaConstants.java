/*
 * Declares an empty class with no members.
 */
package com.dorbevo;

public class LanvatiaConstants {
}
