/*
 * Condition that holds only when the product's quantity string parses to a number above 0.0001.
 * Zero, negatives, tiny values and unparsable text all fail: "0.0001" fails, while "0.0002"
 * passes.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.cache.InputValidator;

class ProductQuantityValidator implements InputValidator.Condition2 {
    final ProductInfoEditActivity activity;

    ProductQuantityValidator(ProductInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isSatisfied() {
        // Starts false, so a NumberFormatException from parsing leaves the result false.
        boolean ok = false;
        try {
            if (Double.parseDouble(this.activity.productInfo
                    .getQuantity()) <= 0.0001D) {
                return false;
            }
            ok = true;
        } catch (NumberFormatException e) {
        }

        return ok;
    }
}
