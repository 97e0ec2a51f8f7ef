package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * On/off state of a feature that the Facebook SDK's feature check switches (ThrowingHelpers.onCompleted).
 */
public final class FeatureToggle {
    public static final FeatureToggle INSTANCE = new FeatureToggle();
    public static final AtomicBoolean enabled = new AtomicBoolean(false);
}
