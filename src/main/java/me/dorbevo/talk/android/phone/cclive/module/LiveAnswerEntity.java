package me.dorbevo.talk.android.phone.cclive.module;

/**
 * An answer to a live question (the Q&A list keeps the answers' texts by question id).
 */
public class LiveAnswerEntity {
}
