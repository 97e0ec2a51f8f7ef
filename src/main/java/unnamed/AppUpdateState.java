/*
 * Immutable install-state value that implements the Play Core InstallState accessors over five
 * final fields, all set once in the constructor. The constructor rejects a null package name.
 * equals, hashCode and toString all cover the same five fields. equals reads the other side
 * through the InstallState accessors, so it can match other InstallState implementations too.
 */
package unnamed;

import com.google.android.play.core.install.InstallState;

public final class AppUpdateState extends InstallState {

    public AppUpdateState(int installStatus, long bytesDownloaded, long totalBytesToDownload, int installErrorCode, String packageName) {
        this.installStatus = installStatus;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.installErrorCode = installErrorCode;
        // A null package name is rejected up front because equals, hashCode and toString all
        // dereference it without a null check.
        if (packageName != null) {
            this.packageName = packageName;
        } else {
            CrashReportEnqueueCallback.throwNullPointer("Null packageName");
            // The helper is meant to throw. The throw ends this path for the language as well, so
            // the constructor can never finish with the final packageName unassigned.
            throw null;
        }
    }

    @Override
    public final long bytesDownloaded() {
        return this.bytesDownloaded;
    }

    @Override
    public final int installErrorCode() {
        return this.installErrorCode;
    }

    @Override
    public final int installStatus() {
        return this.installStatus;
    }

    @Override
    public final String packageName() {
        return this.packageName;
    }

    @Override
    public final long totalBytesToDownload() {
        return this.totalBytesToDownload;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Comparison goes through the InstallState accessors rather than fields, so any
        // InstallState with the same five values counts as equal.
        if (obj instanceof InstallState) {
            InstallState installState = (InstallState) obj;
            if (this.installStatus == installState.installStatus() && this.bytesDownloaded == installState.bytesDownloaded() && this.totalBytesToDownload == installState.totalBytesToDownload() && this.installErrorCode == installState.installErrorCode() && this.packageName.equals(installState.packageName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in by xor, then multiplied by 1000003. Each long is first reduced
        // to an int by xoring its high and low 32 bits; for example, 4294967297 (high 1, low 1)
        // becomes 0.
        long j = this.bytesDownloaded;
        long j2 = this.totalBytesToDownload;
        return ((((((((this.installStatus ^ 1000003) * 1000003) ^ ((int) (j ^ (j >>> 32)))) * 1000003) ^ ((int) (j2 ^ (j2 >>> 32)))) * 1000003) ^ this.installErrorCode) * 1000003) ^ this.packageName.hashCode();
    }

    @Override
    public final String toString() {
        int i = this.installStatus;
        long j = this.bytesDownloaded;
        long j2 = this.totalBytesToDownload;
        int i2 = this.installErrorCode;
        String str = this.packageName;
        // The capacity is the package name length plus 148 for the fixed labels and the numbers.
        // It is only a sizing hint, and the builder grows if it is exceeded.
        StringBuilder stringBuilder = new StringBuilder(str.length() + 148);
        stringBuilder.append("InstallState{installStatus=");
        stringBuilder.append(i);
        stringBuilder.append(", bytesDownloaded=");
        stringBuilder.append(j);
        stringBuilder.append(", totalBytesToDownload=");
        stringBuilder.append(j2);
        stringBuilder.append(", installErrorCode=");
        stringBuilder.append(i2);
        stringBuilder.append(", packageName=");
        stringBuilder.append(str);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    public final int installStatus;
    public final long bytesDownloaded;
    public final long totalBytesToDownload;
    public final int installErrorCode;
    public final String packageName;
}
