package unnamed

import air.com.soldelin.staemme.GameApp

/**
 * The text shown for a failed request: the exception's own message, else the translated "Error".
 */
fun Throwable.getGenericErrorMessage(): String =
    message ?: GameApp.instance.translationsManager.translate("Error")
