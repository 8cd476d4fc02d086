/*
 * Keeps a goal row as a list of variables sorted by id, each carrying a nine-entry
 * goalStrengthVector compared from index 8 down, so a higher index outweighs all lower ones.
 * addError seeds a variable's vector with 1 at its own strength and adds it; updateFromRow
 * substitutes a definition row by adding scaled vectors and dropping variables whose entries
 * cancel; getPivotCandidate then picks the variable whose vector is smallest in that order.
 * addToGoal and removeFromGoal keep each variable's inGoal flag in step with membership, and ref
 * is a scratch holder each method overwrites.
 */
package solver;

import cache.Cache;

import java.util.Arrays;
import java.util.Comparator;

public class PriorityGoalRow extends LinearRow {
    /**
     * Only the first size entries are live, kept in ascending id order.
     */
    public SolverVariable[] rows;
    /**
     * Scratch space for re-sorting rows, kept at least as long as rows.
     */
    public SolverVariable[] sortBuffer;
    public int size;
    public VariableRef ref;

    @Override
    public void addError(SolverVariable solverVariable) {
        this.ref.variable = solverVariable;
        // Old strengths are wiped first, so strength 3 gives 1.0 at index 3 and 0 elsewhere.
        Arrays.fill(solverVariable.goalStrengthVector, 0.0f);
        solverVariable.goalStrengthVector[solverVariable.strength] = 1.0f;
        addToGoal(solverVariable);
    }

    /**
     * Among variables with zArr[id] false, returns the one whose vector is smallest read from
     * index 8 down, provided its highest non-zero entry is negative; null if none qualifies. The
     * sign check runs only for the first candidate, since anything smaller than a negative-led
     * vector at its first differing index is itself negative-led. Ties keep the earlier entry, the
     * lower id. Example: top entries -2 and -1 with zeros below pick the -2 one.
     */
    @Override
    public SolverVariable getPivotCandidate(LinearSystem linearSystem, boolean[] zArr) {
        int i = -1;
        for (int i3 = 0; i3 < this.size; i3++) {
            SolverVariable solverVariable = this.rows[i3];
            if (!zArr[solverVariable.id]) {
                this.ref.variable = solverVariable;
                boolean z = true;
                int i4 = 8;
                if (i == -1) {
                    // the highest non-zero strength must be negative
                    while (true) {
                        // An all-zero vector reaches i4 < 0 and is rejected.
                        if (i4 < 0) {
                            z = false;
                            break;
                        }
                        float f = this.ref.variable.goalStrengthVector[i4];
                        if (f > 0.0f) {
                            z = false;
                            break;
                        } else if (f < 0.0f) {
                            break;
                        }
                        i4--;
                    }
                } else {
                    // the highest differing strength must be smaller than the current candidate's
                    SolverVariable current = this.rows[i];
                    while (true) {
                        // Equal vectors reach i4 < 0 and do not replace the current candidate.
                        if (i4 < 0) {
                            z = false;
                            break;
                        }
                        float f = this.ref.variable.goalStrengthVector[i4];
                        float f2 = current.goalStrengthVector[i4];
                        if (f == f2) {
                            i4--;
                            continue;
                        }
                        if (!(f < f2)) {
                            z = false;
                        }
                        break;
                    }
                }
                if (z) {
                    i = i3;
                }
            }
        }
        return i == -1 ? null : this.rows[i];
    }

