/*
 * Application class that runs process-wide setup in onCreate and tracks the signed-in session.
 * onCreate wraps the crash handler, publishes the singleton, starts Firebase if needed, sets up
 * Fresco's native loader, image pipeline and Drawee, runs injection, then gives Epoxy one
 * background thread. loadState fetches a Play review handle once and caches it behind a mutex.
 * onSessionEnded turns a matching session-end report into one SessionEndRunnable posted to the
 * main thread.
 */
package air.com.soldelin.staemme

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Log
import com.airbnb.epoxy.EpoxyController
import com.facebook.common.logging.FLog
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.MemoryChunkType
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.systrace.FrescoSystrace
import com.facebook.soloader.nativeloader.NativeLoader
import com.facebook.soloader.nativeloader.SystemDelegate
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import dagger.android.DispatchingAndroidInjector
import java.lang.reflect.InvocationTargetException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.tasks.await
import unnamed.AppComponent
import unnamed.AppInfo
import unnamed.AppModule
import unnamed.Preferences
import unnamed.CrashHandler
import unnamed.DependencyModule
import unnamed.GameServerUrlProvider
import unnamed.GlobalFlags
import unnamed.HttpClientFactory
import unnamed.SessionEndRunnable
import unnamed.TranslationManager

class GameApp : Application() {

  /**
   * Volatile so a write on one thread, such as the null set in onSessionEnded, is seen by readers
   * on any other thread.
   */
  @Volatile
  var sessionToken : String? = null
  /**
   * No lateinit field is assigned in this class; reading one before it is set throws
   * UninitializedPropertyAccessException.
   */
  lateinit var activityAndroidInjector : DispatchingAndroidInjector<Activity>

  lateinit var translationsManager: TranslationManager

  lateinit var preferences : Preferences

  lateinit var httpClientFactory : HttpClientFactory

  lateinit var baseUrlForGameServer : GameServerUrlProvider

  lateinit var resourcesManager: AppInfo

  // worldSession.ban of the current account; blocks the premium transfer and cosmetics screens
  var banned = false

  var sessionEnded = false

  /**
   * Volatile so the unlocked check at the top of loadState sees a value stored from another
   * thread.
   */
  @Volatile
  private var cachedState: ReviewInfo? = null

  private val stateMutex = Mutex()

  // Loads the state once; concurrent callers wait on the mutex, failures yield null
  suspend fun loadState(): ReviewInfo? {
    // Fast path without the mutex; once a handle is cached, every later call returns it at once.
    if (cachedState != null) {
      return cachedState
    }
    stateMutex.lock()
    try {
      val appState = try {
        val state = ReviewManagerFactory.create(this).requestReviewFlow().await()
        cachedState = state
        state
      } catch (e: Throwable) {
        null
      }
      return appState
    } finally {
      // In finally, so no path out of the block leaves the mutex held and later callers blocked.
      stateMutex.unlock()
    }
  }

  override fun attachBaseContext(base: Context) {
    super.attachBaseContext(base)
  }

