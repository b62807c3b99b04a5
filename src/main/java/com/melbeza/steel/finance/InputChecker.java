/*
 * Single check for whether a screen holds any user-entered input.
 */
package com.melbeza.steel.finance;

interface InputChecker {
    boolean hasInput();
}
