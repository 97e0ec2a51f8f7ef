/*
 * Groups unrelated helpers that share no state. They are an elapsed-time clock backed by
 * SystemClock, a consumer that only casts its argument, a fixed label, and two Symbol constants
 * created once in the static block. Also here are a factory for a CompletableDeferred with no
 * parent, an offset and byte-count bounds check, mappings from indicator codes to drawable
 * resources, and an integer mixing function.
 */
package unnamed;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentController;

import android.os.SystemClock;

public final class GameTaskHelper implements Clock, Component, Labeled {
    public static final Symbol closedEmptyState;
    public static final Symbol removedTaskState;

    @Override
    public long elapsedRealtime(){
        return SystemClock.elapsedRealtime();
    }

    @Override
    public void accept(Object recruitment) {
        // Only the type is checked; nothing else is done with the controller.
        RecruitmentController parent = (RecruitmentController) recruitment;
    }

    @Override
    public String getLabel(){
        return "[i][/i]";
    }

    public static kotlinx.coroutines.CompletableDeferred<Object> createEmptyQueue() {
        // Passing a null Job creates the deferred without a parent job.
        kotlinx.coroutines.CompletableDeferred<Object> continuation = kotlinx.coroutines.CompletableDeferredKt.CompletableDeferred((kotlinx.coroutines.Job) null);
        return continuation;
    }

    public static final void checkOffsetAndCount(long size, long offset, long pByteCount) {

        // Throws when offset or byteCount is negative (OR-ing the two keeps either sign bit), when
        // offset passes size, or when fewer than byteCount bytes remain. Subtracting offset from
        // size avoids adding offset to byteCount. Example: size 10 and offset 4 leave 6 bytes, so
        // a byteCount of 7 throws.
        if ((offset | pByteCount) < 0L || offset > size || size - offset < pByteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + pByteCount);
        }
    }

    public static final Integer getReportIndicatorRes(int pIndicator) {
        Integer drawableRes;
        // Codes 1 to 6 each map to one report indicator drawable, and any other code gives null.
        switch (pIndicator) {
            case 1:
                drawableRes = R.drawable.ic_report_green_indicator;
                break;
            case 2:
                drawableRes = R.drawable.ic_report_yellow_indicator;
                break;
            case 3:
                drawableRes = R.drawable.ic_report_red_indicator;
                break;
            case 4:
                drawableRes = R.drawable.ic_report_blue_indicator;
                break;
            case 5:
                drawableRes = R.drawable.ic_report_red_yellow_indicator;
                break;
            case 6:
                drawableRes = R.drawable.ic_report_red_blue_indicator;
                break;
            default:
                drawableRes = null;
                break;
        }
        return drawableRes;
    }

    public static final Integer getHaulIndicatorRes(Integer pHaulLevel) {
        Integer drawableRes;
        drawableRes = null;

        // Only haul levels 0 and 1 have drawables; null and every other value give null.
        if (pHaulLevel != null && pHaulLevel == 0) {
            drawableRes = R.drawable.ic_report_haul_0_indicator;

        } else if (pHaulLevel != null && pHaulLevel == 1){
            drawableRes = R.drawable.ic_report_haul_1_indicator;
        }
        return drawableRes;
    }

     public static int murmurMix(int key) {
        // Multiplies by one constant, rotates left by 15 bits and multiplies by a second constant.
        // Each long product is cut back to int, which keeps the same low 32 bits as plain int
        // overflow.
        return (int)((Integer.rotateLeft((int)(((long)0xcc9e2d51) * key), 15)) * ((long)0x1b873593));
    }

    static {
        Symbol symbol = new Symbol(1, "REMOVED_TASK");
        removedTaskState = symbol;
        symbol = new Symbol(1, "CLOSED_EMPTY");
        closedEmptyState = symbol;
    }

}
