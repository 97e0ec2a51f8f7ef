/*
 * Epoxy model for a server row built on ServerModelBase. It creates plain holders and leaves the
 * bind hooks empty. Equality, hashing and the text form are built from the name, submenu
 * visibility, submenu text, the active flag and whether a click listener is set.
 */
package unnamed;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public final class ServerModel extends ServerModelBase  implements GeneratedModel<ServerModelBase.ServerModelBaseHolder> {

  /**
   * The pre- and post-bind callbacks deliberately do nothing.
   */
  @Override
  public final void handlePreBind(EpoxyViewHolder holder, ServerModelBase.ServerModelBaseHolder object, int position) {
    return;
  }
  @Override
  public final void handlePostBind(ServerModelBase.ServerModelBaseHolder object, int position) {
    return;
  }

  @Override
  public final ServerModelBase.ServerModelBaseHolder createNewHolder(ViewParent parent) {
    return new ServerModelBase.ServerModelBaseHolder();
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ServerModel)) return false;
    if (!super.equals(o)) return false;
    ServerModel that = (ServerModel) o;
    if ((name != null ? !name.equals(that.name) : that.name != null)) return false;
    if (submenuVisible != that.submenuVisible) return false;
    if ((submenuText != null ? !submenuText.equals(that.submenuText) : that.submenuText != null)) return false;
    if (active != that.active) return false;
    // Only the presence of a listener is compared, so two models that differ only in which
    // listener they hold are equal.
    if ((onClickListener == null) != (that.onClickListener == null)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // 31^4: four leading slots that always hash to 0
    int result1 = super.hashCode() * 923521;
    result1 = 31 * result1 + (name != null ? name.hashCode() : 0);
    result1 = 31 * result1 + (submenuVisible ? 1 : 0);
    result1 = 31 * result1 + (submenuText != null ? submenuText.hashCode() : 0);
    result1 = 31 * result1 + (active ? 1 : 0);
    // The listener adds 1 or 0, which matches equals, since equals also checks only whether one is
    // set.
    result1 = 31 * result1 + (onClickListener != null ? 1 : 0);
    // This last multiply adds one more slot that contributes nothing to the hash.
    result1 = 31 * result1;
    return result1;
  }

  @Override
  public final String toString() {
    return "ServerModel_{" +
        "name=" + name +
        ", submenuVisible=" + submenuVisible +
        ", submenuText=" + submenuText +
        ", active=" + active +
        ", onClickListener=" + onClickListener +
        ", translationsManager=" + null +
        "}" + super.toString();
  }

  @Override
  public final EpoxyModel id(long id) {
    // Returns this so id can be chained on the concrete model.
    super.id(id);
    return this;
  }

}
