/*
 * Fills a MenuItemList from a menu XML resource. Item elements become MenuItem objects with an id,
 * title and icon read through the app's styleable attributes, and nested menu elements add their
 * items to the same flat list. Any other element is skipped along with its children. Parse and I/O
 * errors are rethrown as InflateException, and the parser is closed whether or not parsing
 * succeeds.
 */
package com.lordatec.flynavi.view.widget.menu;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.InflateException;

import com.lordatec.flynavi.StyleableAttrs;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class MenuInflater {
    private Context context;

    public MenuInflater(Context context) {
        this.context = context;
    }

    /**
     * The first start tag must be menu, or a RuntimeException is thrown, and the parser is then
     * moved past it. A document with no start tag reaches the loop below already at its end and
     * fails as an unexpected end.
     */
    private void parseMenu(XmlResourceParser parser, AttributeSet attrs, MenuItemList menuList) throws IOException, XmlPullParserException {
        int eventType = parser.getEventType();
        do {
            if (eventType == XmlPullParser.START_TAG) {
                String tagName = parser.getName();
                if (tagName.equals("menu")) {
                    eventType = parser.next();
                    break;
                }

                throw new RuntimeException("Expecting menu, got " + tagName);
            }
            eventType = parser.next();
        } while (eventType != XmlPullParser.END_DOCUMENT);

        boolean reachedEndOfMenu = false;
        String unhandledTag = null;
        boolean skipUnhandled = false;
        while (!reachedEndOfMenu) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    // While skipUnhandled is set, start tags are ignored until an end tag with the
                    // unhandled element's name, so the children of an unknown element, items
                    // included, are dropped.
                    if (skipUnhandled) {
                        break;
                    }

                    String tagName = parser.getName();
                    if (tagName.equals("item")) {
                        // Indices 0, 1 and 2 are the id, title and icon in the MENU_ITEM attribute
                        // array; a missing id or icon reads as 0 and a missing title as null.
                        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.MENU_ITEM);
                        CharSequence itemTitle = typedArray.getText(1);
                        int itemId = typedArray.getResourceId(0, 0);
                        int itemIcon = typedArray.getResourceId(2, 0);
                        MenuItem item = new MenuItem();
                        item.setId(itemId);
                        item.setTitle(itemTitle);
                        item.setIconResId(itemIcon);
                        menuList.addItem(item);
                    } else if (tagName.equals("menu")) {
                        // A nested menu is parsed by recursion into the same list, so its items
                        // join the flat list in document order.
                        parseMenu(parser, attrs, menuList);
                    } else {
                        skipUnhandled = true;
                        unhandledTag = tagName;
                    }

                    break;
                case XmlPullParser.END_TAG:
                    String name = parser.getName();
                    if (skipUnhandled && name.equals(unhandledTag)) {
                        skipUnhandled = false;
                        unhandledTag = null;
                    } else if (name.equals("menu")) {
                        reachedEndOfMenu = true;
                    }

                    break;
                case XmlPullParser.END_DOCUMENT:
                    throw new RuntimeException("Unexpected end of document");
            }

            eventType = parser.next();
        }
    }

    public final void inflate(int menuRes, MenuItemList menuList) {
        XmlResourceParser parser = null;
        try {
            // getLayout returns an XML parser for the compiled resource, and the attribute set
            // reads the current tag from that same parser.
            parser = context.getResources().getLayout(menuRes);
            parseMenu(parser, Xml.asAttributeSet(parser), menuList);
        } catch (XmlPullParserException xmlPullParserException) {
            throw new InflateException("Error inflating menu XML", xmlPullParserException);
        } catch (IOException ioException) {
            throw new InflateException("Error inflating menu XML", ioException);
        } finally {
            // Runs on success and on failure, so the parser is always released.
            if (parser != null) parser.close();
        }
    }
}
