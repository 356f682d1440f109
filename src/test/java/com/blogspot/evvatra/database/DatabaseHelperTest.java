/*
 * Checks DatabaseHelper and the Dao from AbstractDaoFactory on a one-table schema under
 * Robolectric: insert, update, lookup by id, filtered queries, a refused row, and an upgrade that
 * leaves the table empty.
 */
package com.blogspot.evvatra.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    /**
     * Minimal Entity: the id is null until the row is saved.
     */
    static class Score implements Entity {
        Long id;
        Integer points;

        Score(Long id, Integer points) {
            this.id = id;
            this.points = points;
        }

        @Override
        public Long getId() {
            return id;
        }

        @Override
        public void setId(Long id) {
            this.id = id;
        }
    }

    /**
     * fromCursor reads the columns by position, id at 0 and points at 1, in the order they are
     * declared here.
     */
    static final TableDesc SCORES = new TableDesc("scores",
            new ColumnDesc("_id", ColumnType.ID, false),
            new ColumnDesc("points", ColumnType.INTEGER, true)) {
        @Override
        public Object fromCursor(Cursor cursor) {
            return new Score(cursor.getLong(0), cursor.getInt(1));
        }

        @Override
        public void toValues(ContentValues values, Object entity) {
            values.put(columns[0].getName(), ((Score) entity).points);
        }
    };

    @Test
    public void schemaIsCreatedAndUpgradeEmptiesIt() {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication(), "scores", 1, SCORES);
        // The empty braces create an anonymous subclass, so the factory is instantiated directly
        // with this one table.
        Dao dao = new AbstractDaoFactory(helper, SCORES) {
        }.getDao("scores");

        Score score = new Score(null, 40);
        // A save without id inserts and writes the new id back into the entity.
        long id = dao.save(score);
        assertEquals(Long.valueOf(id), score.getId());
        score.points = 55;
        // The entity now has an id, so this save updates the same row; the read back shows 55.
        dao.save(score);
        assertEquals(Integer.valueOf(55), ((Score) dao.get(id)).points);
        // Example: only the row with 55 is above 50, and no row is above 60.
        assertEquals(1, dao.getBy("points > ?", "50").size());
        assertTrue(dao.getBy("points > ?", "60").isEmpty());
        // a NOT NULL column refuses the row: the save fails and the entity keeps no id
        Score refused = new Score(null, null);
        try {
            dao.save(refused);
            fail();
        } catch (SQLException expected) {
            assertNull(refused.getId());
        }

        SQLiteDatabase db = helper.getWritableDatabase();
        // Upgrading from version 1 to 2 leaves the table empty; getBy with a null filter returns
        // all rows, of which there are none.
        helper.onUpgrade(db, 1, 2);
        assertTrue(dao.getBy(null).isEmpty());
    }
}
