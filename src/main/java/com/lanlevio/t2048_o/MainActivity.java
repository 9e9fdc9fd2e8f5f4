/*
 * Runs a 2048 board on Android. onCreate inflates sixteen cell images, turns swipes on the grid
 * into move() and wires the reset and undo buttons. The board is held as spaceList (empty cells)
 * and numberList (tiles): getBoard() expands them into a 16-int array and setBoard() rebuilds both
 * from one, so each move reads, computes and writes through that array. A move that changes the
 * board first pushes a History built from the current lists and score, which goBack() restores.
 * show() redraws every cell and both scores.
 */
package com.lanlevio.t2048_o;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Stack;

/**
 * The 2048 game. The board is the 4x4 cells of GridLayout1, numbered 0 to 15 row by row.
 */
public class MainActivity extends Activity {
    /**
     * Direction codes read by cell(). DOWN is its default case, so any value other than 0 to 2
     * acts as DOWN.
     */
    static final int LEFT = 0, RIGHT = 1, UP = 2, DOWN = 3;
    
    /** Tile images by value: empty, 2, 4, ... 4096, and 8192 (but81) for all beyond. */
    private static final int[] TILES = { R.drawable.but_empty, R.drawable.but2, R.drawable.but4,
            R.drawable.but8, R.drawable.but16, R.drawable.but32, R.drawable.but64,
            R.drawable.but128, R.drawable.but256, R.drawable.but512, R.drawable.but1024,
            R.drawable.but2048, R.drawable.but4096, R.drawable.but81 };
    
    /**
     * Filled in onCreate in grid order, so cells[i] shows board index i.
     */
    private ImageView[] cells = new ImageView[16];
    private TextView scoreText, topScoreText;
    private TopScore topScore;
    
    /**
     * Empty cells only. addNumber draws from it, so it must list exactly the cells that getBoard()
     * gives as 0.
     */
    private List<Integer> spaceList;
    private NumberList numberList;
    /**
     * Cleared by newGame(). It gains one entry per changed move, and goBack() pops one.
     */
    private Stack<History> historyStack = new Stack<History>();
    int score;
    Random random = new Random();
    /**
     * Where the current touch went down, kept from the DOWN event until the UP event.
     */
    private float downX, downY;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        scoreText = (TextView) findViewById(R.id.score);
        topScoreText = (TextView) findViewById(R.id.topScore);
        topScore = new TopScore(this);
        
        GridLayout grid = (GridLayout) findViewById(R.id.GridLayout1);
        for (int i = 0; i < 16; i++) {
            View item = getLayoutInflater().inflate(R.layout.item, grid, false);
            cells[i] = (ImageView) item.findViewById(R.id.image);
            grid.addView(item);
        }
        
