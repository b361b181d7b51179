/*
 * Carries one answer as six text values (quiz and sentence ids, a score, a words score, an mp3
 * value and a seconds value), each with a plain getter and setter. Implementing Serializable lets
 * an instance pass through Java object streams.
 */
package me.dorbevo.talk.android.phone.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the stream id is computed from the class shape, and adding
 * or retyping a field stops older written instances from reading back.
 */
public class AnswerBean implements Serializable {

    String quiz_id;

    String score;

    String sentence_id;
    String words_score;
    String mp3;
    String seconds;

    public String getQuiz_id() {
        return quiz_id;
    }

    public void setQuiz_id(String quiz_id) {
        this.quiz_id = quiz_id;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSentence_id() {
        return sentence_id;
    }

    public void setSentence_id(String sentence_id) {
        this.sentence_id = sentence_id;
    }

    public String getWords_score() {
        return words_score;
    }

    public void setWords_score(String words_score) {
        this.words_score = words_score;
    }

    public String getMp3() {
        return mp3;
    }

    public void setMp3(String mp3) {
        this.mp3 = mp3;
    }

    public String getSeconds() {
        return seconds;
    }

    public void setSeconds(String seconds) {
        this.seconds = seconds;
    }
}
