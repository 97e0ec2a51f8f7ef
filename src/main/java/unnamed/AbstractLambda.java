/*
 * Base for function objects that record their arity once at construction and return it from
 * getArity; the final toString hands the object to LambdaRenderer.render.
 */
package unnamed;

import java.io.Serializable;

public abstract class AbstractLambda<R> implements ArityFunction<R>, Serializable {

    public final int arity;

    public AbstractLambda(int i) {
        this.arity = i;
    }

    @Override // unnamed.ArityFunction
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        ClassUtils.INSTANCE.getClass();
        String renderLambdaToString = LambdaRenderer.render(this);
        return renderLambdaToString;
    }
}
