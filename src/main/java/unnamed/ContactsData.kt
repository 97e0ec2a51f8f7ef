package unnamed

import com.google.gson.JsonElement

/**
 * The player's contacts from player_contacts. The reply's result holds one list per contact type
 * ("address_book", "friends", "tribe"), each a list of {id, name} objects (or [id, name] rows).
 */
class ContactsData(val source: ContactsSource?) {
    constructor(response: PlayerContacts) : this(response.result?.let { ContactsSource(it) })
}

class ContactsSource(private val json: JsonElement) {
    /** The contacts of [type] (all types when null), without the player [playerId] itself. */
    fun findContacts(type: String?, playerId: String?): List<Contact> {
        if (!json.isJsonObject) return emptyList()
        val contacts = mutableListOf<Contact>()
        for ((key, rows) in json.asJsonObject.entrySet()) {
            if (type != null && key != type || !rows.isJsonArray) continue
            for (row in rows.asJsonArray) {
                val contact = when {
                    row.isJsonObject -> Contact(row.asJsonObject["id"].asString, row.asJsonObject["name"].asString)
                    row.isJsonArray -> Contact(row.asJsonArray[0].asString, row.asJsonArray[1].asString)
                    else -> Contact(row.asString, row.asString)
                }
                if (contact.id != playerId) contacts += contact
            }
        }
        return contacts
    }
}

data class Contact(val id: String, val name: String) {
    var selected: Boolean = false
}
