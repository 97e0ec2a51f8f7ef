/*
 * Marks the applier as invoked, then calls its target with its stored argument array and returns
 * that call's result.
 */
package unnamed;

import java.util.function.Function;

public final class ArgsSpreader implements Function {
    @Override
    public final Object apply(Object obj) {
        VarArgsApplier varArgsApplierN = (VarArgsApplierN) obj;
        varArgsApplierN.invoked = true;
        Object[] args = varArgsApplierN.args;
        return CallUtils.invoke(varArgsApplierN.target, args);
    }
}
