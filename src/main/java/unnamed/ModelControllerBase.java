/*
 * Base class for controllers that attach themselves to models and check their adapter's model
 * list.
 */
package unnamed;

import java.util.List;

public abstract class ModelControllerBase<T extends ModelController> {

    public abstract void resetAutoModels();

    public void setControllerToStageTo(ModelBuilder<?> model, T controller) {
        model.controller = controller;
    }

    public void validateModelHashCodesHaveNotChanged(T controller) {
        // The loop calls getClass on each model, so it throws NullPointerException on the first
        // null entry and does nothing else.
        List models = controller.getAdapter().modelList.models;
        for (int i = 0; i < models.size(); i++) {
            ((ModelBuilder) models.get(i)).getClass();
        }
    }
}
