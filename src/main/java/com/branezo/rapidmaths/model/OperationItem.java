/*
 * A plain mutable record for one list row: an icon resource id, title text and time text.
 */
package com.branezo.rapidmaths.model;

public final class OperationItem {
    public int icon;
    public String title;
    public String time;

    public OperationItem(int icon, String title, String time) {
        this.icon = icon;
        this.title = title;
        this.time = time;
    }
}
