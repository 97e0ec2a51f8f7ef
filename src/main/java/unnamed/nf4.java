/*
 * Message class with one value slot zzf, whose active type is recorded by the case tag zze, plus a
 * separate field zzg whose presence is marked by bit 0 of zzd. The static setters write the slot
 * and its tag together, so each call replaces the value set before it. h(int) is a dispatch over
 * operation codes that returns schema data, new instances, a builder or the shared default
 * instance. The default instance is created and registered with bb4 when the class loads.
 */
package unnamed;

public final class nf4 extends bb4 implements kc4 {
  /**
   * Presence bits; bit 0 is set by u when zzg is assigned.
   */
  private int zzd;
  private re4 zzg;
  /**
   * Case tag for zzf: 0 means unset, and the setters use 2 (vd4), 3 (fe4), 4 (uf4), 7 (ke4) and 8
   * (rf4).
   */
  private int zze = 0;
  private Object zzf;
  private te4 zzh;
  private static final nf4 zzb;

  @Override
  public final Object h(int i) {
    switch (i) {
      case 1:
        // Code 1 yields the byte 1; any code not listed here yields null.
        return (byte) 1;
      case 3:
        return new sc4(
            zzb,
            "",
            new Object[] {
                    "",
                    "",
                    "",
                    "",
                    vd4.class,
                    fe4.class,
                    uf4.class,
                    pe4.class,
                    "",
                    ke4.class,
                    rf4.class
            });
      case 4:
        // Code 4 makes a new empty instance, code 5 a builder over the default, and code 6 returns
        // the shared default.
        return new nf4();
      case 5:
        return new mf4(zzb);
      case 6:
        return zzb;
      default:
        return null;
    }
  }

  static {
    // The default instance is stored and registered once, so h(6) and x() always share it.
    nf4 defaultInstance = zzb = new nf4();
    bb4.o(nf4.class, defaultInstance);
  }

  /**
   * Writing a new case overwrites both the value and the tag, so a later call to s would replace
   * this vd4.
   */
  public static void r(nf4 message, vd4 value) {
    message.zzf = value;
    message.zze = 2;
  }

  public static void s(nf4 message, fe4 value) {
    message.zzf = value;
    message.zze = 3;
  }

  public static void t(nf4 message, ke4 value) {
    // Only t and u null-check their argument; the other setters store a null value as is.
    value.getClass();
    message.zzf = value;
    message.zze = 7;
  }

  public static void v(nf4 message, rf4 value) {
    message.zzf = value;
    message.zze = 8;
  }

  public static void w(nf4 message, uf4 value) {
    message.zzf = value;
    message.zze = 4;
  }

  public static void u(nf4 message, re4 value) {
    value.getClass();
    message.zzg = value;
    // The OR keeps any other presence bits that are already set.
    message.zzd |= 1;
  }

  public static mf4 x() {
    // Builder obtained from the shared default instance through i().
    return (mf4) zzb.i();
  }
}
