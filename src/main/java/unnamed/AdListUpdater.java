/*
 * Runnable that passes a list of items to the controller, sets which index is visible, and then
 * refreshes the list, all in one step that can be posted to a thread.
 */
package unnamed;

import java.util.LinkedList;

final class AdListUpdater implements Runnable {

    private final AdController controller;
    private final LinkedList items;
    private final int index;

    public AdListUpdater(AdHost host, AdController controller, LinkedList items, int index) {
        this.controller = controller;
        this.items = items;
        this.index = index;
    }

    public final void run() {
        controller.addItems(items);
        controller.setVisibleIndex(index);
        controller.refreshList();
    }
}
