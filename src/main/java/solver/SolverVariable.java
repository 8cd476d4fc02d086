/*
 * Represents one variable of a linear system: an id used for ordering, strength levels, a goal
 * strength vector that PriorityGoalRow reads and writes, and a list of the rows that reference it.
 * Those rows are notified when the variable gets a final value or a new defining row, after which
 * the list is emptied; reset returns the object to a blank state for reuse.
 */
package solver;

import java.util.Arrays;

public class SolverVariable implements Comparable {
    public static int idCounter = 1;
    public float constant;
    public float[] goalStrengthVector = new float[9];
    public boolean inGoal = false;
    public int id = -1;
    public int strength = 0;
    public boolean isFinal = false;
    public float[] strengthVector = new float[9];
    /**
     * Only the first rowCount entries are live; addRow keeps them free of duplicates and doubles
     * the array when it is full.
     */
    public LinearRow[] rows = new LinearRow[16];
    public int rowCount = 0;
    public int definitionId = -1;
    public int usageCount = 0;
    public int kind;

    /**
     * Orders by id through subtraction, so a larger id sorts later.
     */
    @Override
    public int compareTo(Object o) {
        return this.id - ((SolverVariable) o).id;
    }

    public SolverVariable(int kind) {
        this.kind = kind;
    }

    public final void addRow(LinearRow linearRow) {

        for (int i = 0; i < rowCount; i++) {
            if (rows[i] == linearRow) return;
        }
        if (rowCount >= rows.length) {
            rows = Arrays.copyOf(rows, rows.length * 2);
        }
        rows[rowCount] = linearRow;
        rowCount++;

    }

    /**
     * Shifts later rows left so order is kept; a row not held changes nothing.
     */
    public final void removeRow(LinearRow linearRow) {
        for (int i = 0; i < rowCount; i++) {
            if (rows[i] == linearRow) {
                for (int j = i; j < rowCount - 1; j++) {
                    rows[j] = rows[j + 1];
                }
                rowCount--;
                return;
            }
        }
    }

    /**
     * Sets kind to 5 and nulls the live row slots; strengthVector is not touched.
     */
    public void reset() {
        this.kind = 5;
        this.strength = 0;
        this.id = -1;
        this.definitionId = -1;
        this.constant = 0.0f;
        this.isFinal = false;
        for (int i = 0; i < this.rowCount; i++) {
            this.rows[i] = null;
        }
        this.rowCount = 0;
        this.usageCount = 0;
        this.inGoal = false;
        Arrays.fill(this.goalStrengthVector, 0);
    }

    /**
     * Each row is notified with the value already stored and the variable already final, then the
     * list is emptied; the loop runs over the count taken before any notification.
     */
    public void setFinalValue(LinearSystem linearSystem, float f) {
        this.constant = f;
        this.isFinal = true;
        int i = this.rowCount;
        this.definitionId = -1;
        for (int i2 = 0; i2 < i; i2++) {
            this.rows[i2].updateFromFinalVariable(linearSystem, this, false);
        }
        this.rowCount = 0;
    }

    /**
     * Each referencing row substitutes linearRow through updateFromRow, as PriorityGoalRow does,
     * and the list is then emptied so this variable no longer tracks those rows.
     */
    public final void updateReferencesWithNewDefinition(LinearSystem linearSystem, LinearRow linearRow) {
        int i = this.rowCount;
        for (int i2 = 0; i2 < i; i2++) {
            this.rows[i2].updateFromRow(linearSystem, linearRow, false);
        }
        this.rowCount = 0;
    }

    @Override
    public String toString() {
        return "" + this.id;
    }
}
