/*
 * Hosts the Sudoku game screen. initGame builds the sidebar, the title bar and the board
 * repository, then branches on `action`. The branches start a stored level/board, reuse the
 * session game, reuse and reset it, load a saved game, or create an empty board. Every branch ends
 * in initGameControls, which creates a fresh GameController and BoardSolvedListener and wires them
 * into the title bar and sidebar. The board size depends on the real container size, so onResume
 * registers a layout listener while cellSize is null, and applyBoardSize pushes the computed sizes
 * to the board view, controller and keypad. Button handlers forward to the controller, onPause
 * saves the game, and onStop/onRestart pause and resume the timer.
 */
package com.blogspot.evvatra.sudoku.activities.game;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.blogspot.evvatra.ui.EnumProperty;
import com.blogspot.evvatra.ui.IntegerProperty;
import com.blogspot.evvatra.ui.ToastUtils;
import com.blogspot.evvatra.sudoku.R;
import com.blogspot.evvatra.sudoku.activities.AbstractSudokuActivity;
import com.blogspot.evvatra.sudoku.activities.GameSession;
import com.blogspot.evvatra.sudoku.data.BoardDao;
import com.blogspot.evvatra.sudoku.data.BoardRepository;
import com.blogspot.evvatra.sudoku.engine.Board;
import com.blogspot.evvatra.sudoku.engine.Level;
import com.blogspot.evvatra.sudoku.engine.ProgressListener;
import com.blogspot.evvatra.sudoku.engine.UndoStack;

public class GameActivity extends AbstractSudokuActivity {
    private static final String TAG = GameActivity.class.getSimpleName();

    /**
     * levelPref and boardPref record the level and board most recently started, and are written in
     * startNewGame.
     */
    private EnumProperty levelPref = new EnumProperty("level", Level.class, Level.VEASY);
    private IntegerProperty boardPref = new IntegerProperty("board", 1);
    IntegerProperty pointsPref = new IntegerProperty("points", 0);
    IntegerProperty boardsPref = new IntegerProperty("boards", 0);

    // Start parameters, read from the intent extras
    int action = 301;
    /**
     * Stays null unless the intent carries a "level" extra. With the default action 301 it is
     * still passed unchanged to startNewGame.
     */
    Level level;
    /**
     * Board number used with action 301. It defaults to 1 when the intent has no "board" extra.
     */
    int board = 1;

    // The game
    GameController gameController;
    /**
     * Replaced in every initGameControls call and shared by the controller, the sidebar and
     * prompt.
     */
    private ProgressListener progressListener;
    TitleBar titleBar;

    // Dynamic sized objects
    private Integer boardSize;
    /**
     * Null until computeBoardSize runs. onResume treats null as "layout not measured yet" and
     * registers a listener.
     */
    private Integer cellSize;

    private GameSidebar gameControls;

    /**
     * Game repository
     */
    BoardRepository repository;

    /**
     * Back closes the activity and reports the event as handled.
     */
    @Override
    protected Boolean shouldInterceptBack() {
        finish();
        return true;
    }

    @Override
    protected Integer getOptionsMenuResId() {
        return R.menu.menu;
    }

    @Override
    protected boolean handleExtraMenuItem(int itemId) {
        return false;
    }

    /**
     * The game is saved only if a controller exists, because an action other than 301 to 305
     * never builds one.
     */
    @Override
    protected void onPause() {
        Log.e(TAG, "onPause");
        super.onPause();
        if (gameController != null) {
            gameController.save(this);
        }
    }

    /**
     * The timer pauses before the super call, and onRestart, which Android calls only after
     * onStop, resumes it.
     */
    @Override
    protected void onStop() {
        titleBar.pauseTimer();
        super.onStop();
    }

    @Override
    protected void onRestart() {
        Log.e(TAG, "onRestart");
        titleBar.resumeTimer();
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once cellSize is set, later resumes register no further layout listener.
        if (cellSize == null) {
            final View boardLayout = findViewById(R.id.board_container_low);
            ViewTreeObserver vto = boardLayout.getViewTreeObserver();
            LayoutReadyListener listener = new LayoutReadyListener(this, boardLayout);
            vto.addOnGlobalLayoutListener(listener);
        }
    }

