/*
 * Models the JSON reply to an authentication request and its nested session and captcha types,
 * with the nested types able to travel between Android components as Parcels. Gson fills
 * AuthResponse by its SerializedName keys, but builds WorldSession and MasterSession through the
 * deserializer classes named in their JsonAdapter annotations. Each Parcelable writes its fields
 * in a fixed order, and its CREATOR reads them back in exactly that order, so the writer and
 * reader must always change together. Booleans travel as the ints 1 and 0, and nested values are
 * written inline by their own writeToParcel and read back through their own CREATOR.
 */
package air.com.soldelin.staemme.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.JsonAdapter as ResponseDeserializedBy
import com.google.gson.annotations.SerializedName

/**
 * AuthResponse itself is not Parcelable, so only its nested types can be put into a Parcel; the
 * nullable fields stay null when the reply leaves them out.
 */
@Keep
data class AuthResponse(
        val status: Int,
        val type: String,
        @SerializedName("player_id") val playerId: String?,
        @SerializedName("fields") val fields: List<String>?,
        @SerializedName("captcha") val captcha: Captcha?,
        @SerializedName("master_session") val masterSession: MasterSession?,
        @SerializedName("world_session") val worldSession: WorldSession?
) {

    /**
     * Gson hands JSON for this type to WorldResponseDeserializer, so the SerializedName keys below
     * matter only if that deserializer relies on them.
     */
    @Keep
    @ResponseDeserializedBy(WorldResponseDeserializer::class)
    data class WorldSession(
            val sid: String,
            @SerializedName("login_url") val loginUrl: String,
            val locale: String,
            val world: World,
            val ban: Boolean,
            val sleep: Boolean
    ) : Parcelable {
        /**
         * The parcel layout is serverName, name, url, then prereg as an int.
         */
        @Keep
        data class World(
                @SerializedName("server_name") val serverName: String,
                val name: String,
                val url: String,
                val prereg: Boolean = false
        ) : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(serverName)
                parcel.writeString(name)
                parcel.writeString(url)
                // A true value is written as 1 and false as 0; the reader treats any nonzero int
                // as true.
                parcel.writeInt(if (prereg) 1 else 0)
            }

            override fun describeContents(): Int = 0

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<World> {
                    // Reads must follow the write order; the !! makes a null string in any of the
                    // first three slots throw a NullPointerException instead of producing a World.
                    override fun createFromParcel(parcel: Parcel) = World(
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readInt() != 0)
                    override fun newArray(size: Int): Array<World?> = arrayOfNulls(size)
                }
            }
        }
        /**
         * All three fields are nullable, so its CREATOR reads them without assertions and a null
         * written here comes back as null.
         */
        @Keep
        data class ActiveEvent(
                @SerializedName("image") val image: String? = null,
                @SerializedName("name") val name: String? = null,
                @SerializedName("screen") val screen: String? = null
        ) : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(image)
                parcel.writeString(name)
                parcel.writeString(screen)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<ActiveEvent> {
                    override fun createFromParcel(parcel: Parcel) = ActiveEvent(
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString()
                    )
                    override fun newArray(size: Int): Array<ActiveEvent?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * With no SerializedName annotations, the JSON keys must match the property names exactly,
         * including "iconName".
         */
        @Keep
        data class MenuItemResponse(
                val name: String,
                val iconName: String
        ) : Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
                parcel.writeString(iconName)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<MenuItemResponse> {
                    // Both strings are asserted non-null, so a MenuItemResponse whose fields were
                    // null on write cannot be read back.
                    override fun createFromParcel(parcel: Parcel) = MenuItemResponse(
                            parcel.readString()!!,
                            parcel.readString()!!
                    )
                    override fun newArray(size: Int): Array<MenuItemResponse?> = arrayOfNulls(size)
                }
            }

        }

        /**
         * The World is written inline with no marker or length, so the reader must call
         * World.CREATOR at exactly this position, between locale and ban.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(sid)
            parcel.writeString(loginUrl)
            parcel.writeString(locale)
            world.writeToParcel(parcel, flags)
            parcel.writeInt(if (ban) 1 else 0)
            parcel.writeInt(if (sleep) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<WorldSession> {
                // The order is sid, loginUrl, locale, World, ban, sleep, which matches
                // writeToParcel. Inserting a field on only one side shifts every later read.
                override fun createFromParcel(parcel: Parcel) = WorldSession(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        World.CREATOR.createFromParcel(parcel),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0)
                override fun newArray(size: Int): Array<WorldSession?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Gson hands JSON for this type to MasterResponseDeserializer. Only the five scalar fields
     * below are put into a Parcel.
     */
    @Keep
    @ResponseDeserializedBy(MasterResponseDeserializer::class)
    data class MasterSession(
            @SerializedName("player_id") val playerId: String,
            val token: String,
            val name: String,
            val locale: String,
            val guest: Boolean
    ) : Parcelable {

        /**
         * The property best is filled from the JSON key "premium_end" as a Boolean. In the parcel,
         * active is a required string, while pregame and preReg may be null.
         */
        @Keep
        data class World(
                @SerializedName("server_name") val serverName: String,
                val name: String,
                val rank: String,
                val url: String,
                val register: Boolean,
                val login: Boolean,
                val active: String,
                @SerializedName("premium_end") val best: Boolean,
                val pregame: String?,
                @SerializedName("pre_reg") val preReg: String?
        ) : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(serverName)
                parcel.writeString(name)
                parcel.writeString(rank)
                parcel.writeString(url)
                parcel.writeInt(if (register) 1 else 0)
                parcel.writeInt(if (login) 1 else 0)
                parcel.writeString(active)
                parcel.writeInt(if (best) 1 else 0)
                parcel.writeString(pregame)
                parcel.writeString(preReg)
            }

            override fun describeContents(): Int = 0

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<World> {
                    // The argument order mirrors writeToParcel: four strings, register, login,
                    // active, best, then the two nullable strings, which are read without !!.
                    override fun createFromParcel(parcel: Parcel) = World(
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readInt() != 0,
                            parcel.readInt() != 0,
                            parcel.readString()!!,
                            parcel.readInt() != 0,
                            parcel.readString(),
                            parcel.readString())
                    override fun newArray(size: Int): Array<World?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Worlds holds three separate lists of MasterSession.World. Each list is written as its
         * own size-prefixed block, so the three can differ in length.
         */
        @Keep
        data class Worlds(
                val active: List<World>,
                val other: List<World>,
                val prereg: List<World>
        ) : Parcelable {

            /**
             * For example, with two active worlds, none in other and one in prereg, the stream
             * holds 2, the two worlds, 0, then 1 and that one world.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(active.size)
                active.forEach { it.writeToParcel(parcel, flags) }

                parcel.writeInt(other.size)
                other.forEach { it.writeToParcel(parcel, flags) }

                parcel.writeInt(prereg.size)
                prereg.forEach { it.writeToParcel(parcel, flags) }
            }

            override fun describeContents(): Int = 0

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Worlds> {
                    override fun createFromParcel(parcel: Parcel): Worlds {
                        // each list is written as its size followed by its worlds
                        val activeSize = parcel.readInt()
                        // The capacity is set from the size read just before. A size of 0 yields
                        // an empty list, and repeat then adds nothing.
                        val active = ArrayList<World>(activeSize)
                        repeat(activeSize) { active.add(World.CREATOR.createFromParcel(parcel)) }
                        val otherSize = parcel.readInt()
                        val other = ArrayList<World>(otherSize)
                        repeat(otherSize) { other.add(World.CREATOR.createFromParcel(parcel)) }
                        val preregSize = parcel.readInt()
                        val prereg = ArrayList<World>(preregSize)
                        repeat(preregSize) { prereg.add(World.CREATOR.createFromParcel(parcel)) }
                        // The lists are read back in the order active, other, prereg, the same
                        // order the writer used; swapping any two would mix up the worlds.
                        return Worlds(active, other, prereg)
                    }

                    override fun newArray(size: Int): Array<Worlds?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * The field order is playerId, token, name, locale, then guest as an int. The CREATOR
         * below expects exactly this sequence.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(playerId)
            parcel.writeString(token)
            parcel.writeString(name)
            parcel.writeString(locale)
            parcel.writeInt(if (guest) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<MasterSession> {
                // All four strings are asserted non-null, so a MasterSession whose strings were
                // null on write throws here when read back.
                override fun createFromParcel(parcel: Parcel) = MasterSession(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt() != 0)
                override fun newArray(size: Int): Array<MasterSession?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * The JSON key "sitekey" maps to key. Both values are required when a Captcha is read back
     * from a Parcel.
     */
    @Keep
    data class Captcha(
            @SerializedName("sitekey") val key: String,
            @SerializedName("host") val host: String
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(key)
            parcel.writeString(host)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Captcha> {
                override fun createFromParcel(parcel: Parcel) = Captcha(
                        parcel.readString()!!,
                        parcel.readString()!!)
                override fun newArray(size: Int): Array<Captcha?> = arrayOfNulls(size)
            }
        }
    }
}
