/*
 * Immutable holder for app, OS and device data, exposed through the SessionData getters and
 * compared by content.
 */
package unnamed;

public final class SessionSnapshot extends SessionData {
  public final AppData appData;
  public final OsData osData;
  public final DeviceData deviceData;

  public SessionSnapshot(AppData appData, OsData osData, DeviceData deviceData) {
    this.appData = appData;
    this.osData = osData;
    this.deviceData = deviceData;
  }

  @Override
  public final AppInfo getAppData() {
    return this.appData;
  }

  @Override
  public final DeviceInfo getDeviceData() {
    return this.deviceData;
  }

  @Override
  public final OsInfo getOsData() {
    return this.osData;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    } else {
      // Any SessionData implementation can compare equal, since the check uses the other object's
      // getters, not its class.
      if (o instanceof SessionData) {
        SessionData j = (SessionData)o;
        if (this.appData.equals(j.getAppData()) && this.osData.equals(j.getOsData()) && this.deviceData.equals(j.getDeviceData())) {
          return true;
        }
      }

      return false;
    }
  }

  @Override
  public final int hashCode() {
    // Each field's hash is folded in by multiplying the running value by 1000003 and then xoring,
    // so field order changes the result.
    int h = 1;
    h = h * 1000003 ^ this.appData.hashCode();
    h = h * 1000003 ^ this.osData.hashCode();
    h = h * 1000003 ^ this.deviceData.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    String appText = String.valueOf(this.appData);
    String osText = String.valueOf(this.osData);
    String deviceText = String.valueOf(this.deviceData);
    // The builder is presized from the lengths of the three field texts plus 61.
    return (new StringBuilder(61 + String.valueOf(appText).length() + String.valueOf(osText).length() + String.valueOf(deviceText).length())).append("StaticSessionData{appData=").append(appText).append(", osData=").append(osText).append(", deviceData=").append(deviceText).append("}").toString();
  }
}
