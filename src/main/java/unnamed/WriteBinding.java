/*
 * Finds the write-mail form's views with findViewById on a single root and groups them into three
 * nested holders plus the progress overlay. inflate creates the layout without attaching it to the
 * parent, and each holder searches the whole inflated tree. No lookup is checked, so a view the
 * layout lacks leaves a null field here rather than an error.
 */
package unnamed;

import air.com.soldelin.staemme.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of the write-mail form (frg_write_mail): the button bar (back, title, send), the form
 * (recipient, subject, text, BBCode buttons, attachments and signature) and the contact shortcuts
 * (address book, friends, tribe).
 */
public final class WriteBinding {
    public final RelativeLayout rootView;
    public final ButtonBar buttonBar;
    public final Form form;
    public final AddressBar addressBar;
    public final ProgressViewHolder progress;

    public static final class ButtonBar {
        public final TextView backButton;
        public final TextView titleView;
        public final TextView sendButton;

        public ButtonBar(View root) {
            backButton = root.findViewById(R.id.tvWriteMailBack);
            titleView = root.findViewById(R.id.tvWriteMailTitle);
            sendButton = root.findViewById(R.id.tvWriteMailSend);
        }
    }

    /**
     * The BBCode buttons and the attachments list are typed as plain View, so only View methods
     * are available on them without a cast.
     */
    public static final class Form {
        public final TextView recipientLabel;
        public final EditText recipientInput;
        public final TextView subjectLabel;
        public final EditText subjectInput;
        public final EditText messageBody;
        public final View boldButton;
        public final View italicButton;
        public final View underlineButton;
        public final View linkButton;
        public final View colorButton;
        public final View quoteButton;
        public final View sizeButton;
        public final View imageButton;
        public final View addRecipientButton;
        public final TextView attachmentsLabel;
        public final View attachmentsList;
        public final TextView signatureLabel;
        public final TextView signatureView;

        /**
         * Each field's label and input are separate views. signatureView is a TextView rather than
         * an EditText, so it shows the signature without offering editing by default.
         */
        public Form(View root) {
            recipientLabel = root.findViewById(R.id.tvWriteMailRecipientLabel);
            recipientInput = root.findViewById(R.id.edtWriteMailRecipient);
            subjectLabel = root.findViewById(R.id.tvWriteMailSubjectLabel);
            subjectInput = root.findViewById(R.id.edtWriteMailSubject);
            messageBody = root.findViewById(R.id.edtWriteMailBody);
            boldButton = root.findViewById(R.id.btnBbBold);
            italicButton = root.findViewById(R.id.btnBbItalic);
            underlineButton = root.findViewById(R.id.btnBbUnderline);
            linkButton = root.findViewById(R.id.btnBbLink);
            colorButton = root.findViewById(R.id.btnBbColor);
            quoteButton = root.findViewById(R.id.btnBbQuote);
            sizeButton = root.findViewById(R.id.btnBbSize);
            imageButton = root.findViewById(R.id.btnBbImage);
            addRecipientButton = root.findViewById(R.id.btnWriteMailAddRecipient);
            attachmentsLabel = root.findViewById(R.id.tvWriteMailAttachmentsLabel);
            attachmentsList = root.findViewById(R.id.llWriteMailAttachments);
            signatureLabel = root.findViewById(R.id.tvWriteMailSignatureLabel);
            signatureView = root.findViewById(R.id.tvWriteMailSignature);
        }
    }

    public static final class AddressBar {
        public final View addressBarLayout;
        public final TextView addressBookButton;
        public final TextView friendsButton;
        public final TextView tribeButton;

        /**
         * The row layout and its three shortcuts are found independently, so hiding the layout
         * leaves the buttons' own visibility values unchanged.
         */
        public AddressBar(View root) {
            addressBarLayout = root.findViewById(R.id.layout_write_new_email_select_from);
            addressBookButton = root.findViewById(R.id.tvWriteMailAddressBook);
            friendsButton = root.findViewById(R.id.tvWriteMailFriends);
            tribeButton = root.findViewById(R.id.tvWriteMailTribe);
        }
    }

    /**
     * Every holder gets the same root, so lookups are not scoped to a sub-layout. If
     * frg_write_mail repeated an id, findViewById would return the first match in the tree.
     */
    public WriteBinding(RelativeLayout rootView) {
        this.rootView = rootView;
        this.buttonBar = new ButtonBar(rootView);
        this.form = new Form(rootView);
        this.addressBar = new AddressBar(rootView);
        // The cast throws ClassCastException if layout_progress is any other kind of view.
        this.progress = new ProgressViewHolder((FrameLayout) rootView.findViewById(R.id.layout_progress));
    }

    public static WriteBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false: the parent only supplies layout params, and adding the returned
        // root to a container is left to the caller.
        return new WriteBinding((RelativeLayout) inflater.inflate(R.layout.frg_write_mail, parent, false));
    }
}
