/*
 * Adds a member fragment whose behaviour comes entirely from OneProfileViewMemberFragment. It
 * contributes the seven collaborators through constructor overrides and forwards the view-model
 * factory supplier.
 */
package net.jalvivia.android.one.profile.view.member.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.members.block.core.BlockUseCase
import net.jalvivia.android.members.block.presentation.BlockState
import net.jalvivia.android.members.interactions.single.SingleInteractionController
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * Nothing is computed here. The override vals bind the injected objects to base-class members, and
 * the factory function reaches the base class uninvoked, so no factory exists until that class
 * calls it.
 */
class ShuffleMemberFragment(
  override val tracker: AppTracker,
  override val router: AppRouter,
  override val remoteConfig: RemoteConfig,
  override val blockUseCase: BlockUseCase,
  override val blockEvents: LiveData<BlockState>,
  override val executorFactory: ExecutorFactory,
  override val singleInteractions: SingleInteractionController,
  viewModelFactory: () -> ViewModelProvider.Factory
) : OneProfileViewMemberFragment(viewModelFactory)
