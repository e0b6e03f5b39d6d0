package net.jalvivia.android.reg.form

import android.os.Looper
import android.text.SpannableStringBuilder
import kotlinx.coroutines.Dispatchers
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.reg.form.birthdate.BirthdateModule
import net.jalvivia.android.reg.form.birthdate.presenter.BirthdateState
import net.jalvivia.android.reg.form.email.EmailRegformFactory
import net.jalvivia.android.reg.form.email.presenter.EmailViewState
import net.jalvivia.android.reg.form.password.PasswordModule
import net.jalvivia.android.reg.form.password.presenter.PasswordFormState
import net.jalvivia.android.reg.form.ui.BirthdateTextWatcher
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset

@RunWith(RobolectricTestRunner::class)
class RegformStepsTest {

    private val standIn = ApiStandIn.start(0)
    private val service = standIn.accountService()
    private val resources = org.robolectric.RuntimeEnvironment.getApplication().resources
    /**
     * A fixed UTC clock makes the age and future-date results the same whenever the test runs.
     */
    private val clock = Clock.fixed(Instant.parse("2024-06-15T10:00:00Z"), ZoneOffset.UTC)
    /**
     * Only minAge matters to the assertions below. It is the 18 passed to the too-young message.
     */
    private val brand = object : BrandResources {
        override val name = "Jalvivia"
        override val groupName = "Jalvivia"
        override val minAge = 18
        override val maxAge = 99
        override val minReferentialId = 0
        override val maxReferentialId = 0
    }

    @After
    fun tearDown() = standIn.close()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun emailCheckAcceptsAFreeAddressAndRefusesATakenOne() {
        val viewModel = EmailRegformFactory(service, resources, Dispatchers.Unconfined).viewModel
        viewModel.validate("new.member@example.test")
        idle()
        assertEquals("new.member@example.test", (viewModel.liveData.value as EmailViewState.Success).email)
        viewModel.validate("alice@example.test")
        idle()
        assertEquals(EmailViewState.Error(resources.getString(FormStrings.email_error_already_exist)), viewModel.liveData.value)
    }

    @Test
    fun passwordCheckRefusesAShortPassword() {
        val viewModel = PasswordModule(service, resources, Dispatchers.Unconfined).viewModel
        // A three-character password is refused for its length. The next, longer one is accepted,
        // and the success state carries it.
        viewModel.validate("Newbie", "abc")
        idle()
        assertEquals(PasswordFormState.Error(resources.getString(FormStrings.passwordBadLength)), viewModel.liveData.value)
        viewModel.validate("Newbie", "Secret123")
        idle()
        assertEquals(PasswordFormState.Success("Secret123"), viewModel.liveData.value)
    }

    @Test
    fun birthdateIsCheckedForExistenceAndAge() {
        val viewModel = BirthdateModule(service, resources, clock, brand, Dispatchers.Unconfined).viewModel
        // A day that does not exist in its month is refused as invalid before any age check.
        viewModel.validate("31/02/2000")
        idle()
        assertEquals(resources.getString(FormStrings.birthdate_invalid), (viewModel.liveData.value as BirthdateState.ErrorState).errorMessage)
        // One day short of eighteen years before the clock's day: refused as too young. The next
        // call, exactly eighteen years back, is accepted.
        viewModel.validate("16/06/2006")
        idle()
        assertEquals(resources.getString(FormStrings.birthdate_too_young, 18), (viewModel.liveData.value as BirthdateState.ErrorState).errorMessage)
        viewModel.validate("15/06/2006")
        idle()
        // The dd/MM/yyyy input comes back in year-month-day form.
        assertEquals("2006-06-15", (viewModel.liveData.value as BirthdateState.SuccessState).formattedBirthdate)
    }

    @Test
    fun birthdateWatcherAddsSlashesAndKeepsOnlyPastDays() {
        val watcher = BirthdateTextWatcher(clock)
        val text = SpannableStringBuilder("0102199")
        // afterTextChanged edits the text in place: "0102199" becomes "01/02/199", and a year with
        // three digits gives no birthdate yet.
        watcher.afterTextChanged(text)
        assertEquals("01/02/199", text.toString())
        assertNull(watcher.currentBirthdate())
        text.append("0")
        // The fourth year digit completes the date, which is returned in the slashed form.
        watcher.afterTextChanged(text)
        assertEquals("01/02/1990", watcher.currentBirthdate())
        text.replace(0, text.length, "01/01/2030")
        // A complete date later than the clock's day is not reported.
        watcher.afterTextChanged(text)
        assertNull(watcher.currentBirthdate())
    }
}
