package air.com.soldelin.staemme

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Log
import com.facebook.drawee.view.SimpleDraweeView
import java.lang.reflect.InvocationTargetException
import unnamed.ActivityTracker
import unnamed.AppComponent
import unnamed.AppInfo
import unnamed.AppModule
import unnamed.AppState
import unnamed.CrashHandler
import unnamed.DependencyModule
import unnamed.DraweeDrawableFactory
import unnamed.EpoxyDefaults
import unnamed.EpoxyPlugins
import unnamed.GameDataSource
import unnamed.GameServerUrlProvider
import unnamed.GlobalFlags
import unnamed.HttpClientFactory
import unnamed.ImagePipelineConfig
import unnamed.ImagePipelineFactory
import unnamed.MutexFactory
import unnamed.NativeLoadFailure
import unnamed.NativeLoader
import unnamed.SessionEndRunnable
import unnamed.StateRequest
import unnamed.StringHashUtil
import unnamed.TraceSection
import unnamed.TranslationManager
import unnamed.await

class GameApp : Application() {

  @Volatile
  var sessionToken : String? = null
  lateinit var activityTracker : ActivityTracker<Activity>

  lateinit var translationsManager: TranslationManager

  lateinit var gameDataSource : GameDataSource

  lateinit var httpClientFactory : HttpClientFactory

  lateinit var baseUrlForGameServer : GameServerUrlProvider

  lateinit var analyticsTracker: AppInfo

  var sessionEnded = false

  @Volatile
  private var cachedState: AppState? = null

  private val stateMutex = MutexFactory.create()

  // Loads the state once; concurrent callers wait on the mutex, failures yield null
  suspend fun loadState(): AppState? {
    // Fast path without locking. cachedState is volatile, so a value stored by another thread is
    // visible here.
    if (cachedState != null) {
      return cachedState
    }
    stateMutex.lock()
    try {
      // Any failure, including a thrown Throwable, returns null and leaves the cache unset, so a
      // later call tries again.
      val appState = try {
        val state = StateRequest(this).load().await()
        cachedState = state
        state
      } catch (e: Throwable) {
        null
      }
      return appState
    } finally {
      stateMutex.unlock()
    }
  }

  override fun attachBaseContext(base: Context) {
    super.attachBaseContext(base)
  }

  override fun onCreate() {
    super.onCreate()
    // The previous default handler is read before it is replaced and handed to CrashHandler.
    val handler = Thread.getDefaultUncaughtExceptionHandler()

    Thread.setDefaultUncaughtExceptionHandler(CrashHandler(handler))
    // Set before injection, so code that reads GameApp.app during setup finds this instance.
    app = this

    TraceSection.mark()
    // A repeat start only logs a warning. The pipeline setup below still runs.
    if (GlobalFlags.initialized) {
      if (StringHashUtil.isLoggable(Log.WARN)) {
        StringHashUtil.log(
          Log.WARN,
          GlobalFlags::class.java.simpleName,
          "Fresco has already been initialized! `Fresco.initialize(...)` " +
            "should only be called 1 single time to avoid memory leaks!"
        )
      }
    } else {
      GlobalFlags.initialized = true
    }
    var alreadyInitialized = false
    // Native init is attempted only when no NativeLoader instance exists, checked under the class
    // lock.
    synchronized(NativeLoader::class.java) {
      if (NativeLoader.instance != null) {
        alreadyInitialized = true
      }
    }
    if (!alreadyInitialized) {
      TraceSection.mark()

      // Loaded by reflection. A missing class or method, or a throwing init, is reported, and
      // startup continues.
      try {
        Class.forName("com.facebook.imagepipeline.nativecode.NativeCodeInitializer")
          .getMethod("init", Context::class.java)
          .invoke(null, this)
      } catch (nyi: NoSuchMethodException) {
        NativeLoader.report(NativeLoadFailure())
      } catch (ignored: ClassNotFoundException) {
        NativeLoader.report(NativeLoadFailure())
      } catch (iae: IllegalAccessException) {
        NativeLoader.report(NativeLoadFailure())
      } catch (ite: InvocationTargetException) {
        NativeLoader.report(NativeLoadFailure())
      } finally {
        TraceSection.mark()
      }
    }
    val context = applicationContext
    synchronized(ImagePipelineFactory::class.java) {
      TraceSection.mark()
      ImagePipelineFactory.initialize(
        ImagePipelineConfig(ImagePipelineConfig.Builder(context))
      )
      TraceSection.mark()
    }
    TraceSection.mark()
    SimpleDraweeView.o = DraweeDrawableFactory(
      context
    )
    TraceSection.mark()

    TraceSection.mark()

    // The lateinit fields are filled here, so reading them before this line throws.
    AppComponent(AppModule(), DependencyModule(), this).inject(this)

    EpoxyPlugins.instance.setDefault(EpoxyPlugins.Defaults.instance.config)
    // One thread serves both model building and diffing, so that work runs serially off the main
    // thread.
    val thread = HandlerThread("epoxy", Thread.MAX_PRIORITY)
    thread.start()
    val handler2 = Handler(thread.looper)
    EpoxyDefaults.defaultModelBuildingHandler = handler2
    EpoxyDefaults.defaultDiffingHandler = handler2
  }

  fun onSessionEnded(sessionId: String)  {
    // Acts only on the current token and only before sessionEnded. loggingOut is raised first, and
    // the end handling runs later on the main thread.
    if (sessionToken == sessionId && !sessionEnded) {
      loggingOut = true
      sessionToken = null
      Handler(Looper.getMainLooper()).post(SessionEndRunnable(this))
    }
  }

  companion object {
    lateinit var app: GameApp

    @Volatile
    var loggingOut: Boolean = false
  }
}
