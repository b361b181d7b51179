package com.dorbevo.utils;

/**
 * The same helpers as {@link com.dorbevo.util.ToastUtil}.
 */
public class ToastUtil extends com.dorbevo.util.ToastUtil {
}
