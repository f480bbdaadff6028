/*
 * Handles a tap on one row of the games settings list, where each row is a word entry at the
 * current hierarchy level, and records its checked state in the chosenWords and chosenTopics
 * arrays held by the groups activity. Rows with translations are stored in chosenWords and the
 * rest in chosenTopics. After a check, it collapses upward: while every child of a level is
 * checked, the children are dropped and the parent entry is stored as a topic instead. After an
 * uncheck inside a checked ancestor, it removes that ancestor and re-adds every sibling along the
 * path except the clicked branch, so only the clicked row ends up unchecked.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.game_settings;

import android.app.Dialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.evrivo.core.Language;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.LockedDialog;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.flashcard.ui.FCSettingsFragment;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.gameengine.WordEntry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Toggles a group or word entry. Checked state is kept in the chosenWords and chosenTopics
 * JSON arrays, which are handed to the adapter after every click except on locked entries.
 */
final class SettingsGamesGroupItemClickListener implements AdapterView.OnItemClickListener
{
    /**
     * Activity whose fields (hierarchy, visibleItems, chosenWords, chosenTopics, engineHolder,
     * categoryAdapter) this listener reads and changes in place.
     */
    final SettingsGamesActivityGroups groups;
    /**
     * Select-all menu item; it is disabled when a level turns out fully checked and enabled again
     * on every uncheck path.
     */
    final MenuItem selectAllItem;

    SettingsGamesGroupItemClickListener(SettingsGamesActivityGroups groups, MenuItem selectAllItem)
    {
        this.groups = groups;
        this.selectAllItem = selectAllItem;
    }

