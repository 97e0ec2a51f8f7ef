/*
 * When registerModules is called, it hands FeatureToggles one fresh callback for each of six
 * features, so each feature gets its own setup object.
 */
package unnamed;

public final class ModuleRegistrar implements AppSettingsFetcher.Callback {
    @Override
    public final void registerModules() {
        FeatureToggles instance = FeatureToggles.INSTANCE;
        // The six registrations run in this fixed order, and a repeated registerModules call
        // creates new callback objects again.
        FeatureToggles.onFeatureEnabled(new CompatHelper(0), FeatureToggles.Feature.AAM);
        FeatureToggles.onFeatureEnabled(new RestrictiveFilterCallback(0), FeatureToggles.Feature.RestrictiveDataFiltering);
        FeatureToggles.onFeatureEnabled(new Strings2(1), FeatureToggles.Feature.PrivacyProtection);
        FeatureToggles.onFeatureEnabled(new EventDeactivationCallback(0), FeatureToggles.Feature.EventDeactivation);
        FeatureToggles.onFeatureEnabled(new Logger2(), FeatureToggles.Feature.IapLogging);
        FeatureToggles.onFeatureEnabled(new SettingsSyncTask(), FeatureToggles.Feature.CloudBridge);
    }
}
