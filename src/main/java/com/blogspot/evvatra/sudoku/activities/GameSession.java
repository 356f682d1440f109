/*
 * Holds the process's single game in static fields: the current board, an undo stack, and a store
 * keyed "game" for persisting a board through a Context. setGame, which loadGame also uses,
 * replaces the board and starts a fresh undo stack with that board as its first entry. saveGame
 * persists the board and sets it as current, but leaves the undo stack as it is.
 */
package com.blogspot.evvatra.sudoku.activities;

import android.content.Context;

import com.blogspot.evvatra.ui.SerializableProperty;
import com.blogspot.evvatra.sudoku.engine.Board;
import com.blogspot.evvatra.sudoku.engine.UndoStack;

public class GameSession {
    private static UndoStack currentState;
    private static Board currentGame;

    private static SerializableProperty levelStore = new SerializableProperty("game", null);

    public static boolean hasGame() {
        return currentGame != null;
    }

    public static Board getGame() {
        return currentGame;
    }

    public static Board loadGame(Context context) {
        return setGame((Board) levelStore.get(context));
    }

    public static void saveGame(Context context, Board board) {
        currentGame = board;
        levelStore.set(context, board);
    }

    public static Board setGame(Board board) {
        currentGame = board;
        currentState = new UndoStack();
        currentState.push(board);
        return currentGame;
    }

    public static UndoStack getState() {
        return currentState;
    }
}
