/*
 * Base for widgets that show a village building as a green button labelled with the building's
 * current level. The constructor fills in missing button backgrounds on the given styles, builds
 * the button, and adds its label as a new cell in the button's table layout. update compares the
 * stored VillageBuildingData with a new record and runs the animation, level and release hooks
 * before storing the new record. Each frame, draw also passes the batch to the registered
 * listeners, and release empties the listener set.
 */
package unnamed;

import air.com.soldelin.common.response.game.village.visual.VillageBuildingData;

import android.content.res.AssetManager;

import java.time.Duration;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class VillageBuildingWidget extends BaseWidget {
    /**
     * Final and true, so the check in draw always passes.
     */
    public final boolean notifyListeners = true;

    /**
     * Replaced on every update. tickTime also writes a decremented time back into it.
     */
    public VillageBuildingData building;

    /**
     * The constructor fills in the up and down drawables only when they are null, so widgets given
     * the same styles object reuse one pair of textures.
     */
    public final ButtonStyles styles;

    /**
     * Copy-on-write set, so draw and release can iterate it while listeners are added or removed
     * without a ConcurrentModificationException.
     */
    public final CopyOnWriteArraySet<WidgetListener> listeners;

    /**
     * The level button. Its label holds the level number, and it is hidden at levels below 1.
     */
    public final ButtonView view;

    public boolean dirty;

    public abstract void onBuilt(VillageBuildingData villageBuildingData);

    public abstract void onLevelChanged(VillageBuildingData villageBuildingData);

    public void onAnimationStopped() {
        // To be implemented by subclass
    }

    public final String tickTime(int lastTick) {
        // Returns the remaining time on a new line and counts the stored time down by lastTick seconds.
        StringBuilder stringBuilder = new StringBuilder();

        // A null time, or a time equal to "0", returns an empty string and leaves the record
        // untouched.
        if (building.getTime() == null) {
            return "";
        }

        if (StringChecks.isEqual(building.getTime(), "0", false)) {
            return "";
        } else {
            // Long.parseLong throws NumberFormatException for a time that is not numeric.
            long time = Long.parseLong(building.getTime());
            // The duration is built before subtracting, so the text shows this tick's value while
            // the stored value moves on. Example: time 90 with lastTick 30 returns a line break
            // plus 90 seconds formatted, and stores 60.
            Duration duration = Duration.ofSeconds(time);

            // Make sure fresh value does not become negative
            long newValue = Math.max(0, time - lastTick);

            // Example: time 10 with lastTick 30 stores 0, so the next call returns an empty
            // string.
            building.setTime(String.valueOf(newValue));

            stringBuilder
                    .append(System.lineSeparator())
                    .append(DurationFormatter.format(duration));


            return stringBuilder.toString();
        }
    }

    /**
     * @param  building       VillageBuildingData:
     * @param  coordinate     Coordinate: The position of the widget
     * @param  imagePath      AssetPath:
     * @param  startText      String text:
     * @param  buttonStyles ButtonStyles,
     */
    public VillageBuildingWidget(
            VillageBuildingData building,
            Coordinate coordinate,
            String imagePath,
            String startText,
            ButtonStyles buttonStyles
    ) {
        super(
            coordinate,
            imagePath,
            // No start text for a building that is neither built nor queued.
            (building.getCurrentLevel() == -1 && building.getQueuedLevels() == 0) ? null : startText
        );

        this.building = building;
        this.styles = buttonStyles;

        this.listeners = new CopyOnWriteArraySet<>();

        // Lazily load the shared button backgrounds
        RegionDrawable upDrawable = (RegionDrawable) styles.upDrawable;
        if (upDrawable == null) {
            // The asset manager comes from the global GameContext, so GameContext.current must be
            // set before any widget is built.
            AssetManager assets = GameContext.current.assetManager;
            AssetFile file = new AssetFile(assets, "ui/btn_green.png");
            ImageTexture texture = new ImageTexture(file);
            ImageRegion region = new ImageRegion(texture);
            upDrawable = new RegionDrawable(region);
            styles.upDrawable = upDrawable;
        }
        RegionDrawable downDrawable = (RegionDrawable) styles.downDrawable;
        if (downDrawable == null) {
            AssetManager assets = GameContext.current.assetManager;
            AssetFile file = new AssetFile(assets, "ui/btn_green_active.png");
            ImageTexture texture = new ImageTexture(file);
            ImageRegion region = new ImageRegion(texture);
            downDrawable = new RegionDrawable(region);
            styles.downDrawable = downDrawable;
        }

        // Build the level button
        GameFont font = FontProvider.get().defaultFont;
        // One style object serves as both the button style and the text style, and its up drawable
        // also serves as the disabled look.
        ButtonSkin.Style buttonStyle = new ButtonSkin.Style();
        buttonStyle.up = upDrawable;
        buttonStyle.down = downDrawable;
        buttonStyle.disabled = upDrawable;
        ButtonView button = new ButtonView();
        button.style = buttonStyle;
        button.textStyle = buttonStyle;
        button.setBackground(button.getBackgroundDrawable());
        TextLabel oldLabel = button.label;
        // A label already on the button is given the default font too, before the new label below
        // replaces it.
        if (oldLabel != null) {
            TextLabel.Style oldLabelStyle = oldLabel.style;
            oldLabelStyle.font = font;
            oldLabel.setStyle(oldLabelStyle);
        }
        TextLabel.Style labelStyle = new TextLabel.Style();
        labelStyle.font = font;
        TextLabel label = new TextLabel(labelStyle);
        button.label = label;
        // Center the label text
        label.labelAlign = 1;
        label.lineAlign = 1;
        // Marks the label's layout and preferred size as invalid, so both are recomputed with the
        // new alignment and font.
        label.needsLayout = true;
        label.prefSizeInvalid = true;

        // Add the label to the button's layout as a new cell
        TableCell cell = (TableCell) LayoutTable.cellPool.obtain();
        cell.actor = label;
        boolean implicitEndRow = button.implicitEndRow;
        ObjectArray cells = button.cells;
        // If the previous row was closed only implicitly, it is reopened: the row count drops by
        // one and the last cell's endRow is cleared, so the new cell continues that row.
        if (implicitEndRow) {
            button.implicitEndRow = false;
            button.rows--;
            ((TableCell) cells.peek()).endRow = false;
        }
        int cellCount = cells.size;
        if (cellCount > 0) {
            TableCell lastCell = (TableCell) cells.peek();
            // If the last cell does not end its row, the new cell goes in the same row at that
            // cell's column plus its colspan. Otherwise it starts column 0 of the next row.
            // Example: a last cell at column 1 with colspan 2 in row 0 puts the new cell at column
            // 3, row 0.
            if (!lastCell.endRow) {
                cell.column = lastCell.colspan.intValue() + lastCell.column;
                cell.row = lastCell.row;
            } else {
                cell.column = 0;
                cell.row = lastCell.row + 1;
            }
            if (cell.row > 0) {
                // Find the cell above the new one
                Object[] items = cells.items;
                outer:
                for (int i = cellCount - 1; i >= 0; i--) {
                    TableCell other = (TableCell) items[i];
                    int column = other.column;
                    int end = other.colspan.intValue() + column;
                    for (; column < end; column++) {
                        if (column == cell.column) {
                            cell.cellAboveIndex = i;
                            break outer;
                        }
                    }
                }
            }
        } else {
            // The first cell of an empty table goes at row 0, column 0.
            cell.column = 0;
            cell.row = 0;
        }
        cells.add(cell);
        // Table-wide cell defaults are copied first. Each non-null property of the matching column
        // default then overrides its counterpart, so column settings win.
        cell.set(button.cellDefaults);
        int cellColumn = cell.column;
        ObjectArray columnDefaults = button.columnDefaults;
        // A column past the end of columnDefaults, or one with a null entry, keeps only the
        // table-wide defaults.
        if (cellColumn < columnDefaults.size) {
            TableCell defaults = (TableCell) columnDefaults.get(cellColumn);
            if (defaults != null) {
                if (defaults.minWidth != null) {
                    cell.minWidth = defaults.minWidth;
                }
                if (defaults.minHeight != null) {
                    cell.minHeight = defaults.minHeight;
                }
                if (defaults.prefWidth != null) {
                    cell.prefWidth = defaults.prefWidth;
                }
                if (defaults.prefHeight != null) {
                    cell.prefHeight = defaults.prefHeight;
                }
                if (defaults.maxWidth != null) {
                    cell.maxWidth = defaults.maxWidth;
                }
                if (defaults.maxHeight != null) {
                    cell.maxHeight = defaults.maxHeight;
                }
                if (defaults.spaceTop != null) {
                    cell.spaceTop = defaults.spaceTop;
                }
                if (defaults.spaceLeft != null) {
                    cell.spaceLeft = defaults.spaceLeft;
                }
                if (defaults.spaceBottom != null) {
                    cell.spaceBottom = defaults.spaceBottom;
                }
                if (defaults.spaceRight != null) {
                    cell.spaceRight = defaults.spaceRight;
                }
                if (defaults.padTop != null) {
                    cell.padTop = defaults.padTop;
                }
                if (defaults.padLeft != null) {
                    cell.padLeft = defaults.padLeft;
                }
                if (defaults.padBottom != null) {
                    cell.padBottom = defaults.padBottom;
                }
                if (defaults.padRight != null) {
                    cell.padRight = defaults.padRight;
                }
                if (defaults.fillX != null) {
                    cell.fillX = defaults.fillX;
                }
                if (defaults.fillY != null) {
                    cell.fillY = defaults.fillY;
                }
                if (defaults.align != null) {
                    cell.align = defaults.align;
                }
                if (defaults.expandX != null) {
                    cell.expandX = defaults.expandX;
                }
                if (defaults.expandY != null) {
                    cell.expandY = defaults.expandY;
                }
                if (defaults.colspan != null) {
                    cell.colspan = defaults.colspan;
                }
            }
        }
        // The label is also added as a child actor of the button, separately from its cell entry.
        button.addActor(label);
        // Let the label expand and fill its cell
        cell.expandY = cell.expandX = 1;
        cell.fillY = cell.fillX = 1.0F;
        // The button is sized to its preferred size, and sizeChanged runs only when the width or
        // height actually differs.
        float prefWidth = button.getPrefWidth();
        float prefHeight = button.getPrefHeight();
        if (button.width != prefWidth || button.height != prefHeight) {
            button.width = prefWidth;
            button.height = prefHeight;
            button.sizeChanged();
        }

        // Update UI
        view = button;
        // The label shows the raw level number. The button is hidden for any level below 1,
        // including 0 and -1.
        view.setLabel(String.valueOf(this.building.getCurrentLevel()));
        view.visible = this.building.getCurrentLevel() >= 1;

        // Start animation if the building is animated
        if (this.building.isAnimated()) {
            // An overridable method called from the constructor: a subclass override runs before
            // that subclass's own field initializers.
            startAnimation(building);
        }

        // onLevelZero also runs at construction for level 0. After that, update calls it only when
        // the level changes to 0.
        if (this.building.getCurrentLevel() == 0) {
            onLevelZero();
        }
    }

    /**
     * Applies new building data and triggers the callbacks for animation and level changes.
     */
    public void update(VillageBuildingData update) {
        /* Start/stop animation if building starts/stops being animated */
        if (building.isAnimated() != update.isAnimated() && update.isAnimated()) {
            // Only a change from not animated to animated starts the animation, and it starts with
            // the new record; staying animated does nothing.
            startAnimation(update);
        } else if (!update.isAnimated() && building.isAnimated() != update.isAnimated()) {
            // Only a change from animated to not animated calls onAnimationStopped.
            onAnimationStopped();
        }

        /* Trigger effect on level change to a non-zero level */
        if (building.getCurrentLevel() != update.getCurrentLevel() && update.getCurrentLevel() != 0) {
            // Fires on any level change to a value other than 0, including a drop or a change to
            // -1. Example: going from 3 to 2 still calls onLevelUp.
            onLevelUp();
        }

        /* Refresh the level display */
        if (building.getCurrentLevel() != update.getCurrentLevel()) {
            // Every hook in this block still sees the old record in this.building, which is
            // replaced only after the block.
            view.visible = update.getCurrentLevel() >= 1;
            view.setLabel(String.valueOf(update.getCurrentLevel()));

            // Example: going from -1 to 1 calls onLevelUp, shows the button labelled 1, then calls
            // onBuilt and onLevelChanged, in that order.
            if (building.getCurrentLevel() == -1) {
                onBuilt(update);
            }

            if (update.getCurrentLevel() == 0) {
                onLevelZero();
            }

            // A new level of -1 calls release instead of onLevelChanged, and the new record is
            // still stored afterwards. Example: going from 2 to -1 calls onLevelUp, hides the
            // button and releases the widget.
            if (update.getCurrentLevel() == -1) {
                release();
            } else {
                onLevelChanged(update);
            }
        }

        // Update memory object
        this.building = update;
    }

    public void startAnimation(VillageBuildingData data) {
        // May be overridden. Default does nothing.
    }

    public void onLevelZero() { }

    public void onLevelUp() { }

    @Override
    public void draw(
        TypedValue2 batch,
        float parentAlpha
    ) {
        // The widget draws first, then each listener draws with the same batch and alpha.
        super.draw(
            batch,
            parentAlpha
        );

        if (notifyListeners) {
            for (WidgetListener listener : listeners) {
                listener.draw(
                        batch,
                        parentAlpha
                );
            }
        }
    }

    public String getDescription() {
        StringBuilder stringBuilder = new StringBuilder();
        boolean isTextEmpty = building.getText() == null;

        // Returns an empty string for null text, otherwise a line separator followed by the text,
        // the same leading line-break form that tickTime returns.
        return (
            (isTextEmpty) ? "":
            (stringBuilder.append(System.lineSeparator()).append(building.getText()).toString())
        );
    }

    @Override
    public void release() {
        // The superclass release runs before the listeners are dropped.
        super.release();

        for (WidgetListener listener : listeners) {
        }

        // Emptying the set stops draw from passing frames to any listener after release.
        listeners.clear();
    }
}
