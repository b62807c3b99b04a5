/*
 * Extra check on the amount text: it passes only when the text parses as a double above 0.0001, so
 * "0" and "0.0001" fail, "0.001" passes, and unparsable text fails.
 */
package com.melbeza.steel.hrd.demand;

import com.melbeza.steel.cache.InputValidator;

class PositiveNumberValidator implements InputValidator.Condition {
    final UnitFragment fragment;
    final String amountText;

    PositiveNumberValidator(UnitFragment fragment, String amountText) {
        this.fragment = fragment;
        this.amountText = amountText;
    }

    @Override
    public boolean isSatisfied() {
        try {
            if (Double.parseDouble(this.amountText) <= 0.0001D) {
                return false;
            }
        } catch (NumberFormatException ignored) {
            return false;
        }
        return true;
    }
}
