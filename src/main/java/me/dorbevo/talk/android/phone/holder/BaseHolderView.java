package me.dorbevo.talk.android.phone.holder;

/**
 * The common type of the row holders of the exam adapters (passed to changeItemState).
 */
public class BaseHolderView {
}
