package unnamed;

public final class ServerModel extends ServerModelBase  implements ResultCallback2<ServerModelBase.ServerModelBaseHolder> {

  /**
   * The result callbacks and bind deliberately do nothing.
   */
  @Override
  public final void onSuccess(ServerModelBase.ServerModelBaseHolder object) {
    return;
  }
  @Override
  public final void onFailure(ServerModelBase.ServerModelBaseHolder object) {
    return;
  }

  @Override
  public final void bind(ServerModelBase.ServerModelBaseHolder object) {
    return;
  }

  @Override
  public final ServerModelBase.ServerModelBaseHolder createNewHolder() {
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
    // The click listener counts only by presence, so models with different listeners still compare
    // equal.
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
    result1 = 31 * result1 + (onClickListener != null ? 1 : 0);
    result1 = 31 * result1;
    return result1;
  }

  @Override
  public final String toString() {
    // translationsManager is always printed as null.
    return "ServerModel_{" +
        "name=" + name +
        ", submenuVisible=" + submenuVisible +
        ", submenuText=" + submenuText +
        ", active=" + active +
        ", onClickListener=" + onClickListener +
        ", translationsManager=" + null +
        "}" + super.toString();
  }

  /**
   * Returns this so builder-style chains keep the ServerModel type.
   */
  @Override
  public final ModelBuilder id(long id) {
    super.id(id);
    return this;
  }

}
