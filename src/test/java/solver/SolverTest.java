/*
 * Exercises the solver's rows by hand: LinearRow substitution of a definition and of a final
 * value, and how PriorityGoalRow picks a pivot and folds a definition in. Variables get their ids
 * directly, and the avoid array, indexed by id, keeps the variables marked true out of pivot
 * choice.
 */
package solver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cache.Cache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SolverTest {
    private final LinearSystem system = new LinearSystem();
    /**
     * Indexed by variable id, so every id used here must stay below 200; the ids used run up to
     * 139.
     */
    private final boolean[] avoid = new boolean[200];

    private static SolverVariable variable(int id) {
        SolverVariable v = new SolverVariable(0);
        v.id = id;
        return v;
    }

    /**
     * A variable missing from the row reads as 0, so a removed variable and a zero coefficient
     * look the same.
     */
    private static float coefficient(LinearRow row, SolverVariable v) {
        for (int i = 0; i < row.variables.getCurrentSize(); i++) {
            if (row.variables.getVariable(i) == v) return row.variables.getVariableValue(i);
        }
        return 0;
    }

    @Test
    public void aLinearRowSubstitutesDefinitionsAndFinalValues() {
        SolverVariable a = variable(1), b = variable(2), c = variable(3), x = variable(4);
        LinearRow row = new LinearRow(new Cache());
        row.variable = x;
        row.constantValue = 4;
        row.variables.add(a, 3);
        row.variables.add(c, -1);
        // c, with coefficient -1, is chosen; once c is avoided, a with +3 is not offered, so the
        // result is null.
        assertSame(c, row.getPivotCandidate(system, avoid));
        avoid[3] = true;
        assertNull(row.getPivotCandidate(system, avoid));

        // a = 1 + 2b, so x = 4 + 3(1 + 2b) - c.
        LinearRow definition = new LinearRow(new Cache());
        definition.variable = a;
        definition.constantValue = 1;
        definition.variables.add(b, 2);
        // Traced: constant 4 + 3 × 1 = 7, b gets 3 × 2 = 6, a leaves the row, and a's rowCount
        // drops to 0.
        a.updateReferencesWithNewDefinition(system, definition);
        assertEquals(7, row.constantValue, 0);
        assertEquals(0, coefficient(row, a), 0);
        assertEquals(6, coefficient(row, b), 0);
        assertEquals(0, a.rowCount);

        // c = 5, and b's coefficient cancels out.
        c.setFinalValue(system, 5);
        assertEquals(2, row.constantValue, 0);
        // b's 6 - 6 = 0 removes it, and addError adds a with coefficient 1, leaving one entry.
        row.variables.add(b, -6);
        row.addError(a);
        assertEquals(1, row.variables.getCurrentSize());
        assertEquals(1, coefficient(row, a), 0);
        assertFalse(row.isEmpty());
        row.clear();
        assertTrue(row.isEmpty());
        assertEquals(0, a.rowCount);
    }

    @Test
    public void theGoalRowPicksThePivotByStrength() {
        PriorityGoalRow goal = new PriorityGoalRow(new Cache());
        SolverVariable weak = variable(5), strong = variable(6), positive = variable(7);
        // addError puts 1 in slot 0 of each strength vector and marks the variable in the goal;
        // with every vector positive there is no candidate.
        for (SolverVariable v : new SolverVariable[] {weak, strong, positive}) goal.addError(v);
        assertEquals(1, strong.goalStrengthVector[0], 0);
        assertTrue(strong.inGoal);
        assertNull(goal.getPivotCandidate(system, avoid));

        // positive has +1 in slot 4 above its -9 in slot 3 and is not picked. strong's -2 in slot
        // 3 beats weak's -1, and once id 6 is avoided weak is picked.
        weak.goalStrengthVector[3] = -1;
        strong.goalStrengthVector[3] = -2;
        positive.goalStrengthVector[4] = 1;
        positive.goalStrengthVector[3] = -9;
        assertSame(strong, goal.getPivotCandidate(system, avoid));
        avoid[6] = true;
        assertSame(weak, goal.getPivotCandidate(system, avoid));

        // Ids 10 to 139 add 130 variables to the 3 already there, giving 133.
        for (int id = 10; id < 140; id++) goal.addError(variable(id));
        assertEquals(133, goal.size);
    }

    @Test
    public void theGoalRowFoldsADefinitionIn() {
        PriorityGoalRow goal = new PriorityGoalRow(new Cache());
        SolverVariable defined = variable(1), fresh = variable(2), vanishing = variable(3);
        goal.addError(defined);
        goal.addError(vanishing);
        // Slot 0 is cleared so that slot 1 alone drives the fold below.
        defined.goalStrengthVector[0] = 0;
        defined.goalStrengthVector[1] = 2;
        vanishing.goalStrengthVector[0] = 0;
        vanishing.goalStrengthVector[1] = -1;

        // defined = 3 + 0.5 fresh + 0.5 vanishing
        LinearRow definition = new LinearRow(new Cache());
        definition.variable = defined;
        definition.constantValue = 3;
        definition.variables.add(fresh, 0.5f);
        definition.variables.add(vanishing, 0.5f);
        // Traced: fresh gets 2 × 0.5 = 1 in slot 1. vanishing's -1 gains 2 × 0.5 = +1, cancels to
        // 0 and leaves the goal, as does defined. That leaves size 1 and the definition's constant
        // of 3.
        goal.updateFromRow(system, definition, false);

        assertFalse(defined.inGoal);
        assertFalse(vanishing.inGoal);
        assertTrue(fresh.inGoal);
        assertEquals(1, fresh.goalStrengthVector[1], 0);
        assertEquals(1, goal.size);
        assertEquals(3, goal.constantValue, 0);
    }
}
