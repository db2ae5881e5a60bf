package app.listeners;

import app.model.BrowserHomeItem;

import java.util.ArrayList;

/**
 * A utility class for adding BrowserHomeItem objects to an item list.
 */
public final class ItemListHelper {

    /**
     * Creates a BrowserHomeItem from the given values and adds it to the provided item list.
     *
     * @param icon Resource ID for the icon image of the item.
     * @param text Text label of the item.
     * @param url String representing the URL associated with this item.
     * @param items List of BrowserHomeItem objects to which the new item is added.
     */
    public static void addItem(int icon, String text, String url,
                               ArrayList<BrowserHomeItem> items) {
        // Add a new BrowserHomeItem with basic properties to the list
        items.add(new BrowserHomeItem(icon, text, url));
    }
}
