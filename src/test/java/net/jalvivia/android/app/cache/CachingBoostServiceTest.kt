package net.jalvivia.android.app.cache

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.models.apixl.boosts.Boost
import net.jalvivia.android.api.xl.models.apixl.boosts.BoostStatus
import net.jalvivia.android.api.xl.models.apixl.boosts.Boosts
import net.jalvivia.android.api.xl.services.BoostService
import org.junit.Assert.assertEquals
import org.junit.Test

/** The boosts service as the cached service factory wraps it. */
class CachingBoostServiceTest {

    /** A read of the started boosts answered before an activation and stored after it would hide the boost until the cache goes. */
    @Test
    fun aReadThatAnActivationOvertookIsNotKept() {
        var started = emptyList<Boost>()
        var reads = 0
        lateinit var wrapper: CachingBoostService
        val server = object : BoostService {
            override fun getBoosts(boostStatus: BoostStatus): ApiResponse<Boosts> {
                val answer = Boosts(started)
                // The member activates a boost while the first read's answer is on its way.
                if (++reads == 1) wrapper.activate()
                return ApiResponse(200, answer)
            }

            override fun activate(): ApiResponse<Void> = ApiResponse<Void>(200, null).also { started = listOf(Boost(status = "started")) }

            override fun resetBoosts(): ApiResponse<Void> = ApiResponse(200, null)
        }
        wrapper = CachingBoostService(server, MemoryBackedCache("boosts", mutableMapOf()))

        assertEquals(0, wrapper.getBoosts(BoostStatus.STARTED).body!!.boosts!!.size)
        assertEquals(1, wrapper.getBoosts(BoostStatus.STARTED).body!!.boosts!!.size)
        assertEquals(1, wrapper.getBoosts(BoostStatus.STARTED).body!!.boosts!!.size)
        assertEquals(2, reads)
    }
}
