/*
 * A read-only int isGame plus a truth-or-dare question's text and id as strings; with no setters,
 * isGame is 0 and both strings are null unless filled from outside.
 */
package com.norvadex.needou.commonres.bean;

import java.io.Serializable;

public class TruthorSayBean implements Serializable {
    private int isGame;
    private String truthOrDareQuestion;
    private String truthOrDareQuestionId;

    public int getIsGame() {
        return isGame;
    }

    public String getTruthOrDareQuestion() {
        return truthOrDareQuestion;
    }

    public String getTruthOrDareQuestionId() {
        return truthOrDareQuestionId;
    }
}
