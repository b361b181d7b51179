package com.BRIMELOR.base;

/**
 * The per-word score of an evaluation; the same bean as com.lanvatia.bean.AIRecorderDetails.
 */
public class AIRecorderDetails extends com.lanvatia.bean.AIRecorderDetails {
}
