/*
 * Holds what is needed to install a profile: an executor, a callback, a profile name and file, and
 * a header byte array picked from the running SDK level. Asset files are opened through file
 * descriptors, and results are delivered by posting a ResultTask with a code and data onto the
 * executor.
 */
package androidx.profileinstaller;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

import unnamed.ProfileEntry;
import unnamed.ProfileHeaders;
import unnamed.ResultTask;

public final class b {
    public final Executor a;
    public final c.c_2 b;
    public final String e;
    public final File d;
    public final byte[] c;
    public boolean f = false;
    public byte[] h;
    public ProfileEntry[] g;

    public b(AssetManager assets, Executor executor, c.c_2 callback, String profileName, File profileFile) {
        this.a = executor;
        this.b = callback;

        this.e = profileName;
        this.d = profileFile;

        // Header bytes depend on the running SDK level; unknown levels get none.
        int version = Build.VERSION.SDK_INT;
        // SDK 31 and up share one header, 28 to 30 another, and 25, 26 and 27 each have their own;
        // below 25 the field stays null.
        byte[] profileMagic = null;
        if (version >= 31) {
            profileMagic = ProfileHeaders.HEADER_P_031;
        } else {
            if (version >= 28) {
                profileMagic = ProfileHeaders.HEADER_P_028;
            } else switch (version) {
                case 27:
                    profileMagic = ProfileHeaders.HEADER_P_027;
                    break;
                case 26:
                    profileMagic = ProfileHeaders.HEADER_P_026;
                    break;
                case 25:
                    profileMagic = ProfileHeaders.HEADER_P_025;
                    break;
            }
        }
        this.c = profileMagic;
    }

    public final FileInputStream a(AssetManager assets, String path) throws IOException {
        try {
            return assets.openFd(path).createInputStream();
        } catch (FileNotFoundException ignored) {
            // A missing asset returns null; when the exception message mentions compressed, the
            // callback's a is called first. Other IOExceptions propagate to the caller.
            String message = ignored.getMessage();
            if (message != null && message.contains("compressed")) {
                this.b.a();
            }
        }
        return null;
    }

    public final void b(int resultCode, Serializable data) {
        // The result is handled on the executor, not on the calling thread.
        a.execute(new ResultTask(this, resultCode, data));
    }
}
