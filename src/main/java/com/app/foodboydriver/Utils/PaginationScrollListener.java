/*
 * Abstract RecyclerView scroll listener that calls loadNextPage() once each time the last item of
 * a LinearLayoutManager list becomes visible at a new item count.
 */
package com.app.foodboydriver.Utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Item counts that have already triggered a load, so repeated scroll events at the same end
     * don't request the same page twice.
     */
    private List<Integer> values = new ArrayList<>();
    private LinearLayoutManager layoutManager;

    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }


    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // With no visible item, as when the list is emptied, the history is cleared so that
        // loading can trigger again from the start.
        if (layoutManager.findFirstVisibleItemPosition() == RecyclerView.NO_POSITION) {
            values.clear();
        } else {
            final int lastItemPosition = layoutManager.findLastVisibleItemPosition();
            int numItems = layoutManager.getItemCount();
            // E.g. with 20 items and position 19 visible, 20 is recorded and one load starts;
            // further scrolling does nothing until the count changes.
            if (((lastItemPosition + 1) == numItems) && !values.contains(numItems)) {
                values.add(numItems);
                loadNextPage();
            }
        }
    }

    protected abstract void loadNextPage();

}
