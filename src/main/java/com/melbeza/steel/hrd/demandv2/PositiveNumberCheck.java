/*
 * A condition that holds only when the amount parses as a number above 0.0001; text that fails to
 * parse fails the check.
 */
package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.cache.InputValidator;

class PositiveNumberCheck implements InputValidator.Condition2 {
  final AmountTitlebarListener owner;
  final String amount;

  PositiveNumberCheck(AmountTitlebarListener owner, String amount) {
    this.owner = owner;
    this.amount = amount;
  }

  @Override
  public boolean isSatisfied() {
    try {
      double val = Double.parseDouble(amount);
      // So 0 and 0.0001 are rejected, while 0.001 passes.
      if (val <= 0.0001) {
        return false;
      }
      return true;
    } catch (NumberFormatException e) {
      return false;
    }
  }
}
