/*
 * Holds one row of a linear system: a subject variable equal to a constant plus a weighted sum of
 * variables kept in a VariableSet. The add methods fill the constant and coefficients for a
 * constraint. pivot makes a chosen variable the subject by taking it out of the sum and dividing
 * the rest by its negated coefficient. toString renders the row. Every method updates subject,
 * constant and variables in place.
 */
package unnamed;

public class LinearRow implements LinearSystem.Row {
    public SolverVariable subject = null;
    public float constant = 0.0f;
    public boolean dirty = false;
    public final VariableSet variables;

    public LinearRow(Pool pool) {
        this.variables = new VariableSet(this, pool);
    }

    public final void addVariableDifference(LinearSystem system, int i) {
        SolverVariable variable = system.variableAt(i);
        VariableSet variables = this.variables;
        variables.add(variable, 1.0f);
        variables.add(system.variableAt(i), -1.0f);
    }

    /**
     * Stores the margin's absolute value as the constant and gives a, b and c the signs -1, +1,
     * +1, all flipped when the margin is negative. A zero margin leaves the constant unchanged and
     * uses the positive signs. For example, margin -5 sets constant 5 and signs +1, -1, -1.
     */
    public final void addError(SolverVariable a, SolverVariable b, SolverVariable c, int margin) {
        boolean negative = false;
        if (margin != 0) {
            if (margin < 0) {
                margin = -margin;
                negative = true;
            }
            this.constant = (float) margin;
        }
        VariableSet variables = this.variables;
        if (!negative) {
            variables.add(a, -1.0f);
            variables.add(b, 1.0f);
            variables.add(c, 1.0f);
            return;
        }
        variables.add(a, 1.0f);
        variables.add(b, -1.0f);
        variables.add(c, -1.0f);
    }

    /**
     * Same sign handling as addError, but with the pattern -1, +1, -1. For example, margin 3 sets
     * constant 3 with a at -1, b at +1 and c at -1.
     */
    public final void addEquality(SolverVariable a, SolverVariable b, SolverVariable c, int margin) {
        boolean negative = false;
        if (margin != 0) {
            if (margin < 0) {
                margin = -margin;
                negative = true;
            }
            this.constant = (float) margin;
        }
        VariableSet variables = this.variables;
        if (!negative) {
            variables.add(a, -1.0f);
            variables.add(b, 1.0f);
            variables.add(c, -1.0f);
            return;
        }
        variables.add(a, 1.0f);
        variables.add(b, -1.0f);
        variables.add(c, 1.0f);
    }

    public final void pivot(SolverVariable solverVariable) {
        SolverVariable solverVariable2 = this.subject;
        VariableSet variableSet = this.variables;
        // A current subject is first moved back into the sum with coefficient -1 before the new
        // one takes its place.
        if (solverVariable2 != null) {
            variableSet.add(solverVariable2, -1.0f);
            this.subject = null;
        }
        // The divisor is the new subject's coefficient negated. For example, constant 6 with the
        // variable at -2 gives a divisor of 2, so the constant becomes 3 and every remaining
        // coefficient is halved.
        float remove = variableSet.remove(solverVariable, true) * -1.0f;
        this.subject = solverVariable;
        // A divisor of 1 needs no rescaling, so the walk is skipped.
        if (remove != 1.0f) {
            this.constant /= remove;
            int i = variableSet.head;
            int i2 = 0;
            // Follows the linked entries from head through next, capped at size steps.
            while (i != -1 && i2 < variableSet.size) {
                float[] fArr = variableSet.values;
                fArr[i] = fArr[i] / remove;
                i = variableSet.next[i];
                i2++;
            }
        }
    }

    @Override
    public String toString() {
        String string;
        if (this.subject == null) {
            string = "0";
        } else {
            string = "" + this.subject;
        }
        String result = string.concat(" = ");
        float f = this.constant;
        // Records whether anything has been written yet: the first term takes a bare "- " for a
        // negative sign, and later terms use " + " or " - ".
        boolean started = true;
        if (f != 0.0f) {
            result = result + this.constant;
        } else {
            started = false;
        }
        VariableSet variableSet = this.variables;
        int size = variableSet.size;
        for (int i = 0; i < size; i++) {
            if (variableSet.getVariable(i) != null) {
                float value = variableSet.getValue(i);
                if (value != 0.0f) {
                    if (!started) {
                        if (value < 0.0f) {
                            result = result.concat("- ");
                            value *= -1.0f;
                        }
                    } else if (value > 0.0f) {
                        result = result.concat(" + ");
                    } else {
                        result = result.concat(" - ");
                        value *= -1.0f;
                    }
                    if (value == 1.0f) {
                        result = result.concat("null");
                    } else {
                        result = result + value + " null";
                    }
                    started = true;
                }
            }
        }
        // For example, a row with no subject, a zero constant and one coefficient of -2 renders "0
        // = - 2.0 null", and a row with no terms renders "0 = 0.0".
        return !started ? result.concat("0.0") : result;
    }
}
