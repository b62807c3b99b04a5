/*
 * Sorts contacts in place for an alphabetical list.
 */
package com.melbeza.imcore.util;

import com.melbeza.imcore.lib.model.contact.Contact;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContactCompareUtils {
    public static void sort(List<Contact> data) {
        Collections.sort(data, new Comparator<Contact>() {
            @Override
            public int compare(Contact o1, Contact o2) {
                // Contacts whose whole first-char string is ASCII letters go before all others.
                // Two such contacts compare by name spelling and two others by show name, both
                // ignoring case. Example: first chars "B" and "#" give -1.
                if (o1.getFirstChar().matches("[a-zA-Z]+") && !o2.getFirstChar().matches("[a-zA-Z]+")){
                    return -1;
                } else if(o1.getFirstChar().matches("[a-zA-Z]+") && o2.getFirstChar().matches("[a-zA-Z]+")){
                    return o1.getNameSpell().compareToIgnoreCase(o2.getNameSpell());
                } else if(!o1.getFirstChar().matches("[a-zA-Z]+") && o2.getFirstChar().matches("[a-zA-Z]+")){
                    return 1;
                } else {
                    return o1.getShowName().compareToIgnoreCase(o2.getShowName());
                }
            }
        });
    }
}
