/*
 * Toggles selection of one story item and keeps the adapter's selection totals in step.
 */
package app.listeners.adapter;

import android.view.View;

import com.dream.allvideodownload.statussaver.adapter.StoryViewAdapter;
import com.dream.allvideodownload.statussaver.model.story.CandidatesModel;
import com.dream.allvideodownload.statussaver.model.story.ItemModel;

public final class StoryItemClickListener implements View.OnClickListener {
    public final StoryViewAdapter adapter;
    public final ItemModel item;

    @Override
    public final void onClick(View view) {
        StoryViewAdapter adapter = this.adapter;
        ItemModel item = this.item;

        // The row index comes from the view's tag, which must be an Integer set at bind time; a
        // missing tag fails on unboxing.
        int pos = (Integer) view.getTag();
        boolean checked = !adapter.itemModelsList.get(pos).isChecked;
        adapter.itemModelsList.get(pos).setChecked(checked);

        if (checked) {
            adapter.selectedCount++;
            // Selecting an item records the URL of its first image candidate as the item's video
            // URL; the candidates list must not be empty.
            item.setVideourl(((CandidatesModel) item.getImage_versions2().getCandidates().get(0)).getUrl());
        } else {
            adapter.selectedCount--;
        }
        // The listener receives the new count after each toggle, so a selection bar can update.
        adapter.mListener.onItemSelected(adapter.selectedCount);
        // With 3 items in total, a third selection makes the count 3 and sets isAllSelected;
        // deselecting one brings it back to false.
        adapter.isAllSelected = adapter.selectedCount == adapter.totalItemsCount;
    }

    public StoryItemClickListener(StoryViewAdapter adapter, ItemModel item) {
        this.adapter = adapter;
        this.item = item;
    }
}
