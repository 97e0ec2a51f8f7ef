/*
 * Completes MenuItemModel for Epoxy with chainable setters, holder creation, equality and hashing.
 * The setters call onMutation before they write, and equality compares the icon by value but the
 * click listener only by whether one is set. Because of this, a changed icon makes Epoxy's diff
 * rebind the item, and so does a listener being added or removed, but swapping one listener for
 * another does not. The pre-bind, post-bind and unbind hooks do nothing, so all view work happens
 * in MenuItemModel.bind.
 */
package air.com.soldelin.staemme.game.map.menu;

import unnamed.ResultCallback2;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

public class MenuItemModel_ extends MenuItemModel implements GeneratedModel<MenuItemModel.ViewHolder> {

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, MenuItemModel.ViewHolder target, int position) {
        MenuItemModel.ViewHolder view = target;
    }

    @Override
    public final void handlePostBind(MenuItemModel.ViewHolder target, int position) {
        MenuItemModel.ViewHolder view = target;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MenuItemModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        MenuItemModel_ model_ = (MenuItemModel_) o;
        // Icons compare by value, so two models with the same Integer resource match even when the
        // boxed objects differ.
        if (icon != null ? !icon.equals(model_.icon) : model_.icon != null) {
            return false;
        }
        // Listeners count only by presence: two different non-null handlers compare equal.
        if ((onClick == null) != (model_.onClick == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Tracing with super hash h, icon 5 and a listener set: (h * 28629151 + 5) * 31 + 1.
        int result = super.hashCode() * 28629151;
        result = result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + (onClick != null ? 1 : 0);
        return result;
    }

    @Override
    public final MenuItemModel_ id(long id) {
        // Overridden only to return the concrete type, so id can be chained with setIcon and
        // setOnClick.
        super.id(id);
        return this;
    }

    @Override
    public final void unbind(MenuItemModel.ViewHolder target) {
        MenuItemModel.ViewHolder view = target;
    }

    @Override
    public final MenuItemModel.ViewHolder createNewHolder(ViewParent parent) {
        // The holder's imageView stays null until Epoxy calls bindView with the item view.
        return new MenuItemModel.ViewHolder();
    }

    public final MenuItemModel_ setIcon(Integer icon) {
        // onMutation lets Epoxy reject changes to a model after it has been added to a controller,
        // so setters must run while the model is being built.
        onMutation();
        super.icon = icon;
        return this;
    }

    @Override
    public final String toString() {
        return "MenuModel_{" +
                "icon=" + icon +
                ", onClick=" + onClick +
                "}" + super.toString();
    }

    /**
     * The handler is wrapped in a new WrappedEpoxyModelClickListener on each call. Because equals ignores
     * listener identity, this does not by itself mark the model changed.
     */
    public final MenuItemModel_ setOnClick(OnModelClickListener<? extends MenuItemModel_, MenuItemModel.ViewHolder> pc) {
        onMutation();
        // The raw cast lets the wildcard-typed listener pass into the wrapper's constructor.
        onClick = new WrappedEpoxyModelClickListener((OnModelClickListener) pc);
        return this;
    }
}
