/*
 * Checks that writing one profile item through MemberStoreImpl reaches the server, updates the
 * store's own copy and tells its observers once. The store and the final read share one
 * MembersService, signed in on an ApiStandIn that is closed after the test.
 */
package net.jalvivia.android.member.store

import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItem
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItemValue
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.members.standInServices
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MemberStoreImplTest {

    /**
     * JUnit builds a new instance for each test, so each test starts its own ApiStandIn here and
     * closes it in tearDown.
     */
    private val standIn = ApiStandIn.start(0)
    private val service = standInServices(standIn).get(MembersService::class.java)

    @After
    fun tearDown() = standIn.close()

    @Test
    fun profileItemIsSentWithPutMembersMeAndObserversAreTold() {
        val store = MemberStoreImpl(service)
        var notified = 0
        store.addObserver { notified++ }
        val eyes = JsonMutableProfileItem.Single(JsonMutableProfileItemValue.Id(1))

        store.putProfileItem("eyes", eyes)

        // Exactly one notification; a second one from the same put would fail here.
        assertEquals(1, notified)
        assertEquals(eyes, store.getProfileItem("eyes"))
        // Read back through the service rather than from the store, so this shows the item reached
        // the server and not just the store.
        assertEquals(eyes, service.getMembers().body!!.member.profile!!.items["eyes"])
    }
}
