package com.lanvatia.aimenu;

/**
 * 枚举：用于表示评测引擎类型
 * Online:在线评测
 * Offline：本地评测
 * Current：当前选择的评测类型
 * Null：没有评测
 */
public enum EnginType {
    /**
     * Reordering or inserting constants shifts their ordinal() values.
     */
    TYPE_ONLINE,
    TYPE_OFFLINE,
    TYPE_CURRENT,
    TYPE_NULL
}
