package com.dorbevo.utils;

/**
 * The same activity stack as {@link com.dorbevo.util.AppManager}.
 */
public class AppManager extends com.dorbevo.util.AppManager {
}
