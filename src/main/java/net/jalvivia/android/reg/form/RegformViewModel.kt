/*
 * Holds the registration answers shared across the form's steps. Each answer is a private
 * MutableLiveData exposed as read-only LiveData and changed only through its setter, so observers
 * see updates but cannot write. The setters assign value directly, which LiveData allows only on
 * the main thread. Values stay null until set, and toRegformViewData throws on the required ones
 * that are still missing.
 */
package net.jalvivia.android.reg.form

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class RegformViewModel : ViewModel() {

    /**
     * genderMe and genderOther become "M" for true and "F" for false once converted by
     * toGenderCode.
     */
    private val genderMe = MutableLiveData<Boolean>()
    val genderMeLive: LiveData<Boolean> = genderMe

    private val genderOther = MutableLiveData<Boolean>()
    val genderOtherLive: LiveData<Boolean> = genderOther

    private val birthdate = MutableLiveData<Birthdate>()
    val birthdateLive: LiveData<Birthdate> = birthdate

    private val location = MutableLiveData<LocationData>()
    val locationLive: LiveData<LocationData> = location

    private val nickname = MutableLiveData<String>()
    val nicknameLive: LiveData<String> = nickname

    private val email = MutableLiveData<String>()
    val emailLive: LiveData<String> = email

    private val password = MutableLiveData<String>()
    val passwordLive: LiveData<String> = password

    private val optin = MutableLiveData<Boolean>()
    val optinLive: LiveData<Boolean> = optin

    private val cnilOptin = MutableLiveData<Boolean>()
    val cnilOptinLive: LiveData<Boolean> = cnilOptin

    private val groupPromotionalOffer = MutableLiveData<Boolean>()
    val groupPromotionalOfferLive: LiveData<Boolean> = groupPromotionalOffer

    private val placeId = MutableLiveData<String>()
    val placeIdLive: LiveData<String> = placeId


    fun setPlaceId(placeId: String) {
        this.placeId.value = placeId
    }

    /**
     * formattedBirthdate may be null; the Birthdate is still stored, but toRegformViewData then
     * treats the birthdate as missing.
     */
    fun setBirthdate(simpleBirthdate: String, formattedBirthdate: String?) {
        birthdate.value = Birthdate(simpleBirthdate, formattedBirthdate)
    }

    fun setCnilOptin(value: Boolean) {
        cnilOptin.value = value
    }

    fun setEmail(email: String) {
        this.email.value = email
    }

    fun setGenderMe(value: Boolean) {
        genderMe.value = value
    }

    fun setGenderOther(value: Boolean) {
        genderOther.value = value
    }

    fun setGroupPromotionalOffer(value: Boolean) {
        groupPromotionalOffer.value = value
    }

    /**
     * Location and placeId are stored separately, and setting one does not update the other. Only
     * placeId is read into RegformViewData.
     */
    fun setLocation(locationData: LocationData) {
        location.value = locationData
    }

    fun setOptin(value: Boolean) {
        optin.value = value
    }

    fun setNickname(nickname: String) {
        this.nickname.value = nickname
    }

    fun setPassword(password: String) {
        this.password.value = password
    }

}
