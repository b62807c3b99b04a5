/*
 * Five levels, each with a long score range. Each maxScore equals the next level's minScore, so
 * 1400 bounds both BBB and A.
 */
package com.melbeza.steel.hrd.supplier.model;

public enum ZhimaLevel {
    BB(1000, 1300),
    BBB(1300, 1400),
    A(1400, 1500),
    AA(1500, 1600),
    AAA(1600, 2000);

    private final long minScore;
    private final long maxScore;

    ZhimaLevel(long minScore, long maxScore) {
        this.minScore = minScore;
        this.maxScore = maxScore;
    }

    public long getMaxScore() {
        return maxScore;
    }

    public long getMinScore() {
        return minScore;
    }
}
