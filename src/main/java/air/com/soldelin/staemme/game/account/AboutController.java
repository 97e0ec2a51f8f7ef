/*
 * Builds the About settings list as Epoxy models: a non-clickable version row, then imprint,
 * privacy, terms and libraries rows, each titled through TranslationManager. Pages are opened by
 * handing a translated title and a URL to the openWeb callback given at construction. The static
 * onXClick entry points each route to a private openX helper that does this. The libraries page
 * comes from a bundled asset file rather than a web address.
 */
package air.com.soldelin.staemme.game.account;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import unnamed.ClickActionListener;
import unnamed.ImprintClickListener;
import unnamed.PrivacyClickListener;
import unnamed.SettingRowModel;
import unnamed.TermsClickListener;
import unnamed.TranslationManager;

public final class AboutController extends EpoxyController {
    private final TranslationManager translationsManager;
    private final Function2<String, String, Unit> openWeb;
    /**
     * The helpers are static, so the controller is passed in explicitly; title.getClass() makes a
     * null translation fail with NullPointerException before openWeb is invoked.
     */
    private static void openImprintPage(AboutController controller, View view) {
        Function2<String, String, Unit> openWeb = controller.openWeb;
        String title = controller.translationsManager.translate("Imprint");
        title.getClass();
        openWeb.invoke(title, "https://legal.publisher.example/staemme/@@@/imprint");
    }

    private static void openLibrariesPage(AboutController controller, View view) {
        Function2<String, String, Unit> openWeb = controller.openWeb;
        String title = controller.translationsManager.translate("Libraries we use");
        title.getClass();
        openWeb.invoke(title, "file:///android_asset/open_source_licenses.html");
    }

    private static void openPrivacyPage(AboutController controller, View view) {
        // Extra null check on the manager itself; it throws before any lookup if the field is
        // null.
        controller.translationsManager.getClass();
        Function2<String, String, Unit> openWeb = controller.openWeb;
        String title = controller.translationsManager.translate("Data privacy");
        title.getClass();
        openWeb.invoke(title, "https://legal.publisher.example/staemme/@@@/privacy");
    }

    private static void openTermsPage(AboutController controller, View view) {
        Function2<String, String, Unit> openWeb = controller.openWeb;
        String title = controller.translationsManager.translate("Terms and conditions");
        title.getClass();
        openWeb.invoke(title, "https://legal.publisher.example/staemme/@@@/agb");
    }

    public static void onTermsClick(AboutController controller, View view) {
        openTermsPage(controller, view);
    }

    public static void onLibrariesClick(AboutController controller, View view) {
        openLibrariesPage(controller, view);
    }

    public static void onPrivacyClick(AboutController controller, View view) {
        openPrivacyPage(controller, view);
    }

    public static void onImprintClick(AboutController controller, View view) {
        openImprintPage(controller, view);
    }
    public AboutController(TranslationManager translationsManager, Function2<? super String, ? super String, Unit> openWeb) {
        translationsManager.getClass();
        openWeb.getClass();
        this.translationsManager = translationsManager;
        // The wider Function2 is narrowed by an unchecked cast; every call through the stored
        // field passes two String arguments, which the original accepts.
        this.openWeb = (Function2<String, String, Unit>) openWeb;
    }

    @Override
    public void buildModels() {

        SettingRowModel settingsRowModel = new SettingRowModel();
        // Row ids must stay unique and stable within this controller, since Epoxy matches models
        // between builds by id.
        settingsRowModel.id("version");
        String s1 = translationsManager.translate("Version %@");
        s1.getClass();
        // The translated template keeps the %@ placeholder, which is swapped for the fixed version
        // text, e.g. "Version %@" becomes "Version 3.31.1".
        settingsRowModel.title(s1.replace("%@", "3.31.1"));
        // Display-only row: no click listener is attached, unlike the four rows that follow.
        settingsRowModel.clickable = false;
        add(settingsRowModel);

        settingsRowModel = new SettingRowModel();
        settingsRowModel.id("imprint");
        String s = translationsManager.translate("Imprint");
        settingsRowModel.title(s);
        settingsRowModel.clickListener(new ImprintClickListener(0, this));
        add(settingsRowModel);

        settingsRowModel = new SettingRowModel();
        settingsRowModel.id("privacy");
        s = translationsManager.translate("Data privacy");
        settingsRowModel.title(s);
        settingsRowModel.clickListener(new PrivacyClickListener(0, this));
        add(settingsRowModel);

        settingsRowModel = new SettingRowModel();
        settingsRowModel.id("terms");
        s = translationsManager.translate("Terms and conditions");
        settingsRowModel.title(s);
        settingsRowModel.clickListener(new TermsClickListener(0, this));
        add(settingsRowModel);

        settingsRowModel = new SettingRowModel();
        settingsRowModel.id("libraries");
        s = translationsManager.translate("Libraries we use");
        settingsRowModel.title(s);
        // Last row of the list, so its bottom divider is turned off.
        settingsRowModel.showDivider(false);
        settingsRowModel.clickListener(new ClickActionListener(0, this));
        add(settingsRowModel);
    }
}
