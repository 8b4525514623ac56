/*
 * Receives a chosen list item's id, parent id and display name.
 */
package com.app.foodboydriver.Utils.dialog;

public interface DialogSelection {
    void onSelect(int id, int parentId, String name);
}
