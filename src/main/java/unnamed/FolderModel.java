package unnamed;

/**
 * Folder row model. The bind hooks do nothing.
 */
public final class FolderModel extends ReportsFolderItem implements ResultCallback2<ReportsFolderItem.ViewHolder> {
    @Override
    public final void beforeBind(ReportsFolderItem.ViewHolder viewHolder) {
    }

    @Override
    public final void afterBind(ReportsFolderItem.ViewHolder viewHolder) {
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            // super.equals has to pass before the folder fields are compared.
            if (!(obj instanceof FolderModel) || !super.equals(obj)) {
                return false;
            }
            FolderModel folderModel = (FolderModel) obj;
            Integer folderId = this.folderId;
            if (folderId == null ? folderModel.folderId != null : !folderId.equals(folderModel.folderId)) {
                return false;
            }
            String title = this.title;
            if (title == null ? folderModel.title != null : !title.equals(folderModel.title)) {
                return false;
            }
            // Flags are compared exactly. The listeners below are compared only by whether they
            // are set.
            if (this.inEditMode != folderModel.inEditMode || this.fakeItem != folderModel.fakeItem || this.mainItem != folderModel.mainItem || this.selected != folderModel.selected) {
                return false;
            }
            // listeners are compared by presence only
            if ((this.onItemClick == null) != (folderModel.onItemClick == null)) {
                return false;
            }
            if ((this.onActionClick == null) != (folderModel.onActionClick == null)) {
                return false;
            }
            if ((this.onClick == null) != (folderModel.onClick == null)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same fields as equals, with listeners as 1 or 0 for presence. Any change to
        // equals needs the same change here.
        int hashCode = (super.hashCode() * 28629151) + (this.folderId != null ? this.folderId.hashCode() : 0);
        int hashCode2 = ((((((((hashCode * 31) + (this.title != null ? this.title.hashCode() : 0)) * 31) + (this.inEditMode ? 1 : 0)) * 31) + (this.fakeItem ? 1 : 0)) * 31) + (this.mainItem ? 1 : 0)) * 31;
        int hashCode3 = (((((hashCode2 + (this.selected ? 1 : 0)) * 31) + (this.onItemClick != null ? 1 : 0)) * 31) + (this.onActionClick != null ? 1 : 0)) * 31;
        return hashCode3 + (this.onClick != null ? 1 : 0);
    }

    @Override
    public final BaseModel setId(long id) {
        // Returns this, so chained calls keep the same object.
        super.setId(id);
        return this;
    }

    @Override
    public final void unbind(Object holder) {
        ReportsFolderItem.ViewHolder viewHolder = (ReportsFolderItem.ViewHolder) holder;
    }

    @Override
    public final ModelHolder createNewHolder() {
        return new ReportsFolderItem.ViewHolder();
    }

    /**
     * Prints onClick but not the other two listeners.
     */
    @Override
    public final String toString() {
        Integer folderId = this.folderId;
        String title = this.title;
        boolean inEditMode = this.inEditMode;
        boolean fakeItem = this.fakeItem;
        boolean mainItem = this.mainItem;
        boolean selected = this.selected;
        Object onClick = this.onClick;
        return "FolderModel_{folderId=" + folderId + ", title=" + title + ", inEditMode=" + inEditMode + ", fakeItem=" + fakeItem + ", mainItem=" + mainItem + ", selected=" + selected + ", onClick=" + onClick + "}" + super.toString();
    }

    public FolderModel() {
        // title starts as "", never null.
        this.title = "";
    }
}
