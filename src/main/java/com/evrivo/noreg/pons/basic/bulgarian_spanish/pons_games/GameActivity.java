package com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.gameengine.GameEngineHolder;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.gameengine.TranslatedWordEntry;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.gameengine.WordEntry;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.games.GameHelper;
import com.torvibex.ActionBarActivity;
import com.torvibex.dictionary.LaunchApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen a word game is played on. Each round asks the words chosen in the games' vocabulary
 * settings: the game that the extra gameClass names gets them as its arguments questions, answers
 * and waytranslations, in the container fragment_pons_game. The extras changedLangFrom and
 * changedLangTo are the pair's language codes.
 */
public class GameActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pons_game);
        findViewById(R.id.action_new_game).setOnClickListener(v -> newRound());
        if (savedInstanceState == null) {
            newRound();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_new_game) {
            newRound();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** A new round of the game the screen was opened for. */
    public void newRound() {
        startRound(getIntent().getStringExtra("gameClass"));
    }

    /** Puts a new round of the named game in the container; without a chosen word it says so and closes. */
    public void startRound(String gameClass) {
        Bundle round = buildRound(getIntent().getStringExtra("changedLangFrom"),
                getIntent().getStringExtra("changedLangTo"), LaunchApplication.getInstance().productActivated);
        if (round == null) {
            Toast.makeText(this, R.string.need_one_word, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        try {
            Fragment game = (Fragment) Class.forName(gameClass).newInstance();
            game.setArguments(round);
            findViewById(R.id.action_new_game).setVisibility(View.VISIBLE);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_pons_game, game).commit();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(gameClass, e);
        }
    }

    /**
     * A round of the stored vocabulary: each chosen word asks its "word" for its first translation,
     * each chosen topic adds the words below it. Null when there is no word.
     */
    public static Bundle buildRound(String from, String to, boolean activated) {
        Pair<JSONArray, JSONArray> stored = GameHelper.loadWordAndTopicLists(LaunchApplication.getInstance().dictionaryId);
        ArrayList<String> questions = new ArrayList<>();
        ArrayList<String> answers = new ArrayList<>();
        GameEngineHolder holder = GameEngineHolder.open(from, to);
        try {
            for (int i = 0; stored.first != null && i < stored.first.length(); i++) {
                JSONObject word = stored.first.getJSONObject(i);
                questions.add(word.getString("word"));
                answers.add(word.getJSONArray("wordtranslates").getString(0));
            }
            for (int i = 0; holder != null && stored.second != null && i < stored.second.length(); i++) {
                JSONArray path = stored.second.getJSONObject(i).getJSONArray("ierarhy");
                List<Integer> level = new ArrayList<>();
                for (int k = 0; k < path.length(); k++) {
                    level.add(path.getInt(k));
                }
                addWords(holder, level, activated, questions, answers);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (holder != null) {
                holder.close();
            }
        }
        if (questions.isEmpty()) {
            return null;
        }
        ArrayList<Boolean> wayTranslations = new ArrayList<>();
        for (int i = 0; i < questions.size(); i++) {
            // the answer is in the game dictionary's target language
            wayTranslations.add(false);
        }
        Bundle round = new Bundle();
        round.putStringArray("questions", questions.toArray(new String[0]));
        round.putStringArray("answers", answers.toArray(new String[0]));
        round.putSerializable("waytranslations", wayTranslations);
        return round;
    }

    /** Adds the words of the level and of its topics; locked entries only once the product is activated. */
    private static void addWords(GameEngineHolder holder, List<Integer> level, boolean activated,
                                 List<String> questions, List<String> answers) {
        List entries = holder.buildEntries(level);
        for (int i = 0; entries != null && i < entries.size(); i++) {
            WordEntry entry = (WordEntry) entries.get(i);
            if (entry.isFlagged() && !activated) {
                continue;
            }
            if (entry.hasTranslations()) {
                List translations = ((TranslatedWordEntry) entry).getTranslations();
                if (!translations.isEmpty()) {
                    questions.add(entry.getWord());
                    answers.add((String) translations.get(0));
                }
            } else {
                List<Integer> topic = new ArrayList<>(level);
                topic.add(i);
                addWords(holder, topic, activated, questions, answers);
            }
        }
    }
}