    /**
     * Wide containers get three quarters of their height, tall ones get their full width, and a
     * cell is a tenth of the board. Example: a 1000×1200 container has ratio 1.2, so the board is
     * 900 and a cell is 90. A 1000×1500 container has ratio 1.5, so the board is 1000 and a cell
     * is 100. Integer division truncates the cell size.
     */
    final void computeBoardSize() {
        View boardLayout = findViewById(R.id.board_container_low);
        double ratio = (double) boardLayout.getHeight() / boardLayout.getWidth();
        if (ratio < 1.3) {
            // Wide containers: use three quarters of the height
            boardSize = (int) ((double) boardLayout.getHeight() * 0.75);
        } else {
            boardSize = boardLayout.getWidth();
        }
        cellSize = boardSize / 10;
    }

    /**
     * Does nothing until computeBoardSize has set boardSize. Only the board view's height is
     * changed. It relies on gameController being non-null, which holds only after one of actions
     * 301–305 ran in initGame.
     */
    final void applyBoardSize() {
        if (boardSize != null) {
            View view = findViewById(R.id.board_board);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = boardSize;
            view.setLayoutParams(layoutParams);
            gameController.setCellSize(cellSize);

            gameControls.setKeypadTextSize(cellSize);

            gameController.redraw();
        }
    }

    /**
     * Height-to-width ratio of the default display in pixels.
     */
    private double getScreenRatio() {
        Display display = getWindowManager().getDefaultDisplay();
        return ((double) display.getHeight()) / ((double) display.getWidth());
    }

