/*
 * Turns a sentence plus per-word scores into a SpannableStringBuilder whose words are colored by
 * score. The string overloads first parse a JSON array into AIRecorderDetails items. Every variant
 * then walks the items in order and finds each word in the trimmed, lowercased text, starting
 * where the previous word ended. It colors that word by score band and stretches the color over
 * the punctuation and spaces after it. With no items, the text comes back untrimmed and uncolored.
 */
package me.dorbevo.talk.android.phone.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.BRIMELOR.base.AIRecorderDetails;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TextColorUtils {

    public static SpannableStringBuilder changTextColor(String string, String word_score) {
        List<AIRecorderDetails> data = new ArrayList<AIRecorderDetails>();

        try {
            // Items parsed before a malformed entry or a missing key are kept: the catch ends
            // parsing but not the method, so a partly bad array still colors the words read so
            // far.
            JSONArray jsonArray = new JSONArray(word_score);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);

                AIRecorderDetails air = new AIRecorderDetails();
                air.setCharStr(jsonObject.getString("word"));
                // The int score is stored as text and parsed back during coloring.
                air.setScore(jsonObject.getInt("score") + "");
                data.add(air);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (data.size() == 0) {
            SpannableStringBuilder sbpTxt = new SpannableStringBuilder(string);
            return sbpTxt;
        } else {
            // Spans are computed against the trimmed text, so leading and trailing spaces in the
            // input are dropped from the result.
            string = string.trim();
            SpannableStringBuilder sbpTxt = new SpannableStringBuilder(string);
            ForegroundColorSpan zero = new ForegroundColorSpan(Color.RED);
            // Painting the whole text red first leaves any part not covered by a scored word red.
            sbpTxt.setSpan(zero, 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int index = 0;
            String src = string.toLowerCase();
            for (int i = 0; i < data.size(); i++) {
                try {
                    String replace = data.get(i).getCharStr().toLowerCase();
                    int score = Integer.parseInt(data.get(i).getScore());
                    // Searching from the previous position makes a repeated word match its next
                    // occurrence; for example, two "the" entries hit the first and then the second
                    // one.
                    index = src.indexOf(replace, index);
                    ForegroundColorSpan redSpan;
                    if (score < 55) {
                        redSpan = new ForegroundColorSpan(Color.RED);
                    } else if (score >= 85) {
                        redSpan = new ForegroundColorSpan(Color.GREEN);
                    } else {
                        redSpan = new ForegroundColorSpan(Color.BLUE);
                    }
                    sbpTxt.setSpan(redSpan, index, index + replace.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // extend the span over trailing non-alphanumeric characters up to the next word
                    for (int j = index + replace.length(); j < src.length(); j++) {
                        if (src.substring(j, j + 1).matches("[a-zA-Z0-9]")) {
                            index = j;
                            break;
                        } else {
                            // Setting an already attached span again moves its range, so this
                            // widens the one span instead of stacking new ones. For example, with
                            // "hello, world" and hello scored 90, green covers 0 to 5, then 0 to 6
                            // and 0 to 7; at 'w', index becomes 7, where the search for the next
                            // word begins.
                            sbpTxt.setSpan(redSpan, index, j + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            data.clear();

            return sbpTxt;
        }

    }

    /**
     * Does the same walk over an already built list, but with no red base coat: unmatched text
     * keeps its default color, and the middle band is black instead of blue.
     */
    public static SpannableStringBuilder changTextColor(String string, List<AIRecorderDetails> data) {
        if (data.size() == 0) {
            SpannableStringBuilder sbpTxt = new SpannableStringBuilder(string);
            return sbpTxt;
        } else {
            int index = 0;
            string = string.trim();
            SpannableStringBuilder sbpTxt = new SpannableStringBuilder(string);
            String src = string.toLowerCase();
            for (int i = 0; i < data.size(); i++) {
                try {
                    String replace = data.get(i).getCharStr().toLowerCase();
                    int score = Integer.parseInt(data.get(i).getScore());
                    index = src.indexOf(replace, index);
                    ForegroundColorSpan span;
                    if (score < 55) {
                        span = new ForegroundColorSpan(Color.RED);
                    } else if (score >= 85) {
                        span = new ForegroundColorSpan(Color.GREEN);
                    } else {
                        span = new ForegroundColorSpan(Color.BLACK);

                    }
                    sbpTxt.setSpan(span, index, index + replace.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    for (int j = index + replace.length(); j < src.length(); j++) {
                        if (src.substring(j, j + 1).matches("[a-zA-Z0-9]")) {
                            index = j;
                            break;
                        } else {
                            sbpTxt.setSpan(span, index, j + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The caller's list is emptied before return, so it cannot be passed again for another
            // call.
            data.clear();

            return sbpTxt;
        }

    }

    public static SpannableStringBuilder changAnswerTextColor(String string, String word_score) {
        List<AIRecorderDetails> data = new ArrayList<AIRecorderDetails>();

        try {
            JSONArray jsonArray = new JSONArray(word_score);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                AIRecorderDetails air = new AIRecorderDetails();
                // Answers are matched by their stu_answer text; the score is read as a string and
                // must parse as an integer later, or that answer is skipped.
                air.setCharStr(jsonObject.getString("stu_answer"));
                air.setScore(jsonObject.getString("score") + "");
                data.add(air);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (data.size() == 0) {
            SpannableStringBuilder sbpTxt = new SpannableStringBuilder(string);
            return sbpTxt;
        } else {
            string = string.trim();
            SpannableStringBuilder sbpTxt = new SpannableStringBuilder(string);
            ForegroundColorSpan zero = new ForegroundColorSpan(Color.RED);
            sbpTxt.setSpan(zero, 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int index = 0;
            String src = string.toLowerCase();
            for (int i = 0; i < data.size(); i++) {
                try {
                    String replace = data.get(i).getCharStr().toLowerCase();
                    int score = Integer.parseInt(data.get(i).getScore());
                    index = src.indexOf(replace, index);
                    ForegroundColorSpan redSpan;
                    // Only two colors here: a score of exactly 0 is red, and any other value,
                    // negative included, gets the fixed hex color.
                    if (score == 0) {
                        redSpan = new ForegroundColorSpan(Color.RED);
                    } else {
                        redSpan = new ForegroundColorSpan(Color.parseColor("#9ed04b"));
                    }
                    sbpTxt.setSpan(redSpan, index, index + replace.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    for (int j = index + replace.length(); j < src.length(); j++) {
                        if (src.substring(j, j + 1).matches("[a-zA-Z0-9]")) {
                            index = j;
                            break;
                        } else {
                            sbpTxt.setSpan(redSpan, index, j + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            data.clear();

            return sbpTxt;
        }
    }

}
