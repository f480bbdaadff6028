/*
 * Runs a word-finding game on a five by five grid of letter cells: the answer to a translation
 * question is laid along a path of adjacent cells, and the other cells get random letters of the
 * answer's language. The player drags across cells, and onDrag grows or backtracks the selection
 * through the connectors kept in connectorMap. When the drag ends, the spelled text is compared
 * with the answer and a win or fail animation plays; its end either resets the board or opens the
 * win screen. Asking for the solution writes the answer into its cells and uses timed tasks to
 * draw the path and move the cells into reading order. Grid views, answer path and cell letters
 * survive rotation through onConfigurationChanged, and survive state saving through the Bundle
 * keys shared by onSaveInstanceState, loadGameState and restoreCells.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.snake;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Display;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrivo.core.DictionaryUtils;
import com.evrivo.core.Language;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.FeatureFlags;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.gameengine.GameEngineHolder;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.GameFragment;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.GameLayout;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.GameOverNotifier;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.YouWinFragment;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.alphabet_soup.AlphabetSoupFragment;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.memory.MemoryFragment;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.profitest.ProfitestFragment;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.wordcombination.WordcombinatorFragment;
import com.evrivo.wrappers.engine.JNIEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SnakeFragment extends GameFragment implements View.OnTouchListener, View.OnDragListener, View.OnClickListener, Animation.AnimationListener {

    private static final String TAG = SnakeFragment.class.getSimpleName();

    /**
     * The question shown above the board and its answer are both taken from the parallel questions
     * and answers arrays at questionIndex; loadGameState may strip a leading "to " from the
     * answer.
     */
    private String question;
    String answer;
    /**
     * Language codes read from the activity's intent extras in loadGameState; they decide the "to
     * " stripping and open the game engine holder.
     */
    private String languageTo, languageFrom;

    /**
     * Parallel arrays indexed by questionIndex, read from the state or arguments Bundle and saved
     * back unchanged.
     */
    private String answers[], questions[];

    /**
     * The board is fixed at five by five. The connector arrays, connectorMap and the layout math
     * all rely on these sizes, and computeLeftMargin, computeAnswerCellParams and
     * onConfigurationChanged use literal 5s and 4s for them.
     */
    private final int rowCount = 5;
    private final int columnCount = 5;

    /**
     * Loaded once in onCreate with this fragment as listener; onAnimationEnd tells them apart by
     * identity, to either reset the board or open the win screen.
     */
    private Animation winAnimation, failAnimation;
    /**
     * Only index 2, this class itself, is read, to tell the win screen which game to replay.
     */
    Class[] gameClasses = new Class[]{
            MemoryFragment.class,
            WordcombinatorFragment.class,
            SnakeFragment.class,
            AlphabetSoupFragment.class,
            ProfitestFragment.class,
    };
    /**
     * Letters for filling non-answer cells, one char per letter from string resources;
     * fillRandomLetters picks one array by ISO code.
     */
    private char alphabetEn[], alphabetDe[], alphabetFr[], alphabetEs[];
    /**
     * Both stay null on large screens, because onCreateOptionsMenu inflates the menu only on other
     * screens; code touching them checks for null or for the large-screen flag first.
     */
    MenuItem solutionItem;
    MenuItem newGameItem;

    /**
     * Cell views indexed [row][column]. They are created once in onViewCreated and reused after
     * rotation, so the same views are the keys of connectorMap and the members of answerCells.
     */
    View[][] cells = new View[rowCount][columnCount];

    /**
     * Maps each ordered pair of orthogonally adjacent cells, in both directions, to the connector
     * drawn between them. A lookup for any other pair returns null, which is how onDrag rejects
     * moves to non-neighbours and how backtracking stops. Pair compares its members with equals,
     * which for views is identity.
     */
    private HashMap<Pair<View, View>, View> connectorMap = new HashMap<>(rowCount * columnCount);

    /**
     * horizontalConnectors[i][j] joins cells[i][j] and cells[i][j + 1]; verticalConnectors[i][j]
     * joins cells[i][j] and cells[i + 1][j].
     */
    private View[][] horizontalConnectors = new View[rowCount][columnCount - 1];
    private View[][] verticalConnectors = new View[rowCount - 1][columnCount];

    /**
     * Kept in step with selectedCells: each entered cell appends its text and each backtracked
     * cell removes one character, so deleteCharAt assumes single-character cell texts.
     */
    private StringBuffer selectedText = new StringBuffer(20);
    /**
     * Cells in drag order. Consecutive entries are always adjacent, because onDrag appends a cell
     * after the first only when a connector links it to the last one.
     */
    private LinkedList<View> selectedCells = new LinkedList<>();
    /**
     * Cells on the answer path in answer order; index i shows answer.charAt(i), as showSolution
     * and the win branch of onDrag write it.
     */
    LinkedList<View> answerCells;

    /**
     * Per-question flag indexed like questions; it chooses which engine language supplies the
     * filler letters and whether the "to " prefix is stripped.
     */
    private ArrayList<Boolean> wayTranslations = new ArrayList<>();

    /**
     * Set once the solution is shown and saved as "isGameOver"; it switches onViewCreated and
     * onConfigurationChanged to the laid-out solution and hides the solution menu item.
     */
    private boolean gameOver = false;
    /**
     * True from the end of a drag until onAnimationEnd; while set, onTouch starts no new drag and
     * showSolution does nothing.
     */
    private boolean animating;

    /**
     * boardWidth starts as the display width in onCreate and becomes the orientation's side less
     * both winMargins after a rotation; the two display sides are sorted so the orientation can
     * pick between them.
     */
    int boardWidth, displayLongSide, displayShortSide;
    /**
     * Horizontal offset that centres the five-column grid; it is added to every cell and connector
     * left margin.
     */
    private int boardLeftMargin;
    /**
     * cellSize is derived from boardWidth in updateLayoutSizes; the connector sizes come from
     * dimension resources and set the gap between cells and the bar thickness.
     */
    private int cellSize, connectorLength, connectorThickness;
    /**
     * Cell and question text are sized at two thirds of cellSize, in pixels.
     */
    private final float textScale = 2f / 3f;

    /**
     * Row and column of each answer cell, saved and restored as int arrays; restoreCells rebuilds
     * answerCells from them pairwise, so the two arrays run in parallel.
     */
    int[] answerRows, answerColumns;
    /**
     * Index into questions, answers and wayTranslations; it is random for a new game and saved as
     * "quest_num" for a restore.
     */
    private int questionIndex;

    private FrameLayout bottomPanel;
    private View rootView;

    /**
     * The listener currently on the content view's ViewTreeObserver, kept so it can be swapped for
     * the game-over listener on rotation and removed in onDetach.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollListener;

    private View solutionButton;
    View restartButton;

    /**
     * Opened only to name the game asset, and closed right after in fillRandomLetters.
     */
    private GameEngineHolder gameHolder;
    /**
     * Looks up views inside the retained rootView, so it works only after onCreateView has set it.
     */
    private View findRootViewById(int resId) {
        return rootView.findViewById(resId);
    }

    /**
     * Container of cells and connectors; updateGameOverState sets its gameOver flag.
     */
    GameLayout gameLayout;
    /**
     * Margin in pixels from a dimension resource, subtracted on both sides of the display in board
     * width and centring calculations.
     */
    int winMargin;

    Random random = new Random();

    /**
     * Derives cellSize from boardWidth and orientation and applies it to the question text, so
     * boardWidth must be current before this runs. Portrait uses 8/50 of the width: a 1000 px
     * board gives 160 px cells and 106.67 px question text. Landscape uses 3/50 on large screens,
     * or 0.35/6 otherwise, which is 58 px for 1000 px.
     */
    private void updateLayoutSizes(Configuration config) {
        cellSize = config.orientation == Configuration.ORIENTATION_PORTRAIT ? boardWidth * 8 / 50
                : (FeatureFlags.isLargeScreen() ? boardWidth * 3 / 50 : (int)((boardWidth * 0.35) / 6));
        connectorLength = getResources().getDimensionPixelSize(R.dimen.snake_connector_len);
        connectorThickness = getResources().getDimensionPixelSize(R.dimen.snake_connector_thick);
        TextView questionTextView = (TextView) findRootViewById(R.id.question_text_view);
        questionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale * cellSize);
        // Questions over 15 characters get three quarters of the normal size, so 160 px cells give
        // 80 px text.
        if (question.length() > 15) {
            questionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (textScale * cellSize * 0.75));
        }
        questionTextView.setText(question);
    }

    /**
     * Writes the saved letters back into the freshly inflated cells and rebuilds the answer path
     * from the saved coordinates. It does not touch gameOver or the answer, which loadGameState
     * has already restored.
     */
    private LinkedList restoreCells(Bundle state) {
        // cellsText is the [row][column] String array written by onSaveInstanceState.
        String[][] textArray = (String[][]) state.getSerializable("cellsText");
        for (int i = 0; i < rowCount; ++i) {
            for (int j = 0; j < columnCount; ++j) {
                TextView cv = (TextView) cells[i][j];
                cv.setText(textArray[i][j]);
            }
        }
        LinkedList<View> result = new LinkedList<>();
        answerRows = state.getIntArray("answerRows");
        answerColumns = state.getIntArray("answerColumns");
        // Java assertions are off unless enabled at runtime, so this check normally does nothing.
        assert (answerRows.length == answerColumns.length) : "wrong state restored";
        for (int i = 0; i < answerRows.length; ++i) {
            result.add(cells[answerRows[i]][answerColumns[i]]);
        }
        return result;
    }

    /**
     * Must run after both connector arrays hold the current views; onViewCreated and
     * onConfigurationChanged call it after inflating fresh connectors. The map ends with 80
     * entries: 20 horizontal and 20 vertical connectors, each stored under both orders of its cell
     * pair.
     */
    private void buildConnectorMap() {
        connectorMap.clear();
        for (int i = 0; i < rowCount; ++i) {
            for (int j = 0; j < columnCount; ++j) {
                if (j < columnCount - 1) {
                    connectorMap.put(new Pair<>(cells[i][j], cells[i][j + 1]),
                            horizontalConnectors[i][j]);
                    connectorMap.put(new Pair<>(cells[i][j + 1], cells[i][j]),
                            horizontalConnectors[i][j]);
                }
                if (i < rowCount - 1) {
                    connectorMap.put(new Pair<>(cells[i][j], cells[i + 1][j]),
                            verticalConnectors[i][j]);
                    connectorMap.put(new Pair<>(cells[i + 1][j], cells[i][j]),
                            verticalConnectors[i][j]);
                }
            }
        }
    }

    /**
     * restoring is true when restoring saved state, which keeps the saved question number.
     * Otherwise a random question is picked from the arguments.
     */
    private void loadGameState(Bundle state, boolean restoring) {
        // Keys read here match those written by onSaveInstanceState, and the arguments Bundle for
        // a new game supplies the same ones apart from quest_num. The saved "question" and
        // "answer" are not read; both are recomputed from the arrays.
        gameOver = state.getBoolean("isGameOver");
        answers = (String[]) state.getSerializable("answers");
        questions = (String[]) state.getSerializable("questions");
        wayTranslations = (ArrayList<Boolean>) state.getSerializable("waytranslations");
        // Language codes come from the hosting activity's intent extras, not from the Bundle.
        languageTo = gameActivity.getIntent().getExtras().getString("changedLangTo");
        languageFrom = gameActivity.getIntent().getExtras().getString("changedLangFrom");
        // A new game picks a uniformly random index in [0, answers.length); with five answers, a
        // Math.random() result of 0.63 gives index 3.
        questionIndex = (restoring) ? state.getInt("quest_num") : (int) (Math.random() * answers.length);
        question = questions[questionIndex];
        answer = answers[questionIndex];

        // With English on either side and a false flag for this question, a leading "to " is
        // dropped, so "to go" becomes "go".
        if ((languageFrom.equals("en") || languageTo.equals("en")) && !wayTranslations.get(questionIndex).booleanValue()) {
            if (answer.startsWith("to ")) {
                answer = answer.substring("to ".length());
            }
        }
    }

    /**
     * Reveals the answer: fills its cells, schedules the path drawing and the move into reading
     * order on this thread's Handler, reports game over and locks the buttons. Every delay is a
     * multiple of 200 ms. A 7-cell answer shows its cells from 0 to 1200 ms, moves them and runs
     * SolutionLaidOutTask at 1400 ms, and runs SolutionFinishedTask at 2600 ms.
     */
    private void showSolution(final View solutionButton) {
        // Ignored during a win or fail animation, and before the answer path exists.
        if (animating || answerCells == null) return;
        // The answer text overwrites whatever the cells showed, including a space for each gap
        // between words.
        for (int i = 0; i < answerCells.size(); ++i) {
            ((TextView) answerCells.get(i)).setText(String.valueOf(answer.charAt(i)));
        }
        // Hides the new-game action view found on the activity; the menu item itself is hidden
        // further down, only on screens that inflated the menu.
        gameActivity.findViewById(R.id.action_new_game).setVisibility(View.INVISIBLE);
        if (solutionItem != null)
            solutionItem.setVisible(false);
        // Move the answer cells into reading order, one step every 200 ms
        for (int i = 0; i < answerCells.size(); ++i) {
            final TextView cv = (TextView) answerCells.get(i);
            // current records the cell's present left and top in the width and height slots of the
            // params, the same convention computeAnswerCellParams uses for its target margins.
            final FrameLayout.LayoutParams current = new FrameLayout.LayoutParams(cv.getLeft(), cv.getTop());
            final FrameLayout.LayoutParams target = computeAnswerCellParams(i);
            if (i > 0) {
                final TextView previous = (TextView) answerCells.get(i - 1);
                // Looked up in the direction previous to current; the map stores both directions.
                final View connector = connectorMap.get(new Pair<>(previous, cv));
                // Cell i appears i * 200 ms after the call, together with the connector that links
                // it to cell i - 1.
                new Handler().postDelayed(new ShowCellWithConnectorTask(this, cv, connector), i * 200);
            } else {
                // The first cell has no predecessor and appears at once, with delay 0.
                new Handler().postDelayed(new ShowFirstCellTask(this, cv), i * 200);
            }
            // Cells holding a single space are not moved.
            if (!cv.getText().equals(" ")) {
                // All moves share one delay, one step after the last cell appears: an answer of 5
                // cells moves together at 1000 ms.
                int timeOut = answerCells.size() * 200;
                new Handler().postDelayed(new MoveAnswerCellTask(this, cv, current, target), timeOut);
            }
        }
        new Handler().postDelayed(new SolutionLaidOutTask(this), answerCells.size() * 200);

        new GameOverNotifier(gameActivity).notifyGameOver();
        // newGameItem exists only on screens where onCreateOptionsMenu inflated the menu, which
        // this flag check mirrors.
        if (!FeatureFlags.isLargeScreen()) {
            newGameItem.setVisible(false);
        }
        // Posted on the button view six steps after the moves, so it runs 1200 ms after they
        // start.
        solutionButton.postDelayed(new SolutionFinishedTask(this), (answerCells.size() + 6) * 200);
        // Set after the tasks are posted, but the tasks run later on the same thread, so every one
        // of them sees gameOver already true.
        gameOver = true;
        updateGameOverState(true);
    }

    /**
     * Sets only the left and top margins and zeroes right and bottom; views whose params are not
     * MarginLayoutParams are left unchanged.
     */
    static private void setViewMargins(View view, int leftMargin, int topMargin) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(leftMargin, topMargin, 0, 0);
        }
    }

    /**
     * Colours the whole selection: each cell, and each connector between consecutive cells. A
     * single cell forms no pair, hence the special case; an empty selection makes the loop run
     * zero times.
     */
    private void applyCellStateToSelection(CellState state) {
        if (selectedCells.size() == 1) {
            setCellState(selectedCells.getLast(), state);
            return;
        }
        for (int i = 0; i < selectedCells.size() - 1; ++i) {
            View cell = selectedCells.get(i);
            View next = selectedCells.get(i + 1);
            setCellState(cell, state);
            setCellState(next, state);
            // Consecutive selected cells were joined through this map when they were entered, so
            // the lookup finds the connector that was lit then.
            View connector = connectorMap.get(new Pair<>(cell, next));
            if (connector != null) {
                setCellState(connector, state);
            }
        }
    }

    /**
     * Only the transition into game over hides controls. Passing false just re-enables the
     * solution button and leaves the restart button and gameLayout.gameOver as they are.
     */
    private void updateGameOverState(boolean gameOver) {
        solutionButton.setEnabled(!gameOver);
        if (gameOver) {
            solutionButton.setVisibility(View.GONE);
            restartButton.setVisibility(View.INVISIBLE);
            restartButton.setEnabled(false);
            gameLayout.gameOver = gameOver;
        }
    }

    /**
     * Centres a grid five cells and four gaps wide in the orientation's display width, less both
     * win margins. A 1080 px wide display with winMargin 20, cellSize 160 and connectorLength 20
     * gives (1080 - 40 - 900 + 20) / 2 = 80.
     */
    private int computeLeftMargin(Configuration config) {
        int displayWidth = (config.orientation == Configuration.ORIENTATION_PORTRAIT) ?
                displayShortSide : displayLongSide;
        return (displayWidth - 2 * winMargin
                - 5 * (cellSize + connectorLength) + connectorLength) / 2;
    }

    /**
     * Makes the view visible and sets its background drawable's level to the state's level, so one
     * drawable per view shows every state by level; the view needs a background.
     */
    static void setCellState(View cell, CellState state) {
        cell.setVisibility(View.VISIBLE);
        cell.getBackground().setLevel(state.getLevel());
    }

    /**
     * Fills each non-answer cell with a random letter of the answer's language, which is read from
     * the engine for the current game. It needs answerCells and questionIndex set. Errors opening
     * the asset or the engine are printed, and the method carries on with the engine as it is.
     */
    private void fillRandomLetters() {
        // The holder is used only to name the game asset and is closed straight after.
        gameHolder = GameEngineHolder.open(languageTo, languageFrom);
        JNIEngine engine = new JNIEngine();
        try {
            AssetFileDescriptor afd;
            afd = gameActivity.getAssets().openFd("games/" + gameHolder.getCurrentGame());
            gameHolder.close();
            // The engine opens on the data directory with the asset's start offset, and the
            // descriptor is closed once the engine is open.
            engine.open(DictionaryUtils.getDataDirectory(gameActivity), afd.getStartOffset(), 0L);
            afd.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Language langFrom, langTo;
        langFrom = Language.fromCode(
                DictionaryUtils.toLanguageCode(engine.getLanguageFrom()));
        langTo = Language.fromCode(
                DictionaryUtils.toLanguageCode(engine.nativeEngine.getLanguageTo(engine.nativeEngine.getId())));
        engine.close();

        // The free cells are filled with letters of the answer's language
        String language;
        // A true flag takes the engine's source language, a false one its target language.
        if (wayTranslations.get(questionIndex)) {
            language = langFrom.isoCode;
        } else {
            language = langTo.isoCode;
        }

        char[] alphabet;
        switch (language) {
            case "en":
                alphabet = alphabetEn;
                break;
            case "de":
                alphabet = alphabetDe;
                break;
            case "fr":
                alphabet = alphabetFr;
                break;
            case "es":
                alphabet = alphabetEs;
                break;
            // Codes other than en, de, fr and es fall back to the English alphabet.
            default:
                alphabet = alphabetEn;
                break;
        }
        int rand;
        for (int i = 0; i < rowCount; ++i) {
            for (int j = 0; j < columnCount; ++j) {
                TextView cv = (TextView) cells[i][j];
                // Answer cells are skipped so their letters stay.
                if (!answerCells.contains(cv)) {
                    // Each letter is drawn independently and uniformly, so repeats are common.
                    rand = random.nextInt(alphabet.length);
                    cv.setText(new String(alphabet, rand, 1));
                }
            }
        }
    }

    /**
     * Builds the board in the retained root view: sizes, 25 cells with their connectors, the
     * connector map, then either the restored or a newly generated answer path, the game-over
     * layout if needed and the scroll arrows. loadGameState must already have run in onCreate,
     * since sizing reads question and path generation reads answer.
     */
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        gameLayout = (GameLayout) findRootViewById(R.id.game_layout);
        solutionButton.setOnClickListener(this);
        // Sizes come before any cell is inflated, because cell size, text size and margins all use
        // cellSize.
        updateLayoutSizes(getResources()
                .getConfiguration());
        alphabetEn = gameActivity.getResources().getString(R.string.alphabetEn).toCharArray();
        alphabetDe = gameActivity.getResources().getString(R.string.alphabetDe).toCharArray();
        alphabetFr = gameActivity.getResources().getString(R.string.alphabetFr).toCharArray();
        alphabetEs = gameActivity.getResources().getString(R.string.alphabetEs).toCharArray();

        // The bottom panel gets a layout weight of 1 in portrait and 0.5 otherwise.
        bottomPanel = (FrameLayout) findRootViewById(R.id.bottom_panel);
        ((LinearLayout.LayoutParams) bottomPanel.getLayoutParams()).weight = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 1f : 0.5f;
        // Clears views left from an earlier call, since rootView and gameLayout may be reused.
        gameLayout.removeAllViews();
        // Needs cellSize and connectorLength from updateLayoutSizes.
        boardLeftMargin = computeLeftMargin(gameActivity.getResources().getConfiguration());
        for (int i = 0; i < rowCount; ++i) {
            for (int j = 0; j < columnCount; ++j) {
                LayoutInflater layoutInflater = gameActivity.getLayoutInflater();
                // Inflated with the parent to get its layout params, but not attached;
                // setLayoutSize and setViewMargins rely on those params.
                TextView cv = (TextView) layoutInflater.inflate(R.layout.snake_cell, gameLayout, false);
                setCellState(cv, CellState.CELL_UNSELECTED);
                cv.setOnTouchListener(this);
                cv.setOnDragListener(this);
                cells[i][j] = cv;
                setLayoutSize(cv, cellSize, cellSize);
                // Cells are spaced by cellSize + connectorLength: with 160 and 20, cell [1][2]
                // sits at left 360 + boardLeftMargin, top 180.
                setViewMargins(
                        cv,
                        (cellSize + connectorLength) * j + boardLeftMargin,
                        (cellSize + connectorLength) * i);
                // The horizontal connector left of cell j joins cells[i][j - 1] and cells[i][j],
                // so it is stored at j - 1.
                if (j > 0) {
                    LayoutInflater li = gameActivity.getLayoutInflater();
                    View connector = li.inflate(R.layout.snake_horizontal_connector, gameLayout, false);
                    horizontalConnectors[i][j - 1] = connector;
                    gameLayout.addView(connector);
                    placeHorizontalConnector(
                            connector, i, j
                    );
                }
                gameLayout.addView(cv);
            }
            // After each row but the first, a row of vertical connectors fills the gap above it,
            // stored at i - 1 because it joins rows i - 1 and i.
            if (i > 0) {
                for (int j = 0; j < columnCount; ++j) {
                    LayoutInflater li = gameActivity.getLayoutInflater();
                    View connector = li.inflate(R.layout.snake_vertical_connector, gameLayout, false);
                    gameLayout.addView(connector);
                    placeVerticalConnector(
                            connector, i, j
                    );
                    verticalConnectors[i - 1][j] = connector;
                }
            }
        }
        // Built only once all cells and connectors exist.
        buildConnectorMap();
        for (int i = 0; i < rowCount; ++i) {
            for (int j = 0; j < columnCount; ++j) {
                TextView cv = (TextView) cells[i][j];
                cv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale * cellSize);
            }
        }
        // A Bundle holding "isGameOver" came from onSaveInstanceState, so its letters and path are
        // reused; otherwise a new path is made and the rest of the board is filled at random.
        if (savedInstanceState != null && savedInstanceState.containsKey("isGameOver")) {
            answerCells = restoreCells(savedInstanceState);
        } else {
            // One slot per answer character, allocated before the path generator, which receives
            // this fragment, runs.
            answerRows = new int[answer.length()];
            answerColumns = new int[answer.length()];
            answerCells = new AnswerPathGenerator(this).generate();
            // Must follow path generation, because it skips the cells already in answerCells.
            fillRandomLetters();
        }
        updateGameOverState(gameOver);

        restartButton.setOnClickListener(new RestartClickListener(this));



        // A restored finished game keeps only the answer cells, placed in reading order and shown
        // as won, and restarting becomes possible again after updateGameOverState disabled it.
        if (gameOver) {
            for (View[] area : cells) {
                for (View cell : area) {
                    if (!answerCells.contains(cell)) {
                        cell.setVisibility(View.INVISIBLE);
                    }
                }
            }
            for (int i = 0; i < answerCells.size(); ++i) {
                FrameLayout.LayoutParams cellParams = (FrameLayout.LayoutParams) answerCells.get(i).getLayoutParams();
                FrameLayout.LayoutParams params = computeAnswerCellParams(i);
                // computeAnswerCellParams returns the left margin in width and the top margin in
                // height.
                cellParams.leftMargin = params.width;
                cellParams.topMargin = params.height;
                answerCells.get(i).setLayoutParams(cellParams);
                setCellState(answerCells.get(i), CellState.CELL_WIN);
            }
            restartButton.setVisibility(View.VISIBLE);
            restartButton.setEnabled(true);
        }

        View rootContentView = gameActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        final HorizontalScrollView horizontalScrollView = (HorizontalScrollView) findRootViewById(R.id.game_scroll);
        // Not laid out yet, so the board is measured here for the width of its cells.
        gameLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Arrows appear only when the measured board is at least boardWidth wide, and then only
        // the right arrow shows.
        if (gameLayout.getMeasuredWidth() < boardWidth) {
            findRootViewById(R.id.goRight).setVisibility(View.INVISIBLE);
            findRootViewById(R.id.goLeft).setVisibility(View.INVISIBLE);
        }else {
            findRootViewById(R.id.goRight).setVisibility(View.VISIBLE);
            findRootViewById(R.id.goLeft).setVisibility(View.INVISIBLE);
        }
        // Kept in scrollListener so onDetach and onConfigurationChanged can remove it; it watches
        // scrolling anywhere under the content view.
        rootContentView.getViewTreeObserver().addOnScrollChangedListener(scrollListener = new BoardScrollListener(this, horizontalScrollView));
        {
            TextView newGameText = (TextView) v.findViewById(R.id.pons_restart_textview);
            newGameText.setText(getResources().getString(R.string.restart_pons_game));
        }
    }

    /**
     * Places answer character cellNumber for the solution, shown one word per row: x is its column
     * within its word's row, the block of rows is centred in the five-row board, and each row is
     * centred horizontally. Margins come back in the width and height slots. For "ab cde",
     * character 3 ('c') gives length 7, y 2 and x (3 - 3) % 4 = 0, so row 1, column 0.
     */
    private FrameLayout.LayoutParams computeAnswerCellParams(int cellNumber) {
        int index = 0;
        int length = 0;
        int y = 0;
        String[] split = answer.split(" ");
        // length ends at the end of word y - 1 plus its trailing space, so cellNumber lies in that
        // word or in the space after it; for "ab cde" the space at index 2 lands in row 0 at x 2.
        while (cellNumber > length - 1) {
            length += split[y].length() + 1; // word length plus the following space
            ++y;
        }

        int x = (cellNumber - (length - split[y - 1].length() - 1)) % (split[y - 1].length() + 1);
        index = y - 1;

        //top shift
        int topMargin = 0;
        // Shifts the block of rows so it sits centred in five rows: one word starts two rows down,
        // two words one and a half, three one, four a half, and five or more at the top.
        switch (split.length) {
            case 1:
                topMargin += (cellSize + connectorLength) * 2;
                break;
            case 2:
                topMargin += (cellSize + connectorLength) * 3 / 2;
                break;
            case 3:
                topMargin += (cellSize + connectorLength);
                break;
            case 4:
                topMargin += (cellSize + connectorLength) * 1 / 2;
                break;
        }

        int leftMargin;
        // A word narrower than the board is centred: with boardWidth 1000, cellSize 160,
        // connectorLength 20 and a 3-letter word, it starts at (1000 - 540 + 20) / 2 = 240. Wider
        // words start at one twentieth of the board width.
        if (split[index].length() * (cellSize + connectorLength) - connectorLength < boardWidth) {
            leftMargin = x * (cellSize + connectorLength) + (boardWidth - split[index].length() * (cellSize + connectorLength) + connectorLength) / 2;
        } else {
            leftMargin = boardWidth / 20 + x * (cellSize + connectorLength);
        }

        // Each word sits one cell step lower than the word before it.
        topMargin += (cellSize + connectorLength) * index;
        return new FrameLayout.LayoutParams(leftMargin, topMargin);
    }

    /**
     * Each connector appears twice among connectorMap's values, so it is hidden twice with the
     * same result.
     */
    final void hideConnectors() {
        for (View cv : connectorMap.values()) {
            cv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Package-level static access to the private view lookup.
     */
    static View findViewIn(SnakeFragment fragment, int resId) {
        return fragment.findRootViewById(resId);
    }

    // Fades out every cell that is not part of the answer
    static void fadeOutOtherCells(SnakeFragment fragment) {
        // One animation instance is shared by all fading cells; its offset and duration are set to
        // 0 and 500 ms, and FadeOutFinishedTask is posted after the same 500 ms.
        Animation animation = AnimationUtils.loadAnimation(fragment.gameActivity, R.anim.snake_fadeout_animation);
        animation.setStartOffset(0L);
        animation.setDuration(500L);
        for (View[] area : fragment.cells) {
            for (View cell : area) {
                if (!fragment.answerCells.contains(cell)) {
                    cell.startAnimation(animation);
                }
            }
        }
        new Handler().postDelayed(new FadeOutFinishedTask(fragment), 500L);
    }

    // Removes the answer cells that only hold a space between words
    static void hideBlankAnswerCells(SnakeFragment fragment) {
        // Space cells are set GONE, so they no longer take part in gameLayout's layout.
        for (View cell : fragment.answerCells) {
            if (((TextView) cell.findViewById(R.id.cell_text_view)).getText().equals(" ")) {
                cell.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Places the connector in the gap left of column, vertically centred on the row. With cellSize
     * 160, connectorLength 20 and thickness 8, column 1 of row 0 spans left 160 to 180, plus
     * boardLeftMargin, at top 76.
     */
    private View placeHorizontalConnector(View connector, int row, int column) {
        setLayoutSize(connector, connectorLength, connectorThickness);
        setViewMargins(connector,
                (cellSize + connectorLength) * column - connectorLength + boardLeftMargin,
                (cellSize + connectorLength) * row + cellSize / 2 - connectorThickness / 2);
        return connector;
    }

    /**
     * Places the connector in the gap above row, horizontally centred on the column; with the same
     * sizes, row 1 of column 0 spans top 160 to 180, at left 76 plus boardLeftMargin.
     */
    private View placeVerticalConnector(View connector, int row, int column) {
        setLayoutSize(connector, connectorThickness, connectorLength);
        setViewMargins(connector,
                (cellSize + connectorLength) * column + cellSize / 2 - connectorThickness / 2 + boardLeftMargin,
                (cellSize + connectorLength) * row - connectorLength);
        return connector;
    }

    /**
     * Changes the existing params in place without requesting a layout, so the change shows at the
     * next layout pass; the view must already have params.
     */
    private static void setLayoutSize(View where, int width, int height) {
        ViewGroup.LayoutParams params = where.getLayoutParams();
        params.height = height;
        params.width = width;
    }


    /**
     * Loads the game state and measures the display before any view exists; onViewCreated depends
     * on the question, answer and display sizes set here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both animations call back into this fragment through onAnimationStart and
        // onAnimationEnd.
        failAnimation = AnimationUtils.loadAnimation(gameActivity, R.anim.snake_fail_animation);
        failAnimation.setAnimationListener(this);
        winAnimation = AnimationUtils.loadAnimation(gameActivity, R.anim.snake_win_animation);
        winAnimation.setAnimationListener(this);
        // Saved state takes precedence over arguments, which keeps the same question. Without
        // either, question stays null and the check below throws.
        if (savedInstanceState != null) {
            loadGameState(savedInstanceState, true);
        } else {
            Bundle arguments = getArguments();
            if (arguments != null) {
                loadGameState(arguments, false);
            }
        }
        if (question == null || answer == null) {
            throw new IllegalArgumentException("Fragment arguments are not set.");
        }
        winMargin = (int) gameActivity.getResources().getDimension(R.dimen.game_snake_winmargin);
        Display display = ((WindowManager) gameActivity
                .getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        Point size = new Point();
        int displayHeight, displayWidth;
        // getRealSize includes system decorations and exists only from API 17; older devices throw
        // NoSuchMethodError and fall back to the deprecated Display.getHeight.
        try {
            display.getRealSize(size);
            displayHeight = size.y;
        } catch (NoSuchMethodError e) {
            displayHeight = display.getHeight();
        }
        DisplayMetrics metrics = gameActivity.getResources().getDisplayMetrics();
        displayWidth = metrics.widthPixels;
        displayLongSide = displayHeight;
        displayShortSide = displayWidth;
        // The sides are sorted so later code can pick the width for either orientation.
        if (displayLongSide < displayShortSide) {
            int temp = displayLongSide;
            displayLongSide = displayShortSide;
            displayShortSide = temp;
        }
        // The first board width is the display metrics width, with no winMargin deduction, unlike
        // the value set after a rotation.
        boardWidth = gameActivity.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Reuses the root view across view recreations; a retained view is first detached from its old
     * parent, since a view can have only one parent.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup viewGroup,
            Bundle savedInstanceState) {
        if (rootView != null) {
            ViewParent parent = rootView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.snake_main, viewGroup, false);
        }

        // Buttons are looked up on every call, so the fields match the returned root.
        solutionButton = findRootViewById(R.id.solution_button);
        restartButton = findRootViewById(R.id.button_restart_profi);

        setHasOptionsMenu(true);
        return rootView;
    }

    /**
     * On screens with the menu, landscape moves the solution control from the bottom panel to the
     * action bar: the item shows only in landscape before game over, and the panel is gone in
     * landscape. Without the menu, the panel stays visible.
     */
    private void updateMenuVisibility(int orientation) {
        if (solutionItem != null) {
            solutionItem.setVisible(orientation == Configuration.ORIENTATION_LANDSCAPE && !gameOver);
            findRootViewById(R.id.bottom_panel).setVisibility(
                    orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);
        } else {
            findRootViewById(R.id.bottom_panel).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles rotation without recreating the fragment's views. It recomputes sizes for the new
     * orientation, resizes and moves the existing cells, and replaces every connector with a new
     * one before rebuilding the map. After game over it also lays the answer out again and swaps
     * the scroll listener.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // The width is the orientation's display side less both win margins: 1080 and 20 give 1040
        // in portrait.
        boardWidth = (config.orientation == Configuration.ORIENTATION_PORTRAIT) ? displayShortSide - 2 * winMargin : displayLongSide - 2 * winMargin;
        bottomPanel = (FrameLayout) findRootViewById(R.id.bottom_panel);
        ((LinearLayout.LayoutParams) bottomPanel.getLayoutParams()).weight = config.orientation == Configuration.ORIENTATION_PORTRAIT ? 1f : 0.5f;

        // Needs the new boardWidth, and must precede every use of cellSize below.
        updateLayoutSizes(config);
        updateMenuVisibility(config.orientation);
        solutionButton.setOnClickListener(this);
        boardLeftMargin = computeLeftMargin(config);
        gameLayout.removeAllViews();


        // Tinker with sizes and params
        for (int i = 0; i < rowCount; ++i) {
            // Same spacing as in onViewCreated, with fresh margins from the new cellSize and
            // boardLeftMargin.
            for (int j = 0; j < columnCount; ++j) {
                TextView cv = (TextView) cells[i][j];
                cv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale * cellSize);
                FrameLayout.LayoutParams newParams = (FrameLayout.LayoutParams) cells[i][j].getLayoutParams();
                newParams.height = cellSize;
                newParams.width = cellSize;
                newParams.topMargin = (cellSize * i) + (connectorLength * i);
                newParams.leftMargin = (cellSize * j) + (connectorLength * j) + boardLeftMargin;
                cells[i][j].setLayoutParams(newParams);
            }
        }
        // Cells are added first, so the connectors added afterwards are drawn above them.
        gameLayout.removeAllViews();

        for (int i = 0; i < rowCount; ++i) {
            for (int j = 0; j < columnCount; ++j) {
                gameLayout.addView(cells[i][j]);
            }
        }

        // New connector views are inflated; the earlier ones were removed from gameLayout and are
        // dropped when the arrays are overwritten.
        for (int i = 0; i < rowCount; ++i) {
            for (int j = 0; j < columnCount; ++j) {
                if (j > 0) {
                    LayoutInflater li = gameActivity.getLayoutInflater();
                    View connector = li.inflate(R.layout.snake_horizontal_connector, gameLayout, false);
                    horizontalConnectors[i][j - 1] = connector;
                    gameLayout.addView(connector);
                    placeHorizontalConnector(
                            connector, i, j
                    );
                }
            }
            if (i > 0) {
                for (int j = 0; j < columnCount; ++j) {
                    LayoutInflater li = gameActivity.getLayoutInflater();
                    View connector = li.inflate(R.layout.snake_vertical_connector, gameLayout, false);
                    gameLayout.addView(connector);
                    placeVerticalConnector(
                            connector, i, j
                    );
                    verticalConnectors[i - 1][j] = connector;
                }
            }
        }
        // Needed because the connector views are new; without it, lookups would return the removed
        // views.
        buildConnectorMap();

        // Re-applies the finished layout for the new cell size, with gameLayout exactly five cells
        // and four gaps tall.
        if (gameOver) {
            for (View[] area : cells) {
                for (View cell : area) {
                    if (!answerCells.contains(cell)) {
                        cell.setVisibility(View.INVISIBLE);
                    }
                }
            }
            ((FrameLayout.LayoutParams) gameLayout.getLayoutParams()).height = (cellSize * 5) + (connectorLength * 4);
            for (View cell : answerCells) {
                ((TextView) cell).setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale * cellSize);
            }

            // Margins come from computeAnswerCellParams in the width and height slots, as in
            // onViewCreated.
            for (int j = 0; j < answerCells.size(); ++j) {
                FrameLayout.LayoutParams answerCellsLayoutParam = (FrameLayout.LayoutParams) answerCells.get(j).getLayoutParams();
                FrameLayout.LayoutParams snakeLayoutParam = computeAnswerCellParams(j);
                answerCellsLayoutParam.height = cellSize;
                answerCellsLayoutParam.width = cellSize;
                answerCellsLayoutParam.leftMargin = snakeLayoutParam.width;
                answerCellsLayoutParam.topMargin = snakeLayoutParam.height;
                answerCells.get(j).setLayoutParams(answerCellsLayoutParam);
            }


            View rootContentView = gameActivity.getWindow().getDecorView().findViewById(android.R.id.content);
            final HorizontalScrollView horizontalScrollView = (HorizontalScrollView) findRootViewById(R.id.game_scroll);
            // Arrow visibility uses the longest word, since the solution shows one word per row:
            // "hello world" gives 5, and with cellSize 160 and connectorLength 20 totalLength is
            // 880.
            int max = 0;
            int totalLength = 0;
            if (answer.contains(" ")) {
                String[] words;
                words = answer.split(" ");

                for (int i = 0; i < words.length; i++) {
                    if (max < words[i].length()) {
                        max = words[i].length();
                    }
                }
            } else {
                max = answer.length();
            }

            totalLength = cellSize * max + (connectorLength) * (max - 1);

            // Arrows show only when the longest word is at least this wide, and then only the
            // right one.
            if (totalLength < boardWidth - 2 * winMargin) {
                findRootViewById(R.id.goRight).setVisibility(View.INVISIBLE);
                findRootViewById(R.id.goLeft).setVisibility(View.INVISIBLE);
            }else {
                findRootViewById(R.id.goRight).setVisibility(View.VISIBLE);
                findRootViewById(R.id.goLeft).setVisibility(View.INVISIBLE);
            }

            // Swaps the board listener for a game-over one, keeping scrollListener pointed at
            // whichever is registered.
            rootContentView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            rootContentView.getViewTreeObserver().addOnScrollChangedListener(scrollListener = new GameOverScrollListener(this, horizontalScrollView));

        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        View rootContentView = gameActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Removes whichever listener scrollListener last held from the content view's observer.
        rootContentView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
    }

    @Override
    public void onClick(View v) {
        // Only the solution button is handled; other ids fall through.
        switch (v.getId()) {
            case R.id.solution_button:
                showSolution(v);
                break;
        }
    }

    /**
     * Saves everything loadGameState and restoreCells read back, plus the question and answer
     * strings, which loadGameState recomputes instead of reading.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("question", question);
        outState.putString("answer", answer);
        outState.putSerializable("questions", questions);
        outState.putSerializable("answers", answers);
        outState.putBoolean("isGameOver", gameOver);
        outState.putIntArray("answerColumns", answerColumns);
        outState.putIntArray("answerRows", answerRows);
        outState.putSerializable("waytranslations", wayTranslations);
        // Stored with putSerializable as a boxed Integer, which Bundle.getInt in loadGameState
        // still reads.
        outState.putSerializable("quest_num", questionIndex);
        // Captures all 25 letters, filler included, so a restore shows the same board.
        String[][] textArray = new String[rowCount][columnCount];
        for (int i = 0; i < rowCount; ++i) {
            for (int j = 0; j < columnCount; ++j) {
                textArray[i][j] = ((TextView) cells[i][j]).getText().toString();
            }
        }
        outState.putSerializable("cellsText", textArray);
    }

    /**
     * Large screens get no menu, which leaves solutionItem and newGameItem null.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (!FeatureFlags.isLargeScreen()) {
            inflater.inflate(R.menu.snake_actions, menu);
            solutionItem = menu.findItem(R.id.action_solution);
            newGameItem = menu.findItem(R.id.action_new_game);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_solution) {
            // Same path as the panel button; the button view only serves to post the final delayed
            // task.
            showSolution(solutionButton);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        updateMenuVisibility(getResources().getConfiguration().orientation);
    }

    /**
     * A press on a cell while no animation runs clears the previous selection and starts a drag
     * with no payload, consuming the event. Cells, the first included, join the selection in
     * onDrag as the drag enters them.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!animating && event.getAction() == MotionEvent.ACTION_DOWN) {
            CellDragShadowBuilder shadowBuilder = new CellDragShadowBuilder(this, v);
            selectedText.setLength(0);
            selectedCells.clear();
            v.startDrag(
                    null,
                    shadowBuilder,
                    null,
                    0
            );
            return true;
        }
        return false;
    }

    /**
     * Every cell listens for drag events: entering a cell grows, backtracks or ignores the
     * selection, and the end of the drag checks the word.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        int action = event.getAction();
        switch (action) {
            case DragEvent.ACTION_DRAG_ENTERED: {
                // Re-entering the second-to-last cell undoes the last step: dragging A, B, C and
                // back onto B drops C, hides the B–C connector and cuts "ABC" to "AB". Any other
                // already-selected cell is ignored, so the path cannot cross itself.
                if (selectedCells.contains(v)) {
                    if (selectedCells.size() > 1 && v == selectedCells.get(selectedCells.size() - 2)) {
                        setCellState(selectedCells.get(selectedCells.size() - 1), CellState.CELL_UNSELECTED);
                        (connectorMap.get(new Pair<>(v, selectedCells.get(selectedCells.size() - 1)))).setVisibility(View.INVISIBLE);
                        selectedCells.remove(selectedCells.size() - 1);
                        selectedText.deleteCharAt(selectedText.length() - 1);
                    } else {
                        return true;
                    }
                }
                // After a backtrack the last cell is v itself, so the pair (v, v) has no connector
                // and the method returns without adding v again; the same null result rejects
                // cells not adjacent to the last one.
                if (selectedCells.size() > 0) {
                    final View connector = connectorMap.get(new Pair<>(selectedCells.getLast(), v));
                    if (connector == null) {
                        return true;
                    }
                    connector.setVisibility(TextView.VISIBLE);
                    setCellState(connector, CellState.CELL_SELECTED);
                }
                // v joins the selection with its text; setCellState also makes it visible.
                setCellState(v, CellState.CELL_SELECTED);
                selectedText.append(((TextView) v).getText());
                selectedCells.add(v);
                return true;
            }
            // The spelled text is compared with the answer ignoring case, lowercased in the
            // default locale; a space in the answer must be matched by a selected cell whose text
            // is a space.
            case DragEvent.ACTION_DRAG_ENDED: {
                Animation animation;
                if (answer.toLowerCase()
                        .equals(selectedText.toString().toLowerCase())) {
                    animation = winAnimation;
                    applyCellStateToSelection(CellState.CELL_WIN);
                    // On a win the answer cells get the answer's own characters, so their case
                    // follows the answer even when another path spelled it.
                    for (int i = 0; i < answerCells.size(); ++i) {
                        ((TextView) answerCells.get(i)).setText(
                                String.valueOf(answer.charAt(i)));
                    }
                } else {
                    animation = failAnimation;
                    applyCellStateToSelection(CellState.CELL_FAILED);
                }
                // animating stays true until onAnimationEnd, blocking new drags and the solution.
                for (Iterator<View> i = selectedCells.iterator(); i.hasNext(); ) {
                    animating = true;
                    i.next().startAnimation(animation);
                }
            }
            // The end of the drag falls through into these cases, which do nothing, so every event
            // reaches the shared return.
            case DragEvent.ACTION_DRAG_EXITED:
            case DragEvent.ACTION_DROP:
            case DragEvent.ACTION_DRAG_STARTED:
            case DragEvent.ACTION_DRAG_LOCATION:
        }
        return true;
    }

    /**
     * Runs for either animation: a fail clears all cell states and hides the connectors so a new
     * drag starts fresh, and a win replaces this fragment with the win screen.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        solutionButton.setVisibility(View.VISIBLE);
        animating = false;
        if (failAnimation == animation) {
            for (View[] area : cells) {
                for (View cell : area) {
                    setCellState(cell, CellState.CELL_UNSELECTED);
                }
            }
            hideConnectors();
        } else if (winAnimation == animation) {
            YouWinFragment youWinFragment = new YouWinFragment();
            Bundle bundle = new Bundle();
            // The win screen gets this game's index in gameClasses and the class name to start it
            // again.
            bundle.putInt("game_number", 2);
            bundle.putString("gameClass", gameClasses[2].getCanonicalName());
            // The restart button is hidden but left enabled.
            restartButton.setVisibility(View.INVISIBLE);
            restartButton.setEnabled(true);
            youWinFragment.setArguments(bundle);
            getFragmentManager().beginTransaction().replace(R.id.fragment_pons_game, youWinFragment).commit();

        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * The solution button is hidden while an animation plays and shown again when it ends.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        solutionButton.setVisibility(View.INVISIBLE);
    }

}