  override fun onCreate() {
    super.onCreate()
    // The handler installed before this one is passed to CrashHandler.
    val handler = Thread.getDefaultUncaughtExceptionHandler()

    Thread.setDefaultUncaughtExceptionHandler(CrashHandler(handler))
    // Set before injection, so code that reads GameApp.instance during setup finds this instance.
    instance = this
    // FirebaseInitProvider starts Firebase before onCreate on a device; where no provider ran (tests), start it here.
    if (com.google.firebase.FirebaseApp.getApps(this).isEmpty()) com.google.firebase.FirebaseApp.initializeApp(this)

    FrescoSystrace.beginSection("Fresco#initialize")
    // GlobalFlags.enabled records that this setup has run; a second run only logs a warning and
    // then carries on.
    if (GlobalFlags.enabled) {
      if (FLog.isLoggable(Log.WARN)) {
        FLog.w(
          GlobalFlags::class.java.simpleName,
          "Fresco has already been initialized! `Fresco.initialize(...)` " +
            "should only be called 1 single time to avoid memory leaks!"
        )
      }
    } else {
      GlobalFlags.enabled = true
    }
    var alreadyInitialized = false
    // Native loader setup is skipped when NativeLoader is already initialized.
    synchronized(NativeLoader::class.java) {
      if (NativeLoader.isInitialized()) {
        alreadyInitialized = true
      }
    }
    if (!alreadyInitialized) {
      FrescoSystrace.beginSection("Fresco.initialize->SoLoader.init")

      // First try the pipeline's own native initializer by reflection; if the class or method is
      // missing or the call fails, fall back to a plain SystemDelegate loader.
      try {
        Class.forName("com.facebook.imagepipeline.nativecode.NativeCodeInitializer")
          .getMethod("init", Context::class.java)
          .invoke(null, this)
      } catch (nyi: NoSuchMethodException) {
        NativeLoader.init(SystemDelegate())
      } catch (ignored: ClassNotFoundException) {
        NativeLoader.init(SystemDelegate())
      } catch (iae: IllegalAccessException) {
        NativeLoader.init(SystemDelegate())
      } catch (ite: InvocationTargetException) {
        NativeLoader.init(SystemDelegate())
      } finally {
        FrescoSystrace.endSection()
      }
    }
    val context = applicationContext
    synchronized(ImagePipelineFactory::class.java) {
      FrescoSystrace.beginSection("ImagePipelineFactory#initialize")
      ImagePipelineFactory.initialize(
        // Java memory and decoders: the pipeline's native libraries aren't there on every host.
        ImagePipelineConfig.newBuilder(context).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
          .experiment().setNativeCodeDisabled(true).build()
      )
      FrescoSystrace.endSection()
    }
    FrescoSystrace.beginSection("Fresco.initializeDrawee")
    // Drawee views get a controller supplier built on the pipeline set up just above, so this must
    // follow ImagePipelineFactory.initialize.
    SimpleDraweeView.initialize(PipelineDraweeControllerBuilderSupplier(
      context
    ))
    FrescoSystrace.endSection()

    // Closes the outer Fresco#initialize section opened before the flag check.
    FrescoSystrace.endSection()

    AppComponent(AppModule(), DependencyModule(), this).inject(this)

    EpoxyController.setGlobalDuplicateFilteringDefault(true)
    // One max-priority thread serves both model building and diffing, so controllers using these
    // defaults do that work off the main thread, one task at a time.
    val thread = HandlerThread("epoxy", Thread.MAX_PRIORITY)
    thread.start()
    val handler2 = Handler(thread.looper)
    EpoxyController.defaultModelBuildingHandler = handler2
    EpoxyController.defaultDiffingHandler = handler2
  }

  fun onSessionEnded(sessionId: String)  {
    // Acts only for the current token and only while sessionEnded is false; the token is cleared
    // here, so a repeat call with the same id no longer matches and does nothing.
    if (sessionToken == sessionId && !sessionEnded) {
      loggingOut = true
      sessionToken = null
      // Posted to the main looper so the end-of-session work runs on the UI thread, whichever
      // thread reported the end.
      Handler(Looper.getMainLooper()).post(SessionEndRunnable(this))
    }
  }

  // The instance under the name some decompiled callers use (Java: GameApp.AppAccessor.getInstance())
  object AppAccessor {
    /**
     * JvmStatic lets Java call AppAccessor.getInstance() directly, without going through INSTANCE.
     */
    @JvmStatic
    fun getInstance(): GameApp = instance
  }

  companion object {
    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var instance: GameApp

    /**
     * JvmField exposes this to Java as a plain static field; volatile so the set in onSessionEnded
     * is visible on other threads.
     */
    @JvmField
    @Volatile
    var loggingOut: Boolean = false
  }
}
