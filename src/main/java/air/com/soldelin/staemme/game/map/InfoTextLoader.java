/*
 * Turns one village info value into a styled text of several lines and stores it as the village
 * half of the fragment's info state. Up to three sections are built in order: the last attack with
 * report and haul icons, the morale percentage, and the relic with a tinted marker, its picture
 * from the app assets and a greyed status line. A later section starts on a new line only when
 * text already precedes it. Icons are sized from the tvInfo line height, so the fragment's binding
 * must exist while this runs. A null info gives an empty text, which clears the village line and
 * keeps the bonus text.
 */
package air.com.soldelin.staemme.game.map;

import unnamed.Unit2;
import air.com.soldelin.staemme.R;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import java.io.InputStream;
import java.util.Locale;

import androidx.core.content.res.ResourcesCompat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.MutableStateFlow;
import unnamed.GameTaskHelper;
import unnamed.MapControls;
import unnamed.MapVillageInfo;
import unnamed.Result2;

/**
 * Function of two arguments that a flow's onEach calls with the info value and a continuation. The
 * receiver is the MapNavFragment whose translation, resources, binding and state are used.
 */
public final class InfoTextLoader extends Lambda<Object> implements Function2<Object, Object, Object> {
    public final Object receiver;

    @Override
    public final Object invoke(Object p1, Object p2) {
        MapVillageInfo.Info info = (MapVillageInfo.Info) p1;
        Continuation continuation = (Continuation) p2;
        MapNavFragment fragment = (MapNavFragment) this.receiver;
        SpannableStringBuilder sp = new SpannableStringBuilder();

        if (info != null) {
            MapVillageInfo.Info.Attack attack = info.getAttack();
            if (attack != null) {
                sp.append(fragment.getTranslation().translate("Last attack:"));
                // A report type with no indicator gives null, and only the icon is left out: the
                // label and attack text still show.
                Number reportRes = GameTaskHelper.getReportIndicatorRes(attack.getReportType());
                if (reportRes != null) {
                    int drawableRes = reportRes.intValue();
                    Resources resources = fragment.getResources();
                    Drawable drawable = ResourcesCompat.getDrawable(resources, drawableRes, null);
                    if (drawable != null) {
                        // Two spaces are appended, and the image span covers only the last one, so
                        // one plain space separates the icon from the text before it.
                        sp.append("  ");
                        MapControls b = fragment.binding;
                        // The icon is a square 15 px smaller than a text line, e.g. 30 by 30 px
                        // for a 45 px line height.
                        int width = b.tvInfo.getLineHeight() - 15;
                        MapControls b2 = fragment.binding;
                        drawable.setBounds(0, 0, width, b2.tvInfo.getLineHeight() - 15);
                        sp.setSpan(new ImageSpan(drawable, 2), sp.length() - 1, sp.length(), 17);
                    }
                }

                // The haul icon follows the report icon using the same two-space and sizing
                // scheme, and is likewise left out when the haul type has no indicator.
                Number haulRes = GameTaskHelper.getHaulIndicatorRes(attack.getHaulType());
                if (haulRes != null) {
                    int drawableRes = haulRes.intValue();
                    // the report's empty-haul icon is swapped for the map variant
                    int mapRes = drawableRes == R.drawable.ic_report_haul_0_indicator
                            ? R.drawable.ic_map_haul_0_indicator : drawableRes;
                    Resources resources = fragment.getResources();
                    Drawable drawable = ResourcesCompat.getDrawable(resources, mapRes, null);
                    if (drawable != null) {
                        sp.append("  ");
                        MapControls b = fragment.binding;
                        int width = b.tvInfo.getLineHeight() - 15;
                        MapControls b2 = fragment.binding;
                        drawable.setBounds(0, 0, width, b2.tvInfo.getLineHeight() - 15);
                        sp.setSpan(new ImageSpan(drawable, 2), sp.length() - 1, sp.length(), 17);
                    }
                }
                // The attack text always follows, even when neither icon could be loaded.
                sp.append(" ");
                sp.append(attack.getText());
            }
        }

        if (info != null) {
            Number morale = info.getMorale();
            if (morale != null) {
                int value = morale.intValue();
                // The newline separates morale from an attack section above it; without one,
                // morale opens the text.
                if (sp.length() > 0) {
                    sp.append('\n');
                }
                String template = fragment.getTranslation().translate("Morale: %@%");
                // The translated template keeps the literal %@ placeholder, and only that is
                // replaced, so a morale of 87 with an untranslated template gives "Morale: 87%".
                sp.append(template.replace("%@", String.valueOf(value)));
            }
        }

        if (info != null) {
            MapVillageInfo.Info.Relic relic = info.getRelic();
            if (relic != null) {
                if (sp.length() > 0) {
                    sp.append('\n');
                }
                sp.append(fragment.getTranslation().translate("Relic:"));
                sp.append(" ");
                sp.append(relic.getName());

                // Tinting reads three entries of the relic colour array. Any exception there, such
                // as an array shorter than three, is caught and turned into a failure value that
                // the next step maps to no marker.
                Object tinted;
                try {
                    Resources resources = fragment.getResources();
                    Drawable drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_relic_indicator, null);
                    tinted = drawable;
                    if (tinted != null) {
                        drawable.setTint(Color.rgb(relic.getColor()[0], relic.getColor()[1], relic.getColor()[2]));
                    } else {
                        tinted = null;
                    }
                } catch (Throwable e) {
                    tinted = new Result2.Failure(e);
                }

                // A failure is treated as no drawable, so the marker is skipped but the relic name
                // stays.
                Drawable indicator = (Drawable) (tinted instanceof Result2.Failure ? null : tinted);
                if (indicator != null) {
                    sp.append("  ");
                    MapControls b = fragment.binding;
                    int width = b.tvInfo.getLineHeight() - 15;
                    MapControls b2 = fragment.binding;
                    indicator.setBounds(0, 0, width, b2.tvInfo.getLineHeight() - 15);
                    sp.setSpan(new ImageSpan(indicator, 2), sp.length() - 1, sp.length(), 17);
                }

                // The relic picture is read from the assets folder relics/ by image id. A missing
                // file or a failed decode ends in a failure value, and the picture is then
                // skipped.
                Object loaded;
                try {
                    InputStream stream = fragment.requireContext().getAssets().open("relics/" + relic.getImageId() + ".png");
                    try {
                        loaded = Drawable.createFromStream(stream, null);
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } catch (Throwable e2) {
                            // On a decode error the stream is closed with that error attached
                            // before it is rethrown to the outer catch.
                            CloseableKt.closeFinally(stream, e);
                            throw e2;
                        }
                    }
                    // The normal path closes the stream too, so the asset stream is closed on both
                    // paths.
                    CloseableKt.closeFinally(stream, null);
                } catch (Throwable e) {
                    loaded = new Result2.Failure(e);
                }

                Drawable image = (Drawable) (loaded instanceof Result2.Failure ? null : loaded);
                if (image != null) {
                    sp.append("  ");
                    MapControls b = fragment.binding;
                    // The picture is drawn 5 px larger than the icons, at line height minus 10,
                    // e.g. 35 px for a 45 px line.
                    int width = b.tvInfo.getLineHeight() - 10;
                    MapControls b2 = fragment.binding;
                    image.setBounds(0, 0, width, b2.tvInfo.getLineHeight() - 10);
                    sp.setSpan(new ImageSpan(image, 2), sp.length() - 1, sp.length(), 17);
                }

                if (relic.getStatus() != null) {
                    // start is taken before the newline, so a colour span, when set, covers the
                    // newline and the status text together.
                    int start = sp.length();
                    sp.append("\n");
                    String status = relic.getStatus().toLowerCase(Locale.ROOT);
                    // The case values are string hash codes, and each case still checks the exact
                    // word. A different status that shares a hash therefore falls back to
                    // translating the raw status, like the default branch.
                    switch (status.hashCode()) {
                        case -1097452790:
                            if (status.equals("locked")) {
                                sp.append(fragment.getTranslation().translate("Locked"));
                            } else {
                                sp.append(fragment.getTranslation().translate(relic.getStatus()));
                            }
                            break;
                        case -546109589:
                            if (status.equals("cooldown")) {
                                // A cooldown status with no end time appends nothing after the
                                // newline.
                                if (relic.getCooldownUntil() != null) {
                                    String template = fragment.getTranslation().translate("Cooldown until %@");
                                    sp.append(template.replace("%@", relic.getCooldownUntil()));
                                }
                            } else {
                                sp.append(fragment.getTranslation().translate(relic.getStatus()));
                            }
                            break;
                        case 24665195:
                            if (status.equals("inactive")) {
                                // An inactive status with no end time likewise leaves only the
                                // newline.
                                if (relic.getInactiveUntil() != null) {
                                    String template = fragment.getTranslation().translate("Inactive until %@");
                                    sp.append(template.replace("%@", relic.getInactiveUntil()));
                                }
                            } else {
                                sp.append(fragment.getTranslation().translate(relic.getStatus()));
                            }
                            break;
                        default:
                            sp.append(fragment.getTranslation().translate(relic.getStatus()));
                            break;
                    }
                    int end = sp.length();
                    // The colour is applied only when text followed the newline; a bare newline
                    // gets no span.
                    if (end > start + 1) {
                        // The status line is drawn in translucent white so it reads as secondary
                        // to the relic name above it.
                        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#8AFFFFFF")), start, end, 17);
                    }
                }
            }
        }

        MutableStateFlow<MapNavFragment.InfoData> state = fragment.infoDataState;
        MapNavFragment.InfoData current = (MapNavFragment.InfoData) state.getValue();
        SpannableString text = SpannableString.valueOf(sp);
        // Mask 1 keeps the current bonus text and replaces only the village text, so the two
        // halves of InfoData are updated independently. Setting a StateFlow to an equal value
        // emits nothing to collectors.
        state.setValue(MapNavFragment.InfoData.copy(current, null, text, 1));
        return Unit.INSTANCE;
    }

    /**
     * The arity of 2 matches invoke's two parameters. The object passed in must be a
     * MapNavFragment, since invoke casts it.
     */
    public InfoTextLoader(Object obj) {
        super(2);
        this.receiver = obj;
    }
}
