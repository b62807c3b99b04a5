/*
 * Groups items into sections keyed by one character, for a side index. toSortedEntries pairs each
 * item with its section character and the full pinyin of its key, then sorts them. buildIndex
 * walks the sorted list once and records every new section character, a title at the list position
 * where that section starts, and a character-to-position map. Keys that are null, empty, or start
 * with a digit or any character other than a Latin letter or Chinese character fall under '#',
 * which sorts after all other sections.
 */
package com.melbeza.steel.libutils.utils;

import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PinyinIndexer {
    /**
     * '#' is the section for keys without a leading letter; compareTo places it last.
     */
    private static final char DEFAULT_INDEX = '#';

    /**
     * Supplies the string each item is indexed and sorted by; a null or empty result is accepted
     * and lands in '#'.
     */
    public interface KeyProvider<T> {
        String getKey(T item);
    }

    public static <T> IndexResult<T> buildIndex(List<T> items, KeyProvider<T> provider) {
        List<IndexEntry<T>> indexes = toSortedEntries(items, provider);

        List<T> sortedItems = new ArrayList<>(indexes.size());
        StringBuilder indexChars = new StringBuilder();
        SparseArray<String> titles = new SparseArray<>();
        SparseIntArray positions = new SparseIntArray();

        char lastIndex = '\uFFFF';
        for (int i = 0, size = indexes.size(); i < size; i++) {
            IndexEntry<T> entry = indexes.get(i);
            sortedItems.add(entry.item);
            char index = entry.key;
            // Sorting groups equal keys together, so each character opens exactly one section.
            // Example: keys B, B, D give titles {0:"B", 2:"D"}, indexChars "BD" and positions
            // {'B':0, 'D':2}.
            if (index != lastIndex) {
                String title = Character.toString(index);
                indexChars.append(index);
                titles.put(i, title);
                lastIndex = index;
                // SparseIntArray is keyed by the char's numeric value, so positions.get('B')
                // returns where the B section starts.
                positions.put(index, i);
            }
        }
        return new IndexResult<>(sortedItems, indexChars.toString().toCharArray(), titles, positions);
    }

    private static <T> ArrayList<IndexEntry<T>> toSortedEntries(List<T> items, KeyProvider<T> provider) {
        ArrayList<IndexEntry<T>> indexes = new ArrayList<>();
        for (T item : items) {
            String text = provider.getKey(item);
            String pinyin;

            char key = DEFAULT_INDEX;
            // A null or empty key gets '#' and an empty pinyin, so it sorts ahead of the other '#'
            // entries.
            if (text == null || text.length() == 0) {
                pinyin = "";
            } else {
                // Only the first character picks the section; the pinyin of the whole text is the
                // sort key within that section.
                int hanzi = text.charAt(0);
                if ('a' <= hanzi && hanzi <= 'z') { // 小写字母转为大写
                    key = (char) ('A' + (hanzi - 'a'));
                } else if ('A' <= hanzi && hanzi <= 'Z') {
                    key = (char) hanzi;
                } else if ('0' <= hanzi && hanzi <= '9') {
                    // Digits are listed separately but get the same '#' as the default.
                    key = DEFAULT_INDEX;
                } else if (com.github.promeg.pinyinhelper.Pinyin.isChinese((char) hanzi)) {
                    // For a Chinese first character, the section is the first letter of that
                    // character's pinyin.
                    key = com.github.promeg.pinyinhelper.Pinyin.toPinyin((char) hanzi).charAt(0);
                }

                pinyin = PinyinUtils.toPinyin(text);
            }
            indexes.add(new IndexEntry<>(item, text, key, pinyin));
        }
        Collections.sort(indexes);
        return indexes;
    }

    public static class IndexResult<T> {
        private final List<T> sortedItems;
        private final char[] indexChars;
        private final SparseArray<String> titles;
        private final SparseIntArray positions;

        public SparseIntArray getPositions() {
            return positions;
        }

        public char[] getIndexChars() {
            return indexChars;
        }

        public SparseArray<String> getTitles() {
            return titles;
        }

        public List<T> getItems() {
            return sortedItems;
        }

        private IndexResult(List<T> items, char[] indexChars, SparseArray<String> titles, SparseIntArray positions) {
            this.sortedItems = items;
            this.indexChars = indexChars;
            this.titles = titles;
            this.positions = positions;
        }
    }

    /**
     * Entries order by section character with '#' last, then by pinyin within a section.
     */
    private static class IndexEntry<T> implements Comparable<IndexEntry<T>> {
        final T item;
        final String text, sortKey;
        final char key;

        IndexEntry(T item, String text, char key, String sortKey) {
            this.item = item;
            this.text = text;
            this.key = key;
            this.sortKey = sortKey;
        }

        @Override
        public int compareTo(@androidx.annotation.NonNull IndexEntry<T> another) {
            if (this.key == another.key) {
                return this.sortKey.compareTo(another.sortKey);
            } else if (this.key == DEFAULT_INDEX) {
                return 1;
            } else if (another.key == DEFAULT_INDEX) {
                return -1;
            } else {
                return this.key - another.key;
            }
        }
    }
}
