/*
 * A question with two answers, answerA and answerB, plus a question id, another id, a state string
 * and each side's int choice. The question, the answers and the question id are read-only here,
 * while the choices, state, another id and selAnswer have setters, so only those can change once
 * the object exists.
 */
package com.norvadex.needou.commonres.bean;

import java.io.Serializable;

public class GameSameQuestionAnswer implements Serializable {
    private String anotherId;
    private String answerA;
    private String answerB;
    /**
     * Both choices are ints and read 0 until set, so an unset choice can't be told apart from a
     * chosen value of 0.
     */
    private int fromUserChoice;
    private String question;
    private String state;
    private int touserChoice;
    private String tacitUnderstandQuestionId;
    private boolean selAnswer;

    public String getAnotherId() {
        return anotherId;
    }

    public String getAnswerA() {
        return answerA;
    }

    public String getAnswerB() {
        return answerB;
    }

    public int getFromUserChoice() {
        return fromUserChoice;
    }

    public String getQuestion() {
        return question;
    }

    public String getState() {
        return state;
    }

    public int getTouserChoice() {
        return touserChoice;
    }

    public String gettacitUnderstandQuestionId() {
        return tacitUnderstandQuestionId;
    }

    public boolean isSelAnswer() {
        return selAnswer;
    }

    public void setAnotherId(String anotherId) {
        this.anotherId = anotherId;
    }

    public void setTouserChoice(int touserChoice) {
        this.touserChoice = touserChoice;
    }

    public void setFromUserChoice(int fromUserChoice) {
        this.fromUserChoice = fromUserChoice;
    }

    public void setSelAnswer(boolean selAnswer) {
        this.selAnswer = selAnswer;
    }

    public void setState(String state) {
        this.state = state;
    }
}
