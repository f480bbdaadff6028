/*
 * Tests the words screen's other layouts, each chosen by rewriting the app's settings.json before
 * the app starts. start reads the asset, sets properties.words_view and the publisher, and points
 * the first pair's first entry at the topics sample base. It then puts a new AppConfig into the
 * static instance field through the private constructor. After each test, restore clears that
 * field, the branding instance and the selected tab. Rows are read from the expandable word list
 * after idling the looper and a manual layout. The article a tap would open is read from the next
 * started intent.
 */
package com.torvibex.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.evrivo.branding.BrandingConfig;
import com.evrivo.core.AppSettings;
import com.evrivo.core.WordItem;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.StartAppTest;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.config.AppConfig;
import com.evrivo.translation.LinkTarget;
import com.evrivo.translation.LinkType;
import com.torvibex.DictionaryLocation;
import com.torvibex.license.LicenseTestHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

/**
 * The words screen's other kinds, each set up as a try does: the app's settings name the kind
 * (and the sample base whose words stand in topics), and the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public class WordsKindsTest {
    /**
     * Both fields are set by start and are used by the row and tab helpers.
     */
    private WordsActivity activity;
    private ExpandableListView list;

    @Before
    public void behindTheCheck() {
        LicenseTestHelper.allow();
    }

    @After
    public void restore() throws Exception {
        // Resets the statics that start replaced, so no test inherits another test's AppConfig,
        // branding or selected tab.
        setStatic(AppConfig.class, "instance", null);
        setStatic(BrandingConfig.class, "instance", null);
        AppSettings.setSelectedTabName(null);
    }

    /**
     * Reflection writes the static field even when it is private; a null value clears it.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Starts the app with the settings' words_view set to the kind, on the topics base. */
    private void start(String kind, String publisher) throws Exception {
        JSONObject settings;
        try (InputStream in = LaunchApplication.getInstance().getAssets().open("settings.json")) {
            settings = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        settings.getJSONObject("properties").put("words_view", kind);
        settings.put("publisher", publisher);
        // The topics sample base replaces the path of the first entry of the first pair, so its
        // words stand in for the kind's topics.
        settings.getJSONArray("pairs").getJSONObject(0).getJSONArray("entries").getJSONObject(0)
                .put("path", "dictionary/bg_es_topics.dat");
        Constructor<AppConfig> config = AppConfig.class.getDeclaredConstructor(JSONObject.class);
        config.setAccessible(true);
        setStatic(AppConfig.class, "instance", config.newInstance(settings));
        setStatic(BrandingConfig.class, "instance", null);
        // The dictionary location is launched for the configured language pair, with true, before
        // the screen starts.
        DictionaryLocation.launch(LaunchApplication.getLanguagePair(), true);
        activity = (WordsActivity) StartAppTest.launch();
        list = activity.findViewById(R.id.word_list);
    }

    /** The text of the list's row at a position (group headers count), laid out anew. */
    private TextView row(int position) {
        // Idling runs posted list updates, and the measure and the 480×2000 layout create the
        // child rows. Positions are child indexes counted from the top, with group headers
        // included.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.getChildAt(position).findViewById(R.id.word);
    }

    private String opened() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Gives null when no activity was started, else the word of the WordItem extra.
        return next == null ? null : ((WordItem) next.getSerializableExtra("word")).getWord();
    }

    @Test
    public void caldSectionTapListsItsWordsAndAWordTapItsArticle() throws Exception {
        start("Cald", "PONS");
        // Row 1 is the first section and row 2 the second. Tapping row 1 expands it: its words
        // take rows 2 to 4, and "Животни" moves down to row 5.
        assertEquals("Животни", row(2).getText().toString());
        row(1).performClick();
        assertEquals("вода", row(2).getText().toString());
        assertEquals("Животни", row(5).getText().toString());
        assertNull(opened());
        // A section tap opened nothing; a word tap opens its article.
        row(2).performClick();
        assertEquals("вода", opened());
    }

    @Test
    public void caldSpellingSearchListsTheNearestAndATapSearchesIt() throws Exception {
        start("Cald", "PONS");
        spellingSearchListsTheNearestAndATapSearchesIt();
    }

    @Test
    public void thesaurusSpellingSearchListsTheNearestAndATapSearchesIt() throws Exception {
        start("Thesaurus", "PONS");
        spellingSearchListsTheNearestAndATapSearchesIt();
    }

    private void spellingSearchListsTheNearestAndATapSearchesIt() {
        TextView field = activity.findViewById(R.id.search_field);
        // The misspelled "кучх" lists the nearest word "куче" first. The first tap puts it in the
        // field and opens nothing; the second tap opens its article.
        field.setText("кучх");
        assertEquals("куче", row(1).getText().toString());
        row(1).performClick();
        assertEquals("куче", field.getText().toString());
        assertNull(opened());
        row(1).performClick();
        assertEquals("куче", opened());
    }

    @Test
    public void thesaurusEntersAFolderAndStepsBack() throws Exception {
        start("Thesaurus", "PONS");
        // The fragment in words_container holds the navigation state that the folder steps change.
        NavigationState state = ((WordsFragmentThesaurus) activity.getSupportFragmentManager()
                .findFragmentById(R.id.words_container)).navigationState;
        // Entering the folder at row 2 opens nothing, makes row 1 the folder's header and adds one
        // step each to path and history. Tapping row 1 steps back to the root, and both drop to
        // zero.
        row(2).performClick();
        assertNull(opened());
        assertEquals("Животни", row(1).getText().toString());
        assertEquals("котка", row(2).getText().toString());
        assertEquals(1, state.getPath().size());
        assertEquals(1, state.history.size());
        row(2).performClick();
        assertEquals("котка", opened());
        row(1).performClick();
        assertEquals("Животни", row(2).getText().toString());
        assertEquals(0, state.getPath().size());
        assertEquals(0, state.history.size());
    }

    private View tab(int index) {
        // Tab number i is child 2*i of the tab container.
        return ((ViewGroup) activity.findViewById(R.id.tabc)).getChildAt(2 * index);
    }

    @Test
    public void aTabTapSwitchesTheListChosenAgainAtTheNextStart() throws Exception {
        start("Verbtabellen", "PONS");
        assertEquals("Храна", row(1).getText().toString());
        // Tab 1 switches the list. A folder tap at row 2 enters it, and the back button returns to
        // the folder list.
        tab(1).performClick();
        assertEquals("Comida", row(1).getText().toString());
        row(2).performClick();
        assertEquals("gato", row(2).getText().toString());
        activity.findViewById(R.id.back_button).performClick();
        assertEquals("Animales", row(2).getText().toString());
        // The static tab name is cleared and AppSettings rebuilt before the second start. Tab 1 is
        // still selected afterwards, so the choice outlives the static field.
        AppSettings.setSelectedTabName(null);
        new AppSettings(activity);
        start("Verbtabellen", "PONS");
        assertTrue(tab(1).isSelected());
        assertEquals("Comida", row(1).getText().toString());
    }

    @Test
    public void aLinkOpensItsWordInTheTabOfItsList() throws Exception {
        start("Verbtabellen", "PONS");
        WordsFragmentVerbtabellen fragment = (WordsFragmentVerbtabellen) activity.getSupportFragmentManager()
                .findFragmentById(R.id.words_container);
        // Opening the link switches to tab 1 and opens "gato", so the link's own list decides the
        // tab.
        fragment.openLink(new LinkTarget(LinkType.ARTICLE, 1, 5, null));
        assertTrue(tab(1).isSelected());
        assertEquals("gato", opened());
    }

    /**
     * Types "ч", opens the result, opens the first topic, touches the field: the results show
     * again; an emptied field shows the contents.
     */
    private void grammarTouchInArticleModeListsTheResults(String firstTopic, String itsFirstWord) {
        // Opening a result returns the list to the topics. Touching the field brings back the
        // results for "ч" until the field is emptied.
        TextView field = activity.findViewById(R.id.search_field);
        assertEquals(firstTopic, row(1).getText().toString());
        field.setText("ч");
        assertEquals("чета", row(1).getText().toString());
        row(1).performClick();
        assertEquals("чета", opened());
        assertEquals(firstTopic, row(1).getText().toString());
        row(1).performClick();
        assertEquals(itsFirstWord, row(1).getText().toString());
        assertNull(opened());
        // A bare ACTION_DOWN at (1,1) is the touch the field reacts to; no ACTION_UP follows.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals("чета", row(1).getText().toString());
        field.setText("");
        assertEquals(firstTopic, row(1).getText().toString());
    }

    @Test
    public void grammarFieldTouchInArticleModeListsTheResults() throws Exception {
        start("Grammar", "PONS");
        grammarTouchInArticleModeListsTheResults("Храна", "вода");
    }

    @Test
    public void oxfordGrammarFieldTouchInArticleModeListsTheResults() throws Exception {
        // An empty words_view with this publisher also brings up the grammar layout, here with
        // other topics first.
        start("", "OALD9");
        grammarTouchInArticleModeListsTheResults("Глаголи", "пия");
    }

    @Test
    public void aPictureCellTapOpensItsWordAndMarksTheCell() throws Exception {
        start("PONSPictureDictionary", "PONS");
        // The grid is laid out by hand to create its cells. Tapping cell 1 opens "хляб" and leaves
        // that cell as the checked position.
        GridView grid = activity.findViewById(R.id.picture_grid);
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 2000);
        assertEquals("хляб", ((TextView) grid.getChildAt(1).findViewById(R.id.word)).getText().toString());
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals("хляб", opened());
        assertEquals(1, grid.getCheckedItemPosition());
    }
}
