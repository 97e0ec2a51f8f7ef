package unnamed

/**
 * What a finished mail call hands to the screens: the server's reply and its error text, a page
 * of mails, the player's contacts, or a mail's HTML.
 */
class SuccessResult {
    @JvmField var data: Any? = null
    @JvmField var response: Any? = null
    @JvmField var error: String? = null
    @JvmField var page: MailList? = null
    @JvmField var contactsData: ContactsData? = null
    @JvmField var html: String? = null
}
