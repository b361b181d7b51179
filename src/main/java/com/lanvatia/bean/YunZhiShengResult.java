/*
 * Serializable holder of three public String fields; score is kept as text, not a number.
 */
package com.lanvatia.bean;

import java.io.Serializable;

public class YunZhiShengResult implements Serializable {

    private static final long serialVersionUID = 1L;
    public String score;
    public String text;
    public String type;
}
