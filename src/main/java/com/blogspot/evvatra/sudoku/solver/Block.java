/*
 * Pre-builds the nine 3×3 Sudoku boxes once, at class load, as shared instances. Each box lists
 * its nine cells as shared Location objects, both as a 3×3 grid and as a flat row-major array.
 */
package com.blogspot.evvatra.sudoku.solver;

public class Block {

    public static final Block[][] BLOCK_GRID = new Block[3][3];
    public static final Block[] BLOCKS = new Block[9];

    static {
        for (int row = 0; row < 9; row += 3) {
            for (int col = 0; col < 9; col += 3) {
                Block block = new Block(row, col);
                BLOCK_GRID[row / 3][col / 3] = block;
                // Blocks are numbered row-major by box. For example, the box starting at row 3,
                // column 6 gets (3/3)*3 + 6/3 = 5.
                BLOCKS[(row / 3) * 3 + (col / 3)] = block;
            }
        }
    }

    public final Location[][] cellGrid = new Location[3][3];
    public final Location[] cells = new Location[9];

    /**
     * Takes the box's top-left cell. Row 4 or column 7 would give a box that straddles the
     * standard boxes.
     */
    public Block(final int boxFirstRow, final int boxFirstCol) {
        for (int row = boxFirstRow; row < boxFirstRow + 3; row++) {
            for (int col = boxFirstCol; col < boxFirstCol + 3; col++) {
                cellGrid[row - boxFirstRow][col - boxFirstCol] = Location.of(row, col);
                cells[(row - boxFirstRow) * 3 + (col - boxFirstCol)] = Location.of(row, col);
            }
        }
    }

}
