package unnamed

/**
 * A game-server answer that carries an "error" text in place of its result; the text is the message
 * shown to the user.
 */
class ApiException2(message: String) : Exception(message)