    void initGame() {
        // Fullscreen is forced only below API 16 and on displays less than 1.6 times taller than
        // wide. For example, 1024×768 has ratio 1.33 and goes fullscreen, while 800×480 has ratio
        // 1.67 and does not.
        if ((Build.VERSION.SDK_INT < 16) && (getScreenRatio() < 1.6)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        
        // The sidebar and title bar must exist before the switch, because startNewGame,
        // newEmptyGame and initGameControls all use them.
        this.gameControls = new GameSidebar(this);
        this.titleBar = new TitleBar(this);
        this.gameControls.run();
        Log.d(TAG, "onCreate GameRepository START");
        repository = new BoardRepository(new BoardDao(this));
        Log.d(TAG, "onCreate GameRepository END");
        // An action outside 301–305 builds no controller, which leaves gameController null.
        switch (action) {
            case 301:
                startNewGame(level, board);
                break;
            case 302:
                initGameControls(GameSession.getGame(), GameSession.getState());
                break;
            case 303:
                initGameControls(GameSession.getGame(), GameSession.getState());
                // For 303 the reset runs after wiring, because resetGame needs both the title
                // bar's timer and the new controller.
                resetGame((View) null);
                break;
            case 304:
                initGameControls(GameSession.loadGame(this), GameSession.getState());
                break;
            case 305:
                newEmptyGame();
                break;
        }
        Log.d(TAG, "onCreate END");
    }

    public void prompt(View v) {

        // The hint reports through the same progress listener that the controller and sidebar were
        // given.
        gameController.giveHint(this, progressListener);
    }

    public void clearField(View v) {

        gameController.clearField(this);
    }

    public void resetGame(MenuItem mi) {
        resetGame((View) null);
    }

    public void resetGame(View view) {

        // The timer is restarted together with the board reset, so the elapsed time starts over
        // with the new attempt.
        titleBar.restartTimer();
        gameController.resetGame();
    }

    public void undo(View v) {
        gameController.undo();
    }

    public void redo(View v) {
        gameController.redo();
    }

    public void options(View v) {
        finish();
    }

    public void fillNotes(View v) {
        gameController.fillNotes();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 202 is handled, and requestCode is ignored. The extras name the level
        // and board to start, and the board defaults to 1.
        switch (resultCode) {
            case 202:
                Level level = (Level) data.getSerializableExtra("level");
                int board = data.getIntExtra("board", 1);
                startNewGame(level, board);
                break;
            default:
                break;
        }
    }

    private void newEmptyGame() {

        Log.d(TAG, "newEmptyGame START");

        // The empty board is stored in GameSession first, then the sidebar's saved highlight,
        // error-check and auto-put settings are applied to it before wiring.
        Board board = GameSession.setGame(repository.createEmptyBoard());
        board.setHighlightMode(gameControls.loadHighlightMode(this));
        board.setErrorCheckMode(gameControls.loadErrorBlockMode(this));
        board.setSelectedValue(gameControls.loadAutoPut(this));
        initGameControls(board, GameSession.getState());

        ToastUtils.show(this, R.string.game_new_empty_board);

        Log.d(TAG, "newEmptyGame END");
    }

    private void startNewGame(Level level, int board) {
        Log.d(TAG, "newGame START. level=" + level + ", board=" + board);


        // The chosen level and board are stored as preferences before the board is loaded.
        levelPref.set(this, level);
        boardPref.set(this, board);


        Board game = GameSession.setGame(repository.loadBoard(level, board));
        game.setHighlightMode(gameControls.loadHighlightMode(this));
        game.setErrorCheckMode(gameControls.loadErrorBlockMode(this));
        game.setSelectedValue(gameControls.loadAutoPut(this));
        initGameControls(game, GameSession.getState());

        // The toast shows the hint text followed directly by the board number.
        ToastUtils.show(this, "" + getResources()
                .getText(R.string.game_board_hint) + board);

        Log.d(TAG, "newGame END");
    }

    public void clearNotes(View v) {

        gameController.clearNotes();
    }

    public void solve(View view) {

        gameController.solve();
    }

    /**
     * Each call replaces the previous controller and listener. Only the showLevel branch starts a
     * timer, so a user-entered board shows the custom title layout without creating one.
     */
    private void initGameControls(Board game, UndoStack undoStack) {

        Log.d(TAG, "initGemeControls START");

        this.progressListener = new BoardSolvedListener(this);
        this.gameController = new GameController(this, game, undoStack, titleBar, gameControls, progressListener);

        // Customize the title bar and the side bar buttons
        if (gameController.getBoard().isUserEntered()) {
            titleBar.showCustomLayout(this);
        } else {
            titleBar.showLevel(this, gameController.getLevel(), game.puzzleNumber,
                    game.getElapsedTime(), gameController);
        }
        gameControls.setupListeners(this, gameController, progressListener);
        gameControls.refresh(game, undoStack);
        if (game.isUserEntered()) {
            gameControls.switchToEmptyGameMode();
        } else {
            gameControls.switchToGameMode();
        }
        Log.d(TAG, "initGemeControls END");
    }

    public void switchToGameMode(final View view) {

        // After the controller switches modes, the sidebar follows the board type. For a regular
        // board the title bar is refreshed, which also replaces its timer with one starting from
        // the board's elapsed time.
        gameController.switchToGameMode(this);
        if (gameController.getBoard().isUserEntered()) {
            gameControls.switchToEmptyGameMode();
        } else {
            gameControls.switchToGameMode();
            titleBar.showLevel(this, gameController.getLevel(),
                    gameController.getBoard().puzzleNumber,
                    gameController.getBoard().getElapsedTime(), gameController);
        }
    }

    public void openMenu(final View v) {

        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.openDrawer(findViewById(R.id.left_drawer));
    }

    public void checkErrors(final View v) {

        // Only reports through a toast whether the board has wrong entries. Nothing on the board
        // is changed.
        if (gameController.getBoard().hasWrongEntries()) {
            ToastUtils.show(this, R.string.error_on_board);
        } else {
            ToastUtils.show(this, R.string.no_errors_on_board);
        }
    }

    public void rate(View v) {

        // Tries the store-app URI first. If starting it throws, for example because no app handles
        // that scheme, it opens the web page instead.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.blogspot.evvatra.sudoku")));
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.blogspot.evvatra.sudoku")));
        }
    }

    public void exit(final View view) {

        // Sends the task to the background instead of finishing, so the activity is not destroyed
        // here.
        moveTaskToBack(true);
    }
}
