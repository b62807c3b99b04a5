/*
 * Holds one search suggestion as two strings, showWord and suggestWord, each with a plain getter
 * and setter.
 */
package com.melbeza.steel.hrd.supplier.model;

public class SupplierSearchSuggestInfo {
    private String showWord;
    private String suggestWord;

    public String getShowWord() {
        return showWord;
    }

    public String getSuggestWord() {
        return suggestWord;
    }

    public void setShowWord(String showWord) {
        this.showWord = showWord;
    }

    public void setSuggestWord(String suggestWord) {
        this.suggestWord = suggestWord;
    }
}
