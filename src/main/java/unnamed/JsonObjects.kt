// Stands for com.google.gson.JsonObject's addProperty/add under the names decompiled callers use (put, members.put).
package unnamed

import com.google.gson.JsonElement
import com.google.gson.JsonObject

fun JsonObject.put(property: String, value: String?) = addProperty(property, value)

fun JsonObject.put(property: String, value: JsonElement?) = add(property, value)

val JsonObject.members: JsonObject get() = this
