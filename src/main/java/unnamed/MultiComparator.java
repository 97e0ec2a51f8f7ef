/*
 * One Comparator class whose constructor argument picks one of three unrelated orderings. Each
 * instance must therefore only see the element type its kind expects, or a ClassCastException
 * follows. Kind 0 orders SignalEntry by strength, descending, with nulls first. Kind 1 orders byte
 * arrays by length and then by content. Any other kind orders MenuItem by its numeric order
 * string.
 */
package unnamed;

import java.util.Comparator;
import kotlin.jvm.internal.Intrinsics;

public final class MultiComparator implements Comparator {

    /**
     * Selects the ordering: 0 compares SignalEntry, 1 compares byte arrays, any other value
     * compares MenuItem by its order.
     */
    public final int kind;

    public MultiComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object leftOperand, Object rightOperand) {
        switch (this.kind) {
            case 0:
                // Larger values first; a missing value on the left sorts first.
                SignalEntry leftSignal = (SignalEntry) leftOperand;
                SignalEntry rightSignal = (SignalEntry) rightOperand;
                Long leftStrength = leftSignal.strength;
                if (leftStrength == null) {
                    return rightSignal.strength == null ? 0 : -1;
                }
                long leftStrengthValue = leftStrength;
                Long rightStrength = rightSignal.strength;
                if (rightStrength == null) {
                    return 1;
                }
                long rightStrengthValue = rightStrength;
                // The reversed test gives descending order: strengths 5 and 3 return -1, so 5
                // comes before 3.
                if (rightStrengthValue < leftStrengthValue) {
                    return -1;
                }
                if (rightStrengthValue == leftStrengthValue) {
                    return 0;
                }
                return 1;
            case 1:
                // Shorter arrays first, equal lengths compared byte by byte.
                byte[] leftKey = (byte[]) leftOperand;
                byte[] rightKey = (byte[]) rightOperand;
                if (leftKey.length != rightKey.length) {
                    return leftKey.length - rightKey.length;
                }
                for (int index = 0; index < leftKey.length; index++) {
                    byte leftByte = leftKey[index];
                    byte rightByte = rightKey[index];
                    if (leftByte != rightByte) {
                        // Bytes are signed, so 0x80 (-128) sorts before 0x01; the difference of
                        // two bytes always fits in an int, so the subtraction cannot overflow.
                        return leftByte - rightByte;
                    }
                }
                return 0;
            default:
                MenuItem leftUnit = (MenuItem) leftOperand;
                MenuItem rightUnit = (MenuItem) rightOperand;
                String leftOffset = leftUnit.order;
                // A null or non-numeric order string makes parseInt throw NumberFormatException,
                // which aborts the whole sort.
                int leftValue = Integer.parseInt(leftOffset);
                String rightOffset = rightUnit.order;
                int rightValue = Integer.parseInt(rightOffset);
                return Intrinsics.compare(leftValue, rightValue);
        }
    }
}
