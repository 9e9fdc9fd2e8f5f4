/*
 * Robolectric tests of the 2048 activity. Each test starts a fresh MainActivity, sets a known
 * board with setBoard(), then swipes on the grid or calls move(). It then checks getBoard(), the
 * images shown and the score texts. A changed move adds one random tile, so the tests check only
 * the merged cells and tile counts, never where the new tile lands. Undo, reset and the stored top
 * score are checked, the last across a second start.
 */
package com.lanlevio.t2048_o;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private int tileShown(int cell) {
        ViewGroup grid = (ViewGroup) activity.findViewById(R.id.GridLayout1);
        ImageView image = (ImageView) grid.getChildAt(cell).findViewById(R.id.image);
        // Reads back the drawable resource that the cell's ImageView was last set from.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int tiles() {
        int tiles = 0;
        for (int number : activity.getBoard()) {
            if (number != 0) tiles++;
        }
        return tiles;
    }

    private void swipe(float fromX, float fromY, float toX, float toY) {
        ViewGroup grid = (ViewGroup) activity.findViewById(R.id.GridLayout1);
        // Only DOWN and UP are sent, since onTouch reads nothing else.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void boardStartsWithTwoTiles() {
        ViewGroup grid = (ViewGroup) activity.findViewById(R.id.GridLayout1);
        // onCreate inflated one child view per cell.
        assertEquals(16, grid.getChildCount());
        int twos = 0, empties = 0;
        for (int cell = 0; cell < 16; cell++) {
            int tile = tileShown(cell);
            // Each of a new game's two tiles is a 2 or a 4.
            if (tile == R.drawable.but2 || tile == R.drawable.but4) twos++;
            if (tile == R.drawable.but_empty) empties++;
        }
        assertEquals(2, twos);
        assertEquals(14, empties);
        assertEquals("0", text(R.id.score));
        assertEquals("0", text(R.id.topScore));
    }

    @Test
    public void swipeMergesTowardItAndAddsOneTile() {
        activity.setBoard(new int[] { 0, 2, 0, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
        // dx = -280 and dy = 20, so this is a LEFT swipe.
        swipe(300, 100, 20, 120);

        // The 2s at cells 1 and 3 slide and merge into a 4 at cell 0, scoring 4. The added tile
        // makes two tiles.
        assertEquals(4, activity.getBoard()[0]);
        assertEquals(R.drawable.but4, tileShown(0));
        assertEquals("4", text(R.id.score));
        assertEquals(2, tiles());

        activity.setBoard(new int[] { 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
        // A lone 4 already at the left edge leaves the board unchanged, so no tile is added and
        // the score stays 4.
        swipe(300, 100, 20, 120);
        assertEquals(1, tiles());
        assertEquals("4", text(R.id.score));
    }

    @Test
    public void topScoreIsRaisedAndKept() {
        activity.setBoard(new int[] { 8, 8, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
        // 8 and 8 merge into 16, which raises the score and the top score.
        activity.move(MainActivity.LEFT);
        assertEquals("16", text(R.id.topScore));

        // A second activity shows 16, so the top score comes back from storage, not from the old
        // instance.
        start();
        assertEquals("16", text(R.id.topScore));
        assertEquals(16, new TopScore(activity).getTopScore());
    }

    @Test
    public void resetStartsANewGameWithNothingToUndo() {
        activity.setBoard(new int[] { 8, 8, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
        activity.move(MainActivity.LEFT);
        activity.findViewById(R.id.resetBtn).performClick();

        assertEquals("0", text(R.id.score));
        assertEquals(2, tiles());
        int[] board = activity.getBoard();
        // After reset the history is empty, so undo leaves the board as it is.
        activity.findViewById(R.id.gobackBtn).performClick();
        assertArrayEquals(board, activity.getBoard());
    }

    @Test
    public void goBackRestoresTheMoveBefore() {
        int[] before = { 2, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
        activity.setBoard(before);
        // 2 2 merges into 4 and a random tile is added. Undo restores the board, the score and the
        // images.
        activity.move(MainActivity.LEFT);
        activity.findViewById(R.id.gobackBtn).performClick();

        assertArrayEquals(before, activity.getBoard());
        assertEquals("0", text(R.id.score));
        assertEquals(R.drawable.but2, tileShown(1));
    }

    @Test
    public void tilesMergeOnceAMoveInEachDirection() {
        // Row 0 (2 2 2 2) becomes 4 4, each tile merging once. Row 1 (4 4 8) becomes 8 8, not 16.
        // The score is 8 + 8 = 16.
        activity.setBoard(new int[] { 2, 2, 2, 2, 4, 4, 8, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
        assertTrue(activity.move(MainActivity.LEFT));
        int[] board = activity.getBoard();
        // These four cells are all occupied after the move, so the random tile cannot land on
        // them.
        assertArrayEquals(new int[] { 4, 4, 8, 8 }, new int[] { board[0], board[1], board[4], board[5] });
        assertEquals(16, activity.score);

        // 2 _ _ 2 moving RIGHT merges at cell 3, the edge that the move goes toward.
        activity.setBoard(new int[] { 2, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
        activity.move(MainActivity.RIGHT);
        assertEquals(4, activity.getBoard()[3]);

        // Cells 4 and 12 are in column 0, so UP merges them at cell 0.
        activity.setBoard(new int[] { 0, 0, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0, 2, 0, 0, 0 });
        activity.move(MainActivity.UP);
        assertEquals(4, activity.getBoard()[0]);

        // Cells 1 and 5 are in column 1, so DOWN merges them at its bottom cell, 13.
        activity.setBoard(new int[] { 0, 2, 0, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
        activity.move(MainActivity.DOWN);
        assertEquals(4, activity.getBoard()[13]);
    }
}
