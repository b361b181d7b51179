package me.dorbevo.talk.android.phone.utils.mohu;

/**
 * Object that receive callback when blur is complete
 */
public interface OnBlurCompleteListener {
  /**
   * Carries no data; the listener only learns that the blur finished.
   */
  void onBlurComplete();
}
