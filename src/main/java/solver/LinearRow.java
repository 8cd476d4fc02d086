package solver;

import cache.Cache;

import java.util.Arrays;

/**
 * A linear row: variable = constantValue + the sum of each coefficient times its variable.
 */
public class LinearRow {
    public SolverVariable variable;
    public float constantValue;
    public final RowVariables variables = new RowVariables();

    public LinearRow(Cache cache) {
    }

    public class RowVariables {
        public SolverVariable[] keys = new SolverVariable[8];
        public float[] values = new float[8];
        public int size;

        public int getCurrentSize() {
            return size;
        }

        public SolverVariable getVariable(int i) {
            return keys[i];
        }

        public float getVariableValue(int i) {
            return values[i];
        }

        /**
         * Adds to the variable's coefficient. A new variable is listed and told of this row; one
         * whose coefficient reaches zero leaves the row.
         */
        public void add(SolverVariable solverVariable, float value) {
            for (int i = 0; i < size; i++) {
                if (keys[i] == solverVariable) {
                    values[i] += value;
                    if (Math.abs(values[i]) < 1.0E-4f) {
                        take(solverVariable, true);
                    }
                    return;
                }
            }
            if (size == keys.length) {
                keys = Arrays.copyOf(keys, size * 2);
                values = Arrays.copyOf(values, size * 2);
            }
            keys[size] = solverVariable;
            values[size++] = value;
            solverVariable.addRow(LinearRow.this);
        }

        /**
         * Removes the variable and returns its coefficient, 0 when it is not in the row. The
         * variable keeps this row in its list unless unregister is set.
         */
        public float take(SolverVariable solverVariable, boolean unregister) {
            for (int i = 0; i < size; i++) {
                if (keys[i] == solverVariable) {
                    float value = values[i];
                    size--;
                    System.arraycopy(keys, i + 1, keys, i, size - i);
                    System.arraycopy(values, i + 1, values, i, size - i);
                    if (unregister) {
                        solverVariable.removeRow(LinearRow.this);
                    }
                    return value;
                }
            }
            return 0.0f;
        }
    }

    public void addError(SolverVariable solverVariable) {
        variables.add(solverVariable, 1.0f);
    }

    /**
     * The variable with the most negative coefficient whose id is not marked in avoid, or null.
     */
    public SolverVariable getPivotCandidate(LinearSystem linearSystem, boolean[] avoid) {
        SolverVariable candidate = null;
        float lowest = 0.0f;
        for (int i = 0; i < variables.size; i++) {
            if (variables.values[i] < lowest && !avoid[variables.keys[i].id]) {
                candidate = variables.keys[i];
                lowest = variables.values[i];
            }
        }
        return candidate;
    }

    /**
     * Replaces the variable that the given row defines by that row's definition.
     */
    public void updateFromRow(LinearSystem linearSystem, LinearRow definition, boolean removeFromDefinition) {
        float value = variables.take(definition.variable, removeFromDefinition);
        if (value == 0.0f) {
            return;
        }
        constantValue += definition.constantValue * value;
        for (int i = 0; i < definition.variables.size; i++) {
            variables.add(definition.variables.keys[i], definition.variables.values[i] * value);
        }
    }

    /**
     * Folds a variable whose value is now known into the constant.
     */
    public void updateFromFinalVariable(LinearSystem linearSystem, SolverVariable solverVariable, boolean removeFromDefinition) {
        constantValue += variables.take(solverVariable, removeFromDefinition) * solverVariable.constant;
    }

    public void clear() {
        for (int i = 0; i < variables.size; i++) {
            variables.keys[i].removeRow(this);
        }
        variables.size = 0;
        variable = null;
        constantValue = 0.0f;
    }

    public boolean isEmpty() {
        return variable == null && constantValue == 0.0f && variables.size == 0;
    }
}
