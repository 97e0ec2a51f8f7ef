/*
 * Places the off-screen target indicator on the map. run() reads the control panel and
 * bottom-navigation heights and copies the viewport offsets into the fragment. When an indicator
 * state exists, it tests whether the target tile is visible. If it is not, run() computes the
 * distance in tiles and the angle from the view centre, picks the screen edge the angle points at,
 * and places the indicator along that edge. It then rotates the distance text and the arrow to
 * match. Each value is written into IndicatorState before later steps read it, so the order of
 * steps matters.
 */
package unnamed;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.GameActivity;
import air.com.soldelin.staemme.game.map.MapNavFragment;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

public final class NavButtonPositioner implements Runnable {
    public final MapNavFragment fragment;
    public final Viewport layout;

    public NavButtonPositioner(MapNavFragment fragment, Viewport layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public final void run() {
        MapNavFragment mapNavFragment = this.fragment;
        MapControls mapControls = mapNavFragment.binding;
        if (mapControls != null) {
            int height = mapControls.panel.getHeight();
            HostActivity host = mapNavFragment.getHostActivity();
            host.getClass();
            // The bottom navigation height plus the control panel height is subtracted from the
            // screen height to get the usable area.
            int height2 = ((GameActivity) host).findViewById(R.id.bottom_navigation).getHeight() + height;
            Viewport viewport = this.layout;
            mapNavFragment.mapOffsetX = viewport.offsetX;
            mapNavFragment.mapOffsetY = viewport.offsetY;
            IndicatorState state = mapNavFragment.optionalMapDialog;
            if (state != null) {
                mapControls.getClass();
                View indicator = mapControls.indicator;
                mapControls.getClass();
                View arrow = mapControls.arrow;
                mapControls.getClass();
                TextView distanceText = mapControls.distanceText;
                DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
                state.areaWidth = viewport.width - indicator.getWidth();
                // The area excludes the indicator's own size, so a position of up to areaWidth
                // still fits, e.g. a 1080 px viewport and a 60 px indicator give 1020.
                state.areaHeight = (float) (displayMetrics.heightPixels - height2) - indicator.getHeight();
                state.indicatorWidth = indicator.getWidth();
                state.indicatorHeight = indicator.getHeight();
                int tileWidth = viewport.tileWidth;
                // The target point sits a fifth of a tile in from the tile's left and a quarter of
                // a tile down, e.g. tile width 100 and offsetX 3 give 320.
                int targetX = tileWidth / 5 + viewport.offsetX * tileWidth;
                state.targetX = targetX;
                int tileHeight = viewport.tileHeight;
                int targetY = tileHeight / 4 + viewport.offsetY * tileHeight;
                state.targetY = targetY;
                float centerX = viewport.centerX;
                float halfWidth = viewport.width / 2.0F * viewport.scale;
                float centerY = viewport.centerY;
                float halfHeight = viewport.height / 2.0F * viewport.scale;
                // The target tile is inside the visible area, so no indicator is needed
                if (tileWidth + targetX > centerX - halfWidth && targetX < halfWidth + centerX
                        && tileHeight + targetY > centerY - halfHeight && targetY < halfHeight + centerY) {
                    indicator.setVisibility(4);
                    return;
                }
                indicator.setVisibility(0);
                int dx = (int) (viewport.centerX - state.targetX);
                int dy = (int) (viewport.centerY - state.targetY);
                // Distance is counted in tiles: each pixel delta is divided by the tile size
                // before Pythagoras, e.g. dx 300 and dy 400 with 100 px tiles give 5.
                double distanceX = Math.pow((double) dx / viewport.tileWidth, 2.0);
                double sqrt = Math.sqrt(Math.pow((double) dy / viewport.tileHeight, 2.0) + distanceX);
                if (!Double.isNaN(sqrt)) {
                    state.distance = sqrt > 2.147483647E9 ? Integer.MAX_VALUE : sqrt < -2.147483648E9 ? Integer.MIN_VALUE : (int) Math.round(sqrt);
                    // atan2 returns -180 to 180 degrees; negative angles are shifted by 360 so the
                    // stored angle lies in 0 to 360.
                    float angle = (float) ((float) Math.atan2(dy, dx) * 180.0F / 3.141592653589793);
                    state.angle = angle;
                    if (angle < 0.0F) {
                        state.angle = angle + 360.0F;
                    }
                    // 114.59156 is 360/pi, so sideAngle is the full angle, seen from the centre,
                    // spanned by an edge of length areaWidth, and cornerAngle is the angle for an
                    // edge of length areaHeight.
                    float sideAngle = (float) Math.atan(state.areaWidth / 2.0F / (state.areaHeight / 2.0F)) * 114.59156F;
                    float cornerAngle = (float) Math.atan(state.areaHeight / 2.0F / (state.areaWidth / 2.0F)) * 114.59156F;
                    // Angle bounds that split the screen border into its four edges
                    float firstBound = (int) (cornerAngle / 2.0F);
                    float secondBound = (int) (firstBound + sideAngle);
                    float thirdBound = (int) (cornerAngle + secondBound);
                    int fourthBound = (int) (sideAngle + thirdBound);
                    float current = state.angle;
                    if (current >= firstBound && current < secondBound) {
                        state.edge = 1;
                    } else if (current >= secondBound && current < thirdBound) {
                        state.edge = 2;
                    } else if (current >= thirdBound && current < fourthBound) {
                        state.edge = 3;
                    } else {
                        // Angles below firstBound, or at or above fourthBound, wrap around to edge
                        // 4.
                        state.edge = 4;
                    }
                    int edge = state.edge;
                    state.edge = edge;
                    // For edges 2 and 4, the offset along the edge is half the width times
                    // tan(angle). Edges 1 and 3 add 90 degrees, use half the height, then restore
                    // the angle.
                    if (edge != 1 && edge != 3) {
                        float tan = (float) Math.tan((float) (current * 3.141592653589793 / 180.0));
                        state.edgeOffset = state.areaWidth / 2.0F * tan;
                    } else {
                        float tan = (float) Math.tan((float) ((state.angle = current + 90.0F) * 3.141592653589793 / 180.0));
                        state.edgeOffset = state.areaHeight / 2.0F * tan;
                        state.angle -= 90.0F;
                    }
                    float finalAngle = state.angle;
                    state.angle = finalAngle;
                    int edge2 = state.edge;
                    // Each edge pins one coordinate to the border (0 or the area size) and clamps
                    // the other. For example, edge 2 with areaHeight 1000, offset 100 and
                    // indicator height 60 gives y 600, which is below the 970 limit.
                    if (edge2 == 4) {
                        state.posX = 0.0F;
                        float areaHeight = state.areaHeight;
                        float y = areaHeight / 2.0F - state.edgeOffset;
                        float maxY = areaHeight - state.indicatorHeight / 2.0F;
                        state.posY = y > maxY ? maxY : y;
                    } else {
                        float areaWidth = state.areaWidth;
                        if (edge2 == 1) {
                            float x = areaWidth / 2.0F + state.edgeOffset;
                            state.posX = x < 0.0F ? 0.0F : x;
                            state.posY = 0.0F;
                        } else if (edge2 == 2) {
                            state.posX = areaWidth;
                            float areaHeight = state.areaHeight;
                            float y = areaHeight / 2.0F + state.edgeOffset;
                            float maxY = areaHeight - state.indicatorHeight / 2.0F;
                            if (y < 0.0F) {
                                y = 0.0F;
                            } else if (y > maxY) {
                                y = maxY;
                            }
                            state.posY = y;
                        } else {
                            float x = areaWidth / 2.0F - state.edgeOffset;
                            state.posX = !(x > areaWidth) ? x : areaWidth;
                            state.posY = state.areaHeight + 0.0F - state.indicatorWidth / 2.0F;
                        }
                    }
                    distanceText.setText(String.valueOf(state.distance));
                    // Angles from 90 to 270 inclusive rotate the text by -180 degrees; all other
                    // angles leave it at 0.
                    if (!(finalAngle < 90.0F) && !(finalAngle > 270.0F)) {
                        distanceText.setRotation(-180.0F);
                    } else {
                        distanceText.setRotation(0.0F);
                    }
                    indicator.setX(state.posX);
                    indicator.setY(state.posY);
                    arrow.setRotation(state.angle);
                    return;
                }
                // Reached only when the distance is NaN, e.g. a zero tile size together with a
                // zero delta gives 0/0.
                ArgumentChecks.fail("Cannot round NaN value.");
            }
        }
    }
}
