/*
 * Declares the contract for building a MutualMatchViewModel from an owner, a members service and a
 * config, plus a companion entry point that supplies the implementation.
 */
package net.jalvivia.android.members.mutualmatch.list

import android.content.res.Resources
import androidx.lifecycle.r
import java.time.Clock
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.membersstore.MembersStore
import net.jalvivia.android.mutualmatch.MutualMatchFactoryImpl

interface MutualMatchFactory {

  fun create(owner: r, membersService: MembersService, config: MutualMatchViewModel.Config): MutualMatchViewModel

  companion object {
    /**
     * Returns a MutualMatchFactoryImpl wired with the executor factory, members store, clock and
     * resources passed here.
     */
    fun create(executorFactory: ExecutorFactory, membersStore: MembersStore, clock: Clock, resources: Resources): MutualMatchFactory {
      return MutualMatchFactoryImpl(executorFactory, membersStore, clock, resources)
    }
  }
}
