/*
 * Adds nothing to BaseBuildInstant; FeaturesDeserializer decodes the "BuildInstantFree" entry into
 * this distinct type.
 */
package air.com.soldelin.common.response.main.construction_info;

import air.com.soldelin.common.response.main.construction_info.custom.BaseBuildInstant;

import androidx.annotation.Keep;

@Keep
public final class BuildInstantFree
        extends BaseBuildInstant {
}
