package com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.snake;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Lays the answer on the board along a random path of orthogonal neighbours that never meets
 * itself, backtracking where a path runs into a dead end. Its cells get the answer's characters and
 * its grid places go into the fragment's answerRows and answerColumns.
 */
final class AnswerPathGenerator {
    private static final int[][] STEPS = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};

    private final SnakeFragment fragment;
    private final boolean[][] used;

    AnswerPathGenerator(SnakeFragment fragment) {
        this.fragment = fragment;
        used = new boolean[fragment.cells.length][fragment.cells[0].length];
    }

    /** The answer's cells, in answer order. */
    LinkedList<View> generate() {
        List<Integer> starts = new ArrayList<>();
        for (int i = 0; i < used.length * used[0].length; i++) {
            starts.add(i);
        }
        Collections.shuffle(starts, fragment.random);
        for (int start : starts) {
            if (extend(0, start / used[0].length, start % used[0].length)) {
                break;
            }
        }
        LinkedList<View> path = new LinkedList<>();
        for (int i = 0; i < fragment.answerRows.length; i++) {
            TextView cell = (TextView) fragment.cells[fragment.answerRows[i]][fragment.answerColumns[i]];
            cell.setText(String.valueOf(fragment.answer.charAt(i)));
            path.add(cell);
        }
        return path;
    }

    /** Puts character step on the cell and the rest of the answer after it; false when they do not fit. */
    private boolean extend(int step, int row, int column) {
        if (step == fragment.answerRows.length) {
            return true;
        }
        if (row < 0 || row >= used.length || column < 0 || column >= used[0].length || used[row][column]) {
            return false;
        }
        used[row][column] = true;
        fragment.answerRows[step] = row;
        fragment.answerColumns[step] = column;
        List<int[]> steps = new ArrayList<>(List.of(STEPS));
        Collections.shuffle(steps, fragment.random);
        for (int[] next : steps) {
            if (extend(step + 1, row + next[0], column + next[1])) {
                return true;
            }
        }
        used[row][column] = false;
        return false;
    }
}
