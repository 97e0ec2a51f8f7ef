/*
 * Wraps an input connection so that content an IME commits reaches the editor's receive-content
 * handling. commitContent wraps the platform info, requests URI permission when the IME asks for
 * it, builds a ClipData and a content payload, and passes that payload to the helper; the wrapped
 * connection gets the original arguments when permission fails or when the helper hands content
 * back.
 */
package unnamed;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.widget.AppCompatEditText;

public final class ContentCommitConnection extends InputConnectionWrapper {

    public final EditorHolder editorHolder;

    public ContentCommitConnection(InputConnection connection, EditorHolder editorHolder) {
        super(connection, false);
        this.editorHolder = editorHolder;
    }

    @Override public final boolean commitContent(InputContentInfo inputContentInfo, int n, Bundle bundle) {

        InputContentHolder inputContentHolder = inputContentInfo == null ? null : new InputContentHolder(new InputContentHolder.InputContentInfoHolder(inputContentInfo));

        AppCompatEditText appCompatEditText = (AppCompatEditText) this.editorHolder.view;
        Bundle extras = bundle;
        // Flag bit 1 is the IME's request to grant read permission on the content URI; permission
        // must be requested before the URI is used, and if that fails the unchanged arguments go
        // to the wrapped connection.
        if ((n & 1) != 0) {
            try {
                inputContentHolder.info.contentInfo.requestPermission();
            } catch (Exception exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", exception);
                return super.commitContent(inputContentInfo, n, bundle);
            }
            InputContentInfo inputContentInfo2 = inputContentHolder.info.contentInfo;
            // Copies the extras so the IME's own bundle is left unchanged; a null bundle starts
            // out empty.
            Bundle bundle2 = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo2);
            extras = bundle2;
        }


        InputContentHolder.InputContentInfoHolder inputContentInfoCompat = inputContentHolder.info;
        InputContentInfo inputContentInfo3 = inputContentInfoCompat.contentInfo;

        // The clip holds a single item, the content URI, under the content's description.
        ClipData clipData = new ClipData(inputContentInfo3.getDescription(), new ClipData.Item(inputContentInfo3.getContentUri()));
        ContentInfoCompat.Builder builder;
        // API 31 and up use the platform-backed builder, while older versions fill the compat
        // builder's fields directly; source 2 marks the content as coming from an input method.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new ContentInfoCompat.Api31Builder(clipData, 2);
        } else {
            ContentInfoCompat.CompatBuilder compatBuilder = new ContentInfoCompat.CompatBuilder();
            builder = compatBuilder;
            compatBuilder.clip = clipData;
            compatBuilder.source = 2;
        }
        builder.setLinkUri(inputContentInfo3.getLinkUri());
        builder.setExtras(extras);

        // A null result means the editor consumed all of the content, so the commit is reported as
        // handled.
        if (ReceiveContentHelper.perform(appCompatEditText, builder.build()) == null) {
            return true;
        }
        return super.commitContent(inputContentInfo, n, bundle);
    }
}
