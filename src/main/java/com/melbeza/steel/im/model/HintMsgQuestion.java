/*
 * Holds one question option with its id, linked answer id and label.
 */
package com.melbeza.steel.im.model;

public class HintMsgQuestion {
    public int questionId;
    public int answerId;//回复id
    public String questionContent;//问题选项名
}
