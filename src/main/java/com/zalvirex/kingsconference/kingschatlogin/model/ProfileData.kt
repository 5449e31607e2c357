/*
 * Wraps the profile fields and flattens them into a Parcel as four nullable strings. CREATOR
 * rebuilds them in the same order, so the profile can travel as an Intent extra.
 */
package com.zalvirex.kingsconference.kingschatlogin.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The KingsChat profile response. Parcelable, so it can travel in an Intent to the dashboard.
 */
data class ProfileData(val profile: Profile) : Parcelable {

    data class Profile(
        val id: String?,
        val name: String?,
        val username: String?,
        val avatar: String?
    )

    /**
     * createFromParcel reads id, name, username and avatar back in exactly this order, so adding
     * or moving a field means changing both sides together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(profile.id)
        dest.writeString(profile.name)
        dest.writeString(profile.username)
        dest.writeString(profile.avatar)
    }

    override fun describeContents(): Int = 0

    /**
     * A companion object named CREATOR becomes a static field of that name, and that static field
     * is how the Android platform finds a Parcelable's creator.
     */
    companion object CREATOR : Parcelable.Creator<ProfileData> {
        override fun createFromParcel(source: Parcel): ProfileData = ProfileData(
            Profile(source.readString(), source.readString(), source.readString(), source.readString())
        )

        override fun newArray(size: Int): Array<ProfileData?> = arrayOfNulls(size)
    }
}
