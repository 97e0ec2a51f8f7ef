/*
 * Builds a SoundPool for game sound effects and makes the hardware volume keys on the given
 * context control the music stream. a() first walks a snapshot of the listener list h while
 * holding its lock, then releases the pool. After a(), the pool in g is released and must not be
 * used again.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;
import java.util.Iterator;

public final class nf0 implements nl0 {
  public final SoundPool g;
  /**
   * Listener list; a() reads it only while holding the list's own lock.
   */
  public final ArrayList h = new ArrayList<>();

  public nf0(u01 context, r7 config) {
    AudioAttributes audioAttrib =
        new AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_GAME)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build();
    // Up to 16 sounds can play at the same time in this pool.
    int maxStreams = 16;
    SoundPool.Builder builder =
        new SoundPool.Builder().setAudioAttributes(audioAttrib).setMaxStreams(maxStreams);

    this.g = builder.build();

    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    context.setVolumeControlStream(AudioManager.STREAM_MUSIC);
  }

  @Override
  public final void a() {
    synchronized (this.h) {
      // Iteration runs over a copy, so the loop never works on h directly.
      ArrayList listenersCopy = new ArrayList<>(this.h);
      Iterator iter = listenersCopy.iterator();

      while (iter.hasNext()) {
        p8 listener = (p8) iter.next();
        // getClass() only acts as a null check on each entry; a null entry throws
        // NullPointerException before the pool is released.
        listener.getClass();
      }
    }

    // Runs after the lock is released; the SoundPool cannot be used again once released.
    this.g.release();
  }
}
