package unnamed

/** No name and password are stored for the current master server. */
class NoCredentialsException(message: String) : Exception(message)
