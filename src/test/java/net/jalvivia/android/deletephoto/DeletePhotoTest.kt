package net.jalvivia.android.deletephoto

import net.jalvivia.android.api.xl.services.RetrofitMembersService
import net.jalvivia.android.api.xl.services.RetrofitPicturesService
import net.jalvivia.android.deletephoto.presentation.DeletePhotoState
import net.jalvivia.android.photo.aliceRetrofit
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DeletePhotoTest {

    private val standIn = ApiStandIn.start(0)

    @After
    fun tearDown() = standIn.close()

    @Test
    fun deletesAPortraitUntilTheLastValidOneOfAMandatoryMember() {
        val retrofit = standIn.aliceRetrofit()
        val membersService = RetrofitMembersService({ retrofit })
        val component = DeletePhotoComponent(membersService, RetrofitPicturesService({ retrofit }))

        component.interactor.execute("2002")
        // The main looper is idled before state is read, so any result delivered on the main
        // thread has landed.
        ShadowLooper.idleMainLooper()
        assertEquals(DeletePhotoState.Deleted, component.state.value)

        component.interactor.execute("2001")
        ShadowLooper.idleMainLooper()
        assertEquals(DeletePhotoState.LastPortraitBlocked, component.state.value)
        assertEquals(listOf("2001"), membersService.getMembers().body!!.member.pictures!!.map { it.id })
    }
}
