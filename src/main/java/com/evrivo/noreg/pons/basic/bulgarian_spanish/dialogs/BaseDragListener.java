/*
 * Handles drops on one storage section of the base manager. On a drop it reads the dragged base
 * and its row from the drag's local state and ignores a row already in this section. Otherwise it
 * asks the manager to move that base's file into this section's folder, and a BaseMoveCallback
 * hears the outcome.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs;

import android.content.Context;
import android.util.Pair;
import android.view.DragEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.DictionaryBase;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.GameEntry;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.LanguagePair;

import java.io.File;
import java.util.LinkedList;

/**
 * A storage section of the manager as a drop target: a base's row dropped on it from the other
 * section has its files moved into this section's folder.
 */
final class BaseDragListener implements View.OnDragListener {
    final LinearLayout targetLayout;
    final LinkedList sectionViews;
    final Context context;
    final BaseManager manager;
    final BaseDeleteAction deleteAction;
    final LanguagePair languagePair;
    /** the base last dropped here, at its place in this section's folder */
    DictionaryBase dictionary;
    final BaseMoveAction moveAction;
    final File directory;

    BaseDragListener(BaseManager manager, Context context, LanguagePair languagePair, LinearLayout targetLayout, LinkedList sectionViews, File directory) {
        this.manager = manager;
        this.context = context;
        this.languagePair = languagePair;
        this.targetLayout = targetLayout;
        this.sectionViews = sectionViews;
        this.directory = directory;
        this.deleteAction = manager;
        this.moveAction = manager;
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {
        // Every other action answers true, because a true answer to the drag start is what keeps
        // the drop coming to this view.
        if (event.getAction() != DragEvent.ACTION_DROP) {
            return true;
        }
        // The local state is a Pair of the dragged base (first) and its row (second).
        Pair state = (Pair) event.getLocalState();
        View row = (View) state.second;
        // A row whose parent is this section's list is already in this folder, so nothing moves.
        if (row.getParent() == targetLayout) {
            Toast.makeText(context, R.string.move_base_already, Toast.LENGTH_SHORT).show();
            return true;
        }
        GameEntry entry = (GameEntry) row.getTag();
        // The target is this folder plus the entry's key, and the move uses only its parent
        // folder; the row's tag is the GameEntry set when the row was bound.
        dictionary = new DictionaryBase(new File(directory, entry.getKey()).getPath());
        // collectBases with null others yields a one-element array holding just the dragged base.
        moveAction.tryMoveBases(manager, languagePair, BaseManager.collectBases((DictionaryBase) state.first, null), dictionary, entry,
                new BaseMoveCallback(this, (LinearLayout) row.getParent(), row, entry));
        return true;
    }
}