        // A swipe goes the way of the larger of its two distances from down to up.
        grid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = event.getX();
                    downY = event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Only the net offset from down to up counts; any movement in between is
                    // ignored.
                    float dx = event.getX() - downX, dy = event.getY() - downY;
                    // Example: dx = -280, dy = 20 gives LEFT. Equal distances, including a tap
                    // with no movement, make no move.
                    if (Math.abs(dx) > Math.abs(dy)) {
                        move(dx > 0 ? RIGHT : LEFT);
                    } else if (Math.abs(dy) > Math.abs(dx)) {
                        move(dy > 0 ? DOWN : UP);
                    }
                }
                // The touch is always consumed; returning false on DOWN would stop the grid from
                // receiving the UP that ends the swipe.
                return true;
            }
        });
        findViewById(R.id.resetBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newGame();
            }
        });
        findViewById(R.id.gobackBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        newGame();
    }
    
    void newGame() {
        score = 0;
        historyStack.clear();
        // An all-zero board empties numberList and lists all sixteen cells as spaces, ready for
        // the two random tiles.
        setBoard(new int[16]);
        addNumber();
        addNumber();
        show();
    }
    
    void goBack() {
        // There is nothing to undo after a new game or before the first move that changed the
        // board.
        if (historyStack.isEmpty()) return;
        History history = historyStack.pop();
        spaceList = new ArrayList<Integer>(history.getSpaceList());
        // numberList is used as History returns it; the next move replaces it through setBoard
        // before any tile is added.
        numberList = history.getNumberList();
        score = history.getScore();
        show();
    }
    
    /**
     * Slides every line toward the direction; two equal tiles merge into one, each tile at most once
     * a move. Only a move that changed the board is kept in history and adds a tile.
     */
    boolean move(int direction) {
        int[] board = getBoard();
        int[] moved = new int[16];
        int gained = 0;
        for (int line = 0; line < 4; line++) {
            // to is the next free step from the edge. last is the value of the tile just placed
            // while it may still merge, and 0 once it has merged.
            int to = 0, last = 0;
            for (int from = 0; from < 4; from++) {
                int number = board[cell(direction, line, from)];
                if (number == 0) continue;
                // Example, row 2 2 2 2 moving LEFT: the first 2 goes to step 0, the second merges
                // it into 4, the third goes to step 1 and the fourth merges it. The result is 4 4
                // 0 0, and 8 is gained.
                if (number == last) {
                    moved[cell(direction, line, to - 1)] = number * 2;
                    gained += number * 2;
                    // Resetting last keeps a merged tile from merging again, so 4 4 8 ends as 8 8,
                    // not 16.
                    last = 0;
                } else {
                    moved[cell(direction, line, to++)] = number;
                    last = number;
                }
            }
        }
        // An unchanged board means the move is refused: no history entry, no new tile, and false
        // is returned.
        if (Arrays.equals(board, moved)) return false;
        
        // The state from before the move is pushed, score included, so goBack returns to it.
        historyStack.push(new History(spaceList, numberList, score));
        score += gained;
        setBoard(moved);
        // This runs after setBoard, so the new tile goes on a space of the moved board. A board
        // that changed always has one, since a slide or a merge leaves an empty cell.
        addNumber();
        show();
        return true;
    }
    
    /** The cell at a step of a line, counted from the edge that the tiles move toward. */
    private static int cell(int direction, int line, int step) {
        switch (direction) {
        case LEFT:
            return line * 4 + step;
        case RIGHT:
            return line * 4 + 3 - step;
        case UP:
            return step * 4 + line;
        default:
            return (3 - step) * 4 + line;
        }
    }
    
    int[] getBoard() {
        int[] board = new int[16];
        List<Integer> stuffs = numberList.getStuffList();
        // Entry i of the cell list is the cell of entry i of the value list; cells not listed stay
        // 0.
        for (int i = 0; i < stuffs.size(); i++) {
            board[stuffs.get(i)] = numberList.getNumberList().get(i);
        }
        return board;
    }
    
    void setBoard(int[] board) {
        spaceList = new ArrayList<Integer>();
        numberList = new NumberList(new ArrayList<Integer>(), new ArrayList<Integer>());
        for (int i = 0; i < 16; i++) {
            if (board[i] == 0) {
                spaceList.add(i);
            } else {
                // Cells are visited in ascending order, so both lists come out sorted by cell.
                numberList.add(i, board[i]);
            }
        }
    }
    
    /** A 2, or now and then a 4, on a random empty cell. */
    private void addNumber() {
        // remove(int) removes by index and returns the chosen cell. nextInt throws on an empty
        // list, but every caller reaches this with at least one empty cell.
        int stuff = spaceList.remove(random.nextInt(spaceList.size()));
        // nextInt(10) == 0 holds for one value in ten, so a 4 appears about one time in ten.
        numberList.add(stuff, random.nextInt(10) == 0 ? 4 : 2);
    }
    
    private void show() {
        int[] board = getBoard();
        for (int i = 0; i < 16; i++) {
            // A power of two's trailing zeros give its exponent: 2 gives 1, 8 gives 3 and 2048
            // gives 11, matching the order of TILES.
            int tile = board[i] == 0 ? 0 : Integer.numberOfTrailingZeros(board[i]);
            // 8192 gives 13, the last index, and larger values are capped there, so all of them
            // show the last image.
            cells[i].setImageResource(TILES[Math.min(tile, TILES.length - 1)]);
        }
        // The top score is checked on every redraw, and undo can lower score but never this stored
        // top.
        if (score > topScore.getTopScore()) {
            topScore.setTopScore(score);
        }
        scoreText.setText(String.valueOf(score));
        topScoreText.setText(String.valueOf(topScore.getTopScore()));
    }
}
