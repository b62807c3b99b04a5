/*
 * Immutable, serializable pair whose equality and hash code are built from both parts, in order.
 */
package com.melbeza.steel.libutils.utils;

import java.io.Serializable;

/**
 * Two-part Pair
 */
public class Pair<F, S> implements Serializable {
    public final F first;
    public final S second;

    public Pair(F first, S second) {
        super();
        this.first = first;
        this.second = second;
    }

    public static <A, B> Pair<A, B> of(A a, B b) {
        return new Pair<A, B>(a, b);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Pair<?, ?>)) return false;

        try {
            Pair<?, ?> o1 = (Pair<?, ?>) o;
            // Both parts must be equal by equals, position by position, so Pair.of(a, b) equals
            // Pair.of(b, a) only when a equals b.
            return first.equals(o1.first) && second.equals(o1.second);
        } catch (ClassCastException e) {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = 17;
        // Standard 17/31 hash: with part hash codes 1 and 2, this step gives 31*17+1 = 528, and
        // the next gives 31*528+2 = 16370.
        result = 31 * result + first.hashCode();
        result = 31 * result + second.hashCode();

        return result;
    }
}
