/*
 * BaseBuildInstant variant whose body message asks the player to pay a Premium Point cost, filled
 * in at the %d placeholder, to finish a building order at once.
 */
package air.com.soldelin.common.response.main.construction_info;

import air.com.soldelin.common.response.main.construction_info.custom.BaseBuildInstant;

import androidx.annotation.Keep;

@Keep
public final class BuildInstant extends BaseBuildInstant {
    @Override
    public String getBodyMessage() {
        return "Would you like to pay %d Premium Points to instantly complete this building order?";
    }
}
