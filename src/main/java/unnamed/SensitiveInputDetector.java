/*
 * Decides whether a view's content should be redacted. isSensitive checks a TextView for a
 * password input type or transformation, text that passes a card-number checksum, a person name,
 * postal address or phone input type, and finally an email input type or email-shaped text. The
 * checks run in that order, and the first positive one decides. Each check reports any thrown
 * error to CrashReporter and counts it as not sensitive. A check whose owner is listed in
 * CrashReporter.disabled is treated as false without running.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SensitiveInputDetector {
    /**
     * The shared instance is the key checked against CrashReporter.disabled for every inner check.
     * The outermost check uses the class object instead, so each can be disabled separately.
     */
    public static final SensitiveInputDetector instance = new SensitiveInputDetector();

    /**
     * Views that are not TextViews always return false. So does a disabled class, or any error
     * that reaches the outer catch.
     */
    public static final boolean isSensitive(View view) {
        boolean needsRedaction = false;
        if (!CrashReporter.disabled.contains(SensitiveInputDetector.class)) {
            try {
                if (view instanceof TextView) {
                    SensitiveInputDetector sensitiveinputDetector = instance;
                    TextView view1 = (TextView) view;
                    boolean editTextHasSensitiveInputSettings;
                    if (!CrashReporter.disabled.contains(sensitiveinputDetector)) {
                        try {
                            // 128: TYPE_TEXT_VARIATION_PASSWORD
                            editTextHasSensitiveInputSettings = false;
                            // Input types are compared by exact equality. A value that also
                            // carries other bits, such as the text class combined with the
                            // password variation (1 | 128 = 129), does not match here, and only
                            // the transformation check can then flag the view.
                            if ((view1.getInputType() == (128)) || (view1.getTransformationMethod() instanceof PasswordTransformationMethod))
                            {
                                editTextHasSensitiveInputSettings = true;
                            }
                        } catch (Throwable e) {
                            CrashReporter.report(e, sensitiveinputDetector);
                            editTextHasSensitiveInputSettings = false;
                        }
                    } else {
                        editTextHasSensitiveInputSettings = false;
                    }


                    if (!editTextHasSensitiveInputSettings) {
                        // The card check runs right after the password check and looks at the
                        // current text whatever the input type.
                        if (!instance.isCreditCardNumber((TextView) view)) {
                            TextView view2 = (TextView) view;
                            boolean editTextHasSensitiveInputSettings2;
                            if (!CrashReporter.disabled.contains(sensitiveinputDetector)) {
                                // Name, address and phone are tested separately, each with its own
                                // error handling and exact comparison, so an error in one check
                                // leaves the later ones still able to run.
                                try {
                                    // 96: TYPE_TEXT_VARIATION_PERSON_NAME
                                    editTextHasSensitiveInputSettings2 = ((view2.getInputType()) == (96));
                                } catch (Throwable e) {
                                    CrashReporter.report(e, sensitiveinputDetector);
                                    editTextHasSensitiveInputSettings2 = false;
                                }
                            } else {
                                editTextHasSensitiveInputSettings2 = false;
                            }
                            if (!editTextHasSensitiveInputSettings2) {
                                TextView view3 = (TextView) view;
                                boolean editTextHasSensitiveInputSettings3;
                                if (!CrashReporter.disabled.contains(sensitiveinputDetector)) {
                                    try {
                                        // 112: TYPE_TEXT_VARIATION_POSTAL_ADDRESS
                                        editTextHasSensitiveInputSettings3 = ((view3.getInputType()) == (112));
                                    } catch (Throwable e) {
                                        CrashReporter.report(e, sensitiveinputDetector);
                                        editTextHasSensitiveInputSettings3 = false;
                                    }
                                } else {
                                    editTextHasSensitiveInputSettings3 = false;
                                }
                                if (!editTextHasSensitiveInputSettings3) {
                                    TextView view4 = (TextView) view;
                                    boolean editTextHasSensitiveInputSettings4;
                                    if (!CrashReporter.disabled.contains(sensitiveinputDetector)) {
                                        try {
                                            // 3: TYPE_CLASS_PHONE
                                            editTextHasSensitiveInputSettings4 = ((view4.getInputType()) == (3));
                                        } catch (Throwable e) {
                                            CrashReporter.report(e, sensitiveinputDetector);
                                            editTextHasSensitiveInputSettings4 = false;
                                        }
                                    } else {
                                        editTextHasSensitiveInputSettings4 = false;
                                    }
                                    if (!editTextHasSensitiveInputSettings4) {
                                        TextView view5 = (TextView) view;
                                        boolean editTextHasEmailInputType;
                                        if (!CrashReporter.disabled.contains(sensitiveinputDetector)) {
                                            try {
                                                editTextHasEmailInputType = false;
                                                // 32: TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                                                if ((view5.getInputType()) == (32)) {
                                                    editTextHasEmailInputType = true;

                                                } else {
                                                    // For other input types the text itself is tested. A
                                                    // null text leaves the flag false and an empty text
                                                    // is rejected before matching. Otherwise the whole
                                                    // text must match Patterns.EMAIL_ADDRESS, so text
                                                    // that only contains an address somewhere inside
                                                    // does not count.
                                                    String text = TextViews.getText(view5);
                                                    if (text != null) {
                                                        if (text.length() == 0) {
                                                            editTextHasEmailInputType = false;
                                                        } else {
                                                            Matcher matcher = Patterns.EMAIL_ADDRESS.matcher(text);
                                                            editTextHasEmailInputType = matcher.matches();
                                                        }
                                                    }
                                                }
                                            } catch (Throwable e) {
                                                CrashReporter.report(e, sensitiveinputDetector);
                                                editTextHasEmailInputType = false;
                                            }
                                        } else {
                                            editTextHasEmailInputType = false;
                                        }
                                        if (!editTextHasEmailInputType) {
                                            needsRedaction = false;
                                        } else {
                                            needsRedaction = true;
                                        }
                                    } else {
                                        needsRedaction = true;
                                    }
                                } else {
                                    needsRedaction = true;
                                }
                            } else {
                                needsRedaction = true;
                            }
                        } else {
                            needsRedaction = true;
                        }

                    } else {
                        needsRedaction = true;
                    }
                }
            } catch (Throwable e) {
                CrashReporter.report(e, SensitiveInputDetector.class);
                needsRedaction = false;
            }
        }
        return needsRedaction;
    }

    // Luhn checksum over the digits of the text, ignoring whitespace.
    public final boolean isCreditCardNumber(TextView textView) {
        boolean isValid;
        if (!CrashReporter.disabled.contains(this)) {
            try {
                String text = TextViews.getText(textView);

                // All whitespace is removed first, so four groups of four digits separated by
                // spaces are checked as 16 digits.
                Pattern pattern = Pattern.compile("\\s");
                text.getClass();
                String replaceAll = pattern.matcher(text).replaceAll("");
                replaceAll.getClass();
                int length = replaceAll.length();
                // Only lengths from 12 to 19 pass. For example, an 11-digit string returns false
                // before any digit is examined.
                if (!(12 <= length ? length <= 19 : false)) {
                    isValid = false;
                } else {
                    int sum = 0;
                    int alternate = 0;
                    // The loop walks from the rightmost digit and doubles every second one. A
                    // doubled value above 9 becomes (n % 10) + 1, which equals subtracting 9: 7
                    // doubles to 14 and becomes 4 + 1 = 5.
                    for (int i = replaceAll.length() - 1; i >= 0; i--) {
                        int n;
                        char c = replaceAll.charAt(i);
                        // Any non-digit left after whitespace removal returns false at once. A
                        // number written with dashes therefore never passes.
                        if (!Character.isDigit(c)) {
                            return false;
                        }
                        n = Character.digit(c, 10);
                        if (n < 0) {
                            throw new IllegalArgumentException("Char " + c + " is not a decimal digit");
                        }
                        if (alternate != 0) {
                            n *= 2;
                            if (n > 9) {
                                n = (n % 10) + 1;
                            }
                        }
                        sum += n;
                        alternate = (alternate == 0) ? 1 : 0;
                    }
                    // Worked example: for the 12 digits 000000000018, the rightmost 8 adds 8, the
                    // 1 doubles to 2, and the zeros add nothing. The sum is 10, and 10 % 10 == 0,
                    // so the text is accepted.
                    isValid = (sum % 10) == 0;
                }
            } catch (Throwable e) {
                // Any error, such as a null text making getClass throw, is reported and treated as
                // not a card number.
                CrashReporter.report(e, this);
                isValid = false;
            }
        } else {
            isValid = false;
        }
        return isValid;
    }
}
