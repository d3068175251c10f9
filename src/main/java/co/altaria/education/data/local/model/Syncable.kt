/*
 * Gives subclasses a synced flag, written to JSON as "synced" and false by default.
 */
package co.altaria.education.data.local.model

import com.google.gson.annotations.SerializedName

abstract class Syncable {
    @SerializedName("synced") var isSynced = false
}
