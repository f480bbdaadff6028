/*
 * Lets the user pick which topics and words the games use, one level of a category tree per
 * activity instance. The path of child indices from the root is kept in hierarchy, and entries for
 * a path come from engineHolder, which is opened in onStart and closed in onStop. Selections live
 * in two JSON arrays, chosenWords and chosenTopics. Each item in them carries an "ierarhy" path;
 * the arrays are loaded in onCreate and saved in onPause. The select/deselect menu item adds or
 * removes a whole level and adjusts the stored paths above and below it. Back navigation starts a
 * new instance for the parent level and finishes this one.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.game_settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.torvibex.ActionBarActivity;
import com.torvibex.dictionary.LaunchApplication;
import com.evrivo.core.PreferenceStorage;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs.CommonDialog;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs.DialogButton;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs.DialogParams;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.gameengine.GameEngineHolder;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.gameengine.WordEntry;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.flashcard.ui.FCSettingsFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingsGamesActivityGroups extends ActionBarActivity {

    private int sampleType;
    private String wordsKey;
    private String topicsKey;

    /**
     * Path of child indices from the root for the level shown. An empty list is the root, and the
     * list is passed as is to the adapter.
     */
    public ArrayList hierarchy;
    /**
     * removeJsonItem returns a new array, so this field is reassigned rather than changed in
     * place. The adapter is handed the new arrays at the end of a select/deselect.
     */
    JSONArray chosenWords;
    JSONArray chosenTopics;

    private ListView categoryList;

    GameEngineHolder engineHolder;

    CategoryAdapter categoryAdapter;
    String fromLanguage;
    String toLanguage;

    /**
     * Entries of the current level, rebuilt in every onStart from engineHolder.
     */
    List visibleItems;

    private String dictionaryId;
    /**
     * When false, flagged entries are left out of the counts and are never selected or restyled.
     */
    boolean productActivated ;
    /**
     * Static and shared by all instances; goBack sets it to ResultCode.BACK.
     */
    public static int returnCode;

    /**
     * The extra keys must match those read in onCreate; path is the path of child indices from the
     * root, and an empty list means the root level.
     */
    public static Intent createIntent(Context context, ArrayList path, String fromLang, String toLang, boolean stateProduct, int sampleType){
        Intent whereToGo = new Intent(context, SettingsGamesActivityGroups.class);
        // Every element of path must be an Integer, because the receiver reads it back with
        // getIntegerArrayListExtra.
        whereToGo.putIntegerArrayListExtra("IERARHY", path);
        whereToGo.putExtra("changedLangFrom", fromLang);
        whereToGo.putExtra("changedLangTo",toLang);
        whereToGo.putExtra("stateproduct", stateProduct);
        whereToGo.putExtra("typeofsample", sampleType);
        return whereToGo;
    }

    /**
     * Recompiles the json array removing the json item which is saved under the given index
     *
     * @param items The json array we want to remove item from
     * @param index The index to remove item
     * @return The new modified json array
     * @throws JSONException
     */
    public static JSONArray removeJsonItem(JSONArray items, int index) throws JSONException {
        // An index equal to the length is rejected as well, so an empty array always throws.
        if (index < 0 || index > items.length() - 1)
            throw new IndexOutOfBoundsException();

        // Builds a new array with every item except the one at index, leaving items untouched. For
        // example, removing index 1 from [a, b, c] gives [a, c].
        JSONArray result = new JSONArray();
        for (int i = 0, count = items.length(); i < count; i++) {
            if (i != index)
                result.put(items.get(i));
        }
        return result;
    }



    JSONObject toJsonObject(WordEntry wordEntry) {
        // Serialises the entry for the language pair this screen was opened with.
        return wordEntry.toJson(fromLanguage, toLanguage);
    }

    void removeDescendantsAt(int index) {
        // Prefix for the child at index under the current level. Only entries deeper than that
        // child (path length above hierarchy.size()+1) are removed, so a stored entry for the
        // child itself survives.
        String pathToParent = GroupHelper.toPath(hierarchy) + index + ".";
        // Iterating from the end keeps the lower indices valid after each removal replaces the
        // array.
        for (int i = chosenWords.length() - 1; i >= 0; i--) {
            try {
                JSONArray ierarhy = chosenWords.getJSONObject(i).getJSONArray("ierarhy");

                if (GroupHelper.toPath(ierarhy).startsWith(pathToParent))
                    if (ierarhy.length() > hierarchy.size() + 1)
                        chosenWords = removeJsonItem(chosenWords, i);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        for (int i = chosenTopics.length() - 1; i >= 0; i--) {
            try {
                JSONArray ierarhy = chosenTopics.getJSONObject(i).getJSONArray("ierarhy");

                if (GroupHelper.toPath(ierarhy).startsWith(pathToParent))
                    if (ierarhy.length() > hierarchy.size() + 1)
                        chosenTopics = removeJsonItem(chosenTopics, i);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }



    public static void start(Activity activity, ArrayList path, String fromLang, String toLang, boolean stateProduct, int sampleType){
        activity.startActivity(createIntent(activity, path, fromLang, toLang, stateProduct, sampleType));

    }


    void removeDescendants(ArrayList hierarchy) {
        // Unlike removeDescendantsAt, the length test here is length >= hierarchy.size(). The
        // entry for the node itself is removed along with all its descendants. For hierarchy
        // [2,1], both [2,1] and [2,1,0] go.
        String pathToParent = GroupHelper.toPath(hierarchy);

        for (int i = chosenWords.length() - 1; i >= 0; i--) {
            try {
                JSONArray ierarhy = chosenWords.getJSONObject(i).getJSONArray("ierarhy");
                if (GroupHelper.toPath(ierarhy).startsWith(pathToParent))
                    if (ierarhy.length() > hierarchy.size() - 1)
                        chosenWords = removeJsonItem(chosenWords, i);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        for (int i = chosenTopics.length() - 1; i >= 0; i--) {
            try {
                JSONArray ierarhy = chosenTopics.getJSONObject(i).getJSONArray("ierarhy");
                if (GroupHelper.toPath(ierarhy).startsWith(pathToParent))
                    if (ierarhy.length() > hierarchy.size() - 1)
                        chosenTopics = removeJsonItem(chosenTopics, i);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * b picks the array to scan: true scans the first array (chosenWords at every call site),
     * false the second (chosenTopics). The method counts stored entries exactly one level below
     * hierarchy2 that lie under its path. It is true when that count equals the number of
     * children, or, without an activated product, the number of unflagged children.
     */
    final boolean areAllChildrenChecked(JSONArray disabledGroups2, JSONArray enabledGroups2, List hierarchy2, boolean b) {
        List returnIerarhyList = new ArrayList();
        String path = GroupHelper.toPath(hierarchy2);
        List childrenCount = engineHolder.buildEntries(hierarchy2);
        int childrensCheckedByUser = 0;

        int counter = 0;

        // Example: 4 children, one of them flagged. The target counter is 4 when the product is
        // activated and 3 when it is not.
        if(productActivated){
            counter = childrenCount.size();
        }
        else{
            for (WordEntry wordEntry : (List<WordEntry>)childrenCount) {
                if(!wordEntry.isFlagged()){
                    counter++;
                }
            }
        }

        for (int i = 0; i < ((b?disabledGroups2.length():enabledGroups2.length())); i++) {
            try {
                JSONArray ierarhyJSONArray  = (b?disabledGroups2.getJSONObject(i).getJSONArray("ierarhy"):enabledGroups2.getJSONObject(i).getJSONArray("ierarhy"));
                String path2 = GroupHelper.toPath(ierarhyJSONArray);
                if (path2.startsWith(path) && hierarchy2.size() == ierarhyJSONArray.length() - 1&&productActivated)
                    childrensCheckedByUser++;
                else if(path2.startsWith(path) && hierarchy2.size() == ierarhyJSONArray.length() - 1&&!productActivated){
                    // The last element of the stored path is this entry's index among the
                    // children, read as a string and parsed. Flagged children are not counted.
                    if(!((WordEntry) childrenCount.get(Integer.parseInt(ierarhyJSONArray.getString(ierarhyJSONArray.length() - 1)))).isFlagged())
                        childrensCheckedByUser++;
                }



            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // A level with no countable children and no matching entries also yields true (0 == 0).
        return childrensCheckedByUser == counter;
    }

    /**
     * Removes the last entry whose "ierarhy" has the same string form, from chosenWords for
     * MODE_ADD and from chosenTopics otherwise. It stops after the first match.
     */
    boolean removeIfStored(JSONObject entry, int mode) {
        // Scans backwards in the array that the mode selects.
        for (int i = (mode == AddMode.MODE_ADD ? chosenWords.length() - 1: chosenTopics.length() - 1); i >= 0; i--)
            try {
                if ((mode == AddMode.MODE_ADD ? chosenWords.getJSONObject(i) : chosenTopics.getJSONObject(i)).getString("ierarhy").equals(entry.getString("ierarhy"))) {
                    if(mode == AddMode.MODE_ADD)
                        chosenWords = removeJsonItem(chosenWords, i);
                    else
                        chosenTopics = removeJsonItem(chosenTopics,i);
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        return false;
    }

    /**
     * Maps a CellStatus value to the status icon and the row background. NONE, or any other value,
     * leaves the view unchanged.
     */
    static void applyCellState(View childView, int state) {

        ImageView status = (ImageView) childView.findViewById(R.id.settings_game_catalog_status);
        if (state == CellStatus.UNCHECKED){
            status.setImageResource(R.drawable.state_grey);
            childView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        else if(state == CellStatus.CHECKED){
            status.setImageResource(R.drawable.state_green);
            childView.setBackgroundColor(Color.parseColor("#d9f3e0"));
        }
        else if(state == CellStatus.PARTIAL){
            status.setImageResource(R.drawable.state_yellow);
            childView.setBackgroundColor(Color.parseColor("#fffdf0"));
        }
        else if(state == CellStatus.NONE){


        }
    }



    /**
     * True when path itself or one of its ancestors is stored in the given array, since a
     * path equal to the stored one also matches.
     */
    static boolean isUnderSelectedPath(JSONArray topics, ArrayList path) {
        String pathText = GroupHelper.toPath(path);
        boolean under = false;

            // Every stored entry is checked, and once under is true it stays true.
            for (int i = 0; i < topics.length(); i++) {
                try {

                    String pathToCheck = GroupHelper.toPath(topics.getJSONObject(i).getJSONArray("ierarhy"));
                    if(pathText.startsWith(pathToCheck))
                        under = true;

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            return under;
    }


    private void goBack() {
        // At the root only finish runs, so the user leaves the settings tree.
        if(hierarchy.size() != 0){
            hierarchy.remove(hierarchy.size() - 1);
            // The intent is built after the pop, so it carries the parent's path.
            Intent intent = SettingsGamesActivityGroups.createIntent(SettingsGamesActivityGroups.this, hierarchy, fromLanguage, toLanguage, productActivated, sampleType);
            if(hierarchy.size() == 0)
            {}
            else{
                // For a non-root parent, the title comes from the parent's entry within its own
                // parent. Example: [2,5] pops to [2], so entry 2 of the root level names the
                // header.
                int clickedItemIndex = (Integer)hierarchy.get(hierarchy.size()-1);
                ArrayList parentPath = new ArrayList();
                parentPath.addAll(hierarchy);
                parentPath.remove(parentPath.size()-1);
                WordEntry entry = (WordEntry) engineHolder.buildEntries(parentPath).get(clickedItemIndex);
                intent.putExtra("nameheader", entry.getWord());
            }
            startActivity(intent);
        }
        // Because finish and startActivity come just before it, the slide-right animation applies
        // to this transition.
        finish();
        returnCode = ResultCode.BACK;
        overridePendingTransition(R.anim.settings_slide_right_in,R.anim.settings_slide_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_arrow_back_white);
        getSupportActionBar().setTitle(getResources().getString(R.string.settings_game_vocabulary));

        setContentView(R.layout.settings_category);

        Intent intent = getIntent();

        // Null if the starting intent had no path extra; later code assumes a list.
        hierarchy = intent.getIntegerArrayListExtra("IERARHY");

        dictionaryId = LaunchApplication.getInstance().dictionaryId;
        fromLanguage = this.getIntent().getExtras().getString("changedLangFrom");
        toLanguage = this.getIntent().getExtras().getString("changedLangTo");
        productActivated = this.getIntent().getExtras().getBoolean("stateproduct");
        sampleType = this.getIntent().getExtras().getInt("typeofsample");

        categoryList = (ListView) findViewById(R.id.settings_listview_categories);

        try {
            // At the root no "nameheader" extra is set, so getString returns null and length()
            // throws. The catch keeps the default title.
            String nameHeader = getIntent().getExtras().getString("nameheader");
            if(nameHeader.length()!=0)
                getSupportActionBar().setTitle(nameHeader);
        } catch (Exception e) {
           /* do nothing here */
        }

        // Selections are stored per dictionary and language pair; first holds the words, second
        // the topics.
        Pair groups = GroupHelper.loadGroups(dictionaryId, fromLanguage, toLanguage);

        chosenWords = (JSONArray) groups.first;
        chosenTopics = (JSONArray) groups.second;

        // These keys are where onPause writes both arrays back.
        wordsKey = GroupHelper.loadKeys(dictionaryId).first;
        topicsKey = GroupHelper.loadKeys(dictionaryId).second;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.settings_menu, menu);
        final MenuItem item = menu.findItem(R.id.select_deselect_items);

        // Built here because the click listener needs the select-all menu item. It relies on
        // engineHolder having been opened in onStart.
        categoryAdapter = new CategoryAdapter(SettingsGamesActivityGroups.this, hierarchy, chosenWords, chosenTopics, fromLanguage, toLanguage, productActivated, sampleType);
        categoryList.setAdapter(categoryAdapter);
        categoryList.setOnItemClickListener(new SettingsGamesGroupItemClickListener(SettingsGamesActivityGroups.this, item));
        // True means the level is not fully selected: neither array holds all its children and no
        // ancestor is stored. The deselect branch below passes true for the same state.
        FCSettingsFragment.setSelectAllIcon(item, !(areAllChildrenChecked(chosenWords,chosenTopics, hierarchy, true)||areAllChildrenChecked(chosenWords,chosenTopics, hierarchy, false)||isUnderSelectedPath(chosenTopics, hierarchy)));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through goBack, so the parent level is relaunched
        // just as with the home button.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {


            case android.R.id.home:{
                goBack();
                break;
            }
            case R.id.action_help: {
                CommonDialog.create(
                        SettingsGamesActivityGroups.this,
                        new DialogParams()
                                .setMessage(Html.fromHtml(getString(R.string.description_topics_and_words)))
                                .setTitle(getString(R.string.flashcard_dialog_what_to_do))
                                .setButtons(DialogButton.okOnly())
                ).showWithTag("games_settings_help");
                break;
            }

            // Toggles the whole current level between selected and cleared.
            case R.id.select_deselect_items: {

                ArrayList level=new ArrayList();
                level.addAll(hierarchy);

                ArrayList normalEntries = new ArrayList();
                normalEntries.addAll(engineHolder.buildEntries(hierarchy));

                // The level counts as selected if all its children are stored in either array, or
                // if the level lies under a stored ancestor. That case clears it; otherwise the
                // else branch selects it.
                if(areAllChildrenChecked(chosenWords, chosenTopics, level, true)||areAllChildrenChecked(chosenWords,chosenTopics, level, false)||isUnderSelectedPath(chosenTopics, hierarchy)){
                    FCSettingsFragment.setSelectAllIcon(item, true);
                    String pathName = GroupHelper.toPath(hierarchy);
                    // Clears this node's own entry and everything under it, then everything under
                    // each visible child.
                    removeDescendants(hierarchy);

                    for (int i = 0; i < visibleItems.size(); i++)
                        removeDescendantsAt(i);



                    // A stored ancestor covers this level too. It is removed and replaced by the
                    // siblings of the current branch at each level between the ancestor and here,
                    // so the rest of the ancestor stays selected. Example: ancestor [1] and
                    // hierarchy [1,3,2]. Children of [1,3] other than 2 are added, then children
                    // of [1] other than 3.
                    for (int i = chosenTopics.length() - 1; i >= 0; i--)
                        try {
                            if(pathName.startsWith(GroupHelper.toPath(chosenTopics.getJSONObject(i).getJSONArray("ierarhy")))){
                                JSONArray ancestorPath = chosenTopics.getJSONObject(i).getJSONArray("ierarhy");

                                ArrayList ancestor = new ArrayList();

                                for (int j = 0; j < ancestorPath.length(); j++) {
                                    ancestor.add((Integer) ancestorPath.get(j));
                                }
                                chosenTopics = removeJsonItem(chosenTopics, i);
                                ArrayList currentArray = new ArrayList();
                                ArrayList levelCopy = new ArrayList();
                                for(int j = 0; j < hierarchy.size(); j++)
                                    levelCopy.add(hierarchy.get(j));
                                currentArray.addAll(levelCopy);

                                // Starts one level up. The index just removed is the child to skip
                                // there.
                                int currentSelected = (Integer)currentArray.get(currentArray.size()-1);
                                currentArray.remove(currentArray.size()-1);

                                while(currentArray.size()!=ancestor.size()-1){
                                    ArrayList currentEntries = new ArrayList();
                                    currentEntries.addAll(engineHolder.buildEntries(currentArray));
                                    for (int r = 0; r < currentEntries.size(); r++) {
                                        if(r != currentSelected){
                                            // Whether the siblings go to the words or the topics
                                            // array depends on whether the first entry of that
                                            // level has translations.
                                            if(((WordEntry)currentEntries.get(0)).hasTranslations()){
                                                chosenWords.put(toJsonObject((WordEntry) currentEntries.get(r)));

                                            } else{
                                                chosenTopics.put(toJsonObject((WordEntry) currentEntries.get(r)));

                                            }
                                        }
                                    }
                                    currentSelected = (Integer)currentArray.get(currentArray.size()-1);
                                    currentArray.remove(currentArray.size()-1);

                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    // The visible child views start at the list's first visible position. Flagged
                    // cells keep their look when the product is not activated.
                    for (int i = 0, count = categoryList.getChildCount(); i < count; i++) {
                        View childView = categoryList.getChildAt(i);
                        if(productActivated){
                            applyCellState(childView, CellStatus.UNCHECKED);
                        }
                        else{
                            // Flagged rows are not restyled, matching the selection rules.
                            if(!((WordEntry)normalEntries.get(categoryList.getFirstVisiblePosition() + i)).isFlagged())
                                applyCellState(childView, CellStatus.UNCHECKED);
                        }
                    }
                } else {


                    FCSettingsFragment.setSelectAllIcon(item, false);
                    // Clears first so the node is not stored twice alongside its old descendants.
                    removeDescendants(hierarchy);

                    for (int i = 0; i < visibleItems.size(); i++)
                        removeDescendantsAt(i);


                    // At the root, each visible item (only unflagged ones without an activated
                    // product) becomes its own topic entry.
                    if (hierarchy.size() == 0) {
                        for (int i = 0; i < visibleItems.size(); i++) {
                            if(productActivated)
                                chosenTopics.put(toJsonObject((WordEntry)visibleItems.get(i)));
                            else if(!((WordEntry)visibleItems.get(i)).isFlagged())
                                chosenTopics.put(toJsonObject((WordEntry)visibleItems.get(i)));
                        }
                        for (int i = 0, count = categoryList.getChildCount(); i < count; i++) {
                            View childView = categoryList.getChildAt(i);
                            if(productActivated)
                                applyCellState(childView, CellStatus.CHECKED);
                            else{
                                if(!((WordEntry)visibleItems.get(categoryList.getFirstVisiblePosition() + i)).isFlagged())
                                    applyCellState(childView, CellStatus.CHECKED);
                            }
                        }
                    } else if (hierarchy.size() != 0) {
                        ArrayList currentArray = new ArrayList();
                        currentArray.addAll(hierarchy);

                        int currentSelected = (Integer)currentArray.get(currentArray.size()-1);
                        currentArray.remove(currentArray.size()-1);
                        List entries = engineHolder.buildEntries(currentArray);
                        // Below the root, the current node itself is stored as one topic entry
                        // under its parent.
                        chosenTopics.put(toJsonObject((WordEntry) entries.get(currentSelected)));


                        // Climbs while the parent is fully selected, replacing its children with
                        // one entry for the parent. At the root only the words check can continue
                        // the climb. Example: hierarchy [2,4] with every other child of [2]
                        // stored. Then [2,4] is stored, [2] becomes full, its entries are removed,
                        // and [2] itself is stored.
                        while(areAllChildrenChecked(chosenWords, chosenTopics, currentArray, true)||(areAllChildrenChecked(chosenWords, chosenTopics, currentArray, false)&&currentArray.size()!=0)){

                            removeDescendants(currentArray);
                            ArrayList parentPath = new ArrayList();
                            for (int i = 0; i < currentArray.size()-1; i++) {
                                parentPath.add(currentArray.get(i));
                            }
                            currentSelected = (Integer)currentArray.get(currentArray.size()-1);
                            ArrayList currentEntries = new ArrayList();
                            currentEntries.addAll(engineHolder.buildEntries(parentPath));
                            chosenTopics.put(toJsonObject(((WordEntry)currentEntries.get(currentSelected))));
                            currentArray.remove(currentArray.size()-1);
                        }

                        // Here every visible row is styled as checked, flagged or not.
                        for (int i = 0, count = categoryList.getChildCount(); i < count; i++) {
                            View childView = categoryList.getChildAt(i);
                            applyCellState(childView, CellStatus.CHECKED);
                        }

                    }
                }
                // The arrays may have been replaced, so the adapter is handed the current objects.
                categoryAdapter.setChosenTopics(chosenTopics);
                categoryAdapter.setChosenWords(chosenWords);
                break;
            }
            default:
                break;
        }

        // Every item, including unknown ids, is reported as handled.
        return true;
    }


    @Override
    protected void onPause() {
        super.onPause();

        // Runs on every pause. Android pauses this activity before the next level's onCreate loads
        // the arrays, so the new level sees these changes.
        PreferenceStorage.save(chosenTopics.toString(), topicsKey);
        PreferenceStorage.save(chosenWords.toString(), wordsKey);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A fresh holder is opened on every start. onCreateOptionsMenu and the menu handling rely
        // on it being open.
        engineHolder = GameEngineHolder.open (fromLanguage, toLanguage);
        visibleItems = new ArrayList();
        visibleItems.addAll(engineHolder.buildEntries(hierarchy));
    }


    @Override
    protected void onStop() {
        super.onStop();

        // The holder is closed on each stop and reopened in the next onStart.
        if(engineHolder!=null)
            engineHolder.close();
    }


}
