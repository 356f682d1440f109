/*
 * Holds one row of the boards table as a mutable object, built by BoardMapper from a cursor and
 * saved back through the DAO.
 */
package com.blogspot.evvatra.sudoku.data;

import com.blogspot.evvatra.database.Entity;
import com.blogspot.evvatra.sudoku.engine.Level;

import java.util.Date;

public class BoardRecord implements Entity {
  /**
   * The id is a Long so that it can be null until the DAO assigns one through setId.
   */
  private Long id;
  private int type;
  private Level level;
  /**
   * Every wrapper-typed field may be null, matching the SQL NULL columns that readBoard maps to
   * null.
   */
  private Integer no;
  private String description;
  /**
   * solution and hints are raw blobs that BoardRepository decodes as big integers; the arrays are
   * stored and returned as given, not copied.
   */
  private byte[] solution;
  private byte[] hints;
  private Integer difficulty;
  private Integer boardPoints;
  private Integer solutionPoints;
  /**
   * Rebuilt from epoch milliseconds when read; null until the puzzle has been solved and recorded.
   */
  private Date solutionTime;

  @Override
  public Long getId() {
    return id;
  }

  public BoardRecord(Long id, int type, Level level, Integer no, String description, byte[] solution, byte[] hints,
                     Integer difficulty, Integer boardPoints, Integer solutionPoints, Date solutionTime) {
    this.id = id;
    this.type = type;
    this.level = level;
    this.no = no;
    this.description = description;
    this.solution = solution;
    this.hints = hints;
    this.difficulty = difficulty;
    this.boardPoints = boardPoints;
    this.solutionPoints = solutionPoints;
    this.solutionTime = solutionTime;
  }

  @Override
  public void setId(Long id) {
    this.id = id;
  }

  public Integer getDifficulty() {
    return difficulty;
  }

  public byte[] getSolution() {
    return solution;
  }

  public byte[] getHints() {
    return hints;
  }

  public int getType() {
    return type;
  }

  public Level getLevel() {
    return level;
  }

  public Integer getNo() {
    return no;
  }

  public String getDescription() {
    return description;
  }

  public Integer getBoardPoints() {
    return boardPoints;
  }

  public Integer getSolutionPoints() {
    return solutionPoints;
  }

  /**
   * solutionPoints and solutionTime are the only fields besides the id that can change after
   * construction; recordSolution sets both before saving.
   */
  public void setSolutionPoints(Integer solutionPoints) {
    this.solutionPoints = solutionPoints;
  }

  public Date getSolutionTime() {
    return solutionTime;
  }

  public void setSolutionTime(Date solutionTime) {
    this.solutionTime = solutionTime;
  }
}
