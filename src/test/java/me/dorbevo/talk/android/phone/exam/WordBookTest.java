package me.dorbevo.talk.android.phone.exam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.DoExamActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.dorbevo.talk.android.phone.practice.Practice;
import stubserver.Backend;
import testsupport.Screens;

/** While practising, a tapped word of the sentence is looked up and can be added to the student's new-word book. */
@RunWith(RobolectricTestRunner.class)
public class WordBookTest {

    Backend backend;

    @Before
    public void setUp() {
        backend = Screens.backend();
        Exam.studentSession(backend);
    }

    /**
     * Taps a word as the text's LinkMovementMethod does (Robolectric's text layout doesn't map touch
     * points to characters): the press selects the word's span, the release clicks it.
     */
    static void tapWord(TextView text, String word) {
        Spannable spans = (Spannable) text.getText();
        int at = text.getText().toString().indexOf(word);
        ClickableSpan span = spans.getSpans(at, at + 1, ClickableSpan.class)[0];
        Selection.setSelection(spans, spans.getSpanStart(span), spans.getSpanEnd(span));
        span.onClick(text);
    }

    @Test
    public void aTappedWordIsLookedUpAndAddedToTheNewWordBook() throws Exception {
        Practice.microphone(true, 1500);
        DoExamActivity exam = Exam.openExam("3503", "4503", "朗读句子");
        TextView sentence = (TextView) Exam.row(exam, 0).findViewById(R.id.tvContent);
        // The first tap on a word picks its sentence, the next looks the word up.
        tapWord(sentence, "morning");
        tapWord(sentence, "morning");
        Practice.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertEquals("morning", backend.lastRequest("/v3_9_1/word/search").get("word"));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("morning", ((TextView) pop.getContentView().findViewById(R.id.tvWord)).getText().toString());

        Button add = (Button) pop.getContentView().findViewById(R.id.btnAddWord);
        Screens.tap(add);
        Practice.until(() -> "已添加".contentEquals(add.getText()));
        JsonObject stored = backend.state.getAsJsonArray("practice_new_words").get(0).getAsJsonObject();
        assertEquals("1001", stored.get("uid").getAsString());
        assertEquals("morning", stored.get("word").getAsString());
    }
}
