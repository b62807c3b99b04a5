/*
 * Orders contacts so entries whose sortLetters is made only of ASCII letters come first; e.g. "A"
 * sorts before "#".
 */
package com.melbeza.steel.im.contact;

import com.melbeza.steel.im.model.MemberInfo;

import java.util.Comparator;

final class MemberInfoComparator implements Comparator<MemberInfo> {
    /**
     * Two letter entries compare by nameSpell and two other entries by phoneName, both ignoring
     * case. An empty sortLetters does not match the pattern, because + needs at least one letter.
     */
    @Override
    public int compare(MemberInfo lhs, MemberInfo rhs) {
        //匹配[a-zA-Z]+正则表达式，首字母是否是英文字母
        if (lhs.sortLetters.matches("[a-zA-Z]+") && !rhs.sortLetters.matches("[a-zA-Z]+")) {
            return -1;
        } else if (lhs.sortLetters.matches("[a-zA-Z]+") && rhs.sortLetters.matches("[a-zA-Z]+")) {
            return lhs.nameSpell.compareToIgnoreCase(rhs.nameSpell);
        } else if (!lhs.sortLetters.matches("[a-zA-Z]+") && rhs.sortLetters.matches("[a-zA-Z]+")) {
            return 1;
        } else {
            return lhs.phoneName.compareToIgnoreCase(rhs.phoneName);
        }
    }
}
