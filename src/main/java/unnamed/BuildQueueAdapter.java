/*
 * Binds building-queue rows: onCreateViewHolder inflates a row into a BuildQueueViewHolder, and
 * onBindViewHolder fills it from a BuildingQueueEntry. A bind sets the icon, title, date, cancel
 * and discount buttons, time text, divider and reorder handle, and attaches listeners that receive
 * this adapter. One Timer and cached timer text, discount text and colour are shared by all rows.
 * The first bind of a timed entry starts the timer, and later timed binds show the cached strings
 * instead of recomputing them.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import air.com.soldelin.common.response.main.construction_info.Button;
import air.com.soldelin.common.response.main.construction_info.custom.BaseBuildInstant;
import air.com.soldelin.staemme.GameApp;
import air.com.soldelin.staemme.R;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.LinkedList;
import java.util.Timer;

public final class BuildQueueAdapter implements ItemDelegate {
    /**
     * Null until the first bind of an entry whose remainingSeconds is not -1; nothing here
     * replaces it afterwards, so only that first bind schedules a task.
     */
    public Timer refreshTimer;
    public final Handler mainHandler;
    public final DrawableHolder buttonState;
    public final AppStorage eventSource;
    /**
     * Like timerText and discountText, it starts empty and is read when a timed entry is rebound;
     * the untimed branch also writes it as "green" or "brown".
     */
    public String discountColor;
    public final VillageHeadquartersFragment secondaryCosts;
    public final VillageHeadquartersFragment primaryCosts;
    public final VillageHeadquartersFragment constructionCosts;
    public String timerText;
    public final TranslationManager translator;
    public String discountText;
    public final AppInfo resources;

    @Override
    public final void onBindViewHolder(Object item, int position, RecyclerView.ViewHolder viewHolder) {
        BuildingQueueEntry buildingQueueEntry = (BuildingQueueEntry) item;
        BuildQueueViewHolder buildQueueViewHolder = (BuildQueueViewHolder) viewHolder;
        TextView discountView = buildQueueViewHolder.discountView;
        TextView cancelView = buildQueueViewHolder.cancelView;
        AppInfo appInfo = this.resources;
        TranslationManager translationManager = this.translator;
        ImageView imageView = buildQueueViewHolder.buildIcon;
        // 0 and 4 are View.VISIBLE and View.INVISIBLE; INVISIBLE keeps the icon's space, so the
        // row layout does not shift.
        if (!TextUtils.isEmpty(buildingQueueEntry.getIconName())) {
            imageView.setImageDrawable(appInfo.getDrawable(buildingQueueEntry.getIconName()));
            imageView.setVisibility(0);
        } else {
            imageView.setVisibility(4);
        }
        imageView.setOnClickListener(new BuildIconClickListener(this, buildingQueueEntry, buildQueueViewHolder, position));
        String label = buildingQueueEntry.getLabel() != null ? buildingQueueEntry.getLabel() : "";
        // A missing level text counts as 1, which gives the level title; any other number gives
        // the demolish title. A present level text must be a decimal integer, or parseInt throws
        // NumberFormatException.
        int levelType = buildingQueueEntry.getLevelText() == null ? 1 : Integer.parseInt(buildingQueueEntry.getLevelText());
        int level = buildingQueueEntry.getLevel() == null ? 0 : buildingQueueEntry.getLevel();
        String title;
        // Example: if "%@ level %d" and "Barracks" translate to themselves and level is 3, the two
        // replacements give "Barracks level 3"; both replacements are case-sensitive because
        // ignoreCase is false.
        if (levelType == 1) {
            String template = translationManager.translate("%@ level %d");
            String buildingName = translationManager.translate(label);
            title = StringsKt.replace(StringsKt.replace(template, "%@", buildingName, false), "%d", String.valueOf(level), false);
        } else {
            String template = translationManager.translate("%@ (demolish level)");
            String buildingName = translationManager.translate(label);
            title = StringsKt.replace(template, "%@", buildingName, false);
        }
        buildQueueViewHolder.labelView.setText(title);
        buildQueueViewHolder.dateView.setText(buildingQueueEntry.getDateText());
        cancelView.setText(translationManager.translate("Cancel"));
        cancelView.setOnClickListener(new CancelClickListener(this, buildingQueueEntry, position));
        NavCommand[] commands = new NavCommand[1];
        String buttonText = buildingQueueEntry.getButtonText() != null ? buildingQueueEntry.getButtonText() : "";
        discountView.setOnClickListener(new ButtonClickListener(buildQueueViewHolder, this, commands, buttonText, position));
        TextView timeView = buildQueueViewHolder.timeView;
        LinkedList<BaseBuildInstant> instants = buildingQueueEntry.instants;
        // The first timed bind schedules PostViewTask for this position and holder to run at once
        // and then every 1000 ms; later timed binds only copy the cached texts.
        if (buildingQueueEntry.remainingSeconds != -1) {
            DrawableHolder drawableHolder = this.buttonState;
            if (this.refreshTimer == null) {
                Timer timer = this.refreshTimer = new Timer();
                timer.scheduleAtFixedRate(new PostViewTask(position, buildingQueueEntry, buildQueueViewHolder, this, timeView, discountView), 0L, 1000L);
            } else {
                timeView.setText(this.timerText);
                if (!TextUtils.isEmpty(this.discountText) && !TextUtils.isEmpty(this.discountColor)) {
                    discountView.setText(this.discountText);
                    // Green is used only when the cached colour equals "green" ignoring case and
                    // the text is not exactly "-50%"; every other case gets dark brown. If either
                    // text is empty, the discount view is hidden instead.
                    if (StringsKt.equals(this.discountColor, "green", true) && !Intrinsics.areEqual(this.discountText, "-50%")) {
                        drawableHolder.background = ContextCompat.getDrawable(appInfo.context, R.drawable.selector_btn_green);
                    } else {
                        drawableHolder.background = ContextCompat.getDrawable(appInfo.context, R.drawable.selector_btn_dark_brown);
                    }
                    discountView.setBackground(drawableHolder.background);
                    discountView.setVisibility(0);
                } else {
                    discountView.setVisibility(4);
                }
            }
        } else {
            // For remainingSeconds equal to -1, the time is drawn once from getRemainingSeconds,
            // with null treated as 0 seconds, and formatted by DurationFormatter.
            timeView.setVisibility(0);
            Integer seconds = buildingQueueEntry.getRemainingSeconds();
            Duration duration = Duration.ofSeconds(seconds != null ? seconds.intValue() : 0L);
            timeView.setText(DurationFormatter.format(duration));
            // Only the first instant is shown. A cost of 0 gets green unless its button text is
            // "-50%", and any nonzero cost gets dark brown. The chosen colour is saved in
            // discountColor. The instant is stored as the view's tag, which is reset to null when
            // there are no instants so a recycled row does not keep an old one.
            if (!(instants == null || instants.isEmpty())) {
                BaseBuildInstant instant = instants.get(0);
                Button button = instant.getButton();
                discountView.setText(button.getText());
                if (instant.getCost() == 0) {
                    if (!Intrinsics.areEqual(instant.getButton().getText(), "-50%")) {
                        discountView.setBackground(ContextCompat.getDrawable(appInfo.context, R.drawable.selector_btn_green));
                        this.discountColor = "green";
                    } else {
                        discountView.setBackground(ContextCompat.getDrawable(appInfo.context, R.drawable.selector_btn_dark_brown));
                        this.discountColor = "brown";
                    }
                } else {
                    discountView.setBackground(ContextCompat.getDrawable(appInfo.context, R.drawable.selector_btn_dark_brown));
                    this.discountColor = "brown";
                }
                discountView.setVisibility(0);
                discountView.setTag(instant);
            } else {
                discountView.setVisibility(4);
                discountView.setTag(null);
            }
        }
        View dividerView = buildQueueViewHolder.dividerView;
        if (buildingQueueEntry.showDivider) {
            dividerView.setVisibility(0);
        } else {
            dividerView.setVisibility(4);
        }
        ImageView changeOrderIcon = buildQueueViewHolder.changeOrderIcon;
        // The reorder handle shows only when the entry both asks for it and allows it, but the
        // touch listener is attached either way.
        if (buildingQueueEntry.showChangeOrder && buildingQueueEntry.canChangeOrder) {
            changeOrderIcon.setVisibility(0);
        } else {
            changeOrderIcon.setVisibility(4);
        }
        changeOrderIcon.setOnTouchListener(new ChangeOrderTouchListener(this, buildQueueViewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // lets the layout params resolve.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hq_building_queue, viewGroup, false);
        return new BuildQueueViewHolder(view);
    }

    /**
     * Fails through Kotlin's uninitialized-property exception when GameApp has no resources
     * manager yet, so the adapter must be built after one exists. The three texts start empty, so
     * the rebind path hides the discount view until they are filled.
     */
    public BuildQueueAdapter(VillageHeadquartersFragment primaryCosts, VillageHeadquartersFragment secondaryCosts, VillageHeadquartersFragment constructionCosts, AppStorage eventSource) {
        this.primaryCosts = primaryCosts;
        this.secondaryCosts = secondaryCosts;
        this.constructionCosts = constructionCosts;
        this.eventSource = eventSource;
        AppInfo appInfo = GameApp.Companion.getInstance().getResourcesManager();
        if (appInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resourcesManager");
            throw null;
        }
        this.resources = appInfo;
        this.translator = GameApp.Companion.getInstance().getTranslationsManager();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.buttonState = new DrawableHolder();
        this.timerText = "";
        this.discountText = "";
        this.discountColor = "";
    }

    public final class DrawableHolder {
        public Drawable background;
    }

    public final class BuildQueueViewHolder extends ViewHolderBase {
        public final View dividerView;
        public final TextView cancelView;
        public final TextView labelView;
        public final TextView dateView;
        public final TextView discountView;
        public final ImageView buildIcon;
        public final TextView timeView;
        public final ImageView changeOrderIcon;

        public BuildQueueViewHolder(View view) {
            super(view);
            this.buildIcon = (ImageView) view.findViewById(R.id.buildIcon);
            this.changeOrderIcon = (ImageView) view.findViewById(R.id.ivChangeOrder);
            this.labelView = (TextView) view.findViewById(R.id.tvLabel);
            this.timeView = (TextView) view.findViewById(R.id.tvTime);
            this.dateView = (TextView) view.findViewById(R.id.tvDate);
            this.cancelView = (TextView) view.findViewById(R.id.tvCancel);
            this.discountView = (TextView) view.findViewById(R.id.tvDiscount);
            this.dividerView = view.findViewById(R.id.viewDivider);
        }
    }
}