    /**
     * Position i indexes groups.visibleItems and view is that row's cell; both must refer to the
     * same row, because the cell state is applied to view while the stored JSON is built from
     * visibleItems.
     */
    public final void onItemClick(AdapterView adapterView, View view, int i, long id)
    {
        // The language codes are turned into Language values so the engine is open before
        // buildEntries is used further down.
        Language from = Language.fromCode(groups.fromLanguage);
        Language to = Language.fromCode(groups.toLanguage);
        // fall back to the reverse direction if the first one is not available
        if (!groups.engineHolder.open(from, to))
        {
            groups.engineHolder.open(to, from);
        }
        // The marker is appended only when absent, so repeated clicks leave a single "clicked"
        // suffix.
        if (!view.getContentDescription().toString().contains("clicked"))
        {
            view.setContentDescription(view.getContentDescription() + "clicked");
        }

        // A flagged entry needs an activated product; in that case only the dialog is shown, and
        // neither array nor the adapter changes.
        if (!groups.productActivated && ((WordEntry)groups.visibleItems.get(i)).isFlagged())
        {
            Dialog dialog = new LockedDialog(groups);
            dialog.setCancelable(true);
            dialog.show();
        }
        else
        {
            if (((WordEntry)groups.visibleItems.get(i)).hasTranslations())
            {
                JSONObject clickedJson = groups.toJsonObject((WordEntry)groups.visibleItems.get(i));
                // The row is checked only when removeIfStored returns false and no stored topic
                // covers the current level; otherwise the else branch unchecks it.
                if (!groups.removeIfStored(clickedJson, AddMode.MODE_ADD) && !SettingsGamesActivityGroups.isUnderSelectedPath(groups.chosenTopics, groups.hierarchy))
                {
                    groups.chosenWords.put(clickedJson);
                    SettingsGamesActivityGroups.applyCellState(view, CellStatus.CHECKED);
                    // path is a copy of the current level, so popping it leaves groups.hierarchy
                    // untouched.
                    ArrayList path = new ArrayList();
                    path.addAll(groups.hierarchy);
                    // walk up the hierarchy while a whole level is checked
                    while ((groups.areAllChildrenChecked(groups.chosenWords, groups.chosenTopics, path, true) || groups.areAllChildrenChecked(groups.chosenWords, groups.chosenTopics, path, false)) && path.size() != 0)
                    {
                        FCSettingsFragment.setMenuItemEnabled(selectAllItem, false);
                        groups.removeDescendants(path);
                        ArrayList parentPath = new ArrayList();
                        for (int j = 0; j < path.size() - 1; j++)
                        {
                            parentPath.add(path.get(j));
                        }

                        // Example: at hierarchy [2,5] with every child checked, the stored
                        // children under [2,5] are removed, entry 5 of level [2] is stored as a
                        // topic and path becomes [2]; the test then repeats for [2] and stops once
                        // path is empty.
                        int index = ((Integer)path.get(path.size() - 1)).intValue();
                        ArrayList siblings = new ArrayList();
                        siblings.addAll(groups.engineHolder.buildEntries(parentPath));
                        groups.chosenTopics.put(groups.toJsonObject((WordEntry)siblings.get(index)));
                        path.remove(path.size() - 1);
                    }
                }
                else
                {
                    if (groups.removeIfStored(clickedJson, AddMode.MODE_ADD) || !SettingsGamesActivityGroups.isUnderSelectedPath(groups.chosenTopics, groups.hierarchy))
                    {
                        FCSettingsFragment.setMenuItemEnabled(selectAllItem, true);
                        SettingsGamesActivityGroups.applyCellState(view, CellStatus.UNCHECKED);
                    }
                    else
                    {
                        FCSettingsFragment.setMenuItemEnabled(selectAllItem, true);
                        ArrayList ancestorPath = new ArrayList();
                        String currentPath = GroupHelper.toPath(groups.hierarchy);
                        int k = groups.chosenTopics.length() - 1;
                        // The scan runs from the last index down, so removing entry k leaves the
                        // lower indices that are still to be visited in place; it ends once k
                        // drops below 0. Each stored topic whose path string is a prefix of the
                        // current path string is removed, and its indices are appended to
                        // ancestorPath.
                        do
                        {
                            if (k < 0)
                            {
                                break;
                            }
                            try
                            {
                                JSONArray storedPath = groups.chosenTopics.getJSONObject(k).getJSONArray("ierarhy");
                                if (currentPath.startsWith(GroupHelper.toPath(storedPath)))
                                {
                                    groups.chosenTopics = SettingsGamesActivityGroups.removeJsonItem(groups.chosenTopics, k);
                                    for (int j = 0; j < storedPath.length(); j++)
                                    {
                                        ancestorPath.add(Integer.valueOf(storedPath.getInt(j)));
                                    }
                                }
                            }
                            catch (JSONException e)
                            {
                                // A malformed entry is logged and skipped, and the scan goes on
                                // with k - 1.
                                e.printStackTrace();
                            }
                            k--;
                        } while (true);
                        // level starts as a copy of hierarchy and loses one index per pass of the
                        // walk below.
                        ArrayList level = new ArrayList();
                        ArrayList levelCopy = new ArrayList();
                        for (int j = 0; j < groups.hierarchy.size(); j++)
                        {
                            levelCopy.add(groups.hierarchy.get(j));
                        }

                        level.addAll(levelCopy);
                        // Example with one matching ancestor [2], hierarchy [2,5] and i = 3:
                        // ancestorPath has size 1, so the walk stops at size 0; level [2,5]
                        // re-adds every entry but 3, then level [2] re-adds every entry but 5.
                        int skipped = i;
                        // re-add the siblings on every level down to the removed ancestor
                        while (level.size() != ancestorPath.size() - 1)
                        {
                            ArrayList entries = new ArrayList();
                            entries.addAll(groups.engineHolder.buildEntries(level));
                            for (int r = 0; r < entries.size(); r++)
                            {
                                if (r != skipped)
                                {
                                    // The whole level goes into one array, chosen by whether its
                                    // first child has translations.
                                    if (((WordEntry)entries.get(0)).hasTranslations())
                                    {
                                        groups.chosenWords.put(groups.toJsonObject((WordEntry)entries.get(r)));
                                    } else
                                    {
                                        groups.chosenTopics.put(groups.toJsonObject((WordEntry)entries.get(r)));
                                    }
                                }
                            }

                            // The index just popped is skipped on the parent level, because that
                            // entry is the branch that holds the clicked row.
                            skipped = ((Integer)level.get(level.size() - 1)).intValue();
                            level.remove(level.size() - 1);
                        }
                        SettingsGamesActivityGroups.applyCellState(view, CellStatus.UNCHECKED);
                    }
                }
            }
            else
            {
                // A checked topic entry is recorded in chosenTopics, the same array the collapse
                // loops write to.
                JSONObject clickedJson = groups.toJsonObject((WordEntry)groups.visibleItems.get(i));
                if (!groups.removeIfStored(clickedJson, AddMode.MODE_REMOVE) && !SettingsGamesActivityGroups.isUnderSelectedPath(groups.chosenTopics, groups.hierarchy))
                {
                    groups.removeDescendantsAt(i);
                    groups.chosenTopics.put(clickedJson);
                    SettingsGamesActivityGroups.applyCellState(view, CellStatus.CHECKED);
                    ArrayList path = new ArrayList();
                    path.addAll(groups.hierarchy);
                    // Select-all is disabled if the current level is fully checked under either
                    // form of areAllChildrenChecked, or if a stored topic already covers this
                    // level.
                    if (groups.areAllChildrenChecked(groups.chosenWords, groups.chosenTopics, path, true) || groups.areAllChildrenChecked(groups.chosenWords, groups.chosenTopics, path, false))
                    {
                        FCSettingsFragment.setMenuItemEnabled(selectAllItem, false);
                    }
                    else
                    {
                        if (SettingsGamesActivityGroups.isUnderSelectedPath(groups.chosenTopics, groups.hierarchy))
                        {
                            FCSettingsFragment.setMenuItemEnabled(selectAllItem, false);
                        }
                    }
                    // This is the same upward collapse as in the word branch, written as a for
                    // loop whose update step pops the last index of path.
                    for (; (groups.areAllChildrenChecked(groups.chosenWords, groups.chosenTopics, path, true) || groups.areAllChildrenChecked(groups.chosenWords, groups.chosenTopics, path, false)) && path.size() != 0; path.remove(path.size() - 1))
                    {
                        FCSettingsFragment.setMenuItemEnabled(selectAllItem, false);
                        if (groups.hierarchy.size() != 0)
                        {
                            groups.removeDescendants(path);
                            ArrayList parentPath = new ArrayList();
                            for (int j = 0; j < path.size() - 1; j++)
                            {
                                parentPath.add(path.get(j));
                            }

                            int index = ((Integer)path.get(path.size() - 1)).intValue();
                            ArrayList siblings = new ArrayList();
                            siblings.addAll(groups.engineHolder.buildEntries(parentPath));
                            groups.chosenTopics.put(groups.toJsonObject((WordEntry)siblings.get(index)));
                        }
                    }
                }
                else
                {
                    if (groups.removeIfStored(clickedJson, AddMode.MODE_REMOVE) || !SettingsGamesActivityGroups.isUnderSelectedPath(groups.chosenTopics, groups.hierarchy))
                    {
                        FCSettingsFragment.setMenuItemEnabled(selectAllItem, true);
                        SettingsGamesActivityGroups.applyCellState(view, CellStatus.UNCHECKED);
                    }
                    else
                    {
                        FCSettingsFragment.setMenuItemEnabled(selectAllItem, true);
                        String currentPath = GroupHelper.toPath(groups.hierarchy);
                        ArrayList ancestorPath = new ArrayList();
                        // This is the same reverse scan as in the word branch, so removals by
                        // index do not shift entries that are not yet visited.
                        for (int k = groups.chosenTopics.length() - 1; k >= 0; k--)
                        {
                            try
                            {
                                JSONArray storedPath = groups.chosenTopics.getJSONObject(k).getJSONArray("ierarhy");
                                if (currentPath.startsWith(GroupHelper.toPath(storedPath)))
                                {
                                    groups.chosenTopics = SettingsGamesActivityGroups.removeJsonItem(groups.chosenTopics, k);
                                    for (int j = 0; j < storedPath.length(); j++)
                                    {
                                        ancestorPath.add(Integer.valueOf(storedPath.getInt(j)));
                                    }
                                }
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                        }

                        ArrayList levelCopy = new ArrayList();
                        for (int j = 0; j < groups.hierarchy.size(); j++)
                        {
                            levelCopy.add(groups.hierarchy.get(j));
                        }

                        ArrayList level = new ArrayList();
                        level.addAll(levelCopy);
                        // As in the word branch, the clicked position is skipped first and then
                        // each popped index on the way up.
                        int skipped = i;
                        // This is the same walk as the group case, but every sibling goes to
                        // chosenTopics.
                        while (level.size() != ancestorPath.size() - 1)
                        {
                            ArrayList entries = new ArrayList();
                            entries.addAll(groups.engineHolder.buildEntries(level));
                            for (int r = 0; r < entries.size(); r++)
                            {
                                if (r != skipped)
                                {
                                    groups.chosenTopics.put(groups.toJsonObject((WordEntry)entries.get(r)));
                                }
                            }

                            skipped = ((Integer)level.get(level.size() - 1)).intValue();
                            level.remove(level.size() - 1);
                        }
                        // Only the clicked cell is redrawn here; the re-added siblings show up
                        // once the adapter is invalidated below.
                        SettingsGamesActivityGroups.applyCellState(view, CellStatus.UNCHECKED);
                    }
                }
            }

            // chosenTopics may have been replaced by removeJsonItem, so both current arrays are
            // passed in again before the list is invalidated.
            groups.categoryAdapter.setChosenTopics(groups.chosenTopics);
            groups.categoryAdapter.setChosenWords(groups.chosenWords);
            groups.categoryAdapter.notifyDataSetInvalidated();
        }
    }
}
