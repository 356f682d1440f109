/*
 * Visitor that adds every cell whose shown value equals the target to a caller-owned set.
 */
package com.blogspot.evvatra.sudoku.engine;

import java.util.Set;

class ValueMatchCollector implements CellVisitor {
    final Board board;
    private final Integer targetValue;
    private final Set matches;

    ValueMatchCollector(Board board, Integer targetValue, Set matches) {
        this.board = board;
        this.targetValue = targetValue;
        this.matches = matches;
    }

    @Override
    public void visit(Cell cell) {
        // Compares plain ints, so boxed values match by number rather than identity; the target
        // must not be null.
        if (cell.getValue() != null && cell.getValue().intValue() == targetValue.intValue()) {
            matches.add(cell);
        }
    }
}
