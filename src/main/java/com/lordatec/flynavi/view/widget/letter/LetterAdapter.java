/*
 * Base adapter for lists of LetterItem rows that can jump from a letter to the first row filed
 * under it. Subclasses build the row views, and setSections supplies the letter table that
 * getPositionForSection compares against item letters. Only that direction is computed:
 * getSectionForPosition answers 0 and getSections answers null.
 */
package com.lordatec.flynavi.view.widget.letter;

import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import java.util.List;

public abstract class LetterAdapter extends BaseAdapter implements SectionIndexer {

    protected List items;
    private String[] sections;

    /**
     * Keeps the caller's list itself, not a copy, and tells attached views to refresh.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public final void setSections(String[] sections) {
        this.sections = sections;
    }

    /**
     * The list must hold LetterItem objects, or the cast fails.
     */
    public final LetterItem getLetterItem(int position) {
        return (LetterItem) (items == null ? null : items.get(position));
    }

    public final List getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : (LetterItem) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans in order for the first item whose letter equals the section string, so sections
        // {A,B} over letters A,A,B give 2 for section 1. Unset or empty data, an out-of-range
        // section or no match give -1.
        if (sections != null && !(items == null || items.isEmpty()) && section >= 0 && section < sections.length) {
            int size = items.size();
            for (int i = 0; i < size; i++) {
                LetterItem item = (LetterItem) items.get(i);
                if (item.getLetter().equals(sections[section])) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
