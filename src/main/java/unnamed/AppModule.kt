package unnamed

import android.content.Context

/** Makes the app-wide objects that need only the application context. */
class AppModule {
    fun translationsManager(context: Context) = TranslationManager(context)
    fun preferences(context: Context) = Preferences(context)
    fun resourcesManager(context: Context) = AppInfo(context)
    fun appStorage(context: Context) = AppStorage(context)
}
