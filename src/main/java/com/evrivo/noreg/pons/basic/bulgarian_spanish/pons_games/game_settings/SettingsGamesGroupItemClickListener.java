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
 * Toggles a group or word entry. Checked state is kept in the enabledGroups and disabledGroups
 * JSON arrays, which are handed to the adapter after every click except on locked entries.
 */
final class SettingsGamesGroupItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final SettingsGamesActivityGroups groups;
    final MenuItem item;

    SettingsGamesGroupItemClickListener(SettingsGamesActivityGroups groups, MenuItem item)
    {
        this.groups = groups;
        this.item = item;
    }

    public final void onItemClick(AdapterView adapterView, View view, int i, long id)
    {
        Language language = Language.fromCode(groups.fromLanguage);
        Language language1 = Language.fromCode(groups.toLanguage);
        // fall back to the reverse direction if the first one is not available
        if (!groups.catalog.open(language, language1))
        {
            // The result of the reverse attempt is ignored; the click goes on either way.
            groups.catalog.open(language1, language);
        }
        // Appends the "clicked" marker once only, so repeated taps do not grow the description.
        if (!view.getContentDescription().toString().contains("clicked"))
        {
            view.setContentDescription((new StringBuilder()).append(view.getContentDescription()).append("clicked").toString());
        }

        // A locked entry only opens the dialog while the product is not activated; no state
        // changes and the adapter is not refreshed.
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
                JSONObject jsonobject1 = groups.toJsonObject((WordEntry)groups.visibleItems.get(i));
                if (!groups.matchesMode(jsonobject1, AddMode.MODE_ADD) && !SettingsGamesActivityGroups.isUnderSelectedPath(groups.disabledGroups, groups.hierarchy))
                {
                    groups.enabledGroups.put(jsonobject1);
                    SettingsGamesActivityGroups.applyCellState(view, CellStatus.CHECKED);
                    ArrayList arraylist = new ArrayList();
                    // Works on a copy so popping levels leaves groups.hierarchy intact.
                    arraylist.addAll(groups.hierarchy);
                    // walk up the hierarchy while a whole level is checked
                    while ((groups.areAllChildrenChecked(groups.enabledGroups, groups.disabledGroups, arraylist, true) || groups.areAllChildrenChecked(groups.enabledGroups, groups.disabledGroups, arraylist, false)) && arraylist.size() != 0)
                    {
                        FCSettingsFragment.setMenuItemEnabled(item, false);
                        groups.removeDescendants(arraylist);
                        ArrayList arraylist1 = new ArrayList();
                        for (int j = 0; j < arraylist.size() - 1; j++)
                        {
                            arraylist1.add(arraylist.get(j));
                        }

                        // The last path element is this level's index among its parent's children;
                        // for path [2,5] the entry recorded is child 5 of [2].
                        int index = ((Integer)arraylist.get(arraylist.size() - 1)).intValue();
                        ArrayList arraylist2 = new ArrayList();
                        arraylist2.addAll(groups.catalog.buildEntries(arraylist1));
                        groups.disabledGroups.put(groups.toJsonObject((WordEntry)arraylist2.get(index)));
                        arraylist.remove(arraylist.size() - 1);
                    }
                }
                else
                {
                    // Only the cell and the menu item change here; neither JSON array is touched.
                    if (groups.matchesMode(jsonobject1, AddMode.MODE_ADD) || !SettingsGamesActivityGroups.isUnderSelectedPath(groups.disabledGroups, groups.hierarchy))
                    {
                        FCSettingsFragment.setMenuItemEnabled(item, true);
                        SettingsGamesActivityGroups.applyCellState(view, CellStatus.UNCHECKED);
                    }
                    else
                    {
                        // The current path lies under a disabled ancestor. That ancestor is
                        // removed and all its other descendants are written back one by one,
                        // leaving the clicked entry out.
                        FCSettingsFragment.setMenuItemEnabled(item, true);
                        ArrayList arraylist3 = new ArrayList();
                        String s1 = GroupHelper.toPath(groups.hierarchy);
                        // Scans downward so that removing entry k leaves the indices still to
                        // visit, all below k, in place.
                        int k = groups.disabledGroups.length() - 1;
                        do
                        {
                            if (k < 0)
                            {
                                break;
                            }
                            try
                            {
                                JSONArray jsonarray = groups.disabledGroups.getJSONObject(k).getJSONArray("ierarhy");
                                // Matching is a string prefix test on the path forms built by
                                // GroupHelper.
                                if (s1.startsWith(GroupHelper.toPath(jsonarray)))
                                {
                                    groups.disabledGroups = SettingsGamesActivityGroups.removeJsonItem(groups.disabledGroups, k);
                                    for (int j1 = 0; j1 < jsonarray.length(); j1++)
                                    {
                                        arraylist3.add(Integer.valueOf(jsonarray.getInt(j1)));
                                    }
                                }
                            }
                            catch (JSONException jsonexception1)
                            {
                                // A malformed entry is logged and skipped; the scan continues.
                                jsonexception1.printStackTrace();
                            }
                            k--;
                        } while (true);
                        ArrayList arraylist4 = new ArrayList();
                        ArrayList arraylist5 = new ArrayList();
                        for (int l1 = 0; l1 < groups.hierarchy.size(); l1++)
                        {
                            arraylist5.add(groups.hierarchy.get(l1));
                        }

                        arraylist4.addAll(arraylist5);
                        int l = i;
                        // re-add the siblings on every level down to the removed ancestor
                        while (arraylist4.size() != arraylist3.size() - 1)
                        {
                            ArrayList arraylist6 = new ArrayList();
                            arraylist6.addAll(groups.catalog.buildEntries(arraylist4));
                            for (int k1 = 0; k1 < arraylist6.size(); k1++)
                            {
                                if (k1 != l)
                                {
                                    // The whole level goes into one array, chosen by whether its
                                    // first child has translations.
                                    if (((WordEntry)arraylist6.get(0)).hasTranslations())
                                    {
                                        groups.enabledGroups.put(groups.toJsonObject((WordEntry)arraylist6.get(k1)));
                                    } else
                                    {
                                        groups.disabledGroups.put(groups.toJsonObject((WordEntry)arraylist6.get(k1)));
                                    }
                                }
                            }

                            l = ((Integer)arraylist4.get(arraylist4.size() - 1)).intValue();
                            arraylist4.remove(arraylist4.size() - 1);
                        }
                        SettingsGamesActivityGroups.applyCellState(view, CellStatus.UNCHECKED);
                    }
                }
            }
            else
            {
                // A checked topic entry is recorded in disabledGroups, the same array the collapse
                // loops write to.
                JSONObject jsonobject = groups.toJsonObject((WordEntry)groups.visibleItems.get(i));
                if (!groups.matchesMode(jsonobject, AddMode.MODE_REMOVE) && !SettingsGamesActivityGroups.isUnderSelectedPath(groups.disabledGroups, groups.hierarchy))
                {
                    groups.removeDescendantsAt(i);
                    groups.disabledGroups.put(jsonobject);
                    SettingsGamesActivityGroups.applyCellState(view, CellStatus.CHECKED);
                    ArrayList arraylist7 = new ArrayList();
                    arraylist7.addAll(groups.hierarchy);
                    // The menu item is disabled when the level is now fully checked, or when the
                    // path is still under a disabled ancestor.
                    if (groups.areAllChildrenChecked(groups.enabledGroups, groups.disabledGroups, arraylist7, true) || groups.areAllChildrenChecked(groups.enabledGroups, groups.disabledGroups, arraylist7, false))
                    {
                        FCSettingsFragment.setMenuItemEnabled(item, false);
                    }
                    else
                    {
                        if (SettingsGamesActivityGroups.isUnderSelectedPath(groups.disabledGroups, groups.hierarchy))
                        {
                            FCSettingsFragment.setMenuItemEnabled(item, false);
                        }
                    }
                    // This is the same walk-up as for groups, but the pop sits in the update
                    // clause. removeDescendants and the parent entry are skipped at the top level.
                    for (; (groups.areAllChildrenChecked(groups.enabledGroups, groups.disabledGroups, arraylist7, true) || groups.areAllChildrenChecked(groups.enabledGroups, groups.disabledGroups, arraylist7, false)) && arraylist7.size() != 0; arraylist7.remove(arraylist7.size() - 1))
                    {
                        FCSettingsFragment.setMenuItemEnabled(item, false);
                        if (groups.hierarchy.size() != 0)
                        {
                            groups.removeDescendants(arraylist7);
                            ArrayList arraylist8 = new ArrayList();
                            for (int i1 = 0; i1 < arraylist7.size() - 1; i1++)
                            {
                                arraylist8.add(arraylist7.get(i1));
                            }

                            int index = ((Integer)arraylist7.get(arraylist7.size() - 1)).intValue();
                            ArrayList arraylist9 = new ArrayList();
                            arraylist9.addAll(groups.catalog.buildEntries(arraylist8));
                            groups.disabledGroups.put(groups.toJsonObject((WordEntry)arraylist9.get(index)));
                        }
                    }
                }
                else
                {
                    if (groups.matchesMode(jsonobject, AddMode.MODE_REMOVE) || !SettingsGamesActivityGroups.isUnderSelectedPath(groups.disabledGroups, groups.hierarchy))
                    {
                        FCSettingsFragment.setMenuItemEnabled(item, true);
                        SettingsGamesActivityGroups.applyCellState(view, CellStatus.UNCHECKED);
                    }
                    else
                    {
                        FCSettingsFragment.setMenuItemEnabled(item, true);
                        String s = GroupHelper.toPath(groups.hierarchy);
                        ArrayList arraylist10 = new ArrayList();
                        for (int j2 = groups.disabledGroups.length() - 1; j2 >= 0; j2--)
                        {
                            try
                            {
                                // The JSON key is spelled "ierarhy"; entries written under any
                                // other name never match.
                                JSONArray jsonarray1 = groups.disabledGroups.getJSONObject(j2).getJSONArray("ierarhy");
                                if (s.startsWith(GroupHelper.toPath(jsonarray1)))
                                {
                                    groups.disabledGroups = SettingsGamesActivityGroups.removeJsonItem(groups.disabledGroups, j2);
                                    for (int k2 = 0; k2 < jsonarray1.length(); k2++)
                                    {
                                        arraylist10.add(Integer.valueOf(jsonarray1.getInt(k2)));
                                    }
                                }
                            }
                            catch (JSONException jsonexception)
                            {
                                jsonexception.printStackTrace();
                            }
                        }

                        ArrayList arraylist11 = new ArrayList();
                        for (int l2 = 0; l2 < groups.hierarchy.size(); l2++)
                        {
                            arraylist11.add(groups.hierarchy.get(l2));
                        }

                        ArrayList arraylist12 = new ArrayList();
                        arraylist12.addAll(arraylist11);
                        int i2 = i;
                        // This is the same walk as the group case, but every sibling goes to
                        // disabledGroups.
                        while (arraylist12.size() != arraylist10.size() - 1)
                        {
                            ArrayList arraylist13 = new ArrayList();
                            arraylist13.addAll(groups.catalog.buildEntries(arraylist12));
                            for (int j3 = 0; j3 < arraylist13.size(); j3++)
                            {
                                if (j3 != i2)
                                {
                                    groups.disabledGroups.put(groups.toJsonObject((WordEntry)arraylist13.get(j3)));
                                }
                            }

                            i2 = ((Integer)arraylist12.get(arraylist12.size() - 1)).intValue();
                            arraylist12.remove(arraylist12.size() - 1);
                        }
                        SettingsGamesActivityGroups.applyCellState(view, CellStatus.UNCHECKED);
                    }
                }
            }

            // disabledGroups may have been replaced by removeJsonItem, so both current arrays are
            // passed in again before the list is invalidated.
            groups.categoryAdapter.setDisabledGroups(groups.disabledGroups);
            groups.categoryAdapter.setEnabledGroups(groups.enabledGroups);
            groups.categoryAdapter.notifyDataSetInvalidated();
        }
    }
}
