/*
 * BaseBuildInstant variant whose body message offers to shorten a building order's construction
 * time for a Premium Point cost, inserted at the %d placeholder.
 */
package air.com.soldelin.common.response.main.construction_info;

import air.com.soldelin.common.response.main.construction_info.custom.BaseBuildInstant;

import androidx.annotation.Keep;

@Keep
public final class BuildTimeReduction extends BaseBuildInstant {
    @Override
    public String getBodyMessage() {
        return "Would you like to pay %d Premium Points to reduce the construction time of this building order?";
    }
}
