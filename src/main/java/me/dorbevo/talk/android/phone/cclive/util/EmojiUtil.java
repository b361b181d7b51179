package me.dorbevo.talk.android.phone.cclive.util;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.SpannableString;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The chat emoji: the panel's cells (the last one deletes), typing them into the input, and
 * showing the face codes "[em2_NN]" (NN = 01.., the panel position + 1) of received messages as
 * the emoji.
 */
public class EmojiUtil {

    /** The panel cells; the last one is the delete key. */
    public static String[] imgs = {
            "\uD83D\uDE00", "\uD83D\uDE01", "\uD83D\uDE02", "\uD83D\uDE03", "\uD83D\uDE04", "\uD83D\uDE05",
            "\uD83D\uDE06", "\uD83D\uDE09", "\uD83D\uDE0A", "\uD83D\uDE0B", "\uD83D\uDE0E", "\uD83D\uDE0D",
            "\uD83D\uDE18", "\uD83D\uDE1C", "\uD83D\uDE22", "\uD83D\uDE2D", "\uD83D\uDE21", "\uD83D\uDE31",
            "\uD83D\uDC4D", "\uD83D\uDC4F", "\uD83D\uDE4F", "\uD83C\uDF39", "\u2764", "\u232B"};

    private static final Pattern FACE = Pattern.compile("\\[em2_(\\d{2})\\]");

    /** Types the emoji of panel cell "position" at the cursor. */
    public static void addEmoji(FragmentActivity activity, EditText input, int position) {
        Editable text = input.getText();
        int start = Math.max(input.getSelectionStart(), 0);
        int end = Math.max(input.getSelectionEnd(), 0);
        text.replace(Math.min(start, end), Math.max(start, end), imgs[position]);
    }

    /** Deletes the character (or emoji) before the cursor, like the keyboard's delete key. */
    public static void deleteInputOne(EditText input) {
        Editable text = input.getText();
        int end = input.getSelectionStart();
        if (end <= 0) {
            return;
        }
        int start = Character.offsetByCodePoints(text, end, -1);
        text.delete(start, end);
    }

    /** The message with each face code replaced by its emoji. */
    public static SpannableString parseFaceMsg(Context context, SpannableString msg) {
        Matcher matcher = FACE.matcher(msg);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            int index = Integer.parseInt(matcher.group(1)) - 1;
            String replacement = index >= 0 && index < imgs.length - 1 ? imgs[index] : matcher.group();
            matcher.appendReplacement(out, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(out);
        return new SpannableString(out);
    }
}
