/*
 * Click handler for one entry of the collage layout list. It rebuilds the activity's puzzle layout
 * from the clicked layout's type and index, posts a runnable to the puzzle view, scrolls the list
 * around the chosen item and refreshes the adapter. The clicked layout and its adapter position
 * are fixed at construction. The activity and adapter that receive the change are read from the
 * adapter's callback, which is cast to p_2. When no callback is set, the click does nothing.
 */
package app.collage.handlers;

import android.view.View;
import android.widget.Toast;

import com.applovin.exoplayer2.a.p_2;

import altlayouts.SlantThemeLayout;
import factory.PuzzleLayoutFactory;
import piecelayouts.StraightThemeLayout;
import photo.editor.fight.CollageMaker.CollageAdapter;
import photo.editor.fight.CollageMaker.CollageMakerActivity;
import photo.editor.fight.CustomCollage.CollageLayout;
import photo.editor.fight.CustomCollage.SlantCollageLayout;

public final class LayoutItemClickListener implements View.OnClickListener {
    public final CollageAdapter adapter;
    public final CollageLayout layout;
    /**
     * Adapter position stored as lastClickedPosition once the click has been handled.
     */
    public final int position;

    public LayoutItemClickListener(CollageAdapter adapter, CollageLayout layout, int position) {
        this.adapter = adapter;
        this.layout = layout;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        CollageAdapter.CollageAdapterCallback callback = this.adapter.callback;
        // Returning here also leaves lastClickedPosition unchanged.
        if (callback == null) {
            return;
        }
        // layoutId stays 0 for any layout that is neither SlantThemeLayout nor StraightThemeLayout.
        int layoutId = 0;

        CollageLayout collageLayout = this.layout;
        if (collageLayout instanceof SlantThemeLayout) {
            layoutId = ((SlantThemeLayout) collageLayout).layoutIndex;
        } else if (collageLayout instanceof StraightThemeLayout) {
            layoutId = ((StraightThemeLayout) collageLayout).layoutIndex;
        }

        // The cast throws ClassCastException if the callback is of any other class.
        p_2 state = (p_2) callback;
        CollageMakerActivity activity = (CollageMakerActivity)state.d;
        CollageAdapter collageAdapter = (CollageAdapter)state.e;
        // The first factory argument is 0 for SlantCollageLayout and 1 for every other type.
        // photoCount and layoutId are passed unchanged.
        if (collageLayout instanceof SlantCollageLayout) {
            // The new layout is stored on the activity before the view receives it.
            activity.puzzleLayout = PuzzleLayoutFactory.createLayout(0, CollageMakerActivity.photoCount, layoutId);
            activity.puzzleView.setPuzzleLayout(activity.puzzleLayout);
            // Posting queues the runnable on the view's message queue, so it runs after this click
            // handler returns rather than inside it.
            activity.puzzleView.post(new app.click.HideProgressOrLoadPhotosRunnable(activity, 3));
        } else {
            activity.puzzleLayout = PuzzleLayoutFactory.createLayout(1, CollageMakerActivity.photoCount, layoutId);
            activity.puzzleView.setPuzzleLayout(activity.puzzleLayout);
            activity.puzzleView.post(new app.click.HideProgressOrLoadPhotosRunnable(activity, 3));
        }
        // Scroll the layout list so the chosen item stays in view with a neighbour beside it
        scroll:
        {
            try {
                // Each branch compares layoutId with the edges of the visible window and targets a
                // position one or two steps outward. For example, with first visible item 5, a
                // layoutId of 5 targets 4.
                if (activity.puzzleListManager.findFirstVisibleItemPosition() == layoutId) {
                    if (layoutId == 0) {
                        activity.smoothScroller.setTargetPosition(0);
                    } else if (layoutId == 1) {
                        activity.smoothScroller.setTargetPosition(0);
                    } else {
                        activity.smoothScroller.setTargetPosition(layoutId - 1);
                    }
                } else if (activity.puzzleListManager.findFirstVisibleItemPosition() + 1 == layoutId) {
                    // With first visible item 5 and layoutId 6, the target is 4. Ids 1 and 2 map
                    // to 0 and 1, so the target never goes below 0.
                    if (layoutId == 0) {
                        activity.smoothScroller.setTargetPosition(0);
                    } else if (layoutId == 1) {
                        activity.smoothScroller.setTargetPosition(0);
                    } else if (layoutId == 2) {
                        activity.smoothScroller.setTargetPosition(layoutId - 1);
                    } else {
                        activity.smoothScroller.setTargetPosition(layoutId - 2);
                    }
                } else if (activity.puzzleListManager.findFirstCompletelyVisibleItemPosition() == layoutId) {
                    if (layoutId == 0) {
                        activity.smoothScroller.setTargetPosition(0);
                    } else if (layoutId == 1) {
                        activity.smoothScroller.setTargetPosition(0);
                    } else {
                        activity.smoothScroller.setTargetPosition(layoutId - 1);
                    }
                } else if (activity.puzzleListManager.findFirstCompletelyVisibleItemPosition() + 1 == layoutId) {
                    if (layoutId == 0) {
                        activity.smoothScroller.setTargetPosition(0);
                    } else if (layoutId == 1) {
                        activity.smoothScroller.setTargetPosition(0);
                    } else if (layoutId == 2) {
                        activity.smoothScroller.setTargetPosition(layoutId - 1);
                    } else {
                        activity.smoothScroller.setTargetPosition(layoutId - 2);
                    }
                } else if (activity.puzzleListManager.findLastVisibleItemPosition() + 1 == layoutId) {
                    // Near the far edge the target moves ahead; for example, last visible item 8
                    // and layoutId 9 targets 10.
                    activity.smoothScroller.setTargetPosition(layoutId + 1);
                } else if (activity.puzzleListManager.findLastCompletelyVisibleItemPosition() + 1 == layoutId) {
                    activity.smoothScroller.setTargetPosition(layoutId + 2);
                } else if (activity.puzzleListManager.findLastVisibleItemPosition() == layoutId) {
                    activity.smoothScroller.setTargetPosition(layoutId + 1);
                } else if (activity.puzzleListManager.findLastCompletelyVisibleItemPosition() == layoutId) {
                    activity.smoothScroller.setTargetPosition(layoutId + 1);
                }
            } catch (NumberFormatException ignored) {
                // A caught NumberFormatException shows a toast and leaves the labelled block,
                // which skips starting the scroll.
                Toast.makeText(activity, "Null Pointer!", Toast.LENGTH_SHORT).show();
                break scroll;
            }
            try {
                // Any exception thrown while starting the scroll is ignored.
                activity.puzzleListManager.startSmoothScroll(activity.smoothScroller);
            } catch (Exception ignored) {
            }
        }
        // This runs even when the scroll is skipped. notifyDataSetChanged only schedules the
        // rebind, so the lastClickedPosition set next is already in place when the rows are
        // redrawn.
        collageAdapter.notifyDataSetChanged();
        CollageAdapter.lastClickedPosition = this.position;
    }
}
