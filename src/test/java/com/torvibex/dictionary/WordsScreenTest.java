package com.torvibex.dictionary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.evrivo.core.WordItem;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.StartAppTest;
import com.torvibex.license.LicenseTestHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The words screen's jobs, from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class WordsScreenTest {
    private WordsActivity activity;
    private ExpandableListView list;

    @Before
    public void start() throws Exception {
        LicenseTestHelper.allow();
        activity = (WordsActivity) StartAppTest.launch();
        list = activity.findViewById(R.id.word_list);
    }

    /** The text of the list's row at a position (group headers count). */
    private View row(int position) {
        return list.getChildAt(position).findViewById(R.id.word);
    }

    @Test
    public void aTapOpensTheArticleOnTheWord() {
        row(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("вода", ((WordItem) opened.getSerializableExtra("word")).getWord());
        assertEquals(activity.getTitle(), opened.getStringExtra("title"));
    }
}