    /**
     * For each variable of linearRow with coefficient value, value times the defined variable's
     * vector goes into that variable's vector, and linearRow's constant times value into
     * constantValue; the defined variable linearRow.variable is removed afterwards. A row without
     * a defined variable is ignored.
     */
    @Override
    public void updateFromRow(LinearSystem linearSystem, LinearRow linearRow, boolean z) {
        SolverVariable solverVariable = linearRow.variable;
        if (solverVariable == null) {
            return;
        }
        LinearRow.RowVariables rowVariables = linearRow.variables;
        int count = rowVariables.getCurrentSize();
        for (int i = 0; i < count; i++) {
            SolverVariable rowVariable = rowVariables.getVariable(i);
            float value = rowVariables.getVariableValue(i);
            this.ref.variable = rowVariable;
            boolean z2 = rowVariable.inGoal;
            boolean z3 = true;
            // Already in the goal: accumulate, snap entries below 1e-4 in magnitude to 0, and drop
            // the variable once all nine are 0, e.g. 0.5 plus -0.5 times 1.0 cancels to 0.
            if (z2) {
                for (int i2 = 0; i2 < 9; i2++) {
                    float[] fArr = this.ref.variable.goalStrengthVector;
                    fArr[i2] = fArr[i2] + (solverVariable.goalStrengthVector[i2] * value);
                    if (Math.abs(this.ref.variable.goalStrengthVector[i2]) < 1.0E-4f) {
                        this.ref.variable.goalStrengthVector[i2] = 0.0f;
                    } else {
                        z3 = false;
                    }
                }
                if (z3) {
                    removeFromGoal(this.ref.variable);
                }
                // Reset so the addToGoal call below runs only for variables that were not yet in
                // the goal.
                z3 = false;
            } else {
                // Not yet in the goal: the vector is overwritten with the scaled definition rather
                // than added to, and the variable is then added.
                int i3 = 0;
                while (i3 < 9) {
                    if (solverVariable.goalStrengthVector[i3] != 0.0f) {
                        float f = solverVariable.goalStrengthVector[i3] * value;
                        if (Math.abs(f) < 1.0E-4f) {
                            f = 0.0f;
                        }
                        this.ref.variable.goalStrengthVector[i3] = f;
                    } else {
                        this.ref.variable.goalStrengthVector[i3] = 0.0f;
                    }
                    i3++;
                }
            }
            if (z3) {
                addToGoal(rowVariable);
            }
            this.constantValue += linearRow.constantValue * value;
        }
        removeFromGoal(solverVariable);
    }

    @Override
    public String toString() {
        String str = " goal -> (" + this.constantValue + ") : ";
        for (int i = 0; i < this.size; i++) {
            this.ref.variable = this.rows[i];
            str = str + this.ref + " ";
        }
        return str;
    }

    /**
     * Prints the nine strengths and id of the variable last stored in it; the row's toString
     * refills it for each live entry.
     */
    public class VariableRef {
        public SolverVariable variable;

        public VariableRef(PriorityGoalRow priorityGoalRow) {
        }

        @Override
        public String toString() {
            String str = "[ ";
            if (this.variable != null) {
                for (int i = 0; i < 9; i++) {
                    str = str + this.variable.goalStrengthVector[i] + " ";
                }
            }
            return str + "] " + this.variable;
        }
    }

    /**
     * Starts with room for 128 goal variables; addToGoal grows the arrays when they fill.
     */
    public PriorityGoalRow(Cache cache) {
        super(cache);
        this.rows = new SolverVariable[128];
        this.sortBuffer = new SolverVariable[128];
        this.size = 0;
        this.ref = new VariableRef(this);
    }

    /**
     * Empties the list by size alone; the variables keep their inGoal flags and vectors.
     */
    @Override
    public void clear() {
        this.size = 0;
        this.constantValue = 0.0f;
    }

    @Override
    public boolean isEmpty() {
        return this.size == 0;
    }

    /**
     * Appends, then restores id order only when the new id is below the previous last, by copying
     * the live entries into sortBuffer, sorting by id and copying back, so adding in rising id
     * order skips the sort. Growth doubles rows and sizes sortBuffer from the grown rows, e.g. 128
     * becomes 256 and 512. The variable is flagged inGoal and records this row through addRow,
     * which skips a row it already holds.
     */
    public final void addToGoal(SolverVariable solverVariable) {
        if (this.size + 1 > this.rows.length) {
            this.rows = Arrays.copyOf(this.rows, this.rows.length * 2);
            this.sortBuffer = Arrays.copyOf(this.rows, this.rows.length * 2);
        }
        this.rows[this.size] = solverVariable;
        this.size++;
        if (this.size > 1 && this.rows[this.size - 2].id > solverVariable.id) {
            for (int i = 0; i < this.size; i++) {
                this.sortBuffer[i] = this.rows[i];
            }
            Arrays.sort(this.sortBuffer, 0, this.size, new Comparator() {
                @Override
                public int compare(Object obj, Object obj2) {
                    return ((SolverVariable) obj).id - ((SolverVariable) obj2).id;
                }
            });
            for (int i2 = 0; i2 < this.size; i2++) {
                this.rows[i2] = this.sortBuffer[i2];
            }
        }
        solverVariable.inGoal = true;
        solverVariable.addRow(this);
    }

    /**
     * Removes the first occurrence by shifting later entries left, which keeps id order; for a
     * variable not in the list nothing changes, its inGoal flag included.
     */
    public final void removeFromGoal(SolverVariable solverVariable) {
        for (int i = 0; i < this.size; i++) {
            if (this.rows[i] == solverVariable) {
                for (int i2 = i; i2 < this.size - 1; i2++) {
                    this.rows[i2] = this.rows[i2 + 1];
                }
                this.size--;
                solverVariable.inGoal = false;
                return;
            }
        }
    }
}
