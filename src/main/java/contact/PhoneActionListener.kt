package contact

/** Acts on a phone number picked on a profile. */
interface PhoneActionListener {
    fun sharePhoneNumber(phone: String)
}
