/*
 * Holds the mail list's top bar text views as final fields set once: the close label, the title
 * and the write-mail label. All three share one type, so constructor arguments must follow this
 * order.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The mail list's top bar (layout_all_mails_top_bar): close, title and "write mail".
 */
public final class MailsTopBarBinding {
    public final AppCompatTextView tvMailCloseLabel;
    public final AppCompatTextView tvMailTitle;
    public final AppCompatTextView tvWriteMailLabel;

    public MailsTopBarBinding(AppCompatTextView tvMailCloseLabel, AppCompatTextView tvMailTitle, AppCompatTextView tvWriteMailLabel) {
        this.tvMailCloseLabel = tvMailCloseLabel;
        this.tvMailTitle = tvMailTitle;
        this.tvWriteMailLabel = tvWriteMailLabel;
    }
}
